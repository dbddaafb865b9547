package com.vallenex.innerdriver.ui.presenter.trip;

import com.vallenex.innerdriver.ui.a.i.TripContract;

import java.util.Map;

/**
 * 行程相关请求，参数直接交给数据层处理
 */
public class OrderCallbackAdapter extends TripContract.View2 {
    /**
     * Trip start, end, route and status maps go to the model as given; the caller supplies every
     * key the request needs.
     */
    @Override
    public void showTripStart(Map<String, Object> startData) {
        model.requestTripStart(startData);
    }

    @Override
    public void showTripEnd(Map<String, Object> endData) {
        model.requestTripEnd(endData);
    }

    @Override
    public void showTripRoute(Map<String, Object> routeData) {
        model.requestTripRoute(routeData);
    }

    @Override
    public void showTripStatus(Map<String, Object> statusData) {
        model.requestTripStatus(statusData);
    }
}
