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
        public abstract void loadOrderTrips(Map<String, Object> request);
        public abstract void resumeTrip(Map<String, Object> request);
        public abstract void cancelTrip(Map<String, Object> request);
        public abstract void confirmTrip(Map<String, Object> request);
        public abstract void rateTrip(Map<String, Object> request);
        public abstract void reportTrip(Map<String, Object> request);
        public abstract void shareTrip(Map<String, Object> request);
        public abstract void loadMap(Map<String, Object> request);
        public abstract void loadDriver(Map<String, Object> request);
        public abstract void loadCoupon(Map<String, Object> request);
        public abstract void applyCoupon(Map<String, Object> request);
        public abstract void checkSignature(Map<String, Object> request);
        public abstract void readNotice(Map<String, Object> request);
        public abstract void loadHelp(Map<String, Object> request);
        public abstract void submitFeedback(Map<String, Object> request);
        public abstract void loadAddress(Map<String, Object> request);
        public abstract void saveAddress(Map<String, Object> request);
        public abstract void deleteAddress(Map<String, Object> request);
        public abstract void loadContacts(Map<String, Object> request);
        public abstract void syncContacts(Map<String, Object> request);
        public abstract void loadInvoices(Map<String, Object> request);
        public abstract void loadReceipts(Map<String, Object> request);
    }
}
