/*
 * Lets a driver pick a service area and a vehicle service type, then hands both to the attestation
 * screen. The area ids arrive through an EventBus event and are stored in three fields, and
 * validateAreaSelected checks them before any authentication hint is shown. Tapping a service row
 * sets authType and opens a hint popup. The popup's confirm listener packs the area and type into
 * a CarAuthInfo and navigates on. The fast-car row first fetches a remote JSON switch that decides
 * whether to proceed, show a notice or open a link.
 */
package com.vallenex.innerdriver.ui.view.auths;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.bean.SharedModels;
import com.vallenex.innerdriver.model.CarAuthInfo;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.ui.view.home.AreaActivity;
import com.vallenex.innerdriver.utils.NavPopupHelper;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.view.TopTitleBar;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CarOwnerAuthActivity extends BaseActivity implements BaseView {


    @Bind(R.id.title)
    TopTitleBar title;
    @Bind(R.id.tvAuthStatus)
    TextView tvAuthStatus;
    @Bind(R.id.tvAuthMsg)
    TextView tvAuthMsg;
    @Bind(R.id.tvCity)
    TextView tvCity;
    @Bind(R.id.llSelectCity)
    LinearLayout llSelectCity;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.rlFastCar)
    RelativeLayout rlFastCar;
    @Bind(R.id.rlTaxi)
    RelativeLayout rlTaxi;
    @Bind(R.id.rlCityCarpool)
    RelativeLayout rlCityCarpool;

    private NavPopupHelper popupHelper;
    /**
     * Hint texts include HTML font markup for the highlighted span; carAuthHint is shared by the
     * fast-car and city-carpool paths.
     */
    private String carAuthHint = "请提前准备好<font color='#1AAD19'>“身份证、驾驶证、行驶 证、实拍车辆”</font>进行拍摄或者上传实拍 图片。";
    private String taxiAuthHint = "请提前准备好<font color='#1AAD19'>“身份证、驾驶证、监督卡、服务资格证”</font>进行拍摄或者上传实拍图片。";


    /**
     * These start empty, so validateAreaSelected blocks every authentication path until an area
     * event fills all three ids.
     */
    private String provinceId = "", cityId = "", countyId = "";
    /**
     * carId 0 means no car was passed in, and firstAuth defaults to 1 when no extra is given.
     * authType is overwritten on each path before its popup is shown: 1 for fast car, 2 for taxi
     * and 5 for city carpool.
     */
    private int carId = 0, firstAuth = 1, authType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_owner_auth;
    }

    @Override
    protected void bindViews() {
        // Registering here lets area and close events reach this screen once the views are bound;
        // onDestroy removes the registration so the bus stops holding this activity.
        EventBus.getDefault().register(this);
        // Extras are read only when present, so a launch without them keeps firstAuth 1 and carId
        // 0.
        if (getIntent().hasExtra("isFirstAuth")) {
            firstAuth = getIntent().getExtras().getInt("isFirstAuth");
        }
        if (getIntent().hasExtra("carId"))
            carId = getIntent().getExtras().getInt("carId");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any Filler event closes this screen; the event carries no data and serves only as a signal.
     */
    public void onEventMainThread(SharedModels.Filler v) {
        finish();
    }

    /**
     * Receives the chosen area. The three ids feed CarAuthInfo later, and the three names are
     * joined with no separator for display, so names P, C and D show as PCD. A null inner intent
     * leaves the previous selection unchanged.
     */
    public void onEventMainThread(SharedModels.IntentHolder intent) {
        if (intent.intent != null) {
            String province = intent.intent.getStringExtra("province");
            provinceId = intent.intent.getStringExtra("province_id");
            String city = intent.intent.getStringExtra("city");
            cityId = intent.intent.getStringExtra("city_id");
            String county = intent.intent.getStringExtra("county");
            countyId = intent.intent.getStringExtra("county_id");
            tvCity.setText(province + city + county);
        }
    }

    @Override
    protected void setListeners() {
        title.setBackColor(ContextCompat.getColor(context, R.color.white_color));
        title.setTitleTextColor(ContextCompat.getColor(context, R.color.black_color));
        title.setBackSrc(R.mipmap.fanhui2);

        // firstAuth 2 hides the taxi option, so only fast car and city carpool can be chosen on
        // that path.
        if (firstAuth == 2) {
            rlTaxi.setVisibility(View.GONE);
        }

        // The popup helper must exist before any row is clicked, since every authentication path
        // shows its hint through it.
        popupHelper = new NavPopupHelper(context);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onSuccess(Object result, int requestCode, String message) {

    }

    @Override
    public void onError(int fail, int requestCode, String errorMsg) {

    }


    /**
     * The area row starts AreaActivity with request code 10. The stored area ids are set only by
     * the IntentHolder event handler.
     */
    @OnClick({R.id.llSelectCity, R.id.rlFastCar, R.id.rlTaxi, R.id.rlCityCarpool})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.llSelectCity:
                Intent intent = new Intent(CarOwnerAuthActivity.this, AreaActivity.class);
                startActivityForResult(intent, 10);
                break;
            case R.id.rlFastCar:
                // The fast-car row does not check the area up front; the remote JSON decides what
                // happens. The progress indicator stays up until one of the callbacks runs.
                showProgress();
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url("https://assets.example/json/driverMessage.json");
                // 可以省略，默认是GET请求
                requestBuilder.get();
                OkHttpClient okHttpClient = new OkHttpClient();
                Request request = requestBuilder.build();
                // enqueue runs the call on an OkHttp worker thread, so both callbacks switch to
                // the UI thread with runOnUiThread before touching views or showing toasts.
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                ToastUtils.show(activity, "网络错误");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        String body;
                        try {
                            // The body is read here on the worker thread because reading it is
                            // network I/O. string() consumes the body, so it is read only this
                            // once and handed to the UI runnable as a final copy.
                            body = response.body().string();
                        } catch (IOException e) {
                            body = null;
                            e.printStackTrace();
                        }
                        final String responseBody = body;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                try {
                                    // The body is read once before this runs. If the read fails,
                                    // a toast is shown instead of any popup.
                                    JSONObject jsonObject = responseBody == null ? null : JSONObject.parseObject(responseBody);
                                    if (jsonObject == null) {
                                        throw new IOException("empty response");
                                    }
                                    String use = jsonObject.getString("use");
                                    String content = jsonObject.getString("content");
                                    String url = jsonObject.getString("url");
                                    // "0": start authentication, "1": show the notice text, "2": open the link
                                    switch (String.valueOf(use)) {
                                        case "0":
                                            // This takes the same path as the carpool row, but
                                            // with authType 1.
                                            if (validateAreaSelected()) {
                                                authType = 1;
                                                popupHelper.showHintPopup(llSelectCity, carAuthHint, confirmListener);
                                            }
                                            break;
                                        case "1":
                                            // The notice popup gets its own listener, which only
                                            // dismisses it, so confirming the notice never leads
                                            // to navigation.
                                            popupHelper.showHintPopup(llSelectCity, content, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    popupHelper.dismissPopup();
                                                }
                                            });
                                            break;
                                        case "2":
                                            // Opens the configured link in whichever app handles
                                            // ACTION_VIEW for that URI.
                                            Uri uri = Uri.parse(url);
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            startActivity(intent);
                                            break;
                                    }
                                } catch (IOException e) {
                                    ToastUtils.show(activity, "网络异常");
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    ToastUtils.show(activity, "网络异常");
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                });

                break;
            case R.id.rlTaxi:
                if (validateAreaSelected()) {
                    authType = 2;
                    popupHelper.showHintPopup(llSelectCity, taxiAuthHint, confirmListener);
                }
                break;
            case R.id.rlCityCarpool:
                if (validateAreaSelected()) {
                    authType = 5;
                    popupHelper.showHintPopup(llSelectCity, carAuthHint, confirmListener);
                }
                break;
        }


    }

    /**
     * All three ids are required. A selection with only a province, or only a province and city,
     * still shows the toast and returns false, which stops the caller before authType or the popup
     * changes.
     */
    private boolean validateAreaSelected() {
        if (StringUtils.isEmpty(provinceId)
                || StringUtils.isEmpty(cityId)
                || StringUtils.isEmpty(countyId)) {
            ToastUtils.show(context, "请选择认证城市");
            return false;
        }
        return true;
    }

    /**
     * Shared by the three authentication hint popups; clicks on any view other than tvConfirm do
     * nothing here.
     */
    View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvConfirm:
                    // Values are read at click time, so the result uses whatever authType and area
                    // are current when confirm is pressed.
                    CarAuthInfo carAuthInfo = new CarAuthInfo();
                    carAuthInfo.setAuthType(authType);
                    carAuthInfo.setCityId(cityId);
                    carAuthInfo.setCountyId(countyId);
                    carAuthInfo.setProvinceId(provinceId);
                    // firstAuth 1 sends isNewAdd 2 and flag 0, and forwards carId only when it is
                    // nonzero. Any other firstAuth sends isNewAdd 1 and flag 3 without carId. For
                    // example, a launch with isFirstAuth 2 and carId 7 passes isNewAdd 1, flag 3
                    // and no carId.
                    if (firstAuth == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("carAutoModel", carAuthInfo);
                        bundle.putInt("isNewAdd", 2);
                        bundle.putInt("flag", 0);
                        if (carId != 0) {
                            bundle.putInt("carId", carId);
                        }
                        navigateWithExtras(CarOwnerAttestaActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("carAutoModel", carAuthInfo);
                        bundle.putInt("isNewAdd", 1);
                        bundle.putInt("flag", 3);
                        navigateWithExtras(CarOwnerAttestaActivity.class, bundle);
                    }
                    break;
            }
        }
    };
}
