/*
 * Lets a driver upload photos of an operation licence, a service qualification certificate and
 * three insurance policies, pick an expiry date for each policy, and submit them for vehicle
 * review. initData asks the presenter for the car's saved data, and onSuccess fills any slot that
 * already has a photo URL and expiry. Tapping a slot sets uploadType and opens the photo popup;
 * the choice made there requests permissions, onPermissionGranted starts the gallery or camera,
 * onActivityResult hands the file to uploadImage, which compresses and uploads it, and onSuccess
 * stores the returned URL in the slot named by uploadType. Submit runs validateInput, then
 * submitSpecialAuth when taxiType is 1 and submitAuthData otherwise.
 */
package com.vallenex.innerdriver.ui.view.auths;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.model.VehicleInfo;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.upload.UploadPresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.AppUtils;
import com.vallenex.innerdriver.utils.FileUtils;
import com.vallenex.innerdriver.utils.NavPopupHelper;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.TimeUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.view.TopTitleBar;
import com.vallenex.innerdriver.view.dialog.TakePhotoPopup;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 车辆认证 出租车/专车
 */
public class OtherAuthActivity extends BaseActivity<UploadPresenter> implements BaseView {
    /**
     * The title bar is also the anchor view for the photo popup and the skip popup, and the view
     * used to hide the keyboard before a date picker opens.
     */
    @Bind(R.id.title)
    TopTitleBar title;
    @Bind(R.id.ivOperation) ImageView ivOperation;// 经营许可证底图
    @Bind(R.id.ivOperationPhoto) ImageView ivOperationPhoto;// 经营许可证拍照
    @Bind(R.id.llOperation) LinearLayout llOperation; //经营许可证上传区域
    @Bind(R.id.rlOperation) RelativeLayout rlOperation; //经营许可证上传区域背景
    @Bind(R.id.ivService) ImageView ivService;// 服务资格证底图
    @Bind(R.id.ivServicePhoto) ImageView ivServicePhoto;// 服务资格证拍照
    @Bind(R.id.llService) LinearLayout llService; //服务资格证上传区域
    @Bind(R.id.rlService) RelativeLayout rlService; //服务资格证上传区域背景
    @Bind(R.id.tvSubmit) TextView tvSubmit;//提交认证资料
    @Bind(R.id.ivCommercialInsurance) ImageView ivCommercialInsurance;// 商业险保单
    @Bind(R.id.ivCommercialInsurancePhoto) ImageView ivCommercialInsurancePhoto;// 商业险保单拍照
    @Bind(R.id.llCommercialInsurance) LinearLayout llCommercialInsurance; //商业险保单上传区域
    @Bind(R.id.rlCommercialInsurance) RelativeLayout rlCommercialInsurance; //商业险保单上传区域背景
    @Bind(R.id.tvCommercialInsuranceLose) TextView tvCommercialInsuranceLose;//商业险保单失效时间
    @Bind(R.id.llCommercialInsuranceLose) LinearLayout llCommercialInsuranceLose;//商业险保单失效时间区域
    @Bind(R.id.ivCompulsoryTraffic) ImageView ivCompulsoryTraffic;// 交强险保单
    @Bind(R.id.ivCompulsoryTrafficPhoto) ImageView ivCompulsoryTrafficPhoto;// 交强险保单拍照
    @Bind(R.id.llCompulsoryTraffic) LinearLayout llCompulsoryTraffic; //交强险保单上传区域
    @Bind(R.id.rlCompulsoryTraffic) RelativeLayout rlCompulsoryTraffic; //交强险保单上传区域背景
    @Bind(R.id.tvCompulsoryTrafficLose) TextView tvCompulsoryTrafficLose;//交强险保单失效时间
    @Bind(R.id.llCompulsoryTrafficLose) LinearLayout llCompulsoryTrafficLose;//交强险保单失效时间区域
    @Bind(R.id.ivCarrierInsurance) ImageView ivCarrierInsurance;// 承运险保单
    @Bind(R.id.ivCarrierInsurancePhoto) ImageView ivCarrierInsurancePhoto;// 承运险保单拍照
    @Bind(R.id.llCarrierInsurance) LinearLayout llCarrierInsurance; //承运险保单上传区域
    @Bind(R.id.rlCarrierInsurance) RelativeLayout rlCarrierInsurance; //承运险保单上传区域背景
    @Bind(R.id.tvCarrierInsuranceLose) TextView tvCarrierInsuranceLose;//承运险保单失效时间
    @Bind(R.id.llCarrierInsuranceLose) LinearLayout llCarrierInsuranceLose;//承运险保单失效时间截止时间区域
    /**
     * tvStatus1, tvStatus2 and tvStatus3 show the fail label for the commercial, compulsory and
     * carrier insurance respectively, matching commStatus, sailStatus and carriageStatus in
     * onSuccess.
     */
    @Bind(R.id.tvStatus1)
    TextView tvStatus1;//状态为3时显示未通过
    @Bind(R.id.tvStatus2)
    TextView tvStatus2;//状态为3时显示未通过
    @Bind(R.id.tvStatus3)
    TextView tvStatus3;//状态为3时显示未通过
    /**
     * Rebuilt on every expiry-row click, so it only refers to the picker opened most recently.
     */
    TimePickerView pickerView;
    private TakePhotoPopup photoDialog;//拍照选择的弹出框

    /**
     * Each URL stays null until a fetch or an upload fills it; onSuccess writes them, and the
     * matching load method reads them to draw the slot.
     */
    private String operationPhotoUrl;//经营许可证
    private String taxiCertificatePhotoUrl;//服务资格证
    private String commercialInsurancePhotoUrl;//商业险保单
    private String compulsoryTrafficPhotoUrl;//交强险保单
    private String carrierInsurancePhotoUrl;//承运险保单

    /**
     * Expiry times in seconds since the epoch, where 0 means not chosen and makes validateInput
     * stop; a picked date sets them as date.getTime() / 1000, and a fetch sets them from the
     * server's string through StringUtils.parseLong.
     */
    private long commercialInsuranceTime = 0;
    private long compulsoryTrafficTime = 0;
    private long carrierInsuranceTime = 0;
    /**
     * Starts empty and is replaced by the taxiNetRequest extra when present; only
     * submitSpecialAuth reads it, adding its two photo URLs and authType to whatever the caller
     * passed in.
     */
    private Map<String, Object> taxiNetRequestParams = new HashMap<>();
    /**
     * 0 stands for no car: uploadImage then leaves out the add flag, while submitAuthData sends
     * carId whatever its value.
     */
    private int carId = 0;
    /**
     * Selects the submission path in onViewClicked: 1, the default when the extra is absent, uses
     * submitSpecialAuth, and any other value uses submitAuthData.
     */
    private int taxiType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taxi_auth;
    }

    /**
     * Each extra is read only if present, so a missing one leaves the field default above; the
     * taxiNetRequest extra must hold a Map, or the cast fails with a ClassCastException.
     */
    @Override
    protected void bindViews() {
        if(getIntent().hasExtra("taxiNetRequest"))
            taxiNetRequestParams = (Map<String, Object>) getIntent().getExtras().getSerializable("taxiNetRequest");
        if(getIntent().hasExtra("taxiOrSpecial"))
            taxiType = getIntent().getExtras().getInt("taxiOrSpecial");
        if(getIntent().hasExtra("carId"))
            carId = getIntent().getExtras().getInt("carId",0);
    }

    /**
     * Styles the title bar with a white background, black title text and its own back icon, then
     * sets up the skip confirmation and the photo popup.
     */
    @Override
    protected void setListeners() {
        title.setBackColor(ContextCompat.getColor(context, R.color.white_color));
        title.setTitleTextColor(ContextCompat.getColor(context, R.color.black_color));
        title.setBackSrc(R.mipmap.fanhui2);
        // The right button opens a confirm popup with continue and skip labels; only a click on
        // tvPerfectionm finishes the activity, leaving without any submission, and any other id
        // from that popup is ignored here.
        title.setRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new NavPopupHelper(context).showDrivingLicencePopup(title,context.getResources().getString(R.string.skip_warranty), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.tvPerfectionm://确定
                                finish();
                                break;
                        }
                    }
                },"继续填写","跳过");
            }
        });
        // The popup must exist before any slot click, since onViewClicked shows it without a null
        // check.
        photoDialog = new TakePhotoPopup(context, photoDialogClickListener);
    }

    @Override
    protected void initData() {
        // carId is added only when non-zero. The progress shown after dispatch is dismissed in
        // onSuccess or onError.
        if(carId == 0)
            presenter.getXmCarMessage(getRequestParams());
        else{
            // requestParams is a shared field that submitAuthData and uploadImage also overwrite,
            // so it is rebuilt here rather than reused.
            requestParams = getRequestParams();
            requestParams.put("carId",carId);
            presenter.getXmCarMessage(requestParams);
        }
        showProgress();
    }

    @Override
    public void onSuccess(Object response, int code, String msg) {
        // Dispatches on the request code the presenter reports; every branch, and a code matching
        // none of them, ends at dismissProgress below.
        if (code == ApiCodes.ALTER_TAXI_IDENTIFY) {
            ToastUtils.showToast(context,"上传成功");
            Bundle bundle = new Bundle();
            // fristUpAuth is false here and true in the IDENTIFY_DRIVER_2 branch, which lets
            // CarAuthSuccessActivity tell the two submissions apart.
            bundle.putBoolean("fristUpAuth",false);
            navigateWithExtras(CarAuthSuccessActivity.class,bundle);
            finish();
        } else if (code == ApiCodes.UPLOAD_DRIVER_FILE) {//车辆认证_上传图片成功
            JSONObject jsonObject = JSONObject.parseObject(response.toString());
            // uploadType is read at response time, so it must still name the slot whose upload
            // started; each key read here is the string uploadImage sent as file_type, e.g. type 2
            // sent taxi_certificate and reads taxi_certificate back.
            if (uploadType == 1) {
                operationPhotoUrl = jsonObject.getString("taxi");//经营许可证
                loadOperationPhoto();
            } else if (uploadType == 2) {
                taxiCertificatePhotoUrl = jsonObject.getString("taxi_certificate");//服务资格证
                loadServicePhoto();
            } else if (uploadType == 3) {
                commercialInsurancePhotoUrl = jsonObject.getString("commerceinsurance");//商业险保单
                loadCommercialInsurancePhoto();
            } else if (uploadType == 4) {
                compulsoryTrafficPhotoUrl = jsonObject.getString("sail");//交强险保单
                loadCompulsoryTrafficPhoto();
            } else if (uploadType == 5) {
                carrierInsurancePhotoUrl = jsonObject.getString("carriage");//承运险保单
                loadCarrierInsurancePhoto();
            }
            ToastUtils.showToast(context,"上传成功");
        } else if (code == ApiCodes.IDENTIFY_DRIVER_2) {//车辆认证_提交车辆资料成功
            ToastUtils.showToast(context,"上传审核成功");
            Bundle bundle = new Bundle();
            bundle.putBoolean("fristUpAuth",true);
            navigateWithExtras(CarAuthSuccessActivity.class,bundle);

            finish();
        } else if(code == ApiCodes.GET_XM_CAR_MESSAGE){//车辆认证_获取提交审核图片状态成功
            // Fills the page from saved data: a status of 3 sets the fail label, and each
            // non-empty URL fills only its own slot, so a car with some photos saved shows just
            // those; a null parse result leaves the page untouched.
            VehicleInfo vehicleInfo = JSONObject.parseObject(response.toString(),VehicleInfo.class);
            if(vehicleInfo !=null){
                int commStatus = vehicleInfo.getCommStatus();
                int sailStatus = vehicleInfo.getSailStatus();
                int carriageStatus = vehicleInfo.getCarriageStatus();
                if(commStatus == 3)
                    tvStatus1.setText("未通过");
                if(sailStatus == 3)
                    tvStatus2.setText("未通过");
                if(carriageStatus == 3)
                    tvStatus3.setText("未通过");
                //经营许可证
                if(!StringUtils.isEmpty(vehicleInfo.getTaxi())) {
                    operationPhotoUrl = vehicleInfo.getTaxi();
                    loadOperationPhoto();
                }
                //服务资格证
                if(!StringUtils.isEmpty(vehicleInfo.getTaxiCertificate())) {
                    taxiCertificatePhotoUrl = vehicleInfo.getTaxiCertificate();
                    loadServicePhoto();
                }
                //商业险
                if(!StringUtils.isEmpty(vehicleInfo.getCommerceinsurance())) {
                    commercialInsurancePhotoUrl = vehicleInfo.getCommerceinsurance();
                    // The fetched expiry is stored as well as shown, so validateInput accepts it
                    // without the user picking the date again; the same server string is parsed to
                    // a number and formatted as yyyy-MM-dd.
                    commercialInsuranceTime = StringUtils.parseLong(vehicleInfo.getCommerceinsuranceTime());
                    String commercialInsuranceTime1 = TimeUtils.formatStringTimestamp(vehicleInfo.getCommerceinsuranceTime(),"yyyy-MM-dd");
                    tvCommercialInsuranceLose.setText(commercialInsuranceTime1);
                    loadCommercialInsurancePhoto();
                }
                //交强险
                if(!StringUtils.isEmpty(vehicleInfo.getSail())) {
                    compulsoryTrafficPhotoUrl = vehicleInfo.getSail();
                    compulsoryTrafficTime = StringUtils.parseLong(vehicleInfo.getSailTime());
                    String sailTime1 = TimeUtils.formatStringTimestamp(vehicleInfo.getSailTime(),"yyyy-MM-dd");
                    tvCompulsoryTrafficLose.setText(sailTime1);
                    loadCompulsoryTrafficPhoto();
                }
                //承运险
                if(!StringUtils.isEmpty(vehicleInfo.getCarriage())) {
                    carrierInsurancePhotoUrl = vehicleInfo.getCarriage();
                    carrierInsuranceTime = StringUtils.parseLong(vehicleInfo.getCarriageTime());
                    String carriageTime1 = TimeUtils.formatStringTimestamp(vehicleInfo.getCarriageTime(),"yyyy-MM-dd");
                    tvCarrierInsuranceLose.setText(carriageTime1);
                    loadCarrierInsurancePhoto();
                }
            }
        }
        dismissProgress();
    }

    /**
     * 服务资格证
     */
    private void loadServicePhoto() {
        // Clears the placeholder background, hides the camera button and shows the ll row, which
        // stays clickable so the photo can be replaced; Glide then loads the URL into ivService,
        // cropped to fill it.
        rlService.setBackgroundResource(0);
        ivServicePhoto.setVisibility(View.GONE);
        llService.setVisibility(View.VISIBLE);
        Glide.with(context).load(taxiCertificatePhotoUrl).centerCrop().into(ivService);
    }

    /**
     * 商业险
     */
    private void loadCommercialInsurancePhoto() {
        // Same steps as loadServicePhoto, for the commercial insurance slot.
        rlCommercialInsurance.setBackgroundResource(0);
        ivCommercialInsurancePhoto.setVisibility(View.GONE);
        llCommercialInsurance.setVisibility(View.VISIBLE);
        Glide.with(context).load(commercialInsurancePhotoUrl).centerCrop().into(ivCommercialInsurance);
    }

    /**
     * 交强险
     */
    private void loadCompulsoryTrafficPhoto() {
        // Same steps as loadServicePhoto, for the compulsory insurance slot.
        rlCompulsoryTraffic.setBackgroundResource(0);
        ivCompulsoryTrafficPhoto.setVisibility(View.GONE);
        llCompulsoryTraffic.setVisibility(View.VISIBLE);
        Glide.with(context).load(compulsoryTrafficPhotoUrl).centerCrop().into(ivCompulsoryTraffic);
    }

    /**
     * 承运险
     */
    private void loadCarrierInsurancePhoto() {
        // Same steps as loadServicePhoto, for the carrier insurance slot.
        rlCarrierInsurance.setBackgroundResource(0);
        ivCarrierInsurancePhoto.setVisibility(View.GONE);
        llCarrierInsurance.setVisibility(View.VISIBLE);
        Glide.with(context).load(carrierInsurancePhotoUrl).centerCrop().into(ivCarrierInsurance);
    }

    /**
     * 经营许可证
     */
    private void loadOperationPhoto() {
        // Same steps as loadServicePhoto, for the operation licence slot.
        rlOperation.setBackgroundResource(0);
        ivOperationPhoto.setVisibility(View.GONE);
        llOperation.setVisibility(View.VISIBLE);
        Glide.with(context).load(operationPhotoUrl).centerCrop().into(ivOperation);
    }

    @Override
    public void onError(int status, int requestCode, String msg) {
        // Only hides the progress and shows the server message, leaving the URLs, times and
        // uploadType as they were, so the user can retry.
        dismissProgress();
        ToastUtils.showToast(context,msg);
    }

    @OnClick({R.id.ivCarrierInsurancePhoto, R.id.llCarrierInsurance
            , R.id.ivCommercialInsurancePhoto, R.id.llCommercialInsurance
            , R.id.ivCompulsoryTrafficPhoto, R.id.llCompulsoryTraffic
            , R.id.ivOperationPhoto, R.id.llOperation
            , R.id.ivServicePhoto, R.id.llService
            , R.id.llCarrierInsuranceLose, R.id.llCommercialInsuranceLose
            , R.id.llCompulsoryTrafficLose, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit://提交审核
                // validateInput checks only the three insurance photos and their expiry times; the
                // licence and certificate URLs may still be null, and both submit methods turn
                // them into empty strings.
                if (validateInput()) {
                    if (taxiType == 1) {
                        submitSpecialAuth();
                    } else {
                        submitAuthData();
                    }
                }
                break;
            case R.id.ivOperationPhoto://经营许可证图片
            case R.id.llOperation:
                // The popup is anchored at the title, bottom-centred; uploadType is recorded now
                // so the later upload callbacks know which slot the chosen photo belongs to.
                photoDialog.showAtLocation(title, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                uploadType = 1;
                break;
            case R.id.ivServicePhoto://服务资格证图片
            case R.id.llService:
                photoDialog.showAtLocation(title, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                uploadType = 2;
                break;
            case R.id.ivCommercialInsurancePhoto://商业保险图片
            case R.id.llCommercialInsurance:
                photoDialog.showAtLocation(title, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                uploadType = 3;
                break;
            case R.id.ivCompulsoryTrafficPhoto://交强险
            case R.id.llCompulsoryTraffic:
                photoDialog.showAtLocation(title, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                uploadType = 4;
                break;
            case R.id.ivCarrierInsurancePhoto://承运险
            case R.id.llCarrierInsurance:
                photoDialog.showAtLocation(title, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                uploadType = 5;
                break;
            case R.id.llCarrierInsuranceLose://承运险失效时间
                // Each expiry row hides the keyboard and builds a fresh time picker inside the
                // content view; a selection both shows the formatted date and stores it in
                // seconds.
                AppUtils.hideSoftKeyboard(title, context);
                pickerView = new TimePickerBuilder(activity, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        tvCarrierInsuranceLose.setText(AppUtils.formatDate(date));
                        // Integer division drops the milliseconds, e.g. 1,600,000,000,999 ms
                        // becomes 1,600,000,000 s.
                        carrierInsuranceTime = date.getTime() / 1000;
                    }
                }).setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).build();
                pickerView.show();
                break;
            case R.id.llCommercialInsuranceLose://商业险失效时间
                AppUtils.hideSoftKeyboard(title, context);
                pickerView = new TimePickerBuilder(activity, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        tvCommercialInsuranceLose.setText(AppUtils.formatDate(date));
                        commercialInsuranceTime = date.getTime() / 1000;
                    }
                }).setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).build();
                pickerView.show();
                break;
            case R.id.llCompulsoryTrafficLose://交强险失效时间
                AppUtils.hideSoftKeyboard(title, context);
                pickerView = new TimePickerBuilder(activity, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        tvCompulsoryTrafficLose.setText(AppUtils.formatDate(date));
                        compulsoryTrafficTime = date.getTime() / 1000;
                    }
                }).setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).build();
                pickerView.show();
                break;
        }
    }

    private void submitAuthData() {
        // Only these two URLs are defaulted to empty; the three insurance URLs are non-empty
        // because validateInput ran first.
        if (operationPhotoUrl == null) operationPhotoUrl = "";
        if (taxiCertificatePhotoUrl == null) taxiCertificatePhotoUrl = "";
        // This builds from getRequestParams, not from taxiNetRequestParams, so the taxiNetRequest extra
        // is not part of this submission.
        requestParams = getRequestParams();
        // Photo URLs, expiry seconds and carId are sent under the server's keys; the certificate
        // key here is taxiCertificate, while the upload uses taxi_certificate as its file_type.
        requestParams.put("taxi", operationPhotoUrl);//经营许可证
        requestParams.put("taxiCertificate", taxiCertificatePhotoUrl);//服务资格证
        requestParams.put("commerceinsurance", commercialInsurancePhotoUrl);//商业险保单
        requestParams.put("sail", compulsoryTrafficPhotoUrl);//交强险保单
        requestParams.put("carriage", carrierInsurancePhotoUrl);//承运险保单
        requestParams.put("commerceinsuranceTime", commercialInsuranceTime);//商业险保单失效时间
        requestParams.put("sailTime", compulsoryTrafficTime);//交强险保单失效时间
        requestParams.put("carriageTime", carrierInsuranceTime);//承运险保单失效时间
        requestParams.put("carId", carId);
        presenter.alterTaxiIdentify(requestParams);
        showProgress();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled camera or gallery leaves the slot unchanged;
        // the camera result comes from photoUri rather than data, while the gallery result needs
        // data.getData() turned into a file path first.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == cameraRequestCode) {
                uploadImage(FileUtils.getFileFromUri(this, photoUri));
            } else if (requestCode == galleryRequestCode) {
                String path = FileUtils.getPathFromUri(context, data.getData());
                if (path == null) {
                    ToastUtils.showToast(context,"图片获取失败");
                } else {
                    uploadImage(path);
                }
            }
        }
    }


    /**
     * Handles the three buttons of the photo popup; each one dismisses it first, and the two
     * choices then ask for the permissions they need before anything opens.
     */
    View.OnClickListener photoDialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.choose://选择照片
                    photoDialog.dismiss();
                    // The codes 8 and 9 must match the cases in onPermissionGranted, which opens
                    // the gallery or the camera. The camera path asks for both permissions.
                    requestPermissionsIfNeeded(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 8);
                    break;
                case R.id.photograph://拍照
                    photoDialog.dismiss();
                    requestPermissionsIfNeeded(new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9);
                    break;
                case R.id.cancel://取消
                    photoDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onPermissionGranted(int requestCode) {
        // The base handling runs first; the result codes 1025 and 1026 passed on here are the ones
        // onActivityResult compares against.
        super.onPermissionGranted(requestCode);
        switch (requestCode) {
            case 8:
                pickPhoto(galleryRequestCode);
                break;
            case 9:
                takePhoto(cameraRequestCode);
                break;
        }
    }

    /**
     * Distinct request codes let onActivityResult tell a camera result from a gallery result.
     */
    private final int galleryRequestCode = 1025;
    private final int cameraRequestCode = 1026;
    /**
     * 上传图片的类型<br/>
     * 1为上传经营许可证，2为服务资格证，3为商业险，4为交强险，5为承运险
     */
    private int uploadType;

    /**
     * 提交经营许可证和服务资格证
     */
    private void submitSpecialAuth() {
        // Same null defaults as submitAuthData; the + "" keeps each value a String, and the photos
        // and authType 2 are added on top of whatever map came in the extra.
        if (operationPhotoUrl == null) operationPhotoUrl = "";
        if (taxiCertificatePhotoUrl == null) taxiCertificatePhotoUrl = "";
        taxiNetRequestParams.put("taxi", operationPhotoUrl + "");//车辆信息_经营许可证
        taxiNetRequestParams.put("taxiCertificate", taxiCertificatePhotoUrl + "");//车辆信息_服务资格证
        taxiNetRequestParams.put("authType", 2);
        presenter.identifyDriver2(taxiNetRequestParams);
        showProgress();
    }


    /**
     * Takes a local file path, compresses it with Luban and uploads the result for the slot in
     * uploadType; the progress runs from onStart until the upload response or a compression error.
     */
    private void uploadImage(String filePath) {
        // Luban skips compressing files of 500 KB or less, and the filter passes GIFs and empty
        // paths through uncompressed; in each case the resulting file reaches onSuccess and is
        // uploaded.
        Luban.with(context).load(filePath).ignoreBy(500).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                // The progress shown here is dismissed in onSuccess or onError.
                showProgress();
            }

            @Override
            public void onSuccess(File file) {
                // Maps uploadType to the file_type the server expects; an unset uploadType of 0
                // leaves it empty.
                String fileType = "";
                if (uploadType == 1) {//经营许可证
                    fileType = "taxi";
                } else if (uploadType == 2) {//服务资格证
                    fileType = "taxi_certificate";
                } else if (uploadType == 3) {//商业险
                    fileType = "commerceinsurance";
                } else if (uploadType == 4) {//交强险
                    fileType = "sail";
                } else if (uploadType == 5) {//承运险
                    fileType = "carriage";
                }
                // A new map each time, so no keys from an earlier request carry over; driver_id
                // and token come from shared preferences, and add=1 goes only when carId is
                // non-zero.
                requestParams = new HashMap<>();
                requestParams.put("driver_id", SharedPrefsUtils.getString2(activity, "driver_id"));
                requestParams.put("token", SharedPrefsUtils.getString2(activity, "token"));
                requestParams.put("file_type", fileType);
                if(carId != 0)
                    requestParams.put("add",1);
                // The compressed file goes out as a multipart part named file, under its own file
                // name.
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                presenter.uploadFile(requestParams, body);
            }

            @Override
            public void onError(Throwable e) {
                // Compression failed, so no upload started; dismissing here balances the progress
                // shown in onStart.
                dismissProgress();
                ToastUtils.showToast(context,"图片获取失败");
            }
        }).launch();
    }

    // 验证用户输入
    private boolean validateInput() {
        // Checks in a fixed order, photos before times, and toasts only the first gap; e.g. with
        // all three photos uploaded but the commercial time still 0, it shows the commercial-time
        // message and returns false.
        boolean flag = false;
        if (StringUtils.isEmpty(commercialInsurancePhotoUrl)) {
            ToastUtils.showToast(context,"请先上传商业险保单");
        } else if (StringUtils.isEmpty(compulsoryTrafficPhotoUrl)) {
            ToastUtils.showToast(context,"请先上传交强险保单");
        } else if (StringUtils.isEmpty(carrierInsurancePhotoUrl)) {
            ToastUtils.showToast(context,"请先上传承运险保单");
        } else if (commercialInsuranceTime == 0){
            ToastUtils.showToast(context,"请先选择商业险失效时间");
        } else if (compulsoryTrafficTime == 0){
            ToastUtils.showToast(context,"请先选择交强险失效时间");
        }else if (carrierInsuranceTime == 0){
            ToastUtils.showToast(context,"请先选择承运险失效时间");
        } else {
            flag = true;
        }
        return flag;
    }

}
