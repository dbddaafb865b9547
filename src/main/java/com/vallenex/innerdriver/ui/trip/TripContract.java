package com.vallenex.innerdriver.ui.trip;

import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;

import java.util.Map;

/**
 * Load, start, end and pause each receive their parameters in an untyped map.
 */
public interface TripContract {
    abstract class TripPresenter extends BasePresenter<BaseView> {
        public abstract void loadTrips(Map<String, Object> request);
        public abstract void startTrip(Map<String, Object> request);
        public abstract void endTrip(Map<String, Object> request);
        public abstract void pauseTrip(Map<String, Object> request);
    }
}
