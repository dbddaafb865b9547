/*
 * Settings screen that sends the driver to password change, contact, about or whitelist screens,
 * picks a navigation map and logs out. setListeners labels tvMapTip from the stored nav_map
 * choice. Clicks go through onViewClicked, and logout goes through a confirm dialog. Confirming
 * the dialog stops location and nearby services, clears the push registration id on the server,
 * empties the login caches and stored credentials, and signs out of chat. It then restarts at
 * LoginActivity in a fresh task.
 */
package com.vallenex.innerdriver.ui.view.setting;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.socket.DriverLocationSocketClient;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.setting.SettingPresenter;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.ui.view.home.MainActivity;
import com.vallenex.innerdriver.ui.view.login.LoginActivity;
import com.vallenex.innerdriver.utils.NavPopupHelper;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.utils.format.NearbyUploader;

public class SettingActivity extends BaseActivity<SettingPresenter> implements BaseView {

    /**
     * Replaced with a new helper on every map_rl click; the earlier instance is not reused.
     */
    private NavPopupHelper mapPopup;
    @Bind(R.id.update_rl)
    RelativeLayout update_rl;
    @Bind(R.id.contact_rl)
    RelativeLayout contact_rl;
    @Bind(R.id.about_rl)
    RelativeLayout about_rl;
    @Bind(R.id.logout_bn)
    Button logout_bn;
    @Bind(R.id.map_rl)
    RelativeLayout map_rl;
    @Bind(R.id.content_rl)
    RelativeLayout content_rl;
    @Bind(R.id.rlOpenWhite)
    RelativeLayout rlOpenWhite;
    @Bind(R.id.tvMapTip)
    TextView tvMapTip;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void bindViews() {
    }

    @Override
    protected void setListeners() {

        // Only the values 1, 2 and 3 change the label. Any other stored value, including whatever
        // getInt2 returns for a missing key, leaves the layout's default text.
        int navMap = SharedPrefsUtils.getInt2(context, "nav_map");
        if (navMap == 1) {
            tvMapTip.setText("高德地图");
        } else if (navMap == 2) {
            tvMapTip.setText("百度地图");
        } else if (navMap == 3) {
            tvMapTip.setText("内置地图");
        }


    }


    @Override
    protected void initData() {

    }

    /**
     * Results are ignored, including the reply to the registration-id update sent during logout.
     */
    @Override
    public void onSuccess(Object object, int requestCode, String msg) {
    }

    @OnClick({R.id.update_rl, R.id.contact_rl, R.id.about_rl, R.id.map_rl, R.id.logout_bn, R.id.rlOpenWhite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.update_rl:
                // Opens the password screen with an explicit Intent, while the other rows use
                // navigateTo.
                Intent intent = new Intent(SettingActivity.this, ChangePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.contact_rl:

                navigateTo(ContactUsActivty.class);
                break;
            case R.id.about_rl:

                navigateTo(RegardActivity.class);
                break;
            case R.id.map_rl:
                // The popup is anchored to update_rl rather than the clicked map_rl. It also
                // receives tvMapTip together with the literal arguments 1 and null.
                mapPopup = new NavPopupHelper(context);
                mapPopup.showNavMapPopup(update_rl, 1, null, tvMapTip);
                break;
            case R.id.logout_bn:
                // The nearby service, location socket, tracking and chat stop only once the dialog
                // confirms the logout.
                showLogoutDialog();
                break;
            case R.id.rlOpenWhite:
                navigateTo(OpenWhiteListActivity.class);


                break;
        }
    }


    private void showLogoutDialog() {

        // show() runs before setContentView, so the dialog's window already exists when its
        // default alert content is replaced with logout_layout.
        final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(this).create();
        dialog.show();
        // The back key cancels the dialog, but a touch outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.logout_layout);
        TextView cancel_tv = (TextView) window.findViewById(R.id.cancel_tv);
        final TextView submit_tv = (TextView) window.findViewById(R.id.submit_tv);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The logout steps run in this order inside one click. The registration-id request is sent
        // before driver_id and token are removed from preferences further down.
        submit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                /********* Logout ************/

                NearbyUploader.getInstance(context).stopNearbyService(SharedPrefsUtils.getString2(activity, "driver_id"));
                DriverLocationSocketClient.getInstance(context).stop();
                MainActivity.stopTrack();
                requestParams = getRequestParams();
                // An empty registrationId is sent so the server side no longer holds a push id for
                // this driver.
                requestParams.put("registrationId", "");
                presenter.updateJPushRegistrationId(requestParams);
                // 清空全局变量
                ApiConstants.loginCache = "";
                ApiConstants.loginCacheExtra = "";

                // 清除本地数据
                SharedPrefsUtils.removePref(SettingActivity.this, "driver_id");
                SharedPrefsUtils.removePref(SettingActivity.this, "token");
                SharedPrefsUtils.removePref(SettingActivity.this, "phone");
                SharedPrefsUtils.removePref(SettingActivity.this.context, "javaUrl");
                SharedPrefsUtils.removePref(SettingActivity.this.context, "IPS");

                //退出环信
                EMClient.getInstance().logout(true);

                dialog.dismiss();
                // CLEAR_TASK with NEW_TASK drops every activity of the current task, so back from
                // LoginActivity cannot reach screens that still assume a login.
                Intent intent = new Intent(SettingActivity.this, LoginActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onError(int errorCode, int requestCode, String errorMsg) {
        // No progress is shown on this screen, so errors only toast the message.
        ToastUtils.showToast(context, errorMsg);
    }
}
