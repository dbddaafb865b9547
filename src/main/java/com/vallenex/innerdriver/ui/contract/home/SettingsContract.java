package com.vallenex.innerdriver.ui.contract.home;

import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;

import java.util.Map;

public interface SettingsContract {
    public abstract class View2 extends BasePresenter<BaseView> {
        public abstract void showSettingsHeader(Map<String, Object> header);

        public abstract void showNotifySettings(Map<String, Object> notify);

        public abstract void showPrivacySettings(Map<String, Object> baseRice);

        public abstract void showAccountSettings(Map<String, Object> account);

        public abstract void showAboutInfo(Map<String, Object> aboutInfo);

        public abstract void showLogout(Map<String, Object> logoutInfo);
    }
}
