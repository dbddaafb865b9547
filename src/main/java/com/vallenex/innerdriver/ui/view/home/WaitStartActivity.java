/*
 * Shows the orders of one trip and keeps them current. The trip (orderModel) arrives as an intent
 * extra. setListeners builds the list adapter and then asks the presenter for the trip's orders.
 * Each reply replaces or extends orderList, and then updateTraceClient starts or updates the
 * shared trace socket client with the IDs of orders in the four codes that hasActiveOrder checks.
 * EventBus events reload the list or close the screen. onDestroy unregisters and stops the trace
 * client.
 */
package com.vallenex.innerdriver.ui.view.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.WaitStartAdapter;
import com.vallenex.innerdriver.adapter.base.ItemChildClickListener;
import com.vallenex.innerdriver.bean.SharedModels;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.entity.IntercityOrder2;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.order.DriverOrderDetail;
import com.vallenex.innerdriver.socket.RecordTraceSocketClient;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.main.DrivePresenter;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.ExceptionLinearLayoutManager;
import com.vallenex.innerdriver.utils.NavPopupHelper;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.TimeUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.view.TopTitleBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class WaitStartActivity extends BaseActivity<DrivePresenter> implements BaseView {
    @Bind(R.id.rvOrder) RecyclerView rvOrder;//订单
    @Bind(R.id.tvStartDate) TextView tvStartDate;
    @Bind(R.id.mToolbar) TopTitleBar mToolbar;
    private String            activeOrderIds;
    /**
     * Read from the intent in bindViews; requestOrderList and the item click dereference it, so
     * the "orderModel" extra must be present.
     */
    private DriverOrderDetail orderModel   = null;
    private WaitStartAdapter  orderAdapter = null;
    /**
     * The same list instance is handed to WaitStartAdapter, so onSuccess changes it in place and
     * notifies; assigning a new list would leave the adapter on the old one.
     */
    List<IntercityOrder2> orderList = new ArrayList<>();
    NavPopupHelper orderHelper = null;

    /**
     * True as soon as any loaded order has status 1, 38, 2 or 41, and false on an empty list.
     * getActiveOrderIds checks the same four codes, so both lists must change together.
     */
    boolean hasActiveOrder() {
        boolean haveActiveOrder = false;
        for (IntercityOrder2 order : orderList) {
            if (order.getOrderStatus() == 1
                    || order.getOrderStatus() == 38
                    || order.getOrderStatus() == 2
                    || order.getOrderStatus() == 41) {
                haveActiveOrder = true;
                break;
            }
        }
        return haveActiveOrder;
    }

    /**
     * Does nothing when no order is active, so a running client is left as it is. Otherwise it
     * starts the client only when the IDs are non-empty and it is not yet connected; in every
     * other case it just replaces the client's order IDs.
     */
    void updateTraceClient() {
        if (hasActiveOrder()) {
            activeOrderIds = getActiveOrderIds();
            if (!StringUtils.isEmpty(activeOrderIds) && !RecordTraceSocketClient.getInstance(this).isConnected()) {
                RecordTraceSocketClient traceClient = RecordTraceSocketClient.getInstance(this);
                traceClient.setOrderId(activeOrderIds);
                traceClient.start();
            } else {
                RecordTraceSocketClient.getInstance(this).setOrderId(activeOrderIds);
            }
        }
    }

    /**
     * A null list yields "". Otherwise it collects each order whose status is one of the four
     * codes and joins the IDs with StringUtils.join. Example: statuses 1, 5, 41 with ids 7, 8, 9
     * keep "7" and "9".
     */
    String getActiveOrderIds() {
        String orderIDS;
        if (orderList == null) {
            orderIDS = "";
        } else {
            List<String> orderIds = new ArrayList<>();
            for (IntercityOrder2 order : orderList) {
                if (order.getOrderStatus() == 1
                        || order.getOrderStatus() == 38
                        || order.getOrderStatus() == 2
                        || order.getOrderStatus() == 41) {
                    orderIds.add(order.getOrderId() + "");
                }
            }
            orderIDS = StringUtils.join(orderIds);
        }
        return orderIDS;
    }

    @Override
    public void onSuccess(Object info, int requestCode, String msg) {
        dismissProgress();
        if (requestCode == ApiCodes.GET_INTER_ORDER_DETAIL) {
            List list = JSONObject.parseArray(info.toString(),IntercityOrder2.class);
            if (loadMode == RefreshMode.REFRESH) orderList.clear();
            orderList.addAll(list);
            orderAdapter.notifyItemsChanged();
            refreshLayout.finishRefresh();
            updateTraceClient();
        }
    }

    @Override
    public void onError(int status, int requestCode, String msg) {
        dismissProgress();
        ToastUtils.showMessage(context, msg);
        if (refreshLayout != null) refreshLayout.finishRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wait_start;
    }

    @Override
    protected void bindViews() {
        orderModel = (DriverOrderDetail) getIntent().getSerializableExtra("orderModel");
    }

    @Override
    protected void setListeners() {
        EventBus.getDefault().register(this);
        initRefresh();
        refreshLayout.setEnableLoadMore(false);
        orderAdapter = new WaitStartAdapter(orderList, this);
        rvOrder.setLayoutManager(new ExceptionLinearLayoutManager(this));
        rvOrder.setAdapter(orderAdapter);
        setItemAnimation(rvOrder);
        orderHelper = new NavPopupHelper(this);
        // A tap on an order row opens IntercityOrderActivity with that order plus this trip's
        // banciId and startTime, and with isRoute set to false.
        orderAdapter.setItemChildClickListener(new ItemChildClickListener() {
            @Override
            public void onItemChildClick(int viewId, int position, View view) {
                switch (viewId) {
                    case R.id.llWaitStart:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderModel", orderList.get(position));
                        bundle.putInt("banciId", orderModel.getBanciId());
                        bundle.putBoolean("isRoute", false);
                        bundle.putLong("startTime", orderModel.getStartTime());
                        navigateWithExtras(IntercityOrderActivity.class, bundle);
                        break;
                }
            }
        });
        // This dialog is closed by onSuccess or onError of the first load.
        showProgress();
        if (orderModel != null) {
            // startTime is in seconds, while TimeUtils takes milliseconds; the long literal keeps
            // the product in long arithmetic. For example, 1,700,000,000 s becomes
            // 1,700,000,000,000 ms.
            long startTime = orderModel.getStartTime() * 1000L;
            String time = TimeUtils.getRelativeDateTime(startTime);
            tvStartDate.setText(orderModel.getStartCity() + " → " + orderModel.getArriveCity() +
                    "   " + time);
            mToolbar.setTitleText("等待出发（" + TimeUtils.getRelativeDayMonthDay(startTime) + " " +
                    TimeUtils.formatMillisWithPattern(startTime, "HH:mm") + "）");
        }
        requestOrderList();
    }

    /**
     * Sends the trip's banciId, its raw startTime in seconds and the current position as
     * "longitude,latitude". onSuccess expects the reply under GET_INTER_ORDER_DETAIL.
     */
    void requestOrderList() {
        requestParams = getRequestParams();
        requestParams.put("banciId", orderModel.getBanciId());
        requestParams.put("location", ApiConstants.longitude + "," + ApiConstants.latitude);
        requestParams.put("startTime", orderModel.getStartTime());
        presenter.getInterOrderDetail(requestParams);
    }

    @Override
    protected void loadPage(int page, RefreshMode mode) {
        super.loadPage(page, mode);
        requestOrderList();
    }

    @Override
    protected void initData() {

    }

    public void onEventMainThread(SharedModels.StatusHolder eventBusCarrier) {
        requestOrderList();
    }

    public void onEventMainThread(SharedModels.CutOrderInfo model) {
        requestOrderList();
    }

    /**
     * An empty type and the two cancel types are ignored; any other type reloads the list.
     */
    public void onEventMainThread(SharedModels.CommonTypeInfo eventBusCarrier) {
        String type = eventBusCarrier.getType();
        if (StringUtils.isEmpty(type)) return;
        if (type.equals("userCancelIntercityOrder") || type.equals("cancelIntercityOrder")) {
            return;
        }
        requestOrderList();
    }

    /**
     * With exactly one order loaded, the screen closes. With zero or several orders, the list is
     * reloaded.
     */
    public void onEventMainThread(SharedModels.OrderIdHolder eventBusCarrier1) {
        if (orderList.size() == 1) {
            finish();
        } else {
            requestOrderList();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        RecordTraceSocketClient.getInstance(this).stop();
        super.onDestroy();
    }
}
