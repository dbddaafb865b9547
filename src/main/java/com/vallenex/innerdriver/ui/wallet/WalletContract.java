package com.vallenex.innerdriver.ui.wallet;

import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;

import java.util.Map;

/**
 * Balance, withdrawal, withdrawal account and income lines each take an untyped map whose keys
 * the implementation defines.
 */
public interface WalletContract {
    abstract class WalletPresenter extends BasePresenter<BaseView> {
        public abstract void getDriverMoney(Map<String, Object> request);
        public abstract void submitWithdraw(Map<String, Object> request);
        public abstract void saveDefaultWithdrawAccount(Map<String, Object> request);
        public abstract void getDefaultWithdrawAccount(Map<String, Object> request);
        public abstract void getIncomeLineStatistics(Map<String, Object> request);
    }
}
