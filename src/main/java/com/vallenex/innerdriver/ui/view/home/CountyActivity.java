/*
 * Lists the counties of one city and hands the picked county back through EventBus instead of
 * opening another screen. bindViews reads the province and city ids and names passed in by the
 * city screen. loadCountyList sends the driver id, token, province id and city id through the
 * presenter, and onSuccess refills the shared regions list from the GET_AREAS response. On a row
 * tap, onItemClick bundles the county with the carried province and city into an Intent, posts it
 * wrapped in SharedModels.IntentHolder, and closes this screen.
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
import com.vallenex.innerdriver.bean.SharedModels;
import com.vallenex.innerdriver.entity.Region;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.driver.DriverApiClient;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CountyActivity extends BaseActivity<DriverApiClient> implements View.OnClickListener,AdapterView.OnItemClickListener, BaseView {
    private ImageView backView;
    private TextView titleView;
    private ListView listView;
    private AreaAdapter areaAdapter;
    private String provinceId = "",cityId = "",cityName = "",provinceName = "";
    private List<Region> regions = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_county;
    }

    @Override
    protected void bindViews() {
        // All four extras are expected from CityActivity, which sends city_id, city, province_id
        // and province; any that is missing becomes null.
        cityId = getIntent().getStringExtra("city_id");
        provinceId = getIntent().getStringExtra("province_id");
        cityName = getIntent().getStringExtra("city");
        provinceName = getIntent().getStringExtra("province");
    }

    @Override
    protected void setListeners() {
        // findViews must run before listView.setAdapter below.
        findViews();
        areaAdapter = new AreaAdapter(this,regions,R.layout.area_item);
        listView.setAdapter(areaAdapter);
    }

    @Override
    protected void initData() {
        // loadCountyList here sends the county list request using the ids read in bindViews.
        loadCountyList();
    }

    private void findViews() {
        backView = (ImageView) findViewById(R.id.left);
        titleView = (TextView) findViewById(R.id.title);
        listView = (ListView) findViewById(R.id.list_view);

        titleView.setText("所在区域");
        backView.setOnClickListener(this);
        listView.setOnItemClickListener(this);    }

    private void loadCountyList() {
        showProgress();
        Map<String,Object> map = new HashMap<>();
        map.put("driver_id",SharedPrefsUtils.getString2(activity,"driver_id"));
        map.put("token",SharedPrefsUtils.getString2(this,"token"));
        map.put("province_id",provinceId);
        map.put("city_id",cityId);
        presenter.requestCountyList(map);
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
        // position indexes regions directly since the adapter displays that same list.
        Region region = regions.get(position);
        // This Intent is only a carrier for the six extras below; this screen never starts it, so
        // the target class set here is not used by this code.
        Intent intent = new Intent(this, CountyActivity.class);
        intent.putExtra("county_id", region.getRegion_id());
        intent.putExtra("county", region.getRegion_name());
        intent.putExtra("province", provinceName);
        intent.putExtra("province_id", provinceId);
        intent.putExtra("city", cityName);
        intent.putExtra("city_id", cityId);
        // A plain EventBus post reaches only subscribers registered at that moment, so the screen
        // that wants the chosen region must already be registered.
        EventBus.getDefault().post(new SharedModels.IntentHolder(intent));
        finish();
    }

    @Override
    public void onSuccess(Object o, int which, String msg) {
        dismissProgress();
        switch (which) {
            case ApiCodes.GET_AREAS:
                // This is the same gson-to-fastjson round trip as the city list: the response
                // object is re-serialized and parsed into Region objects before the in-place
                // refill.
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
        // Errors leave the current list unchanged and only show the server message.
        ToastUtils.show(context, msg);
    }
}
