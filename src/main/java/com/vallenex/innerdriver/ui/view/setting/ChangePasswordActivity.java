/*
 * Lets a driver change their password. A tap on the change button validates both fields, shows
 * progress, and passes a map with the stored driver id, token and both passwords to
 * SettingPresenter.changePassword. The presenter answers through the BaseView callbacks. A
 * MODIFY_PASSWORD success removes the saved token and starts LoginActivity as a fresh task, and
 * any error shows the message it carries; the back icon just finishes.
 */
package com.vallenex.innerdriver.ui.view.setting;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.setting.SettingPresenter;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.ui.view.login.LoginActivity;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.utils.AccountValidator;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen for changing the driver's password. The presenter reports back through onSuccess on
 * success and onError on failure.
 */
public class ChangePasswordActivity extends BaseActivity<SettingPresenter> implements BaseView {
    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.mToolbar)
    Toolbar mToolbar;
    @Bind(R.id.edOldPass)
    EditText edOldPass;
    @Bind(R.id.edNewPass)
    EditText edNewPass;
    @Bind(R.id.tvChange)
    TextView tvChange;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setListeners() {
        // The title is set here because the bound title view is needed; the right text view is
        // left as the layout defines it.
        title.setText("修改密码");
    }

    @Override
    protected void initData() {

    }

    /**
     * The map's keys and values go to the presenter as built here, with driver_id and token read
     * from shared preferences saved elsewhere and the passwords sent as typed, without trimming.
     */
    private void requestChangePassword(String oldPass, String newPass) {
        Map<String, Object> map = new HashMap<>();
        map.put("driver_id", SharedPrefsUtils.getString(activity, "driver_id"));
        map.put("token", SharedPrefsUtils.getString(activity, "token"));
        map.put("oldPassword", oldPass);
        map.put("newPassword", newPass);
        presenter.changePassword(map);
    }

    /**
     * Rules are checked in order and only the first failure is shown. Returns true only when both
     * fields are non-empty and the new password passes AccountValidator. The old password is only
     * checked for being non-empty.
     */
    private boolean validatePasswords() {
        boolean isPass = true;
        // Example: old "abc" and new "" skips this branch and stops at the next, showing the
        // empty-new-password toast and returning false. A field holding only " " is not empty and
        // passes this check.
        if (edOldPass.getText().toString().equals("")) {
            ToastUtils.show(context, "旧密码不能为空");
            isPass = false;
        } else if (edNewPass.getText().toString().equals("")) {
            ToastUtils.show(context, "新密码不能为空");
            isPass = false;
        } else if (!AccountValidator.isValidPassword((CharSequence) edNewPass.getText().toString())) {
            ToastUtils.show(context, "新密码不符合条件，请重新输入");
            isPass = false;
        }
        return isPass;
    }

    @OnClick({R.id.left, R.id.tvChange})
    public void onViewClicked(View view) {
        // A single method serves both bound listeners, so the view id picks the action.
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.tvChange:
                // On a failed check nothing is sent and no progress is shown, so there is nothing
                // to dismiss.
                if (validatePasswords()) {
                    // The progress indicator is shown before the request starts. Both onSuccess
                    // and onError dismiss it.
                    showProgress();
                    requestChangePassword(edOldPass.getText().toString(), edNewPass.getText().toString());
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object t, int method, String message) {
        // Progress is dismissed before the method check, so it closes even for a response with
        // another method code.
        dismissProgress();
        // 10022 identifies the change-password response
        if (method == ApiCodes.MODIFY_PASSWORD) {
            ToastUtils.show(context, "密码修改成功");
            // The token is removed before LoginActivity starts; NEW_TASK together with CLEAR_TASK
            // clears the existing task, so Back cannot return to this screen.
            SharedPrefsUtils.removePref(context, "token");
            startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }


    @Override
    public void onError(int status, int method, String message) {
        // status and method are ignored, so every failure shows the message exactly as received.
        dismissProgress();
        ToastUtils.show(context, message);
    }
}
