/*
 * Declares two map-driven requests, getUsableCity and getHistoryOrderDate, for a presenter that
 * extends View2 and inherits BasePresenter's attach/detach lifecycle.
 */
package com.vallenex.innerdriver.ui.contract.order;

import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;

import java.util.Map;

public interface OrderContract {
    public abstract class View2 extends BasePresenter<BaseView> {
        public abstract void getUsableCity(Map<String, Object> orders);

        public abstract void getHistoryOrderDate(Map<String, Object> order);
    }
}
