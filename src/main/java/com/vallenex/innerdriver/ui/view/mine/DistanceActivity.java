/*
 * Lists trip records in pages, with pull-to-refresh and load-more, and shows a total in textView3.
 * initData and the two refresh-layout listeners each ask the presenter for one page of trip
 * records. onSuccess parses the reply, merges it into records, and updates the adapter and both
 * indicators, while onError winds back a failed load-more page. loadMode, set by the listeners,
 * decides whether a reply replaces the list or extends it.
 */
package com.vallenex.innerdriver.ui.view.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.DistanceAdapter;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.model2.TripBillPage;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.driver.DriverApiClient;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 里程明细
 */

public class DistanceActivity extends BaseActivity<DriverApiClient> implements BaseView {

    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.textView3)
    TextView textView3;
    DistanceAdapter adapter;
    @Bind(R.id.llDetails)
    LinearLayout llDetails;

    /**
     * Passed to the adapter in setListeners; onSuccess changes this list in place and then calls
     * notifyDataSetChanged.
     */
    List<TripBillPage.TripBillRecord> records = new ArrayList<>();
    /**
     * Looked up in setListeners rather than bound, so it is null until that method runs.
     */
    private SmartRefreshLayout recordsRefreshLayout;
    /**
     * Page numbers start at 1; a refresh resets to 1, and load-more advances before requesting.
     */
    private int recordsPageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_distance;
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setListeners() {
        recordsRefreshLayout = (SmartRefreshLayout) findViewById(R.id.swipe_layout);
        adapter = new DistanceAdapter(this, records, R.layout.item_trip_record);
        listView.setAdapter(adapter);
        recordsRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                recordsPageIndex = 1;
                loadMode = RefreshMode.REFRESH;
                presenter.getTripRecord(ApiConstants.driverId, ApiConstants.token, recordsPageIndex);
            }
        });

        recordsRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMode = RefreshMode.LOADMORE;
                // The index is incremented before the request, so load-more after page 1 asks for
                // page 2; onError steps it back if that request fails.
                presenter.getTripRecord(ApiConstants.driverId, ApiConstants.token, ++recordsPageIndex);
            }
        });
    }

    @Override
    protected void initData() {
        showProgress();
        presenter.getTripRecord(ApiConstants.driverId, ApiConstants.token, recordsPageIndex);
    }

    @Override
    public void onSuccess(Object obj, int reqType, String msg) {
        switch (reqType) {
            case ApiCodes.GET_TRIP_RECORD:
                dismissProgress();
                TripBillPage tripBean = gson.fromJson(obj.toString(), TripBillPage.class);
                // The total is divided by 1000.0 before the kilometre suffix, so 12345 becomes
                // "12.345公里".
                textView3.setText(tripBean.getTotal() / 1000.0 + "公里");
                // The details section is hidden only when nothing is listed yet and the reply
                // brings no records.
                if (records.size() == 0) {
                    if (tripBean.getRecord() == null || tripBean.getRecord().size() == 0) {
                        llDetails.setVisibility(View.GONE);
                    }
                }
                // A refresh replaces the list, while a load-more appends the new page after it.
                if (loadMode == RefreshMode.REFRESH) {
                    records.clear();
                }
                if (tripBean.getRecord() != null) {
                    records.addAll(tripBean.getRecord());
                }
                if (records.size() > 0) {
                    llDetails.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                // Both indicators are finished, whichever one started the request.
                recordsRefreshLayout.finishLoadMore();
                recordsRefreshLayout.finishRefresh();

                // 本页不足10条时表示没有更多数据
                if (tripBean.getRecord() == null || tripBean.getRecord().size() < 10) {
                    recordsRefreshLayout.setNoMoreData(true);
                } else {
                    recordsRefreshLayout.setNoMoreData(false);
                }
                break;
        }
    }

    @Override
    public void onError(int ret_code, int requestCode, String msg) {
        // On failure the progress and indicators are dismissed and a failed load-more's page
        // number is stepped back; the list and mode stay as they were.
        dismissProgress();
        recordsRefreshLayout.finishLoadMore();
        recordsRefreshLayout.finishRefresh();
        if (loadMode == RefreshMode.LOADMORE) {
            recordsPageIndex--;
        }
        ToastUtils.showToast(context, msg);
    }
}
