package com.vallenex.innerdriver.ui.review;

import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;

import java.util.Map;

/**
 * All four operations, getDriverDailyStatistics included, take an untyped request map whose keys the implementation
 * defines.
 */
public interface ReviewContract {
    abstract class ReviewPresenter extends BasePresenter<BaseView> {
        public abstract void getDriverOrderScore(Map<String, Object> request);
        public abstract void getHistoryData(Map<String, Object> request);
        public abstract void getDriverMonthStatistics(Map<String, Object> request);
        public abstract void getDriverDailyStatistics(Map<String, Object> request);
    }
}
