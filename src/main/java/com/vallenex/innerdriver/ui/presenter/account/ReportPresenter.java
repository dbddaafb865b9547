package com.vallenex.innerdriver.ui.presenter.account;

import com.vallenex.innerdriver.ui.contract.account.WalletContract;

import java.util.Map;

public class ReportPresenter extends WalletContract.WalletPresenter{

    @Override
    public void loadBalance(Map<String, Object> params) {
        presenter.loadBalance(params);
    }

    @Override
    public void withdraw(Map<String, Object> params) {
        presenter.withdraw(params);
    }

    @Override
    public void loadHistory(Map<String, Object> params) {
        presenter.loadHistory(params);
    }

    @Override
    public void bindCard(Map<String, Object> params) {
        presenter.bindCard(params);
    }

    @Override
    public void loadRules(Map<String, Object> params) {
        presenter.loadRules(params);
    }
}
