package com.vallenex.innerdriver.ui.presenter.trip;

import com.vallenex.innerdriver.ui.contract.trip.TripContract;

import java.util.Map;

/**
 * 行程相关请求，参数直接交给数据层处理
 */
public class OrderCallbackAdapter extends TripContract.View2 {
    /**
     * Each map goes to the ApiRequester request of the same name as given; the
     * caller supplies every key the request needs.
     */
    @Override
    public void bookReceivePassenger(Map<String, Object> startData) {
        presenter.bookReceivePassenger(startData);
    }

    @Override
    public void confirmPassengerGetOff(Map<String, Object> endData) {
        presenter.confirmPassengerGetOff(endData);
    }

    @Override
    public void reportAbnormalOrder(Map<String, Object> routeData) {
        presenter.reportAbnormalOrder(routeData);
    }

    @Override
    public void confirmPassengerInCar(Map<String, Object> statusData) {
        presenter.confirmPassengerGetOn(statusData);
    }
}
