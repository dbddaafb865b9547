package com.vallenex.innerdriver.ui.presenter.car;

import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;

import java.util.Map;

/**
 * Add-car request; the map goes to ApiRequester unchanged.
 */
public class CarPresenter extends BasePresenter<BaseView> {

    /**
     * Adds or updates the driver's car; the view hears back with request code 10020.
     */
    public void addCar(Map<String, Object> params) {
        presenter.addVehicle(params);
    }
}
