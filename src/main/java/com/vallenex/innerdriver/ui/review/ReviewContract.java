package com.vallenex.innerdriver.ui.review;

import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;

import java.util.Map;

/**
 * All four operations, logout included, take an untyped request map whose keys the implementation
 * defines.
 */
public interface ReviewContract {
    abstract class ReviewPresenter extends BasePresenter<BaseView> {
        public abstract void loadSummary(Map<String, Object> request);
        public abstract void submitReview(Map<String, Object> request);
        public abstract void updateProfile(Map<String, Object> request);
        public abstract void logout(Map<String, Object> request);
    }
}
