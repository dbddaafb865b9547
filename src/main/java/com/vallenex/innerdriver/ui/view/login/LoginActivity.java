/*
 * Runs the login entry screen: login_click checks the phone number and the agreement checkbox,
 * then asks the presenter to check the phone. onSuccess routes the reply to either a password
 * screen or a code-entry screen marked "register", and onError shows the server message. Two links
 * open AgreementActivity with a URL built from the current API base URL. A hidden environment
 * switch counts rapid taps in onEnvSwitchTap. It opens a dialog that stores server URLs in shared
 * preferences, and restartApp then relaunches the app and kills the current process.
 */
package com.vallenex.innerdriver.ui.view.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.network.ServerConfig;
import com.vallenex.innerdriver.ui.presenter.driver.DriverApiClient;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.ui.view.setting.AgreementActivity;
import com.vallenex.innerdriver.utils.AccountValidator;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.ToastUtils;

public class LoginActivity extends BaseActivity<DriverApiClient> implements BaseView {
    @Bind(R.id.phone_et) EditText phone_et;
    @Bind(R.id.next_bn) Button next_bn;
    @Bind(R.id.cbIsAgree) CheckBox cbIsAgree;
    /**
     * Number of taps that must fall inside clickIntervalMs; it also sizes clickTimestamps.
     */
    private int clickCount = 10;
    /**
     * Sliding window of the most recent tap times, oldest at index 0.
     */
    private long[] clickTimestamps = new long[clickCount];
    private long clickIntervalMs = 2000;

    // Opens the environment switch dialog after clickCount taps within clickIntervalMs.
    void onEnvSwitchTap() {
        // Shifting left drops the oldest time and frees the last slot for this tap.
        System.arraycopy(clickTimestamps, 1, clickTimestamps, 0, clickTimestamps.length - 1);
        clickTimestamps[clickTimestamps.length - 1] = SystemClock.uptimeMillis();
        // Slot 0 holds the tap nine taps back, so this passes only when ten taps span at most 2000
        // ms. For example, taps every 150 ms span 1350 ms and open the dialog, while taps every
        // 250 ms span 2250 ms and do not.
        if (clickTimestamps[0] >= (SystemClock.uptimeMillis() - clickIntervalMs)) {
            showEnvSwitchDialog();
            // A fresh array makes the next dialog need ten new taps instead of one more.
            clickTimestamps = new long[clickCount];
        }
    }

    void showEnvSwitchDialog() {
        final ServerConfig config = ServerConfig.getInstance();
        final String currentBaseUrl = config.getBaseUrl();
        // Indices 0 to 6 line up with the switch below: production (2) has no case, reset is 5,
        // and 6 only shows the current base URL.
        final String[] urls = {"dev环境", "pre环境", "生产环境", "test环境", "web环境", "重置", "当前环境: " + currentBaseUrl};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("切换环境 biubiubiu~");
        builder.setItems(urls, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 6 only shows the current environment.
                if (which != 6) {
                    String baseUrl = "";
                    String ipPortUrl = "";
                    switch (which) {
                        case 0:
                            baseUrl = "http://devdriver.ridehailing.example:8066/";
                            ipPortUrl = "devsocket.ridehailing.example:8067";
                            break;
                        case 1:
                            baseUrl = "http://predriver.ridehailing.example:8080/";
                            ipPortUrl = "presocket.ridehailing.example:8084";
                            break;
                        case 3:
                            baseUrl = "http://testdriver.ridehailing.example:9001/";
                            ipPortUrl = "testsocket.ridehailing.example:9003";
                            break;
                        case 4:
                            baseUrl = "http://webdriver.ridehailing.example:9051/";
                            ipPortUrl = "devsocket.ridehailing.example:8067";
                            break;
                        case 5:
                            SharedPrefsUtils.removePref(context, "javaUrl");
                            SharedPrefsUtils.removePref(context, "IPS");
                            break;
                        default:
                            break;
                    }
                    // Picking the environment already in use just shows a toast and skips the
                    // restart.
                    if (currentBaseUrl.equals(baseUrl)) {
                        ToastUtils.showToast(LoginActivity.this, "已经是" + urls[which] + "环境了");
                    } else {
                        // Reset (5) only removes the stored javaUrl and IPS keys; every other
                        // choice, including production (2), which sets nothing in the switch,
                        // saves the values left in baseUrl and ipPortUrl.
                        if (which != 5 && which != 6) {
                            SharedPrefsUtils.saveString(context, "javaUrl", baseUrl);
                            SharedPrefsUtils.saveString(context, "IPS", ipPortUrl);
                        }
                        ToastUtils.showToast(LoginActivity.this, "当前选择: " + urls[which] + "\n休息一下，马上回来");

                        // The 2000 ms delay leaves the toast on screen before restartApp ends the
                        // process.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                restartApp();
                            }
                        }, 2000L);
                    }
                }
            }
        });
        AlertDialog dialog = builder.create();
        // Back can close the dialog but a touch outside it cannot.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
    }

    public void restartApp() {
        // Gets the launch intent for this app's own package, so the app restarts at its normal
        // entry activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Killing the process right after startActivity means nothing held in memory by the old
        // process carries into the relaunched app.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    protected void bindViews() {
        // Besides asking for permissions, this screen binds nothing here; its fields are filled by
        // the generated view binder.
        requestRequiredPermissions();
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.tvYinSiUrl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                // Both agreement links open AgreementActivity with a "url" extra; they differ only
                // in the value query parameter.
                bundle.putString("url", ServerConfig.getInstance().apiBaseUrl+"other/driver_agreement?value=driverMIMIAgreement");
                Intent intent = new Intent(LoginActivity.this, AgreementActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        findViewById(R.id.tvYinSiUrl2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", ServerConfig.getInstance().apiBaseUrl+"other/driver_agreement?value=userAgreement");
                Intent intent = new Intent(LoginActivity.this, AgreementActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {

    }


    /**
     * Three checks run in order: empty phone, phone format, then the agreement box. Each failure
     * shows its own toast and returns before any request is sent.
     */
    @OnClick({R.id.next_bn})
    void login_click(View v) {
        switch (v.getId()) {
            case R.id.next_bn: {
                String phone = phone_et.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToastRes(context, R.string.phone_null);
                    return;
                }

                if (!AccountValidator.isPhoneValid(this, phone)) {
                    ToastUtils.showToastRes(context, R.string.phone_right);
                    return;
                }
                if (!cbIsAgree.isChecked()) {
                    ToastUtils.showToastRes(context, R.string.agreement);
                    return;
                }
                presenter.checkPhone(phone);
                // The progress indicator is dismissed in onSuccess or onError.
                showProgress();
            }
            break;
        }
    }


    @Override
    public void onSuccess(Object object, int requestCode, String msg) {

        dismissProgress();
        // Only request 10001, the checkPhone reply, is handled. Any other request just dismisses progress.
        if(requestCode==ApiCodes.CHECK_PHONE){
            // A reply of "1" opens password entry, and any other value opens code entry for
            // registration. The phone is read from the field again here, not taken from the value
            // that was sent.
            if("1".equals(object.toString())){
                Intent intent = new Intent(LoginActivity.this, InputLoginPassActivity.class);
                intent.putExtra("phone", phone_et.getText().toString().trim());
                startActivity(intent);
            }else {
                Intent intent = new Intent(LoginActivity.this, InputCodeActivity.class);
                intent.putExtra("phone", phone_et.getText().toString().trim());
                intent.putExtra("type", "register");
                startActivity(intent);
            }

        }
    }

    @Override
    public void onError(int status, int requestCode, String msg) {
        // Progress is dismissed on failure too, so the indicator shown in login_click never stays
        // up.
        dismissProgress();
        ToastUtils.showMessage(context, msg);
    }
}
