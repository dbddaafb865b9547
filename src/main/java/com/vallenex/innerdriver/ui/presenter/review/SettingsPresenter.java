package com.vallenex.innerdriver.ui.presenter.review;

import com.vallenex.innerdriver.ui.review.ReviewContract;

import java.util.Map;

public class SettingsPresenter extends ReviewContract.ReviewPresenter{

    @Override
    public void loadSummary(Map<String, Object> params) {
        presenter.getDriverOrderScore(params);
    }

    @Override
    public void submitReview(Map<String, Object> params) {
        presenter.getHistoryData(params);
    }

    @Override
    public void updateProfile(Map<String, Object> params) {
        presenter.getDriverMonthStatistics(params);
    }

    @Override
    public void logout(Map<String, Object> params) {
        presenter.getDriverDailyStatistics(params);
    }
}
