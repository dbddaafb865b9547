/*
 * Shows one car's details and the review status of three certification groups (personal, vehicle
 * and taxi), and lets the user delete the car or reopen a certification screen. bindViews reads
 * the carModel and carId extras, and setListeners fills the static labels from carModel. onResume
 * asks the presenter for certification info keyed by carId each time the screen comes to the
 * front. onSuccess dispatches on the request code: the certification reply drives the three update
 * methods and builds carAuthRequest, which onViewClicked passes on, while a delete reply returns
 * to MainActivity. Each status row is enabled for rejected, expired or incomplete states and
 * disabled while approved or under review.
 */
package com.vallenex.innerdriver.ui.view.mine;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.model.CarAuthInfo;
import com.vallenex.innerdriver.model.DriverAuthInfo;
import com.vallenex.innerdriver.model2.AuthTypeModel;
import com.vallenex.innerdriver.bean.SharedModels;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.upload.UploadPresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.view.auths.CarOwnerAttestaActivity;
import com.vallenex.innerdriver.ui.view.auths.OtherAuthActivity;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.ui.view.home.MainActivity;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.view.TopTitleBar;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 车辆详情页
 */

public class CarDetailsActivity extends BaseActivity<UploadPresenter> implements BaseView {

    @Bind(R.id.tvPlateNumber)
    TextView tvPlateNumber;
    @Bind(R.id.ivStatus)
    ImageView ivStatus;
    @Bind(R.id.tvLocation)
    TextView tvLocation;
    @Bind(R.id.tvUserName)
    TextView tvUserName;
    @Bind(R.id.tvPersonage)
    TextView tvPersonage;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvDelete)
    TextView tvDelete;
    @Bind(R.id.tvCarTrademark)
    TextView tvCarTrademark;
    @Bind(R.id.llPersonage)
    LinearLayout llPersonage;
    @Bind(R.id.title)
    TopTitleBar title;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tvCar)
    TextView tvCar;
    @Bind(R.id.llCar)
    LinearLayout llCar;
    @Bind(R.id.tvTaxi)
    TextView tvTaxi;
    @Bind(R.id.llTaxi)
    LinearLayout llTaxi;

    private DriverAuthInfo carAuthInfo;
    /**
     * carAuthRequest is null until the first certification reply arrives, so a click on
     * llPersonage or llCar before then passes a null "carAutoModel" extra.
     */
    CarAuthInfo carAuthRequest;
    /**
     * carModel starts as an empty model so that setListeners has an object to read when no
     * "carModel" extra was passed.
     */
    private AuthTypeModel carModel = new AuthTypeModel();//车辆管理页面传递过来的车辆信息
    /**
     * carId stays 0 without the extra; it keys the certification query and goes to the vehicle and
     * taxi screens.
     */
    private int carId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_detail;
    }

    @Override
    protected void bindViews() {
        //上一个页面传递过来的车辆信息
        if (getIntent().hasExtra("carModel")) {
            // CarManagerActivity puts the tapped list item and its car id under these two keys.
            carModel = (AuthTypeModel) getIntent().getExtras().getSerializable("carModel");
        }
        if (getIntent().hasExtra("carId")) {
            carId = getIntent().getExtras().getInt("carId", 0);
        }
    }

    @Override
    protected void setListeners() {

        // The title bar gets a white background, black text and a dark back icon.
        title.setBackColor(ContextCompat.getColor(context, R.color.white_color));
        title.setTitleTextColor(ContextCompat.getColor(context, R.color.black_color));
        title.setBackSrc(R.mipmap.fanhui2);

        // These labels show the list item's values at once; tvTime is overwritten by the server's
        // registerAt when the certification reply arrives.
        tvPlateNumber.setText(carModel.getCarPlate());
        tvCarTrademark.setText(carModel.getCarBrand());
        tvUserName.setText(carModel.getDriverName());
        tvTime.setText(carModel.getRegisterAt());

        //车辆状态
        int status = carModel.getStatus();
        // Status 1, 2 and 3 each pick a different icon, with 1 showing the audit success icon; any
        // other value leaves the image set by the layout.
        if (status == 1) {
            ivStatus.setImageResource(R.mipmap.audit_success_icon);
        } else if (status == 2) {
            ivStatus.setImageResource(R.mipmap.shz1);
        } else if (status == 3) {
            ivStatus.setImageResource(R.mipmap.shibai);
        }

        //认证类型为2时隐藏出租车认证入口
        int visible = carModel.getAuthType() == 2 ? View.GONE : View.VISIBLE;
        // Only the row is hidden, and updateTaxiStatus still sets its text when the reply arrives.
        llTaxi.setVisibility(visible);
    }

    @Override
    protected void initData() {
        // The spinner shown here is dismissed by onSuccess or onError.
        showProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The query runs on every resume, so the statuses refresh after the user returns from a
        // certification screen.
        requestParams = getRequestParams();
        requestParams.put("carId", carId);
        presenter.getXmCarDriverMessage(requestParams);
    }

    @Override
    public void onSuccess(Object object, int requestCode, String msg) {
        // The progress is dismissed first for every request code, including codes neither branch
        // handles.
        dismissProgress();
        //删除车辆
        if (requestCode == ApiCodes.DELETE_CAR) {
            ToastUtils.showToast(context, "删除成功");
            // The toast, the Blank event on the default EventBus and the jump to MainActivity
            // happen in that order, and this activity does not call finish itself.
            SharedModels.Blank blank = new SharedModels.Blank();
            EventBus.getDefault().post(blank);
            navigateTo(MainActivity.class);
        } else if (requestCode == ApiCodes.GET_XM_CAR_DRIVER_MESSAGE) {
            //获得认证信息
            DriverAuthInfo authInfo = JSONObject.parseObject(object.toString(), DriverAuthInfo.class);
            if (authInfo != null) {
                tvLocation.setText(authInfo.getWorkCityName());
                tvTime.setText(authInfo.getRegisterAt());

                updatePersonageStatus(authInfo);
                updateCarStatus(authInfo);
                updateTaxiStatus(authInfo);

                // A new carAuthRequest is built on each reply and carries the auth type and the
                // province, city and county ids, as strings, to CarOwnerAttestaActivity.
                carAuthRequest = new CarAuthInfo();
                carAuthRequest.setAuthType(authInfo.getAuthType());
                carAuthRequest.setCityId(String.valueOf(authInfo.getWorkCity()));
                carAuthRequest.setCountyId(String.valueOf(authInfo.getWorkCounty()));
                carAuthRequest.setProvinceId(String.valueOf(authInfo.getWorkProvince()));
            }
        }
    }

    /**
     * 更新出租车认证状态
     */
    private void updateTaxiStatus(DriverAuthInfo carAuthInfo) {
        // The first two names are crossed relative to their getters, but every check below treats
        // all five values alike, so the outcome is the same.
        int taxiCertificateImgStatus = carAuthInfo.getTaxiStatus();
        int taxiStatus = carAuthInfo.getTaxiCertificateStatus();
        int commStatus = carAuthInfo.getCommStatus();
        int sailStatus = carAuthInfo.getSailStatus();
        int carriageStatus = carAuthInfo.getCarriageStatus();

        // Precedence is: any 0 gives "未通过" (not passed), then all 1 give approved, then any 3
        // gives expired, then any 4 gives to-be-completed, then any 2 gives under review. For
        // example, 1, 2, 1, 3, 1 shows "已过期" (expired) even though one item is still under review.
        if (taxiCertificateImgStatus == 0 || taxiStatus == 0 || commStatus == 0 || sailStatus == 0 || carriageStatus == 0) {
            tvTaxi.setTextColor(context.getResources().getColor(R.color.red));
            llTaxi.setEnabled(true);
            tvTaxi.setText("未通过");
        } else {
            if (taxiCertificateImgStatus == 1 && taxiStatus == 1 && commStatus == 1 && sailStatus == 1 && carriageStatus == 1) {
                tvTaxi.setText("审核通过");
                tvTaxi.setTextColor(context.getResources().getColor(R.color.theme_color));
                llTaxi.setEnabled(false);
            } else {
                if (taxiCertificateImgStatus == 3 || taxiStatus == 3 || commStatus == 3 || sailStatus == 3 || carriageStatus == 3) {
                    tvTaxi.setTextColor(context.getResources().getColor(R.color.red));
                    llTaxi.setEnabled(true);
                    tvTaxi.setText("已过期");
                } else {
                    if (taxiCertificateImgStatus == 4 || taxiStatus == 4 || commStatus == 4 || sailStatus == 4 || carriageStatus == 4) {
                        tvTaxi.setText("待完善");
                        tvTaxi.setTextColor(context.getResources().getColor(R.color.black_color));
                        llTaxi.setEnabled(true);
                    } else {
                        if (taxiCertificateImgStatus == 2 || taxiStatus == 2 || commStatus == 2 || sailStatus == 2 || carriageStatus == 2) {
                            tvTaxi.setText("审核中");
                            tvTaxi.setTextColor(context.getResources().getColor(R.color.theme_color));
                            llTaxi.setEnabled(false);
                        } else {
                            // This is reached only when the values mix 1 with numbers outside 0 to
                            // 4; for example, 1, 1, 1, 1, 5 shows to-be-completed with the row
                            // enabled.
                            tvTaxi.setText("待完善");
                            tvTaxi.setTextColor(context.getResources().getColor(R.color.black_color));
                            llTaxi.setEnabled(true);
                        }
                    }
                }
            }
        }
    }


    /**
     * 更新车辆认证状态
     */
    private void updateCarStatus(DriverAuthInfo carAuthInfo) {
        //行驶证信息
        int permitStatus = Double.valueOf(carAuthInfo.getPermitStatus()).intValue();
        //车身照
        int bodyImgStatus = Double.valueOf(carAuthInfo.getBodyImgStatus()).intValue();

        // Both statuses come through Double.valueOf(...).intValue(), which drops any fraction.
        // Both 1 means approved, and either 0 means rejected. Any other mix, such as 1 and 2,
        // falls to under review with the row disabled.
        if (permitStatus == 1 && bodyImgStatus == 1) {
            tvCar.setText("审核通过");
            tvCar.setTextColor(context.getResources().getColor(R.color.theme_color));
            llCar.setEnabled(false);
        } else if (permitStatus == 0 || bodyImgStatus == 0) {
            tvCar.setText("审核未通过");
            tvCar.setTextColor(context.getResources().getColor(R.color.red));
            llCar.setEnabled(true);
        } else {
            tvCar.setText("审核中");
            tvCar.setTextColor(context.getResources().getColor(R.color.theme_color));
            llCar.setEnabled(false);
        }
    }

    /**
     * 更新个人认证状态
     */
    private void updatePersonageStatus(DriverAuthInfo carAuthInfo) {
        //身份证反面
        int idBack = Double.valueOf(carAuthInfo.getIdBackStatus()).intValue();
        //身份证正面
        int idFont = Double.valueOf(carAuthInfo.getIdFrontStatus()).intValue();
        //驾驶证
        int license = Double.valueOf(carAuthInfo.getLicenseStatus()).intValue();
        //手持照片
        int chin = Double.valueOf(carAuthInfo.getIdHoldStatus()).intValue();

        // All four must be 1 to pass, and any 0 rejects. Among the rest, only the licence status 3
        // gives its own "驾驶证已过期" (licence expired) text. For example, idBack 1, idFont 1, license
        // 3, chin 2 shows licence expired, while a 3 on an ID side alone shows under review.
        if (idBack == 1 && idFont == 1 && license == 1 && chin == 1) {
            tvPersonage.setText("审核通过");
            llPersonage.setEnabled(false);
            tvPersonage.setTextColor(context.getResources().getColor(R.color.theme_color));
        } else if (idBack == 0 || idFont == 0 || license == 0 || chin == 0) {
            tvPersonage.setText("审核未通过");
            llPersonage.setEnabled(true);
            tvPersonage.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            if (license == 3) {
                tvPersonage.setText("驾驶证已过期");
                llPersonage.setEnabled(true);
                tvPersonage.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                tvPersonage.setText("审核中");
                llPersonage.setEnabled(false);
                tvPersonage.setTextColor(context.getResources().getColor(R.color.theme_color));
            }
        }
    }

    @Override
    public void onError(int status, int code, String msg) {
        // Any failure, including a failed delete, leaves the user on this screen with the server's
        // message.
        dismissProgress();
        ToastUtils.showToast(context, msg);
    }

    /**
     * Rows disabled by the update methods do not deliver clicks, so approved or pending groups
     * cannot be reopened.
     */
    @OnClick({R.id.tvDelete, R.id.llPersonage, R.id.llCar, R.id.llTaxi})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tvDelete://删除车辆
                // Delete builds its own map with driver_id and token from preferences and uses
                // carModel's id, while the query and the other screens use the carId extra.
                // CarManagerActivity sets both from the same model.
                requestParams = new HashMap<>();
                requestParams.put("driver_id", SharedPrefsUtils.getString2(activity, "driver_id"));
                requestParams.put("token", SharedPrefsUtils.getString2(activity, "token"));
                requestParams.put("carId", carModel.getCarId());
                presenter.deleteCar(requestParams);
                showProgress();
                break;

            case R.id.llPersonage:
                bundle.putSerializable("carAutoModel", carAuthRequest);
                // The personal and vehicle rows open the same screen with isNewAdd 2 and differ by
                // flag 1 versus 2; only the vehicle path also passes carId.
                bundle.putInt("isNewAdd", 2);
                bundle.putInt("flag", 1);
                navigateWithExtras(CarOwnerAttestaActivity.class, bundle);
                break;

            case R.id.llCar:
                bundle.putSerializable("carAutoModel", carAuthRequest);
                bundle.putInt("isNewAdd", 2);
                bundle.putInt("flag", 2);
                bundle.putInt("carId", carId);
                navigateWithExtras(CarOwnerAttestaActivity.class, bundle);
                break;

            case R.id.llTaxi:
                // The taxi path does not use carAuthRequest, so it works before the certification
                // reply arrives.
                bundle.putInt("taxiOrSpecial", 2);
                bundle.putInt("carId", carId);
                navigateWithExtras(OtherAuthActivity.class, bundle);
                break;
        }
    }
}
