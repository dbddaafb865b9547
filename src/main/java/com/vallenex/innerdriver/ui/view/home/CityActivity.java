/*
 * Lists the cities of one province and passes the chosen city on to CountyActivity. bindViews
 * reads the province id and name from the launching intent, and initData calls loadCityList, which
 * shows a progress dialog and sends the driver id, token and province id through the presenter.
 * onSuccess fills the shared regions list from the GET_CITIES response and refreshes the adapter,
 * while onError only hides the dialog and shows the message. A row tap forwards the city together
 * with the province it came from and closes this screen.
 */
package com.vallenex.innerdriver.ui.view.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.AreaAdapter;
import com.vallenex.innerdriver.entity.Region;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.driver.DriverApiClient;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityActivity extends BaseActivity<DriverApiClient> implements View.OnClickListener, AdapterView.OnItemClickListener, BaseView {
    private ImageView backView;
    private TextView titleView;
    private ListView listView;
    private AreaAdapter areaAdapter;
    private String provinceId = "", provinceName = "";
    private List<Region> regions = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city;
    }

    @Override
    protected void bindViews() {
        // getStringExtra returns null when an extra is missing, so these fields lose their
        // empty-string defaults if the caller omits them.
        provinceId = getIntent().getStringExtra("province_id");
        provinceName = getIntent().getStringExtra("province");
    }

    @Override
    protected void setListeners() {
        findViews();
        // The adapter holds this same regions list instance, so onSuccess refills it in place
        // rather than assigning a new list.
        areaAdapter = new AreaAdapter(this, regions, R.layout.area_item);
        listView.setAdapter(areaAdapter);
    }

    @Override
    protected void initData() {
        loadCityList();
    }

    @Override
    public void onSuccess(Object o, int which, String msg) {
        dismissProgress();
        // Responses with any other code only hide the progress dialog.
        switch (which) {
            case ApiCodes.GET_CITIES:
                // The response object is turned back into JSON with gson and then parsed by
                // fastjson into Region objects, so whatever object the presenter hands back is
                // mapped onto Region by property names.
                List<Region> regionList = JSONArray.parseArray(gson.toJson(o), Region.class);
                regions.clear();
                regions.addAll(regionList);
                areaAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onError(int status, int which, String msg) {
        dismissProgress();
        // On failure the list is left as it was, which is empty on the first load.
        ToastUtils.show(context, msg);
    }

    private void loadCityList() {
        showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("driver_id", SharedPrefsUtils.getString2(activity, "driver_id"));
        map.put("token", SharedPrefsUtils.getString2(activity, "token"));
        map.put("province_id", provinceId);
        presenter.requestCityList(map);
    }

    private void findViews() {
        backView = (ImageView) findViewById(R.id.left);
        titleView = (TextView) findViewById(R.id.title);
        listView = (ListView) findViewById(R.id.list_view);

        titleView.setText("所在区域");
        backView.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes regions directly because the adapter shows that same list in the same
        // order.
        Region region = regions.get(position);
        Intent intent = new Intent(this, CountyActivity.class);
        intent.putExtra("city_id", region.getRegion_id());
        intent.putExtra("city", region.getRegion_name());
        intent.putExtra("province_id", provinceId);
        intent.putExtra("province", provinceName);
        startActivity(intent);
        // Finishing here means the back button on the county screen does not return to this city
        // list.
        finish();
    }
}
