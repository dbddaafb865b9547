package com.vallenex.innerdriver.ui.presenter.main;

import com.vallenex.innerdriver.ui.trip.TripContract;

import java.util.Map;

public class OrderPresenter extends TripContract.TripPresenter {


    @Override
    public void loadTrips(Map<String, Object> params) {
        presenter.getEaseMob(params);
    }

    @Override
    public void startTrip(Map<String, Object> params) {
        presenter.goToPassengerStart(params);
    }

    @Override
    public void endTrip(Map<String, Object> params) {
        presenter.getUserEaseMob(params);
    }

    @Override
    public void pauseTrip(Map<String, Object> params) {
        presenter.getBaseOrderInfo(params);
    }
}
