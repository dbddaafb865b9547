/*
 * Implements getShareInfo by passing its parameter map straight to the requester that
 * BasePresenter.attach created.
 */
package com.vallenex.innerdriver.ui.presenter.common;

import com.vallenex.innerdriver.ui.orders.OrdersContract;

import java.util.Map;

public class CommonPresenter extends OrdersContract.OrdersPresenter{

    @Override
    public void getShareInfo(Map<String, Object> params) {
        presenter.getShareInfo(params);
    }
}
