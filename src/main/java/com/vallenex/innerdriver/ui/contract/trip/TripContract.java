package com.vallenex.innerdriver.ui.contract.trip;

import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;

import java.util.Map;

public interface TripContract {
    public abstract class View2 extends BasePresenter<BaseView> {
        public abstract void showTripStart(Map<String, Object> tripInfo);

        public abstract void showTripEnd(Map<String, Object> tripInfo);

        public abstract void showTripRoute(Map<String, Object> route);

        public abstract void showTripStatus(Map<String, Object> tripStatus);
    }
}
