/*
 * Logs a driver in with phone and password. It asks for phone-state and fine-location permissions,
 * checks that the password is not empty, and posts phone, password, device fields and location. On
 * login success it stores token, driver id, phone and auth status in shared prefs and
 * ApiConstants. It then fetches the chat account through a second presenter and logs into the
 * Hyphenate chat client. Only a successful chat login opens MainActivity. The progress dialog
 * stays up from the tap until that result or an error.
 */
package com.vallenex.innerdriver.ui.view.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.log.Logger;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.bean.account.AccountInfo;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.order2.DriverInfo;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.driver.DriverApiClient;
import com.vallenex.innerdriver.ui.presenter.main.OrderPresenter;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.ui.view.home.MainActivity;
import com.vallenex.innerdriver.utils.AddressUtils;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class InputLoginPassActivity extends BaseActivity<DriverApiClient> implements BaseView {
    @Bind(R.id.forget_tv)TextView forget_tv;
    @Bind(R.id.next_login)Button next_login;
    @Bind(R.id.pass_et)EditText pass_et;
    @Bind(R.id.ivBack) ImageView ivBack;

    /**
     * Filled from the "phone" intent extra in bindViews and sent with every request and navigation
     * here.
     */
    private String phone="";
    private static final int PERMISSION_REQUEST_CODE = 1;

    private static String[] requiredPermissions3 = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private OrderPresenter loginPresenter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_login_pass;
    }

    @Override
    protected void bindViews() {
        phone=getIntent().getStringExtra("phone");
    }

    @Override
    protected void setListeners() {
        String[] permissions = requiredPermissions3;
        requestPermissionsIfNeeded(permissions, PERMISSION_REQUEST_CODE);
        // A second presenter used for getEaseMob. Its 10040 answer arrives in this same onSuccess.
        loginPresenter = new OrderPresenter();
        loginPresenter.attach(this, this);
    }

    @Override
    protected void initData() {

    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    @OnClick({R.id.forget_tv,R.id.next_login,R.id.ivBack})
    void forget_click(View view){
        switch (view.getId()){
            case R.id.forget_tv://忘记密码

                Intent intent = new Intent(InputLoginPassActivity.this, InputCodeActivity.class);
                intent.putExtra("phone",phone);
                // InputCodeActivity sends this type along with its first code request.
                intent.putExtra("type","forget");
                startActivity(intent);
                break;

            case R.id.next_login://登录
                String pass = pass_et.getText().toString().trim();
                if (isPasswordValid(pass)) {
                    showProgress();
                    // Both values stay "0" whatever the permission check returns and are sent as
                    // login_IMEI and login_IMSI.
                    String imei = "0";
                    String imsi = "0";
                    if (AddressUtils.hasPhoneStatePermission(this)) {
                    }

                    Map<String, Object> params = new HashMap<>();
                    params.put("driver_phone", phone);
                    params.put("driver_pass", pass);
                    params.put("login_IMEI", imei);
                    params.put("login_IMSI", imsi);
                    params.put("login_MAC", AddressUtils.getMacAddress(this));
                    // Latitude first here, the reverse of the order-list request's location.
                    params.put("login_local", ApiConstants.latitude + "," + ApiConstants.longitude);
                    // 日志中不输出密码
                    Map<String, Object> logParams = new HashMap<>(params);
                    logParams.remove("driver_pass");
                    Logger.e("InputLoginPassActivity", logParams);
                    presenter.login(params);
                }
                break;

            case R.id.ivBack://返回

                finish();
                break;
            default:break;

        }
    }

    /**
     * Rejects only an empty string and shows a toast; any non-empty text passes. The caller trims
     * first, so "   " becomes "" and is rejected.
     */
    private boolean isPasswordValid(String password) {
        boolean isValid = true;
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showResMessage(context, R.string.pass_null);
            isValid = false;
        }
        return isValid;
    }

    @Override
    public void onSuccess(Object info, int requestCode, String msg) {
        if (ApiCodes.LOGIN_WITH_PASSWORD == requestCode) {
            DriverInfo driverInfo = JSONObject.parseObject(info.toString(), DriverInfo.class);
            SharedPrefsUtils.saveString(context, "token", driverInfo.getToken());
            SharedPrefsUtils.saveString(context, "driver_id", "" + driverInfo.getDriver_id());
            // The in-memory copies are set before the chat-account request is built below.
            ApiConstants.driverId = "" + driverInfo.getDriver_id();
            ApiConstants.token = driverInfo.getToken();
            SharedPrefsUtils.saveString(context, "phone", phone);
            SharedPrefsUtils.saveString(context, "auth_status", String.valueOf(driverInfo.getAuth_status()));
            loginPresenter.getEaseMob(getRequestParams());
        } else if (requestCode == ApiCodes.GET_EASE_MOB) {
            // info is serialised back to JSON and then parsed, unlike the login branch, which
            // parses info.toString().
            AccountInfo chatAccount = JSONObject.parseObject(JSON.toJSONString(info), AccountInfo.class);
            loginChatServer(chatAccount.getUsername(), chatAccount.getPassword());
        }
    }

    /**
     * Logs out any earlier chat session and then logs in. On success it loads groups and
     * conversations and opens MainActivity with NEW_TASK and CLEAR_TASK, so the login screens
     * leave the back stack.
     */
    private void loginChatServer(String username, String password) {
        if (EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().logout(true);
        }
        EMClient.getInstance().login(username, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                dismissProgress();
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Intent intent = new Intent(InputLoginPassActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
            @Override
            public void onProgress(int progress, String status) {}
            @Override
            public void onError(int code, String message) {
                dismissProgress();
                ToastUtils.showMessage(context, "聊天服务器登录失败");
                Logger.e("EaseUI",code);
            }
        });
    }

    @Override
    public void onError(int status, int requestCode, String msg) {
        dismissProgress();
        ToastUtils.showMessage(context, msg);
    }
}
