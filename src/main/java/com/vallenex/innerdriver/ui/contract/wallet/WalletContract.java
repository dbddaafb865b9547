/*
 * Declares eight abstract requests in View2, each taking one parameter map, that a concrete
 * presenter implements by calling its inherited requester. The requester exists only between
 * BasePresenter.attach and detach, so implementations depend on that order of calls.
 */
package com.vallenex.innerdriver.ui.contract.wallet;

import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;

import java.util.Map;

public interface WalletContract {
    public abstract class View2 extends BasePresenter<BaseView> {
        public abstract void submitScore(Map<String, Object> wallet);

        public abstract void submitRating(Map<String, Object> info);

        public abstract void reportArrival(Map<String, Object> cards);

        public abstract void submitArrival(Map<String, Object> income);

        public abstract void bookReceivePassenger(Map<String, Object> bills);

        public abstract void confirmArrival(Map<String, Object> recharge);

        public abstract void submitPhone(Map<String, Object> coupons);

        public abstract void loadOrderDetail(Map<String, Object> deposit);
    }
}
