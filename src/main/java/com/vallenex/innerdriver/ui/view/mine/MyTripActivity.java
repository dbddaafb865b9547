/*
 * Shows the driver's trip records as a paged list with pull-to-refresh and load-more, and opens a
 * detail screen for a tapped trip. Every load calls presenter.getMyTripRecord with the current
 * pageNo. The result comes back through onSuccess or onError, which read the shared loadMode to
 * decide whether to replace or append to orderList and whether to roll pageNo back. orderList is
 * the list handed to the adapter, so onSuccess changes it in place and then notifies the adapter.
 * onSuccess uses the adapter created in setListeners, so that method must run before any result
 * arrives.
 */
package com.vallenex.innerdriver.ui.view.mine;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.TripAdapter;
import com.vallenex.innerdriver.adapter.base.ItemClickListener;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.order.DriverOrderDetail;
import com.vallenex.innerdriver.order2.OrderSummary;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.driver.DriverApiClient;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.ui.view.home.WaitStartActivity;
import com.vallenex.innerdriver.utils.ExceptionLinearLayoutManager;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyTripActivity extends BaseActivity<DriverApiClient> implements BaseView {
    @Bind(R.id.recyView)
    RecyclerView recyView;
    @Bind(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;
    @Bind(R.id.no_view_ll)
    LinearLayout noViewLl;

    /**
     * Page to request, starting at 1; load-more raises it before requesting, and onError lowers it
     * again when that request fails.
     */
    private int pageNo = 1;
    private TripAdapter adapter;
    private List<OrderSummary> orderList = new ArrayList<>();

    @Override
    protected void bindViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_trip;
    }

    @Override
    protected void setListeners() {
        adapter = new TripAdapter(orderList, context);
        recyView.setLayoutManager(new ExceptionLinearLayoutManager(context));
        recyView.setAdapter(adapter);
        setItemAnimation(recyView);

        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int customerId, int position, View view) {
                // position indexes orderList, the list the adapter was built from.
                OrderSummary orderSum = orderList.get(position);
                if (orderSum != null && !StringUtils.isEmpty(orderSum.getCommon_id())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderSum.getCommon_id());
                    bundle.putString("orderType", orderSum.getOrderType());
                    // Order types that parse to anything other than 3 go to MyTripDetailActivity
                    // with the order id and type; type 3 is routed further by its numeric
                    // order_status.
                    if (StringUtils.parseOrderType(orderSum.getOrderType()) != 3) {
                        navigateWithExtras(MyTripDetailActivity.class, bundle);
                    } else {

                        int orderStatus = Integer.parseInt(orderSum.getOrder_status());

                        // these statuses open the waiting-to-start screen of the shift
                        if (orderStatus == 35 || orderStatus == 36
                                || orderStatus == 37 || orderStatus == 38
                                || orderStatus == 40 || orderStatus == 41) {
                            // The waiting screen gets a DriverOrderDetail built from the summary's
                            // shift id, start time and city names instead of the id bundle.
                            Bundle waitStartBundle = new Bundle();
                            DriverOrderDetail driverOrder = new DriverOrderDetail();
                            driverOrder.setBanciId(orderSum.getBanciId());
                            driverOrder.setStartTime(orderSum.getStartTime());
                            driverOrder.setStartCity(orderSum.getStart_name());
                            driverOrder.setArriveCity(orderSum.getArrive_name());
                            waitStartBundle.putSerializable("orderModel", driverOrder);
                            navigateWithExtras(WaitStartActivity.class, waitStartBundle);
                        } else {
                            // Any other status of a type-3 order opens InterOrderDetailActivity
                            // with the same id and type bundle.
                            navigateWithExtras(InterOrderDetailActivity.class, bundle);
                        }
                    }
                } else {
                    ToastUtils.showToast(context, "数据有误，请重新刷新");
                }
            }
        });

        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The mode is set before the request so that onSuccess clears the list instead
                // of appending.
                loadMode = RefreshMode.REFRESH;
                pageNo = 1;
                presenter.getMyTripRecord(ApiConstants.driverId, ApiConstants.token, "1", pageNo);
            }
        });
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMode = RefreshMode.LOADMORE;
                // The page is raised before the request; if the request fails, onError steps it
                // back so the same page is requested next time.
                pageNo++;
                presenter.getMyTripRecord(ApiConstants.driverId, ApiConstants.token, "1", pageNo);
            }
        });
    }

    @Override
    protected void initData() {
        showProgress();
        // The progress dialog shown before this request is dismissed in onSuccess or onError.
        presenter.getMyTripRecord(ApiConstants.driverId, ApiConstants.token, "1", pageNo);
    }

    @Override
    public void onSuccess(Object obj, int requestType, String msg) {
        if(ApiCodes.GET_MY_TRIP_RECORD == requestType){
            dismissProgress();

            // The response text is parsed as a JSON array of OrderSummary items.
            List<OrderSummary> tmpObjs = JSONArray.parseArray(obj.toString(), OrderSummary.class);
            // An empty page shows the empty view when the list is empty or being refreshed.
            if (tmpObjs.size() == 0 && (orderList.size() == 0 || loadMode == RefreshMode.REFRESH)) {
                // For example, a refresh that returns zero items hides the list even when rows
                // were shown before, while an empty load-more after 20 rows keeps those rows
                // visible.
                noViewLl.setVisibility(View.VISIBLE);
                swipeLayout.setVisibility(View.GONE);
            } else {
                noViewLl.setVisibility(View.GONE);
                swipeLayout.setVisibility(View.VISIBLE);
            }

            // Refresh replaces the list and load-more appends, so page 2 results follow the page 1
            // rows.
            if (loadMode == RefreshMode.REFRESH) {
                orderList.clear();
            }
            orderList.addAll(tmpObjs);
            adapter.notifyDataSetChanged();
            // Both indicators are finished because this same handler serves refresh, load-more and
            // the plain loads from initData and onResume.
            swipeLayout.finishLoadMore();
            swipeLayout.finishRefresh();
        }
    }

    @Override
    public void onError(int status, int code, String error) {
        dismissProgress();
        // Only a failed load-more of the trip request past page 1 undoes the increment: after page
        // 3 fails, pageNo returns to 2 and the next load-more asks for page 3 again.
        if (ApiCodes.GET_MY_TRIP_RECORD == code && loadMode == RefreshMode.LOADMORE && pageNo > 1) {
            pageNo--;
        }
        ToastUtils.showToast(context, error);
        // The null check covers an error that arrives after the bound views have been cleared.
        if (swipeLayout != null) {
            swipeLayout.finishLoadMore();
            swipeLayout.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This reload starts again from the first page and replaces the list.
        loadMode = RefreshMode.REFRESH;
        pageNo = 1;
        presenter.getMyTripRecord(ApiConstants.driverId, ApiConstants.token, "1", pageNo);
    }
}
