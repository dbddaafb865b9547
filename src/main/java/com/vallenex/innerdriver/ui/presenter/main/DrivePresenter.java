/*
 * Implements getInterOrderDetail by passing its parameter map unchanged to the requester that
 * attach set up.
 */
package com.vallenex.innerdriver.ui.presenter.main;

import com.vallenex.innerdriver.ui.trip.PaymentContract;

import java.util.Map;

public class DrivePresenter extends PaymentContract.PaymentPresenter {



    @Override
    public void getInterOrderDetail(Map<String, Object> params) {
        presenter.getInterOrderDetail(params);
    }
}
