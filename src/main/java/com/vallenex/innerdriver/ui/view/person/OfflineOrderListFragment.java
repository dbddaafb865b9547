/*
 * Shows a paged list of offline orders and lets the driver show a payment code, confirm an offline
 * collection or cancel an order. A refresh or load-more from the base fragment's refresh layout
 * lands in loadData, which sets pageIndex and asks the presenter for that page. The reply comes
 * back through onSuccess or onError, which pick their branch from the ApiCodes tag. Cancel and
 * payment confirmations also go through the presenter and, on success, call autoRefresh on the
 * refresh layout. An OrderIdWrapper posted on EventBus does the same and also closes an open
 * pay-code dialog.
 */
package com.vallenex.innerdriver.ui.view.person;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.OfflineOrderAdapter;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.bean.SharedModels;
import com.vallenex.innerdriver.model2.OrderListResponse;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.driver.TimeSlotProvider;
import com.vallenex.innerdriver.ui.view.base.BaseFragment;
import com.vallenex.innerdriver.utils.ExceptionLinearLayoutManager;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.view.LoadingDialog;
import com.vallenex.innerdriver.view.dialog.TipDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OfflineOrderListFragment extends BaseFragment<TimeSlotProvider> implements BaseView {

     @Bind(R.id.rvList)
    RecyclerView rvList;
    @Bind(R.id.noDataView)
    View noDataView;
    /**
     * 当前页码
     */
    private int pageIndex = 1;
    OfflineOrderAdapter adapter = null;
    List<OrderListResponse.OrderItem> orderList = new ArrayList<>();
    /**
     * Pay-code dialog; a new one replaces it each time a code is shown while none is showing.
     */
    LoadingDialog payDialog = null ;
    TipDialog confirmDialog  = null ;
    TipDialog cancelDialog = null ;
    /**
     * Order the collect dialog acts on; the dialog is built once, so its listener reads this field
     * instead of capturing an order.
     */
    OrderListResponse.OrderItem collectOrder = null;
    /**
     * Row picked for cancelling, kept in a field for the same reason as collectOrder: the cancel
     * dialog and its listener are built only once.
     */
    int cancelPosition = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_offline_orderlist;
    }


    @Override
    protected void initRefresh() {
        super.initRefresh();
    }

    @Override
    protected void loadData(int what, LoadType loadType) {
        super.loadData(what, loadType);
        // Refresh restarts at page 1 and every other load type moves one page on, so a refresh
        // followed by two load-mores requests pages 1, 2 and 3.
        if (loadType == LoadType.REFRESH) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        requestOrderList();
    }



    @Override
    protected void initTitle() {

    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
            // Registered here and unregistered in onDestroy, so onEventMainThread receives
            // OrderIdWrapper events between those two points.
            EventBus.getDefault().register(this);
        initRefresh();
        // orderList is the list handed to the adapter; onSuccess changes it in place and then
        // calls notifyItemsChanged.
        adapter = new OfflineOrderAdapter(orderList, context);
        ExceptionLinearLayoutManager linearLayoutManager = new ExceptionLinearLayoutManager(context);
        applySlowItemAnimator(rvList);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(adapter);
        setItemClickListener();
        // Starts the first load as soon as the views are ready.
        refreshLayout.autoRefresh();
    }
    @Override
    protected void initListeners() {

    }
    @Override
    protected void initData() {

    }

    /**
     * EventBus calls a method of this name on the main thread for each posted OrderIdWrapper; the
     * id itself is not read, the event only reloads the list and closes a showing pay-code dialog.
     */
    public void onEventMainThread(SharedModels.OrderIdWrapper id){
             refreshLayout.autoRefresh();
            if(payDialog  != null  && payDialog.isShowing()){
                 payDialog.dismiss();

            }
    }

    void showCollectDialog(OrderListResponse.OrderItem order){
        collectOrder = order;
        // Built on first use and reused afterwards; its listener reads collectOrder at click time,
        // so it always acts on the order most recently passed in.
        if(confirmDialog  == null){
              confirmDialog =  new TipDialog(getContext(),"收款提示", "该行程是否已线下收款？", "已收款", "稍后再收", new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     // Only the submit button confirms the payment; any click dismisses the
                     // dialog.
                     if(v.getId() ==R.id.submit_tv){
                           requestPayCode(collectOrder);
                     }
                     confirmDialog.dismiss();
                 }
             });

        }
        confirmDialog.show();
    }

    void requestOrderList() {
        // params is refilled from getParams on each request before the page number is added.
        params = getParams();
        params.put("pageNum",pageIndex);
        presenter.getOfflineOrderList(params);

    }

    void refreshOrderList() {
        refreshLayout.autoRefresh();
    }

     void cancelOrder(int commonId){
        params =  getParams();
        params.put("commonId",commonId);
        presenter.cancelOfflineOrder(params);
    }
    String getStringRes(int id){
          return getResources().getString(id);
     }

    void setItemClickListener() {
        // viewType carries the id of the child view tapped inside a row, and position indexes
        // orderList.
        adapter.setItemChildClickListener((viewType, position, holder) -> {
            switch (viewType) {
                case R.id.btnCode:

                     OrderListResponse.OrderItem orderItem =   orderList.get(position);

                      // A getFreePayMent value of 1 asks to confirm an offline collection; any
                      // other value shows the payment code.
                      if(orderItem.getFreePayMent() ==1){
                          showCollectDialog(orderItem);
                      }else {

                          showPayCode(position);
                      }

                    break;
                 case R.id.btnCancel:
                     cancelPosition = position;
                     if(cancelDialog == null){
                          cancelDialog =  new TipDialog(getContext(),getStringRes(R.string.res_warm), getStringRes(R.string.res_offline_cancel_order), getStringRes(R.string.res_offline_cancel_order_ok), getStringRes(R.string.res_offline_cancel_order_cancel), v -> {
                              if(v.getId() ==R.id.submit_tv){
                                      // Progress stays up until onSuccess or onError for the
                                      // cancel request hides it.
                                      showProgress();
                                      cancelOrder(orderList.get(cancelPosition).getDownId());
                              }
                              cancelDialog.dismiss();
                          });
                     }
                     cancelDialog.show();
                     break ;
                 case R.id.llCode:
                     showPayCode(position);
                     break;
            }
        });
    }

    void requestPayCode(OrderListResponse.OrderItem orderItem){
        // A null order is ignored, so neither a request nor a progress indicator starts.
        if(null != orderItem){
            params= getParams();
            params.put("commonId",orderItem.getDownId());
            // Sends the position held in ApiConstants as "longitude,latitude".
            params.put("payLocation",ApiConstants.longitude+","+ApiConstants.latitude);
            showProgress();
            presenter.confirmOfflinePay(params);
        }
     }

    void showPayCode(int position ){
           OrderListResponse.OrderItem orderItem =   orderList.get(position);
          // A new dialog is built only when none is showing, so repeated taps do not stack
          // pay-code dialogs.
          if(payDialog  == null ||  !payDialog.isShowing()){

              payDialog =  new LoadingDialog(activity,orderItem.getPayUrl(),orderItem.getOrderPriceYuan());
              payDialog.show();
          }
    }



    @Override
    public void onSuccess(Object response, int tag,String msg) {
             // Only the list reply parses a body; the cancel and payment replies just hide
             // progress and reload.
             if(tag == ApiCodes.GET_OFFLINE_ORDER_LIST ){
                  OrderListResponse   responseModel = JSONObject.parseObject(response.toString(),OrderListResponse.class);
                 // On refresh the list is cleared first, so a null reply leaves it empty; on
                 // load-more the new page is appended to what is there.
                 if(loadType == LoadType.REFRESH){
                      orderList.clear();
                 }
                 if(responseModel != null && responseModel.getList() != null){
                     orderList.addAll(responseModel.getList());
                 }
                 updateEmptyView();
                 updateLoadMoreState(responseModel);
                 adapter.notifyItemsChanged();

             }else if(ApiCodes.CANCEL_OFFLINE_ORDER == tag){
                 hideProgress();
                    refreshLayout.autoRefresh();
              }else if(ApiCodes.CONFIRM_OFFLINE_PAYMENT == tag){
                 hideProgress();
                 ToastUtils.showToast(context,msg);
                 refreshLayout.autoRefresh();
            }

    }


    @Override
    public void onError(int errorCode, int tag, String errorMsg) {

        ToastUtils.showToast(context,errorMsg);
        // A failed load-more gives back the page it advanced to, so the next load asks for it again.
        if(tag == ApiCodes.GET_OFFLINE_ORDER_LIST && loadType != LoadType.REFRESH){
            pageIndex--;
        }
        // Both finish calls run for any failed tag, so neither the refresh nor the load-more
        // spinner is left running.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        hideProgress();
    }

    //更新页面上展示的view

    void updateEmptyView(){
        // With no orders the refresh layout is hidden and only noDataView shows.
        if(orderList.size() ==0){
            noDataView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }else {
            noDataView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    void updateLoadMoreState(OrderListResponse responseModel){
        // On load-more an empty or missing page marks the end so no further load-more is offered;
        // the refresh branch only ends the refresh animation and sets no end marker.
        if(loadType == LoadType.LOADMORE){
            if(responseModel == null || responseModel.getList() == null  || responseModel.getList().size()== 0){
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                refreshLayout.finishLoadMore();
            }

        }else {
            refreshLayout.finishRefresh();
        }

    }


    @Override
    public void onDestroy() {
        // Pairs with the register call in initViews; unregistering before super.onDestroy stops
        // events reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
