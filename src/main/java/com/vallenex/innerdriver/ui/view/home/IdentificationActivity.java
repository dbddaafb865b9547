/*
 * Collects a driver's name, ID card number, area and auth type, checks them, and submits them
 * through the presenter before moving on to AddCarActivity. setListeners registers with EventBus,
 * looks up the views and reads the "flag" extra, and onDestroy unregisters. Tapping the area row
 * opens AreaActivity, and the chosen province, city and county ids come back as an IntentHolder
 * event that fills the fields read by validation and submission. The submit button runs
 * validateForm, settles authType from the checkboxes and calls submitIdentification, whose result
 * arrives in onSuccess or onError.
 */
package com.vallenex.innerdriver.ui.view.home;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.bean.SharedModels;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.home.HomePresenter;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.AccountValidator;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class IdentificationActivity extends BaseActivity<HomePresenter> implements View.OnClickListener, BaseView {
    /**
     * Sent as auth_type: "2" for taxi, "1" for special. It stays empty until a checkbox is tapped
     * or submit finds one checked.
     */
    private String authType = "";
    private EditText etName;
    private EditText etIdCardNumber;
    private RelativeLayout areaLayout;
    private TextView areaTv;
    private Button btnSubmit;
    private CheckBox ckbTaxi;
    private CheckBox ckbSpecial;
    /**
     * Set only by onEventMainThread, together with cityId and countyId. validateForm blocks
     * submission while provinceId is null or empty.
     */
    private String provinceId;
    private String cityId;
    private String countyId;
    /**
     * Copied from the launching intent's "flag" extra, defaulting to 0. A value of 1 adds
     * change=vehicle to the request, and the value is always forwarded to AddCarActivity.
     */
    private int flag = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identification;
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setListeners() {
        // Registration must happen before an area is picked, or onEventMainThread would miss the
        // result. onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Must run before any click or event can arrive, because every handler uses the view
        // fields it fills.
        findViews();
        flag = getIntent().getIntExtra("flag", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void initData() {

    }

    private void findViews() {
        areaTv = (TextView) findViewById(R.id.area_tv);
        ckbSpecial = (CheckBox) findViewById(R.id.ckb_special);
        ckbSpecial.setOnClickListener(this);
        btnSubmit = (Button) findViewById(R.id.btn);
        btnSubmit.setOnClickListener(this);
        etName = (EditText) findViewById(R.id.edt_name);
        etIdCardNumber = (EditText) findViewById(R.id.edt_idCardNumber);
        ckbTaxi = (CheckBox) findViewById(R.id.ckb_taxi);
        ckbTaxi.setOnClickListener(this);
        areaLayout = (RelativeLayout) findViewById(R.id.area_rl);
        areaLayout.setOnClickListener(this);
    }

    private void submitIdentification() {
        Map<String, Object> map = new HashMap<>();
        map.put("driver_id", SharedPrefsUtils.getString2(activity, "driver_id"));
        map.put("token", SharedPrefsUtils.getString2(this, "token"));
        // The Editable object itself goes into the map, not a copied String.
        map.put("driver_name", etName.getEditableText());
        map.put("id_number", etIdCardNumber.getEditableText());
        map.put("auth_type", authType);
        map.put("province_id", provinceId);
        map.put("city_id", cityId);
        // The county id is sent under the key area_id.
        map.put("area_id", countyId);
        if (flag == 1) {
            map.put("change", "vehicle");
        }
        presenter.submitIdentification(map);
        // Progress stays up until onSuccess or onError dismisses it.
        showProgress();
    }

    /**
     * Runs the checks in order and toasts only the first failure: empty name, empty ID number, ID
     * number rejected by AccountValidator.isValidIdCard, then no province chosen. For example,
     * with both name and ID blank, only the name prompt appears. Returns true only when every
     * check passes. The auth type is not checked here.
     */
    private boolean validateForm() {
        boolean isOK = false;
        if (etName.getEditableText().length() == 0) {
            ToastUtils.showMessage(context, "请输入姓名");
        } else if (etIdCardNumber.getEditableText().length() == 0) {
            ToastUtils.showMessage(context, "请输入身份证号码");
        } else if (!AccountValidator.isValidIdCard(etIdCardNumber.getEditableText().toString())) {
            ToastUtils.showMessage(context, "身份证格式不正确");
        } else if ("".equals(provinceId) || provinceId == null) {
            ToastUtils.showMessage(context, "请选择所在区域");
        } else {
            isOK = true;
        }
        return isOK;
    }

    // Area selection result delivered through EventBus
    public void onEventMainThread(final SharedModels.IntentHolder holder) {
        if (holder.intent != null) {
            String province = holder.intent.getStringExtra("province");
            provinceId = holder.intent.getStringExtra("province_id");
            String city = holder.intent.getStringExtra("city");
            cityId = holder.intent.getStringExtra("city_id");
            String county = holder.intent.getStringExtra("county");
            countyId = holder.intent.getStringExtra("county_id");
            // Joins the three names with no separator, so province A, city B and county C show as
            // "ABC".
            areaTv.setText(province + city + county);
            // Sets the text to the base_font color once an area has been chosen.
            areaTv.setTextColor(ContextCompat.getColor(context, R.color.base_font));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                if (validateForm()) {
                    // Taxi is tested first. If neither box is checked, authType keeps its earlier
                    // value, which is empty on a fresh screen.
                    if (ckbTaxi.isChecked()) {
                        authType = "2";
                    } else if (ckbSpecial.isChecked()) {
                        authType = "1";
                    }
                    submitIdentification();
                }
                break;
            case R.id.area_rl:
                // The chosen area is received by onEventMainThread.
                startActivityForResult(new Intent(this, AreaActivity.class), 10);
                break;
            case R.id.ckb_taxi:
                // Tapping either box forces it on and clears the other, so the two act as a radio
                // pair. Tapping a box that is already checked cannot uncheck it.
                authType = "2";
                ckbSpecial.setChecked(false);
                ckbTaxi.setChecked(true);
                break;
            case R.id.ckb_special:
                authType = "1";
                ckbTaxi.setChecked(false);
                ckbSpecial.setChecked(true);
                break;
        }
    }

    @Override
    public void onSuccess(Object data, int request, String message) {
        dismissProgress();
        // Only the identification request leads on. flag and authType are passed along to
        // AddCarActivity as extras.
        if (request == ApiCodes.IDENTIFY_DRIVER) {
            Intent i = new Intent(this, AddCarActivity.class);
            i.putExtra("flag", flag);
            i.putExtra("auth_type", authType);
            startActivity(i);
        }
    }

    @Override
    public void onError(int status, int requestCode, String message) {
        // Any failure hides the progress and shows the server message. The form keeps what was
        // entered, so it can be submitted again.
        dismissProgress();
        ToastUtils.showMessage(context, message);
    }
}
