/*
 * Province picker that leads into the city picker. initData requests the province list using the
 * stored driver id and token. The response replaces the contents of the list the adapter was built
 * on. Tapping a row passes that province's id and name to CityActivity and closes this screen,
 * while the back icon just finishes it.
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

public class AreaActivity extends BaseActivity<DriverApiClient>
        implements View.OnClickListener, AdapterView.OnItemClickListener, BaseView {

    private ListView listView;
    private ImageView backButton;
    private TextView titleView;
    /**
     * The adapter shares this list, so updates must mutate this instance with clear and addAll
     * rather than replace it, or the adapter keeps showing the old rows.
     */
    private List<Region> regions = new ArrayList<>();
    private AreaAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area;
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setListeners() {
        // findViews must run before the adapter is attached, since it is what assigns listView.
        findViews();
        adapter = new AreaAdapter(this, regions, R.layout.area_item);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadRegionList();
    }

    private void findViews() {

        backButton = (ImageView) findViewById(R.id.left);
        titleView = (TextView) findViewById(R.id.title);
        listView = (ListView) findViewById(R.id.list_view);

        titleView.setText("所在区域");
        backButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    private void loadRegionList() {
        // Both onSuccess and onError dismiss this progress indicator, so any finished request ends
        // it.
        showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("driver_id", SharedPrefsUtils.getString2(activity, "driver_id"));
        map.put("token", SharedPrefsUtils.getString2(this, "token"));
        presenter.getProvinces(map);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes regions directly; this matches the row because the adapter displays
        // this same list.
        Region region = regions.get(i);
        Intent intent = new Intent(this, CityActivity.class);
        intent.putExtra("province_id", region.getRegion_id());
        intent.putExtra("province", region.getRegion_name());
        startActivity(intent);
        // Finishing here means that backing out of CityActivity skips this picker.
        finish();
    }

    @Override
    public void onSuccess(Object data, int requestCode, String message) {
        // Dismissed before the switch, so it happens for every request code.
        dismissProgress();
        switch (requestCode) {
            case ApiCodes.GET_PROVINCES:
                // Gson turns the response into a JSON string, which fastjson then parses into
                // Region objects.
                List<Region> list = JSONArray.parseArray(gson.toJson(data).toString(), Region.class);
                regions.clear();
                regions.addAll(list);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onError(int errcode, int requestCode, String message) {
        dismissProgress();
        ToastUtils.showToast(context, message);
    }

}
