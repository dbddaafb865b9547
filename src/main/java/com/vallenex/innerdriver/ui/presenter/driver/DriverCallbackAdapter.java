package com.vallenex.innerdriver.ui.presenter.driver;

import com.vallenex.innerdriver.ui.contract.home.UpdateContract;

import java.util.Map;

/**
 * Intercity city-list request; the map goes to ApiRequester unchanged.
 */
public class DriverCallbackAdapter extends UpdateContract.View2 {

    /**
     * Forwards the map as is; no keys are added here.
     */
    @Override
    public void getInterBanciCity(Map<String, Object> result) {
        presenter.getInterBanciCity(result);
    }
}
