/*
 * Implements ignoreOrderPush by forwarding the parameter map unchanged to the attached requester's
 * call of that name.
 */
package com.vallenex.innerdriver.ui.presenter.login;

import com.vallenex.innerdriver.ui.settings.SettingsContract;

import java.util.Map;

public class LoginPresenter extends SettingsContract.SettingsPresenter{

    @Override
    public void ignoreOrderPush(Map<String, Object> params) {
        presenter.ignoreOrderPush(params);
    }

}
