/*
 * Runs the SMS code step for a phone number. On open it sends a code to the phone from the intent,
 * using the intent's type. A successful send starts the resend countdown on ver_code, and a failed
 * send closes the screen. Tapping ver_code resends with type "resend". When EditViewForCode
 * reports a complete entry, the phone and code go to checkVerifyCode, and a success opens
 * SettingLoginPassActivity with the phone.
 */
package com.vallenex.innerdriver.ui.view.login;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.driver.DriverApiClient;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.ui.view.mine.SettingLoginPassActivity;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.view.EditViewForCode;
import com.vallenex.innerdriver.view.ValidePhoneView;

import java.util.HashMap;
import java.util.Map;

public class InputCodeActivity extends BaseActivity<DriverApiClient> implements BaseView,EditViewForCode.LoginListener{

    @Bind(R.id.img)ImageView img;
    @Bind(R.id.ver_code)ValidePhoneView ver_code;
    @Bind(R.id.phone_tv)TextView phone_tv;
    @Bind(R.id.edit_view)EditViewForCode edit_view;

    /**
     * Both defaults are replaced by the intent extras in setListeners, which may be null when an
     * extra is missing.
     */
    private String phone="";
    private String codeType="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_code;
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setListeners() {
        codeType=getIntent().getStringExtra("type");
        phone=getIntent().getStringExtra("phone");
        phone_tv.setText("验证码已发送至  "+phone);
        edit_view.setLoginListener(this);
        // The first send happens here, so the countdown starts only after the server accepts it.
        sendVerifyCode(phone,codeType);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.img,R.id.ver_code})
    void input_click(View view){
        switch (view.getId()){
            case R.id.img://返回
                finish();
                break;
            case R.id.ver_code://重新发送验证码
                // The type stays "resend" for every later send from this screen.
                codeType="resend";
                sendVerifyCode(phone,codeType);
                break;
            default:break;

        }
    }

    @Override
    public void onSuccess(Object info, int requestCode, String msg) {
        if (requestCode == ApiCodes.SEND_VERIFICATION_MESSAGE) {
            ver_code.startCountDown();
        } else if (requestCode == ApiCodes.VERIFY_CODE) {
            ToastUtils.showMessage(context, "校验成功");
            Intent intent = new Intent(InputCodeActivity.this, SettingLoginPassActivity.class);
            intent.putExtra("phone",phone);
            startActivity(intent);
        }
        dismissProgress();
    }

    @Override
    public void onError(int errorType, int requestCode, String msg) {
        dismissProgress();
        ToastUtils.showMessage(context, msg);
        if (requestCode == ApiCodes.SEND_VERIFICATION_MESSAGE) {
            finish();
        }

    }

    private void sendVerifyCode(String phone,String type) {
        showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("driver_phone", phone);
        params.put("type", type);
        presenter.requestVerifyCode(params);
    }

    @Override
    public void onCodeComplete() {
        verifyCode(phone,edit_view.getEditNumber());
    }

    private void verifyCode(String phone,String code) {
        showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("driver_phone", phone);
        params.put("code", code);
        presenter.checkVerifyCode(params);
    }
}
