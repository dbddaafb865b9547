/*
 * Implements the trip presenter's four requests by forwarding each parameter map unchanged to the
 * matching ApiRequester method. The requester comes from BasePresenter.attach, so calls made
 * before attach or after detach hit a null field and throw.
 */
package com.vallenex.innerdriver.ui.presenter.main;

import com.vallenex.innerdriver.ui.trip.TripContract;

import java.util.Map;

public class OrderPresenter extends TripContract.TripPresenter {


    @Override
    public void getEaseMob(Map<String, Object> params) {
        presenter.getEaseMob(params);
    }

    @Override
    public void goToPassengerStart(Map<String, Object> params) {
        presenter.goToPassengerStart(params);
    }

    @Override
    public void getUserEaseMob(Map<String, Object> params) {
        presenter.getUserEaseMob(params);
    }

    @Override
    public void getBaseOrderInfo(Map<String, Object> params) {
        presenter.getBaseOrderInfo(params);
    }
}
