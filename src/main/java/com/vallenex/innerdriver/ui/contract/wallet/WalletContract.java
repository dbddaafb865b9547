package com.vallenex.innerdriver.ui.contract.wallet;

import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;

import java.util.Map;

public interface WalletContract {
    public abstract class View2 extends BasePresenter<BaseView> {
        public abstract void showBalance(Map<String, Object> wallet);

        public abstract void showWithdraw(Map<String, Object> info);

        public abstract void showBankCards(Map<String, Object> cards);

        public abstract void showIncome(Map<String, Object> income);

        public abstract void showBills(Map<String, Object> bills);

        public abstract void showRecharge(Map<String, Object> recharge);

        public abstract void showCoupons(Map<String, Object> coupons);

        public abstract void showDeposit(Map<String, Object> deposit);
    }
}
