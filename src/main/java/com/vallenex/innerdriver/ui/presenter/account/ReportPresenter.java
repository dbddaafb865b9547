/*
 * Implements the wallet presenter by passing each parameter map, unchanged, to an ApiRequester
 * call inherited from BasePresenter, so every method needs attach to have run first.
 * submitWithdraw is the one whose target name differs: it calls withdraw4.
 */
package com.vallenex.innerdriver.ui.presenter.account;

import com.vallenex.innerdriver.ui.wallet.WalletContract;

import java.util.Map;

public class ReportPresenter extends WalletContract.WalletPresenter{

    @Override
    public void getDriverMoney(Map<String, Object> params) {
        presenter.getDriverMoney(params);
    }

    @Override
    public void submitWithdraw(Map<String, Object> params) {
        presenter.withdraw4(params);
    }

    @Override
    public void saveDefaultWithdrawAccount(Map<String, Object> params) {
        presenter.saveDefaultWithdrawAccount(params);
    }

    @Override
    public void getDefaultWithdrawAccount(Map<String, Object> params) {
        presenter.getDefaultWithdrawAccount(params);
    }

    @Override
    public void getIncomeLineStatistics(Map<String, Object> params) {
        presenter.getIncomeLineStatistics(params);
    }
}
