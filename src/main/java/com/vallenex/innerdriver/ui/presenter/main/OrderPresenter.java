package com.vallenex.innerdriver.ui.presenter.main;

import com.vallenex.innerdriver.ui.contract.main.TripContract;

import java.util.Map;

public class OrderPresenter extends TripContract.TripPresenter {


    @Override
    public void loadTrips(Map<String, Object> params) {
        presenter.loadTrips(params);
    }

    @Override
    public void startTrip(Map<String, Object> params) {
        presenter.startTrip(params);
    }

    @Override
    public void endTrip(Map<String, Object> params) {
        presenter.endTrip(params);
    }

    @Override
    public void pauseTrip(Map<String, Object> params) {
        presenter.pauseTrip(params);
    }
}
