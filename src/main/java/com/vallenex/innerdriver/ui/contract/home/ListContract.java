/*
 * Declares in View2 the offline-order and city requests a concrete presenter must implement, each
 * taking one parameter map. It also declares loadItems, which returns a raw List. Implementations
 * reach the network only through the requester that BasePresenter.attach sets up.
 */
package com.vallenex.innerdriver.ui.contract.home;

import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;

import java.util.List;
import java.util.Map;

public interface ListContract {
    public abstract class View2 extends BasePresenter<BaseView> {
        public abstract void createOfflineOrder(Map<String, Object> list);

        public abstract void getOfflineOrderList(Map<String, Object> page);

        public abstract void cancelOfflineOrder(Map<String, Object> empty);

        public abstract void confirmOfflinePay(Map<String, Object> error);

        public abstract void getInterBanciCity(Map<String, Object> refresh);

        public abstract List loadItems();
    }
}
