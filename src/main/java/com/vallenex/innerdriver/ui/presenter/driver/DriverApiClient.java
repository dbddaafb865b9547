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

    @Override
    public void hideLoading() {

    }

    /**
     * Parameter names do not match the keys: mobileNum goes as driver_id, code as token, role as
     * pageSize.
     */
    @Override
    public void showProgress(String mobileNum, String code, int role, int gender) {
        Map<String, Object> data = new HashMap<>();
        data.put("driver_id", mobileNum);
        data.put("token", code);
        data.put("pageSize", role);
        model.requestDriverPage(data);
    }

    /**
     * The message string is sent as driver_phone, not displayed.
     */
    @Override
    public void showToast(String message) {
        Map<String, Object> data = new HashMap<>();
        data.put("driver_phone", message);
        model.requestByDriverPhone(data);
    }

    /**
     * Same request as showProgress, except role is sent as pageNum instead of pageSize.
     */
    @Override
    public void showStatus(String mobileNum, String code, int role) {
        Map<String, Object> data = new HashMap<>();
        data.put("driver_id", mobileNum);
        data.put("token", code);
        data.put("pageNum", role);
        model.requestDriverPage(data);
    }

    /**
     * From here on, methods taking a Map forward it to the model unchanged.
     */
    @Override
    public void showHomeBanner(Map<String, Object> data) {
        model.requestHomeBanner(data);
    }

    @Override
    public void showNotice(Map<String, Object> data) {
        model.requestNotice(data);
    }

    @Override
    public void showAccount(Map<String, Object> data) {
        model.requestAccount(data);
    }

    @Override
    public void showWallet(Map<String, Object> data) {
        model.requestWallet(data);
    }

    @Override
    public void showRating(Map<String, Object> data) {
        model.requestRating(data);
    }

    @Override
    public void showRoute(Map<String, Object> data) {
        model.requestRoute(data);
    }

    @Override
    public void showPayment(Map<String, Object> data) {
        model.requestPayment(data);
    }

    @Override
    public void showCoupon(Map<String, Object> data) {
        model.requestCoupon(data);
    }

    @Override
    public void showRewards(Map<String, Object> data) {
        model.requestRewards(data);
    }

    @Override
    public void showSupport(Map<String, Object> data) {
        model.requestSupport(data);
    }

    @Override
    public void showFaq(Map<String, Object> data) {
        model.requestFaq(data);
    }

    @Override
    public void showProfile(Map<String, Object> data) {
        model.requestProfile(data);
    }

    @Override
    public void showVehicle(Map<String, Object> data) {
        model.requestVehicle(data);
    }

    @Override
    public void showRouteInfo(Map<String, Object> data) {
        model.requestRouteInfo(data);
    }

    @Override
    public void showDocuments(Map<String, Object> data) {
        model.requestDocuments(data);
    }

    @Override
    public void showInsurance(Map<String, Object> data) {
        model.requestInsurance(data);
    }

    /**
     * Unlike the other builders, driver_id and token are read from SharedPrefsUtils; the two
     * arguments are the start and end dates of the range.
     */
    @Override
    public void showAlert(String mobileNum, String code) {
        Map<String, Object> data = new HashMap<>();
        data.put("driver_id", SharedPrefsUtils.getString(context, "driver_id"));
        data.put("token", SharedPrefsUtils.getString(context, "token"));
        data.put("startDate", mobileNum);
        data.put("endDate", code);
        model.requestDateRange(data);
    }

    /**
     * mobileNum, code and role are sent as driver_id, token and page.
     */
    @Override
    public void showBadge(String mobileNum, String code, int role) {
        Map<String, Object> data = new HashMap<>();
        data.put("driver_id", mobileNum);
        data.put("token", code);
        data.put("page", role);
        model.requestBadge(data);
    }

    /**
     * role here is a String sent as auth_status, and gender is sent as page.
     */
    @Override
    public void showMessage(String mobileNum, String code, String role, int gender) {
        Map<String, Object> data = new HashMap<>();
        data.put("driver_id", mobileNum);
        data.put("token", code);
        data.put("auth_status", role);
        data.put("page", gender);
        model.requestByAuthStatus(data);
    }

    @Override
    public void showPromotions(Map<String, Object> data) {
        model.requestPromotions(data);
    }

    @Override
    public void showMessageList(Map<String, Object> data) {
        model.requestMessageList(data);
    }

    @Override
    public void showAnnouncements(Map<String, Object> data) {
        model.requestAnnouncements(data);
    }

    @Override
    public void showSafety(Map<String, Object> data) {
        model.requestSafety(data);
    }

    @Override
    public void showTips(Map<String, Object> data) {
        model.requestTips(data);
    }

    @Override
    public void showLanguage(Map<String, Object> data) {
        model.requestLanguage(data);
    }

    @Override
    public void showTheme(Map<String, Object> data) {
        model.requestTheme(data);
    }

    @Override
    public void showPrivacy(Map<String, Object> data) {
        model.requestPrivacy(data);
    }

    @Override
    public void showBackup(Map<String, Object> data) {
        model.requestBackup(data);
    }

    @Override
    public void showSync(Map<String, Object> data) {
        model.requestSync(data);
    }

    @Override
    public void showDebugInfo(Map<String, Object> data) {
        model.requestDebugInfo(data);
    }

    @Override
    public void showZoneInfo(Map<String, Object> data) {
        model.requestZoneInfo(data);
    }

    @Override
    public void showBonusInfo(Map<String, Object> data) {
        model.requestBonusInfo(data);
    }

    @Override
    public void showCarInfo(Map<String, Object> data) {
        model.requestCarInfo(data);
    }


    /**
     * Grows the view's height from 0 to 45 dp over 800 ms, resetting the layout params on every
     * frame.
     */
    public void animateHeight(final View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // dp2px converts 45 dp to pixels for the screen density, so the final height in pixels
        // differs by device.
        ValueAnimator va = ValueAnimator.ofFloat(0, DensityUtils.dp2px(context, 45.0F));
        va.setDuration(800);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                // getLayoutParams must not return null, so the view needs a parent or explicit
                // params before this runs.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // The cast truncates the float, so 22.7 becomes 22 pixels.
                layoutParams.height = (int) animatedValue;
                // Reassigning the params requests a new layout; changing the height field alone
                // would not.
                view.setLayoutParams(layoutParams);
            }
        });
        va.start();
    }

}
