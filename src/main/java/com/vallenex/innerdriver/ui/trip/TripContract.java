/*
 * Declares the trip presenter contract: a concrete subclass of the BaseView-bound BasePresenter
 * must implement all four operations, the two EaseMob lookups, goToPassengerStart and
 * getBaseOrderInfo.
 */
package com.vallenex.innerdriver.ui.trip;

import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;

import java.util.Map;

/**
 * Each request receives its parameters in an untyped map.
 */
public interface TripContract {
    abstract class TripPresenter extends BasePresenter<BaseView> {
        public abstract void getEaseMob(Map<String, Object> request);
        public abstract void goToPassengerStart(Map<String, Object> request);
        public abstract void getUserEaseMob(Map<String, Object> request);
        public abstract void getBaseOrderInfo(Map<String, Object> request);
    }
}
