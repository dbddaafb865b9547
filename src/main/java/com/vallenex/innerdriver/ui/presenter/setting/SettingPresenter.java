package com.vallenex.innerdriver.ui.presenter.setting;

import com.vallenex.innerdriver.ui.presenter.main.MainPresenter;

import java.util.Map;

/**
 * Presenter of the settings, about and change-password screens. The version check (updateVersion),
 * the update dialog and logout (updateJPushRegistrationId) come from MainPresenter.
 */
public class SettingPresenter extends MainPresenter {

    /**
     * Changes the login password; the view hears back with request code 10022.
     */
    public void changePassword(Map<String, Object> params) {
        presenter.modifyPassword(params);
    }
}
