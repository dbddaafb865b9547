package com.vallenex.innerdriver.ui.settings;

import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;

import java.util.Map;

/**
 * Saving settings takes an untyped request map (loading is left out, see the README).
 */
public interface SettingsContract {
    abstract class SettingsPresenter extends BasePresenter<BaseView> {
        public abstract void ignoreOrderPush(Map<String, Object> request);
    }
}
