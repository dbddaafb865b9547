/*
 * Lets a driver set a login password for the phone number passed in the launching intent.
 * bindViews reads that number and asks for the phone-state and location permissions. set_click
 * either validates and submits the password or toggles its masking. setPassword sends the password
 * to the presenter with device identifiers and stored coordinates. The presenter reports back
 * through onSuccess or onError, and both dismiss the progress indicator; a SET_PASSWORD success
 * saves the session values and restarts at the main screen.
 */
package com.vallenex.innerdriver.ui.view.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.order2.DriverInfo;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.driver.DriverApiClient;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.ui.view.home.MainActivity;
import com.vallenex.innerdriver.utils.AccountValidator;
import com.vallenex.innerdriver.utils.AddressUtils;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class SettingLoginPassActivity extends BaseActivity<DriverApiClient> implements BaseView {
    @Bind(R.id.next_bn)
    Button next_bn;
    @Bind(R.id.pass_et)
    EditText p_et;
    @Bind(R.id.show_iv)
    ImageView show_iv;
    private static final int PERMISSION_REQUEST_CODE = 0x1001;
    /**
     * Requested in bindViews; READ_PHONE_STATE is checked again in setPassword, and the
     * identifiers fall back to "0" when it was refused.
     */
    private static String[] REQUIRED_PERMISSIONS = new String[]{
            "android.permission.READ_PHONE_STATE",
            "android.permission.ACCESS_FINE_LOCATION",
    };
    /**
     * Replaced in bindViews by the intent's "phone" extra, which is null when the launching intent
     * carries none; that value is stored after a successful save.
     */
    private String phone = "";
    /**
     * Flips on each icon click: it becomes true after a click that applies the password mask and
     * false after one that shows plain text.
     */
    private boolean visible = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_login;
    }

    @Override
    protected void bindViews() {
        phone = getIntent().getStringExtra("phone");
        // Asked for on entry so that the READ_PHONE_STATE check in setPassword can pass by the
        // time the user submits.
        requestPermissionsIfNeeded(REQUIRED_PERMISSIONS, PERMISSION_REQUEST_CODE);

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initData() {

    }

    @SuppressLint({"MissingPermission", "HardwareIds"})

    private void setPassword(String password, String phone) {
        // Request parameters for the presenter; the keys are the names the password call sends.
        Map<String, Object> map = new HashMap<>();
        map.put("password", password);
        map.put("driver_phone", phone);
        map.put("register_MAC", AddressUtils.getMacAddress((Context) this));
        // Defaults sent when the phone-state permission is not granted, so the IMEI and IMSI
        // parameters are never left out.
        String DeviceId = "0";
        String SubscriberId = "0";
        boolean hasPermission = hasPermissions(new String[]{"android.permission.READ_PHONE_STATE"});
        if (hasPermission) {
            DeviceId = AddressUtils.getTelephonyManager(this).getDeviceId();
            SubscriberId = AddressUtils.getTelephonyManager(this).getSubscriberId();
        }
        map.put("register_IMEI", StringUtils.format(DeviceId));
        map.put("register_IMSI", StringUtils.format(SubscriberId));
        // Joined as "longitude,latitude" from the shared static coordinates; for example 121.47
        // and 31.23 give "121.47,31.23".
        map.put("register_local", ApiConstants.longitude + "," + ApiConstants.latitude);
        presenter.setLoginPassword(map);
        // The progress indicator is shown after dispatch. Both onSuccess and onError
        // dismiss it.
        showProgress();
    }

    @OnClick({R.id.next_bn, R.id.show_iv})
    void set_click(View v) {
        switch (v.getId()) {
            case R.id.next_bn:
                // Trimmed before the checks, so input of only spaces becomes "" and gets the
                // empty-password toast instead of the format toast.
                String password = p_et.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(context, "密码不能为空,请重新输入!");
                } else if (!AccountValidator.isValidPassword((CharSequence) password)) {
                    ToastUtils.showToast(context, "密码格式不对,请重新输入!");
                } else {
                    setPassword(password, phone);
                }
                break;
            case R.id.show_iv:
                // PasswordTransformationMethod masks the characters and
                // HideReturnsTransformationMethod shows them; the icon image changes with each
                // switch.
                if (!visible) {
                    show_iv.setImageResource(R.mipmap.close_pass);
                    p_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    visible = true;
                } else {
                    show_iv.setImageResource(R.mipmap.open_pass);
                    p_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    visible = false;
                }
                break;

        }
    }

    @Override
    public void onSuccess(Object t, int type, String tip) {
        dismissProgress();
        // Only the set-password response is handled here; any other type only dismisses the
        // progress indicator.
        if (type == ApiCodes.SET_PASSWORD) {
            ToastUtils.showToast(context, "设置成功");
            // The result is turned into a string and parsed as DriverInfo JSON; the token, id and
            // status saved below come from it.
            DriverInfo driverInfo = gson.fromJson(String.valueOf(t), DriverInfo.class);
            SharedPrefsUtils.putString(context, "phone", phone);
            SharedPrefsUtils.putString(context, "token", driverInfo.getToken());
            // Numeric values are stored as strings by appending "".
            SharedPrefsUtils.putString(context, "driver_id", driverInfo.getDriver_id() + "");
            SharedPrefsUtils.putString(context, "auth_status", driverInfo.getAuth_status() + "");
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the task, so pressing back from
            // MainActivity cannot return to this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onError(int status, int type, String tip) {
        dismissProgress();
        // Shows the tip text that came with the failure; the user can then submit again.
        ToastUtils.showToast(context, tip);
    }


}
