package com.vallenex.innerdriver.ui.contract.home;

import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;

import java.util.Map;

public interface MainContract {
    public abstract class View2 extends BasePresenter<BaseView> {
        public abstract void showAccount(Map<String, Object> driver);

        public abstract void showWallet(Map<String, Object> wallet);

        public abstract void showRating(Map<String, Object> score);


        public abstract void showRoute(Map<String, Object> routePlan);


        public abstract void showPayment(Map<String, Object> payment);


        public abstract void showCoupon(Map<String, Object> coupon);


        public abstract void showRewards(Map<String, Object> reward);

        public abstract void showSupport(Map<String, Object> support);


        public abstract void showFaq(Map<String, Object> faq);


        public abstract void showProfile(Map<String, Object> profile);

        public abstract void showVehicle(Map<String, Object> vehicle);

        public abstract void showDocuments(Map<String, Object> license);


        public abstract void showInsurance(Map<String, Object> insurance);

        public abstract void showPromotions(Map<String, Object> promotion);


        public abstract void showMessageList(Map<String, Object> announcement);


        public abstract void showAnnouncements(Map<String, Object> safety);

        public abstract void showSafety(Map<String, Object> tips);

        public abstract void showTips(Map<String, Object> language);

        public abstract void showLanguage(Map<String, Object> theme);

        public abstract void showTheme(Map<String, Object> privacy);

        public abstract void showPrivacy(Map<String, Object> backup);

        public abstract void showBackup(Map<String, Object> sync);

        public abstract void showSync(Map<String, Object> debug);


        public abstract void hideLoading();

        public abstract void showHomeBanner(Map<String, Object> banner);

        public abstract void showZoneInfo(Map<String, Object> zone);


        public abstract void showBonusInfo(Map<String, Object> bonus);


        public abstract void showCarInfo(Map<String, Object> car);


        public abstract void showRouteInfo(Map<String, Object> route);


        public abstract void showToast(String message);

        public abstract void showAlert(String title, String message);

        public abstract void showStatus(String title, String message, int status);

        public abstract void showProgress(String title, String message, int max,int velocity);

        public abstract void showMessage(String title, String message, String time, int status);

        public abstract void showNotice(Map<String, Object> notice);

        public abstract void showExtraInfo(Map<String, Object> extra);

        public abstract void showBadge(String title, String message, int status);


    }
}
