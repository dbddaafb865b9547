/*
 * Implements the review presenter's four requests (order score, history, monthly statistics and
 * daily statistics) by handing each parameter map unchanged to the matching call on the requester
 * created by BasePresenter.attach.
 */
package com.vallenex.innerdriver.ui.presenter.review;

import com.vallenex.innerdriver.ui.review.ReviewContract;

import java.util.Map;

public class SettingsPresenter extends ReviewContract.ReviewPresenter{

    @Override
    public void getDriverOrderScore(Map<String, Object> params) {
        presenter.getDriverOrderScore(params);
    }

    @Override
    public void getHistoryData(Map<String, Object> params) {
        presenter.getHistoryData(params);
    }

    @Override
    public void getDriverMonthStatistics(Map<String, Object> params) {
        presenter.getDriverMonthStatistics(params);
    }

    @Override
    public void getDriverDailyStatistics(Map<String, Object> params) {
        presenter.getDriverDailyStatistics(params);
    }
}
