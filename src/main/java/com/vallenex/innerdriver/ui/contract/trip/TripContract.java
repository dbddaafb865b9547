/*
 * Declares four map-driven trip requests that a presenter extending View2 must implement. An
 * implementation sends them through its inherited requester, which reports to the BaseView that
 * attach registers with it.
 */
package com.vallenex.innerdriver.ui.contract.trip;

import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;

import java.util.Map;

public interface TripContract {
    public abstract class View2 extends BasePresenter<BaseView> {
        public abstract void bookReceivePassenger(Map<String, Object> tripInfo);

        public abstract void confirmPassengerGetOff(Map<String, Object> tripInfo);

        public abstract void reportAbnormalOrder(Map<String, Object> route);

        public abstract void confirmPassengerInCar(Map<String, Object> tripStatus);
    }
}
