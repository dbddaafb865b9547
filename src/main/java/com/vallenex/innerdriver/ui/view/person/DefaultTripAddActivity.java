/*
 * Provides a form for adding a default trip, with start and arrive cities, passenger count, phone,
 * cost, a charter choice and a depart time. setListeners asks the presenter for the city list, and
 * onSuccess stores the reply in cityList. Both city choosers read cityList to build a single-level
 * picker whose selection fills the matching field. btnSubmit validates the fields, fills
 * requestParams and shows the progress indicator. resetForm restores the defaults that btnSubmit
 * treats as "now" and "not chartered".
 */
package com.vallenex.innerdriver.ui.view.person;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.location.CityInfo;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.model2.TimePickerOption;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.driver.DriverCallbackAdapter;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.AppUtils;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.TimeUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.view.TopTitleBar;

import java.util.ArrayList;
import java.util.List;

public class DefaultTripAddActivity extends BaseActivity<DriverCallbackAdapter> implements BaseView {

    /**
     * Groups the five inputs so the keyboard can be hidden for all of them in one call.
     */
    @Bind({R.id.edtStartCity, R.id.edtArriveCity
            , R.id.edtPassengerNum, R.id.edtMobile, R.id.edtCost})
    List<EditText> editTexts;

    @Bind(R.id.edtStartCity)
    EditText edtStartCity;
    @Bind(R.id.edtArriveCity)
    EditText edtArriveCity;
    @Bind(R.id.edtPassengerNum)
    EditText edtPassengerNum;
    @Bind(R.id.edtMobile)
    EditText edtMobile;
    @Bind(R.id.edtCost)
    EditText edtCost;

    @Bind(R.id.rgBaoChe)
    RadioGroup rgBaoChe;

    @Bind(R.id.linePassengerNum)
    View linePassengerNum;
    @Bind(R.id.llPassengerNum)
    LinearLayout llPassengerNum;

    @Bind(R.id.tvChooseStartCity)
    TextView tvChooseStartCity;
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.titleBar)
    TopTitleBar titleBar;

    List<TimePickerOption> items = new ArrayList<>();
    List<List<String>> optionGroups = new ArrayList<>();
    List<List<List<String>>> cascadeOptions = new ArrayList<>();

    /**
     * Stays null until the city request succeeds; the picker handler checks for null or empty
     * before using it.
     */
    List<CityInfo> cityList;

    /**
     * A null value means "depart now": btnSubmit then substitutes the current time, and resetForm
     * sets this back to null along with the "现在" label.
     */
    String selectedDepartTime = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_default_trip_add;
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setListeners() {
        // Starts the city-list request as soon as the screen is set up; the reply arrives in
        // onSuccess under GET_INTER_BANCI_CITY.
        requestParams = getRequestParams();
        presenter.getInterBanciCity(requestParams);
    }

    @Override
    protected void initData() {

    }

    /**
     * Checks start city, arrive city, passenger count and cost in that order, shows a toast only
     * for the first empty one, and returns true only when all four are non-empty; mobile is not
     * checked. For example, start "A" with an empty arrive city gives one arrive-city toast and
     * false.
     */
    boolean validateInput(String startCity, String arriveCity
            , String passengerNum, String mobile, String cost) {
        boolean valid = false;

        if (TextUtils.isEmpty(startCity)) {
            ToastUtils.showToast(context, "请输入出发城市");
        } else if (TextUtils.isEmpty(arriveCity)) {
            ToastUtils.showToast(context, "请输入到达城市");
        } else if (TextUtils.isEmpty(passengerNum)) {
            ToastUtils.showToast(context, "请输入乘车人数");
        } else if (TextUtils.isEmpty(cost)) {
            ToastUtils.showToast(context, "请输入车费金额");
        } else {
            valid = true;
        }

        return valid;
    }

    // Resets the form to its initial state
    void resetForm() {

        edtArriveCity.setText("");
        edtStartCity.setText("");
        edtCost.setText("");
        edtMobile.setText("");
        edtPassengerNum.setText("");
        // Selecting rbNo makes the next submit send isContract 0.
        rgBaoChe.check(R.id.rbNo);
        tvDate.setText("现在");
        selectedDepartTime = null;

    }

    @Override
    public void onSuccess(Object result, int requestCode, String message) {

        // The progress indicator is hidden before dispatching, so every success reply clears it.
        dismissProgress();

        switch (requestCode) {
            case ApiCodes.GET_INTER_BANCI_CITY:
                // Round-trips the reply through JSON text so it can be parsed as a CityInfo list.
                // Other request codes only hide the progress.
                cityList = JSONObject.parseArray(JSON.toJSONString(
                        result), CityInfo.class);
                break;

            default:
                break;
        }

    }

    @Override
    public void onError(int errorCode, int requestCode, String errorMsg) {
        // cityList is left unchanged on error, so if it never loaded, the choosers show the "no
        // city info" toast.
        dismissProgress();
        ToastUtils.showToast(context, errorMsg);
    }


    @OnClick({R.id.tvChooseStartCity, R.id.tvChooseArriveCity})
    void tvChooseStartCity(final View view) {

        // Hides the keyboard before the picker opens so it does not cover the picker.
        AppUtils.hideKeyboard(context, editTexts);

        // Both a null list and an empty list take the toast branch.
        if (cityList != null && cityList.size() != 0) {

            List<String> options = new ArrayList<>();

            for (CityInfo cityInfo : cityList) {
                options.add(cityInfo.getCityName());
            }

            // Copied into a final local for the anonymous listener; any id other than
            // tvChooseStartCity, which here is the arrive chooser, writes the arrive field.
            final int viewId = view.getId();

            OptionsPickerView pvOptions = new OptionsPickerBuilder(context
                    , new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int option1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置

                    if (viewId == R.id.tvChooseStartCity) {
                        // option1 indexes cityList directly because options was built from
                        // cityList in the same order.
                        edtStartCity.setText(cityList.get(option1).getCityName());
                    } else {
                        edtArriveCity.setText(cityList.get(option1).getCityName());
                    }
                }
            }
            ).setCancelColor(ContextCompat.getColor(context, R.color.green_color2))
                    .setSubmitColor(ContextCompat.getColor(context, R.color.green_color2))
                    .setLineSpacingMultiplier(1.6f)
                    .build();

            // Only a first level is set, so option2 and options3 are not used by the listener.
            pvOptions.setPicker(options);
            pvOptions.show();


        } else {
            ToastUtils.showToast(context, "未获取到城市信息");
        }

    }

    @OnClick(R.id.btnSubmit)
    void btnSubmit() {

        String startCity = StringUtils.getTrimmedText(edtStartCity);
        String arriveCity = StringUtils.getTrimmedText(edtArriveCity);
        String passengerNum = StringUtils.getTrimmedText(edtPassengerNum);
        String mobile = StringUtils.getTrimmedText(edtMobile);
        String cost = StringUtils.getTrimmedText(edtCost);
        int checkedRbRegulation = rgBaoChe.getCheckedRadioButtonId();

        if (validateInput(startCity, arriveCity, passengerNum, mobile, cost)) {
            requestParams = getRequestParams();

            requestParams.put("startName", startCity);
            requestParams.put("arriveName", arriveCity);
            // Sends 1 only when rbYes is checked; any other radio button, or no selection, sends
            // 0.
            requestParams.put("isContract", (checkedRbRegulation == R.id.rbYes) ? 1 : 0);

            requestParams.put("passengerNumber", passengerNum);
            requestParams.put("passengerPhone", mobile);
            // Parses the cost text, multiplies it by 100 and truncates to int, so "12.5" becomes
            // 1250. Non-numeric text makes parseDouble throw NumberFormatException, because
            // validateInput checks only for emptiness.
            requestParams.put("orderPrice", (int) (Double.parseDouble(cost) * 100));
            // Sends "longitude,latitude" built from the shared values in ApiConstants.
            requestParams.put("payLocation", (ApiConstants.longitude + "," + ApiConstants.latitude));
            // Falls back to the current time in yyyy-MM-dd HH:mm:ss format when no time has been
            // chosen.
            requestParams.put("departTime", (selectedDepartTime != null) ? selectedDepartTime
                    : TimeUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));

            showProgress();
        }

    }

}
