/*
 * Declares the payment presenter contract: a BaseView-bound presenter must implement
 * getInterOrderDetail, which takes an untyped request map.
 */
package com.vallenex.innerdriver.ui.trip;

import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;

import java.util.Map;

public interface PaymentContract {
    abstract class PaymentPresenter extends BasePresenter<BaseView> {
        public abstract void getInterOrderDetail(Map<String, Object> request);
    }
}
