/*
 * Lists, in the abstract class View2, the requests a main-screen presenter must implement. Most
 * take a single Map of request parameters, a few take plain strings and ints, and hideLoading
 * takes none. Because View2 extends BasePresenter<BaseView>, an implementation has a requester
 * only after attach has run and until detach clears it. Replies go to the BaseView that attach
 * registers with that requester.
 */
package com.vallenex.innerdriver.ui.contract.home;

import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;

import java.util.Map;

public interface MainContract {
    public abstract class View2 extends BasePresenter<BaseView> {
        public abstract void getAuthState(Map<String, Object> driver);

        public abstract void requestWalletInfo(Map<String, Object> wallet);



        public abstract void getOrderDetail(Map<String, Object> routePlan);


        public abstract void getBankList(Map<String, Object> payment);


        public abstract void bindBankCard(Map<String, Object> coupon);







        public abstract void loadDriverInfo(Map<String, Object> profile);

        public abstract void loadCarList(Map<String, Object> vehicle);

        public abstract void requestCityList(Map<String, Object> license);


        public abstract void requestCountyList(Map<String, Object> insurance);



        public abstract void readMessage(Map<String, Object> announcement);


        public abstract void markRead(Map<String, Object> safety);

        public abstract void closeMessage(Map<String, Object> tips);

        public abstract void checkVerifyCode(Map<String, Object> language);

        public abstract void login(Map<String, Object> theme);

        public abstract void setLoginPassword(Map<String, Object> privacy);

        public abstract void deleteMessage(Map<String, Object> backup);


        public abstract void deleteAllMessages(Map<String, Object> debug);


        /**
         * The only member here with no parameters, so an implementation gets no input from its
         * caller.
         */
        public abstract void hideLoading();

        public abstract void requestVerifyCode(Map<String, Object> banner);

        public abstract void getProvinces(Map<String, Object> zone);




        public abstract void getDriverCarInfo(Map<String, Object> car);


        public abstract void fetchOrderDetail(Map<String, Object> route);


        /**
         * checkPhone and the methods below it take their inputs as separate strings and ints
         * instead of one map, so callers pass values by position; keep the argument order when
         * calling or overriding them.
         */
        public abstract void checkPhone(String message);

        public abstract void getIncomeStatistics(String title, String message);

        public abstract void loadMessages(String title, String message, int status);

        public abstract void fetchMessages(String title, String message, int max,int velocity);

        public abstract void getMyTripRecord(String title, String message, String time, int status);

        public abstract void markMessageRead(Map<String, Object> notice);


        public abstract void getTripRecord(String title, String message, int status);


    }
}
