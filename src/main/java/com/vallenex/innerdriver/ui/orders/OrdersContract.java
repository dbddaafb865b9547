/*
 * Declares the orders presenter contract: a BaseView-bound presenter must implement getShareInfo,
 * which takes an untyped request map.
 */
package com.vallenex.innerdriver.ui.orders;

import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;

import java.util.Map;

public interface OrdersContract {
    abstract class OrdersPresenter extends BasePresenter<BaseView> {
        public abstract void getShareInfo(Map<String, Object> request);
    }
}
