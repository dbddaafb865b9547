/*
 * Turns driver screen actions into calls on the inherited presenter. Some methods build a request
 * map from plain arguments, and the rest pass the caller's map through unchanged. The context
 * field is also inherited, and it supplies the stored driver_id and token for the income request
 * and the pixel size for the height animation. Several pairs of methods end at the same request:
 * getOrderDetail and fetchOrderDetail, readMessage, markRead and markMessageRead, and closeMessage
 * and deleteMessage.
 */
package com.vallenex.innerdriver.ui.presenter.driver;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.vallenex.innerdriver.ui.contract.home.MainContract;
import com.vallenex.innerdriver.utils.DensityUtils;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 司机相关请求，组装参数后交给数据层处理
 */
public class DriverApiClient extends MainContract.View2 {

    /**
     * Does nothing, so nothing is hidden when this is called on this class.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void fetchMessages(String mobileNum, String code, int role, int gender) {
        // Sends driver_id, token and pageSize. The role argument becomes the pageSize value, so
        // with role 20 the map holds pageSize=20.
        Map<String, Object> data = new HashMap<>();
        data.put("driver_id", mobileNum);
        data.put("token", code);
        data.put("pageSize", role);
        presenter.getMessages(data);
    }

    @Override
    public void checkPhone(String message) {
        // The message argument is sent under the single key driver_phone.
        Map<String, Object> data = new HashMap<>();
        data.put("driver_phone", message);
        presenter.checkPhone(data);
    }

    /**
     * Same request as fetchMessages, except role is sent as pageNum instead of pageSize.
     */
    @Override
    public void loadMessages(String mobileNum, String code, int role) {
        Map<String, Object> data = new HashMap<>();
        data.put("driver_id", mobileNum);
        data.put("token", code);
        data.put("pageNum", role);
        presenter.getMessages(data);
    }

    /**
     * From here on, methods taking a Map forward it to their ApiRequester request unchanged.
     */
    @Override
    public void requestVerifyCode(Map<String, Object> data) {
        presenter.sendVerificationMessage(data);
    }

    @Override
    public void markMessageRead(Map<String, Object> data) {
        presenter.readMessage(data);
    }

    @Override
    public void getAuthState(Map<String, Object> data) {
        presenter.getAuthState(data);
    }

    @Override
    public void requestWalletInfo(Map<String, Object> data) {
        presenter.getDriverMoney(data);
    }


    /**
     * Takes the same path as fetchOrderDetail, so both end in presenter.getTripDetail.
     */
    @Override
    public void getOrderDetail(Map<String, Object> data) {
        presenter.getTripDetail(data);
    }

    @Override
    public void getBankList(Map<String, Object> data) {
        presenter.findAllBanks(data);
    }

    @Override
    public void bindBankCard(Map<String, Object> data) {
        presenter.createBank(data);
    }




    @Override
    public void loadDriverInfo(Map<String, Object> data) {
        presenter.getDriverVO(data);
    }

    @Override
    public void loadCarList(Map<String, Object> data) {
        presenter.getDriverCarInfo(data);
    }

    @Override
    public void fetchOrderDetail(Map<String, Object> data) {
        presenter.getTripDetail(data);
    }

    @Override
    public void requestCityList(Map<String, Object> data) {
        presenter.getCities(data);
    }

    @Override
    public void requestCountyList(Map<String, Object> data) {
        presenter.getAreas(data);
    }

    @Override
    public void getIncomeStatistics(String mobileNum, String code) {
        // The two arguments become startDate and endDate. The driver_id and token come from shared
        // preferences through context, not from the arguments.
        Map<String, Object> data = new HashMap<>();
        data.put("driver_id", SharedPrefsUtils.getString2(context, "driver_id"));
        data.put("token", SharedPrefsUtils.getString2(context, "token"));
        data.put("startDate", mobileNum);
        data.put("endDate", code);
        presenter.getIncomeStatistics(data);
    }

    @Override
    public void getTripRecord(String mobileNum, String code, int role) {
        // The role argument is sent as the page number under the key page, not pageNum or pageSize
        // as in the message requests.
        Map<String, Object> data = new HashMap<>();
        data.put("driver_id", mobileNum);
        data.put("token", code);
        data.put("page", role);
        presenter.getTripRecord(data);
    }

    @Override
    public void getMyTripRecord(String mobileNum, String code, String role, int gender) {
        // The role string becomes auth_status and the gender int becomes page.
        Map<String, Object> data = new HashMap<>();
        data.put("driver_id", mobileNum);
        data.put("token", code);
        data.put("auth_status", role);
        data.put("page", gender);
        presenter.getMyTripRecord(data);
    }


    /**
     * readMessage, markRead and markMessageRead all reach presenter.readMessage with the caller's
     * map.
     */
    @Override
    public void readMessage(Map<String, Object> data) {
        presenter.readMessage(data);
    }

    @Override
    public void markRead(Map<String, Object> data) {
        presenter.readMessage(data);
    }

    /**
     * Despite its name, this sends the same delete request as deleteMessage.
     */
    @Override
    public void closeMessage(Map<String, Object> data) {
        presenter.deleteMessage(data);
    }

    @Override
    public void checkVerifyCode(Map<String, Object> data) {
        presenter.verifyCode(data);
    }

    @Override
    public void login(Map<String, Object> data) {
        presenter.loginWithPassword(data);
    }

    @Override
    public void setLoginPassword(Map<String, Object> data) {
        presenter.setPassword(data);
    }

    @Override
    public void deleteMessage(Map<String, Object> data) {
        presenter.deleteMessage(data);
    }


    @Override
    public void deleteAllMessages(Map<String, Object> data) {
        presenter.deleteAllMessages(data);
    }


    @Override
    public void getProvinces(Map<String, Object> data) {
        presenter.getProvinces(data);
    }


    @Override
    public void getDriverCarInfo(Map<String, Object> data) {
        presenter.getDriverCarInfo(data);
    }


    /**
     * Grows the view's height from 0 up to DensityUtils.dp2px(context, 45) pixels over 800 ms. The
     * view starts the animation at zero height, whatever height it had before.
     */
    public void animateHeight(final View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        ValueAnimator va = ValueAnimator.ofFloat(0, DensityUtils.dp2px(context, 45.0F));
        va.setDuration(800);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                // The view must already have layout params, which it gets from a parent or from
                // setLayoutParams, or this frame update cannot set the height.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // The cast drops the fraction, so an animated value of 44.7 gives a height of 44
                // pixels.
                layoutParams.height = (int) animatedValue;
                view.setLayoutParams(layoutParams);
            }
        });
        va.start();
    }

}
