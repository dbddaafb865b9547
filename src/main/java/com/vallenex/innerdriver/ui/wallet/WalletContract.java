package com.vallenex.innerdriver.ui.wallet;

import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;

import java.util.Map;

/**
 * Balance, withdrawal, history, card binding and rules each take an untyped map whose keys the
 * implementation defines.
 */
public interface WalletContract {
    abstract class WalletPresenter extends BasePresenter<BaseView> {
        public abstract void loadBalance(Map<String, Object> request);
        public abstract void withdraw(Map<String, Object> request);
        public abstract void loadHistory(Map<String, Object> request);
        public abstract void bindCard(Map<String, Object> request);
        public abstract void loadRules(Map<String, Object> request);
    }
}
