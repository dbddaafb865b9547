package com.vallenex.innerdriver.ui.settings;

import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;

import java.util.Map;

/**
 * Loading and saving settings both take an untyped request map.
 */
public interface SettingsContract {
    abstract class SettingsPresenter extends BasePresenter<BaseView> {
        public abstract void loadSettings(Map<String, Object> request);
        public abstract void saveSettings(Map<String, Object> request);
    }
}
