package com.vallenex.innerdriver.ui.trip;

import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;

import java.util.Map;

/**
 * Declares 22 abstract operations, so a concrete presenter must implement every one. All of them
 * take the same untyped map, and nothing ties a method to the keys it needs. Keep each caller's
 * keys in step with the implementation, because a wrong or missing key only shows up at run time.
 */
public interface OrderContract {
    abstract class OrderPresenter extends BasePresenter<BaseView> {
        public abstract void updateJPushRegistrationId(Map<String, Object> request);
        public abstract void getAuthState(Map<String, Object> request);
        public abstract void getDriverStatus(Map<String, Object> request);
        public abstract void getOrderByDriverId(Map<String, Object> request);
        public abstract void updateDriverStatus(Map<String, Object> request);
        public abstract void confirmPassengerGetOn(Map<String, Object> request);
        public abstract void confirmPassengerGetOff(Map<String, Object> request);
        public abstract void loadMap(Map<String, Object> request);
        public abstract void getOrderByOrderId(Map<String, Object> request);
        public abstract void grabOrder(Map<String, Object> request);
        public abstract void updateVersion(Map<String, Object> request);
        public abstract void checkSignature(Map<String, Object> request);
        public abstract void getDriverHomePage(Map<String, Object> request);
        public abstract void receiveDriverOrder(Map<String, Object> request);
        public abstract void receivePassenger(Map<String, Object> request);
        public abstract void continuePassenger(Map<String, Object> request);
        public abstract void arrivePassenger(Map<String, Object> request);
        public abstract void deleteAddress(Map<String, Object> request);
        public abstract void sendOrderInvitation(Map<String, Object> request);
        public abstract void updateInterPhone(Map<String, Object> request);
        public abstract void arrivePassengerStartLocation(Map<String, Object> request);
        public abstract void deliverPassenger(Map<String, Object> request);
    }
}
