/*
 * Shows the driver's past orders as a paged list with refresh and load-more. setListeners attaches
 * an adapter over historyList. initData shows progress and requests the first page, and loadPage,
 * which overrides the base class's page hook, requests later pages. Each request sends driver_id,
 * token, a page size of five and the base class's pageIndex through the presenter. onSuccess
 * parses the records, replaces or extends the list according to loadMode and toggles the empty
 * view, while onError steps a failed load-more back.
 */
package com.vallenex.innerdriver.ui.view.person;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.HistoryOrderAdapter;
import com.vallenex.innerdriver.history.DriverOrderRecord;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.order.TripCallbackAdapter;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的——》历史数据查询
 */

public class DataHistoryActivity extends BaseActivity<TripCallbackAdapter> implements BaseView {
    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recyHistory)
    RecyclerView recyHistory;
    @Bind(R.id.no_view_ll)
    LinearLayout noViewLl;

    private HistoryOrderAdapter adapter;//历史订单适配器
    /**
     * The adapter holds this same list, so it is changed in place and then notifyDataSetChanged is
     * called; assigning a new list would leave the adapter showing the old one.
     */
    private  List<DriverOrderRecord> historyList= new ArrayList<DriverOrderRecord>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_history;
    }


    @Override
    protected void bindViews() {

    }

    @Override
    protected void setListeners() {

        title.setText("历史数据查询");
        initRefresh();

        adapter = new HistoryOrderAdapter(historyList, context);
        recyHistory.setLayoutManager(new LinearLayoutManager(context));
        recyHistory.setAdapter(adapter);

    }

    @Override
    protected void initData() {

        showProgress();

        loadHistoryPage();
    }

    private void loadHistoryPage () {

        // A fresh map is built for each call, so no values are carried over from an earlier page.
        requestParams = new HashMap();
        requestParams.put("driver_id", SharedPrefsUtils.getString(activity,"driver_id"));
        requestParams.put("token", SharedPrefsUtils.getString(activity,"token"));
        requestParams.put("pageSize",5);


        // Read from the field that the base class's paging keeps, so the page number comes from
        // the shared state.
        requestParams.put("pageNum",pageIndex);

        presenter.getHistoryOrderDate(requestParams);

    }


    @Override
    public void onSuccess(Object response, int requestCode, String message) {

        dismissProgress();

        if(requestCode==ApiCodes.GET_HISTORY_ORDER_DATE){
            // The response text is parsed as a JSON array of DriverOrderRecord.
            List<DriverOrderRecord> driverList = JSONArray.parseArray(response.toString(), DriverOrderRecord.class);


            // The empty view shows only when the new page is empty and the list is empty or is
            // replaced by a refresh. An empty later page keeps the list visible.
            if(driverList.size()==0 &&(historyList.size()==0 || loadMode == RefreshMode.REFRESH)){//无内容展示
                noViewLl.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                noViewLl.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
            // A refresh clears the list before adding. For example, a refresh returning 3 records
            // gives 3, and a following load-more returning 2 gives 5.
            if (loadMode == RefreshMode.REFRESH) {
                historyList.clear();
            }
            historyList.addAll(driverList);

            adapter.notifyDataSetChanged();
            // Both finishing calls are made whichever mode started the request, so the refresh
            // layout stops either indicator.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }

    }

    @Override
    protected void loadPage(int pageIndex, RefreshMode refreshMode) {
        // loadHistoryPage reads the pageIndex field, not this parameter.
        super.loadPage(pageIndex, refreshMode);
        loadHistoryPage();
    }

    @Override
    public void onError(int errorCode, int requestCode, String message) {
        // After a failed load-more, pageIndex is stepped back by one, so the next request uses the
        // earlier value.
        if (loadMode == RefreshMode.LOADMORE) {
            pageIndex--;
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        dismissProgress();
        ToastUtils.showToast(context,message);

    }


    /**
     * Also wired through the binder's debounced listener on the left view.
     */
    @OnClick(R.id.left)
    public void onViewClicked() {
        finish();
    }
}
