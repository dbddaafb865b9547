/*
 * Passes the usable-city and history-order-date maps to the presenter methods of the same names,
 * without reading or changing them.
 */
package com.vallenex.innerdriver.ui.presenter.order;

import com.vallenex.innerdriver.ui.contract.order.OrderContract;

import java.util.Map;

/**
 * 订单相关请求，参数直接交给数据层处理
 */
public class TripCallbackAdapter extends OrderContract.View2 {


    @Override
    public void getUsableCity(Map<String, Object> result) {
        presenter.getUsableCity(result);
    }

    @Override
    public void getHistoryOrderDate(Map<String, Object> result) {
        presenter.getHistoryOrderDate(result);
    }
}
