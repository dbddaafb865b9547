package com.vallenex.innerdriver.ui.presenter.driver;

import com.vallenex.innerdriver.ui.contract.home.SettingsContract;

import java.util.Map;

/**
 * 设置相关请求，参数直接交给数据层处理
 */
public class DriverRecordAdapter extends SettingsContract.View2 {

    /**
     * Every settings request hands the caller's map to the model unchanged. Nothing is validated
     * or added here, so the caller must set any required keys.
     */
    @Override
    public void showSettingsHeader(Map<String, Object> data) {
        model.requestSettingsHeader(data);
    }

    @Override
    public void showNotifySettings(Map<String, Object> data) {
        model.requestNotifySettings(data);
    }

    @Override
    public void showPrivacySettings(Map<String, Object> data) {
        model.requestPrivacySettings(data);
    }

    @Override
    public void showAccountSettings(Map<String, Object> data) {
        model.requestAccountSettings(data);
    }

    @Override
    public void showAboutInfo(Map<String, Object> data) {
        model.requestAboutInfo(data);
    }

    @Override
    public void showLogout(Map<String, Object> data) {
        model.requestLogout(data);
    }
}
