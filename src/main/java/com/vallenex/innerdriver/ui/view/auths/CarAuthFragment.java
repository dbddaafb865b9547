/*
 * Runs the vehicle step of driver authentication. The user uploads a permit image, a
 * person-with-car image and, when authType is 2, an operation image, corrects the recognised
 * fields, picks brand, colour and register date, then submits. Each image tap stores uploadType
 * and opens photoPickDialog; a permission grant leads to the camera or gallery, and the activity
 * result goes through compressAndUpload. onSuccess reads uploadType again to decide which URL
 * field and which views to fill. A submit tap runs validateInput and then, depending on
 * noFirstCar, sends either submitRunningInfo or submitServiceInfo. Every server reply comes back
 * through onSuccess or onError, keyed by request code.
 */
package com.vallenex.innerdriver.ui.view.auths;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bumptech.glide.Glide;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.bean.SharedModels;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.model.CarAuthInfo;
import com.vallenex.innerdriver.model.DriverCertificate;
import com.vallenex.innerdriver.model.VehicleInfo;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.upload.UploadPresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.view.base.BaseFragment;
import com.vallenex.innerdriver.utils.AppUtils;
import com.vallenex.innerdriver.utils.FileUtils;
import com.vallenex.innerdriver.utils.NavPopupHelper;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.view.dialog.TakePhotoPopup;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.OnCompressListener;

public class CarAuthFragment extends BaseFragment<UploadPresenter> implements BaseView {
    /**
     * seatCount is written only inside validateInput, as the parsed etSeating text.
     * submitRunningInfo and buildSubmitParams read it, so they give correct seats only when
     * validateInput ran first in the same submit tap.
     */
    private int seatCount = 0;//座位数
    private int pendingFlag;
    /**
     * carId starts from the "carId" argument and can be replaced by the carId in an
     * IDENTIFY_DRIVER_2 reply. The value 0 means no car, and it is never sent as a parameter.
     */
    private int carId = 0;//车辆ID
    @Bind(R.id.content_ll)
    RelativeLayout content_ll;//主布局
    @Bind(R.id.runningDriverIv)
    ImageView runningDriverIv;//行驶证
    @Bind(R.id.runningIv)
    ImageView runningIv;
    @Bind(R.id.personIv)
    ImageView personIv;//人
    @Bind(R.id.personCarIv)
    ImageView personCarIv;//人车合影
    @Bind(R.id.runningDriverRl)
    RelativeLayout runningDriverRl;
    @Bind(R.id.personCarRl)
    RelativeLayout personCarRl;
    @Bind(R.id.runningDriverInfoLl)
    LinearLayout runningDriverInfoLl;//显示
    @Bind(R.id.runningNameEt)
    EditText runningNameEt;//行驶证人姓名
    @Bind(R.id.carPlateEt)
    EditText carPlateEt;//车牌
    @Bind(R.id.vinNumberEt)
    EditText vinNumberEt;//发动机号
    @Bind(R.id.runningRegisterTimeTv)
    TextView runningRegisterTimeTv;//注册日期
    @Bind(R.id.registerTimeLl)
    LinearLayout registerTimeLl;
    @Bind(R.id.llCar45)
    LinearLayout llCar45;
    @Bind(R.id.picIsRecignitionLl)
    LinearLayout picIsRecignitionLl;
    @Bind(R.id.picRecignitionIv)
    ImageView picRecignitionIv;
    @Bind(R.id.isRecognitionTv)
    TextView isRecognitionTv;
    @Bind(R.id.carBrandLL)
    LinearLayout carBrandLL;//车辆品牌
    @Bind(R.id.carColorLL)
    LinearLayout carColorLL;//车辆颜色
    @Bind(R.id.carTypeTv)
    TextView carTypeTv;//车辆品牌
    @Bind(R.id.carColorTv)
    TextView carColorTv;//车辆颜色
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;//下一步/提交
    @Bind(R.id.againUploadDriverLl)
    LinearLayout againUploadDriverLl;//重新上传行驶证
    @Bind(R.id.againUploadPersonLl)
    LinearLayout againUploadPersonLl;//重新上传人车合影
    @Bind(R.id.etSeating)
    EditText etSeating;//座位数
    @Bind(R.id.llSeating)
    LinearLayout llSeating;
    @Bind(R.id.etCompany)
    EditText etCompany;//所属公司
    @Bind(R.id.etCarVin)
    EditText etCarVin;//车辆VIN
    @Bind(R.id.ivOperation)
    ImageView ivOperation;//营运证
    @Bind(R.id.ivOperationPhoto)
    ImageView ivOperationPhoto;
    @Bind(R.id.llOperation)
    LinearLayout llOperation;
    @Bind(R.id.llOperationRoot)
    LinearLayout llOperationRoot;//营运证局部
    @Bind(R.id.rlOperation)
    RelativeLayout rlOperation;
    @Bind(R.id.tvBlongTo)
    TextView tvBlongTo;//所属公司
    /**
     * colorPicker is rebuilt on every tap of carColorLL. It is kept as a field so the cancel and
     * confirm buttons in its custom layout can dismiss it.
     */
    private com.bigkoo.pickerview.view.OptionsPickerView colorPicker;
    //颜色选择
    private List<String> colorList = new ArrayList<>();
    /**
     * selectedColor is preset to the first colour when the picker opens. Confirming without
     * scrolling therefore writes colorList.get(0).
     */
    private String selectedColor;
    /**
     * Both codes differ from 5, the code the brand screen uses, so onActivityResult can tell the
     * three results apart.
     */
    private final int galleryRequestCode = 1025;
    private final int cameraRequestCode = 1026;
    /**
     * taxiImageUrl, permitUrl and bodyImgUrl stay null until an upload succeeds or the car data is
     * prefilled. validateInput treats an empty value as "not uploaded", and
     * showRecognitionResult(false) resets permitUrl to "".
     */
    private String taxiImageUrl;//营运证图片
    private String permitUrl;//行驶证地址
    private String bodyImgUrl;//人车合影地址
    /**
     * authType stays 1 unless carAuthModel supplies a value. A value of 2 changes the submit
     * label, shows llOperationRoot, makes taxiImageUrl required and adds the service and supervise
     * fields in submitServiceInfo.
     */
    private int authType = 1;
    /**
     * A submit tap reads noFirstCar. With 1 it calls submitRunningInfo(carId). With 2 it calls
     * submitRunningInfo(0), but only when authType is 1 or 5. Any other value goes to
     * submitServiceInfo.
     */
    private int noFirstCar = 0;
    /**
     * Only the value 2 triggers the car data request in initTitle.
     */
    private int isNewAdd = 1;
    /**
     * authModel supplies the identity and licence data for submitServiceInfo. When it is null,
     * that method shows a toast and sends nothing.
     */
    private DriverCertificate authModel;
    private CarAuthInfo carAuthModel;
    private NavPopupHelper snackbarHelper;
    private TakePhotoPopup photoPickDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_auth;
    }

    @Override
    protected void initData() {
        // Bundle.getInt returns 0 for an absent key. If arguments exist but lack "isNewAdd",
        // isNewAdd becomes 0 rather than its default of 1, and initTitle then skips the prefill.
        if (getArguments() != null) {
            isNewAdd = getArguments().getInt("isNewAdd");
            noFirstCar = getArguments().getInt("noFirstCar");
            carId = getArguments().getInt("carId");
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The two serializable models are read here rather than in initData. Both may be null when
        // the caller did not put them in the arguments.
        if (getArguments() != null) {
            authModel = (DriverCertificate) getArguments().getSerializable("authModel");
            carAuthModel = (CarAuthInfo) getArguments().getSerializable("carAuthModel");
        }
        snackbarHelper = new NavPopupHelper(context);
        // When carAuthModel is null, authType stays 1 and the submit label, operation section and
        // company label keep their layout values.
        if (carAuthModel != null) {
            // authType 2 switches the button to the final submit text, shows the operation image
            // section and drops the optional marker from the company label. Any other type shows
            // the next-step text and hides that section.
            if (carAuthModel.getAuthType() == 2) {
                tvSubmit.setText("提交");
                authType = carAuthModel.getAuthType();
                llOperationRoot.setVisibility(View.VISIBLE);
                tvBlongTo.setText("所属公司");
            } else {
                tvSubmit.setText("下一步");
                authType = carAuthModel.getAuthType();
                llOperationRoot.setVisibility(View.GONE);
                tvBlongTo.setText("所属公司（非必填）");
            }
        }
        // photoDialogListener is a field initializer, so it is already set when this line runs.
        // The popup routes its cancel, camera and gallery buttons to that listener.
        photoPickDialog = new TakePhotoPopup(context, photoDialogListener);
    }

    @Override
    protected void initTitle() {
        // With isNewAdd 2 the base params and the carId of the car re-edited are sent as soon as
        // the title is set up, before any user input.
        if (isNewAdd == 2) {
            // This uses the same base map from getParams that the submit methods use. When carId
            // is 0 the key is left out.
            Map<String, Object> params = getParams();
            if (carId != 0)
                params.put("carId", carId);
            presenter.getXmCarMessage(params);
        }
    }

    @Override
    public void onSuccess(Object data, int requestCode, String message) {
        // The progress indicator is hidden before any request-code branch, so it also closes for
        // codes that no branch handles.
        hideProgress();
        // A successful car edit opens CarAuthSuccessActivity with fristUpAuth false and closes the
        // host activity.
        if (requestCode == ApiCodes.ALTER_CAR_IDENTIFY) {
            //成功跳转提示界面
            Bundle bundle = new Bundle();
            bundle.putBoolean("fristUpAuth", false);
            navigateTo(CarAuthSuccessActivity.class, bundle);
            activity.finish();
        } else if (requestCode == ApiCodes.INSERT_XM_CAR) {
            //成功跳转提示界面
            Bundle bundle = new Bundle();
            // After insertXmCar succeeds, the next screen receives taxiOrSpecial 2 and the current
            // carId field. The Filler event posted on EventBus lets subscribers react to the new
            // car.
            bundle.putInt("taxiOrSpecial", 2);
            bundle.putInt("carId", carId);
            navigateTo(OtherAuthActivity.class, bundle);
            activity.finish();
            SharedModels.Filler filler = new SharedModels.Filler();
            EventBus.getDefault().post(filler);
        } else if (requestCode == ApiCodes.IDENTIFY_DRIVER_2) {
            ToastUtils.show(context, "上传成功");
            // When the reply contains carId it replaces the field, so the next screen gets the
            // server's id. Otherwise the argument value is kept. For example, a reply of
            // {"carId":12} sends 12 onward.
            JSONObject jsonObject = JSONObject.parseObject(data.toString());
            if (jsonObject.containsKey("carId")) {
                carId = jsonObject.getInteger("carId");
            }
            //成功跳转提示界面
            Bundle bundle = new Bundle();
            bundle.putInt("taxiOrSpecial", 2);
            bundle.putInt("carId", carId);
            // With authType 2 the activity finishes without opening OtherAuthActivity. Every other
            // type opens it before finishing.
            if (authType != 2) {
                navigateTo(OtherAuthActivity.class, bundle);
            }
            SharedModels.Filler filler = new SharedModels.Filler();
            EventBus.getDefault().post(filler);
            activity.finish();
        } else if (requestCode == ApiCodes.UPLOAD_DRIVER_FILE) {
            // uploadType still holds the value set by the image tap that started this upload. It
            // decides which of the three slots the reply fills, so it must not change between the
            // tap and this reply.
            JSONObject jsonObject = JSONObject.parseObject(data.toString());
            // A permit upload returns both the image URL and the recognised text fields. All of
            // those are copied into the edits, and the recognised badge is shown.
            if (uploadType == 1) {//行驶证
                permitUrl = jsonObject.getString("permit");
                String carPlate = jsonObject.getString("carPlate");
                String registerTime = jsonObject.getString("registerTime");
                String name = jsonObject.getString("name");
                String vin = jsonObject.getString("vin");
                String carVin = jsonObject.getString("carVin");
                etCarVin.setText(carVin);
                runningNameEt.setText(name);
                carPlateEt.setText(carPlate);
                vinNumberEt.setText(vin);
                runningRegisterTimeTv.setText(registerTime);
                runningDriverInfoLl.setVisibility(View.VISIBLE);
                runningIv.setVisibility(View.GONE);
                againUploadDriverLl.setVisibility(View.VISIBLE);
                // Passing 0 removes the container's background before Glide loads the uploaded
                // image into the view inside it.
                runningDriverRl.setBackgroundResource(0);
                Glide.with(context).load(permitUrl).centerCrop().into(runningDriverIv);
                showRecognitionResult(true);
            } else if (uploadType == 2) {//人车合影
                personIv.setVisibility(View.GONE);
                againUploadPersonLl.setVisibility(View.VISIBLE);
                personCarRl.setBackgroundResource(0);
                // The reply key body_img matches the file_type sent for uploadType 2 in
                // compressAndUpload. In the same way, permit matches 1 and taxi matches 3.
                bodyImgUrl = jsonObject.getString("body_img");
                llCar45.setVisibility(View.VISIBLE);
                Glide.with(context).load(bodyImgUrl).centerCrop().into(personCarIv);
            } else if (uploadType == 3) {//营运证照
                taxiImageUrl = jsonObject.getString("taxi");
                ivOperationPhoto.setVisibility(View.GONE);
                llOperation.setVisibility(View.VISIBLE);
                rlOperation.setBackgroundResource(0);
                Glide.with(context).load(taxiImageUrl).centerCrop().into(ivOperation);
            }
        } else if (requestCode == ApiCodes.GET_XM_CAR_MESSAGE) {//获取车辆信息
            // The prefill restores each image slot separately, based only on whether its URL is
            // empty. Restoring the URL fields also lets validateInput pass without a new upload.
            VehicleInfo vehicleInfo = JSONObject.parseObject(data.toString(), VehicleInfo.class);
            if (vehicleInfo != null) {
                if (!StringUtils.isEmpty(vehicleInfo.getPermit())) {
                    runningIv.setVisibility(View.GONE);
                    againUploadDriverLl.setVisibility(View.VISIBLE);
                    runningDriverRl.setBackgroundResource(0);
                    Glide.with(context).load(vehicleInfo.getPermit()).centerCrop().into(runningDriverIv);
                    permitUrl = vehicleInfo.getPermit();
                    runningDriverInfoLl.setVisibility(View.VISIBLE);
                    runningNameEt.setText(vehicleInfo.getOwner());
                    carPlateEt.setText(vehicleInfo.getCarPlate());
                    vinNumberEt.setText(vehicleInfo.getVin());
                    runningRegisterTimeTv.setText(vehicleInfo.getRegisterAt());
                    etCarVin.setText(vehicleInfo.getCarVin());
                }
                if (!StringUtils.isEmpty(vehicleInfo.getTaxi())) {
                    taxiImageUrl = vehicleInfo.getTaxi();
                    ivOperationPhoto.setVisibility(View.GONE);
                    llOperation.setVisibility(View.VISIBLE);
                    rlOperation.setBackgroundResource(0);
                    Glide.with(context).load(vehicleInfo.getTaxi()).centerCrop().into(ivOperation);
                }
                // Seats, company, brand and colour are restored only inside the body image branch.
                // A car without a body image keeps the layout's default text for these fields.
                if (!StringUtils.isEmpty(vehicleInfo.getBodyImg())) {
                    llCar45.setVisibility(View.VISIBLE);
                    personIv.setVisibility(View.GONE);
                    personCarRl.setBackgroundResource(0);
                    againUploadPersonLl.setVisibility(View.VISIBLE);
                    etSeating.setText(vehicleInfo.getSeats());
                    etCompany.setText(vehicleInfo.getCompany());
                    carTypeTv.setText(vehicleInfo.getCarBrand());
                    // The theme colour only marks a value as chosen. validateInput looks at the
                    // text, not the colour.
                    carTypeTv.setTextColor(context.getResources().getColor(R.color.theme_color));
                    carColorTv.setText(vehicleInfo.getColor());
                    carColorTv.setTextColor(context.getResources().getColor(R.color.theme_color));
                    Glide.with(context).load(vehicleInfo.getBodyImg()).centerCrop().into(personCarIv);
                    bodyImgUrl = vehicleInfo.getBodyImg();
                }
            }
        }
    }

    @Override
    public void onError(int status, int requestCode, String message) {
        // Status 405 shows the message in a popup anchored on content_ll; every other error
        // uses a toast.
        if (status == 405) {
            snackbarHelper.showHintPopup(content_ll, message, null);
        } else {
            ToastUtils.show(context, message);
        }
        // A failed upload calls showRecognitionResult(false), which clears permitUrl.
        // validateInput then stops at its first check until a new permit upload succeeds.
        if (requestCode == ApiCodes.UPLOAD_DRIVER_FILE) {
            showRecognitionResult(false);
        }
        // The progress indicator is hidden last, after the message and badge updates, for every
        // error.
        hideProgress();
    }

    private boolean validateInput() {//提交时验证
        // The checks run in a fixed order and return at the first failure, so the user sees only
        // one toast per tap. The permit image is checked first and the seat count last.
        if (StringUtils.isEmpty(permitUrl)) {
            ToastUtils.show(context, "请先上传行驶证照片");
            return false;
        } else if (runningNameEt.getText().toString().trim().isEmpty()) {
            ToastUtils.show(context, "所有人姓名不能为空");
            return false;
        } else if (carPlateEt.getText().toString().trim().isEmpty()) {
            ToastUtils.show(context, "行驶证车牌号码不能为空");
            return false;
        } else if (vinNumberEt.getText().toString().trim().isEmpty()) {
            ToastUtils.show(context, "发动机号不能为空");
            return false;
        } else if (runningRegisterTimeTv.getText().toString().trim().isEmpty()) {
            ToastUtils.show(context, "行驶证注册日期不能为空");
            return false;
        } else if (authType == 2 && StringUtils.isEmpty(taxiImageUrl)) {
            ToastUtils.show(context, "请先上传营运车辆运输证照片");
            return false;
        } else if (StringUtils.isEmpty(bodyImgUrl)) {
            ToastUtils.show(context, "请上传人车合影照片");
            return false;
        } else if ("请选择".equals(carTypeTv.getText().toString().trim())) {
            ToastUtils.show(context, "请选择车型");
            return false;
        } else if ("请选择".equals(carColorTv.getText().toString().trim())) {
            ToastUtils.show(context, "请选择车辆颜色");
            return false;
        } else if (0 == (seatCount = StringUtils.toInt(etSeating.getText().toString()))) {
            ToastUtils.show(context, "座位数不能为0");
            return false;
        }
        return true;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Codes 8 and 9 are the ones photoDialogListener passes to checkPermissions: 9 for camera
        // plus storage, leading to takePhoto, and 8 for storage only, leading to pickPhoto. Any
        // other code is handled only by super.
        switch (requestCode) {
            case 8:
                pickPhoto(galleryRequestCode);
                break;
            case 9:
                takePhoto(cameraRequestCode);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so a cancelled camera or gallery leaves the
        // fields and uploadType as they were.
        if (resultCode == activity.RESULT_OK) {
            if (requestCode == cameraRequestCode) {
                // For the camera the path comes from imageUri, not from the returned intent, and
                // is passed to compression without an emptiness check.
                String path = FileUtils.getCapturedImagePath(getContext(), imageUri);
                compressAndUpload(path);
                return;
            }   //相册
            else if (requestCode == galleryRequestCode) {
                // For the gallery an empty resolved path stops here with a toast, and no upload
                // starts.
                String path = FileUtils.getPathFromUri(context, data.getData());
                if (StringUtils.isEmpty(path)) {
                    ToastUtils.show(context, "图片获取失败");
                } else {
                    compressAndUpload(path);
                }
                return;
            } else if (requestCode == 5 && data != null) {
                String typeModel = data.getStringExtra("typeModel");
                carTypeTv.setText(typeModel);
                carTypeTv.setTextColor(activity.getResources().getColor(R.color.theme_color));
                return;
            }
        }
    }

    private void compressAndUpload(String path) {
        // With ignoreBy(500), Luban leaves files under 500 KB uncompressed. Files rejected by the
        // filter below are also passed on as they are, so gif and mp4 files still reach onSuccess
        // and are uploaded unchanged.
        top.zibin.luban.Luban.with(getContext())
                .load(path)
                .ignoreBy(500)
                .filter(new top.zibin.luban.CompressionPredicate() {
                    @Override
                    public boolean apply(String s) {
                        return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif") && !s.toLowerCase().endsWith(".mp4");
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onSuccess(File file) {
                        String type = "";
                        // uploadType becomes the file_type field: 1 is permit, 2 is body_img and 3
                        // is taxi. Any other value leaves the type as "".
                        if (uploadType == 1) {
                            type = "permit";
                        } else if (uploadType == 2) {
                            type = "body_img";
                        } else if (uploadType == 3) {
                            type = "taxi";
                        }
                        // A fresh map replaces the shared params field. The upload therefore
                        // carries only driver_id, token, file_type and, when it applies, add.
                        params = new HashMap<>();
                        params.put("driver_id", SharedPrefsUtils.getString(activity, "driver_id"));
                        params.put("token", SharedPrefsUtils.getString(activity, "token"));
                        params.put("file_type", type);
                        // The add flag is sent only when noFirstCar is 2, that is, when a car is
                        // added later rather than during first authentication.
                        if (noFirstCar == 2) {
                            params.put("add", 1);//是否是加车
                        }
                        // The compressed file goes out as a single multipart part named "file",
                        // keeping its own file name. The reply then arrives in onSuccess as
                        // UPLOAD_DRIVER_FILE.
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                        presenter.uploadFile(params, body);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure must hide the progress shown in onStart, because
                        // no request was sent that could hide it through onSuccess or onError.
                        hideProgress();
                        ToastUtils.show(context, "图片压缩失败");
                    }

                    @Override
                    public void onStart() {
                        showProgress();
                    }
                }).launch();
    }

    /**
     * The badge row is made visible in both cases. Only the icon, text and colour differ between
     * the recognised and unrecognised states.
     */
    private void showRecognitionResult(boolean flag) {
        picIsRecignitionLl.setVisibility(View.VISIBLE);
        if (flag) {
            picRecignitionIv.setImageResource(R.mipmap.is_recignition);
            isRecognitionTv.setText("图片已识别");
            isRecognitionTv.setTextColor(context.getResources().getColor(R.color.theme_color));
        } else {
            // Clearing permitUrl makes a failed recognition count as no permit at all.
            // validateInput then asks for the permit image again.
            permitUrl = "";
            picRecignitionIv.setImageResource(R.mipmap.not_recognition);
            isRecognitionTv.setText("图片未识别");
            isRecognitionTv.setTextColor(context.getResources().getColor(R.color.red));
        }
    }

    /**
     * uploadType is 0 until the first image tap. It is written by the image taps and read later,
     * off the tap, by the compression callback and by onSuccess.
     */
    private int uploadType;

    /**
     * The ten ids here match the ten views that the binder gives listeners. That binder, not this
     * annotation, is what routes the taps into this method.
     */
    @OnClick({R.id.runningIv, R.id.tvSubmit, R.id.registerTimeLl, R.id.carBrandLL, R.id.carColorLL, R.id.llOperation, R.id.ivOperationPhoto, R.id.personIv, R.id.againUploadDriverLl, R.id.againUploadPersonLl})
    void carAuthOnClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.runningIv://行驶证照片
                uploadType = 1;
                // Every image tap opens the same popup at the bottom of content_ll. The only
                // difference is the uploadType stored just before.
                photoPickDialog.showAtLocation(content_ll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.ivOperationPhoto://营运证图片
            case R.id.llOperation://营运证图片
                uploadType = 3;
                photoPickDialog.showAtLocation(content_ll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.personIv://人车合影照片
                uploadType = 2;
                photoPickDialog.showAtLocation(content_ll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.registerTimeLl://注册时间
                // The keyboard is hidden first so it does not cover the time picker, which is
                // attached to the activity's content view.
                AppUtils.hideSoftKeyboard(content_ll, context);
                new com.bigkoo.pickerview.builder.TimePickerBuilder(getActivity(), new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The formatted date is the exact text that later goes out as registerAt.
                        // It also satisfies the non-empty register date check.
                        runningRegisterTimeTv.setText(AppUtils.formatDate(date));
                    }
                }).setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).build().show();
                break;
            case R.id.carBrandLL://车辆品牌
                intent = new Intent(getActivity(), TrademarkTypeActivity.class);
                startActivityForResult(intent, 5);
                break;
            case R.id.carColorLL:
                colorList.clear();
                // The list is cleared before it is refilled. Opening the picker several times does
                // not duplicate colours, and it always starts from the first entry.
                colorList.addAll(Arrays.asList(activity.getResources().getStringArray(R.array.car_color)));
                selectedColor = colorList.get(0);
                //选项选择器
                colorPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {

                    }
                }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {
                        // selectedColor follows the scroll position of the first column. For
                        // example, stopping at index 2 stores colorList.get(2), and confirming
                        // writes that value.
                        selectedColor = colorList.get(options1);
                    }
                }).setLayoutRes(R.layout.car_color, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView cancelTv = (TextView) v.findViewById(R.id.iv_cancel);
                        TextView sureTv = (TextView) v.findViewById(R.id.tv_finish);
                        cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                colorPicker.dismiss();
                            }
                        });
                        sureTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the confirm button writes the colour. Cancel dismisses the
                                // picker and keeps the previous text, and outside taps are
                                // disabled by setOutSideCancelable(false).
                                carColorTv.setText(selectedColor);
                                carColorTv.setTextColor(getResources().getColor(R.color.theme_color));
                                colorPicker.dismiss();
                            }
                        });
                    }
                }).setOutSideCancelable(false).setDecorView(content_ll).setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).build();
                colorPicker.setPicker(colorList);
                colorPicker.show();
                break;
            case R.id.tvSubmit:
                // Nothing is sent unless every check in validateInput passes. validateInput also
                // sets seatCount, which the submit methods below read.
                if (validateInput()) {
                    if (noFirstCar == 1) {//只补车辆信息
                        submitRunningInfo(carId);
                    } else if (noFirstCar == 2) {//中途加车
                        // With noFirstCar 2 and an authType other than 1 or 5, for example 2, the
                        // tap does nothing after validation passes.
                        if (authType == 1 || authType == 5) {
                            submitRunningInfo(0);
                        }
                    } else {
                        submitServiceInfo();
                    }
                }
                break;
            case R.id.againUploadDriverLl://重新上传行驶证
                uploadType = 1;
                photoPickDialog.showAtLocation(content_ll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.againUploadPersonLl://重新上传人车合影照片
                uploadType = 2;
                photoPickDialog.showAtLocation(content_ll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * The carId parameter shadows the field, and 0 leaves the key out. carBrand and carModel both
     * take carTypeTv's text. registerLocal is "longitude,latitude" taken from ApiConstants.
     */
    private void submitRunningInfo(int carId) {
        try {
            params = getParams();//提交固定信息
            params.put("vin", vinNumberEt.getText().toString().trim());
            params.put("carVin", etCarVin.getText().toString().trim());
            params.put("owner", runningNameEt.getText().toString().trim());
            params.put("seats", seatCount);
            params.put("carPlate", carPlateEt.getText().toString().trim());
            params.put("carBrand", carTypeTv.getText().toString().trim());
            params.put("carModel", carTypeTv.getText().toString().trim());
            params.put("color", carColorTv.getText().toString().trim());
            params.put("registerAt", runningRegisterTimeTv.getText().toString().trim());//行驶证登记日期
            params.put("permit", permitUrl);//行驶证地址
            params.put("bodyImg", bodyImgUrl);//人车合影照片
            //注册地
            params.put("registerLocal", ApiConstants.longitude + "," + ApiConstants.latitude);
            // Work area ids are added only when carAuthModel exists. Otherwise they are left out
            // of the request.
            if (carAuthModel != null) {
                //工作地
                params.put("workProvince", carAuthModel.getProvinceId());
                params.put("workCity", carAuthModel.getCityId());
                params.put("workCounty", carAuthModel.getCountyId());
            }
            // Company is optional here and sent untrimmed, only when it is not empty.
            if (!StringUtils.isEmpty(etCompany.getText().toString())) {
                params.put("company", etCompany.getText().toString());
            }
            if (carId != 0) {
                params.put("carId", carId);
            }
            // The reply arrives in onSuccess as INSERT_XM_CAR, and the progress shown next is
            // hidden there or in onError.
            presenter.insertXmCar(params);
            showProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 覆盖车辆信息
     */
    private void submitCarInfo() {
        try {
            params = getParams();//提交固定信息
            params.put("permit", permitUrl);
            params.put("carPlate", carPlateEt.getText().toString().trim());
            params.put("owner", runningNameEt.getText().toString().trim());
            params.put("vin", vinNumberEt.getText().toString().trim());
            params.put("carVin", etCarVin.getText().toString().trim());
            params.put("carBrand", carTypeTv.getText().toString().trim());
            params.put("carModel", carTypeTv.getText().toString().trim());
            params.put("color", carColorTv.getText().toString().trim());
            params.put("bodyImg", bodyImgUrl);
            params.put("seats", etSeating.getText().toString());
            params.put("registerAt", runningRegisterTimeTv.getText().toString().trim());
            // In this method company is required. Without it a toast is shown, and neither the
            // request nor the progress indicator starts.
            if (StringUtils.isEmpty(etCompany.getText().toString())) {
                ToastUtils.show(context, "请输入所属公司");
            } else {
                params.put("company", etCompany.getText().toString());
                params.put("authType", authType);
                params.put("taxi", taxiImageUrl);
                presenter.alterCarIdentify(params);
                showProgress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 提交全部信息
     */
    private void submitServiceInfo() {
        if (authModel == null) {
            ToastUtils.show(context, "数据有误");
            return;
        }
        // buildSubmitParams fills and returns the shared params map. authType is added after it,
        // and the authType 2 extras are added after that.
        params = buildSubmitParams();
        params.put("authType", authType);
        // Only authType 2 sends the service and supervise details from authModel together with the
        // operation image URL.
        if (authType == 2) {
            params.put("service", authModel.getService());
            params.put("serviceNumber", authModel.getServiceNumber());
            params.put("serviceValidTime", authModel.getServiceValidTime());
            params.put("supervise", authModel.getSupervise());
            params.put("superviseNumber", authModel.getSuperviseNumber());
            params.put("superviseValidTime", authModel.getSuperviseValidTime());
            params.put("taxi", taxiImageUrl);
        }
        // The reply arrives in onSuccess as IDENTIFY_DRIVER_2. That branch may also replace carId
        // from the response.
        presenter.identifyDriver2(params);
        showProgress();
    }

    private Map<String, Object> buildSubmitParams() {
        // The map merges the car fields from this screen with the identity and licence data
        // carried in authModel. Both authModel and carAuthModel are read from here on.
        params = getParams();//提交固定信息
        params.put("carPlate", carPlateEt.getText().toString().trim());
        params.put("vin", vinNumberEt.getText().toString().trim());
        params.put("carVin", etCarVin.getText().toString().trim());
        //细类
        params.put("carModel", carTypeTv.getText().toString().trim());

        //车品牌
        params.put("carBrand", carTypeTv.getText().toString().trim());
        //注册地
        params.put("registerLocal", ApiConstants.longitude + "," + ApiConstants.latitude);

        params.put("driverName", authModel.getIdCardName());//身份证名字
        params.put("licenseName", authModel.getDriverName());//资格证所有人
        params.put("idNumber", authModel.getIdCardNumber());//身份证号码
        params.put("color", carColorTv.getText().toString().trim());//颜色
        params.put("licenseNumber", authModel.getDriverNumber());//资格证号
        //所有人
        params.put("owner", runningNameEt.getText().toString().trim());
        // Only the two licence dates and registerAt are wrapped in this try. An exception there is
        // printed, the remaining keys are still added, and the map is still returned.
        try {
            params.put("licenseTime", authModel.getFirstTime());//资格证初次领取时间
            params.put("validTime", authModel.getValidTime());//资格证有效期
            params.put("registerAt", runningRegisterTimeTv.getText().toString().trim());//行驶证登记日期
        } catch (Exception e) {
            e.printStackTrace();
        }
        //上传身份证反面照
        params.put("idBack", authModel.getIdCardBackUrl());//身份证反面
        //上传资格证地址
        params.put("license", authModel.getDriverUrl());//资格证地址
        //上传身份证正面地址
        params.put("idFront", authModel.getIdCardFrontUrl());//身份证正面
        params.put("idHold", authModel.getIdHold());//人身合照
        //上传行驶证地址
        params.put("permit", permitUrl);//行驶证
        params.put("body_img", bodyImgUrl);//人车合影
        params.put("workProvince", carAuthModel.getProvinceId());
        params.put("workCity", carAuthModel.getCityId());
        params.put("workCounty", carAuthModel.getCountyId());
        // seatCount is the value validateInput parsed during the same submit tap.
        params.put("seats", seatCount);
        if (!StringUtils.isEmpty(etCompany.getText().toString())) {
            params.put("company", etCompany.getText().toString());
        }
        // The carId from carAuthModel takes precedence whenever it is not empty. Otherwise the
        // field is sent if it is not 0. For example, an empty model carId and a field value of 12
        // send 12.
        if (!StringUtils.isEmpty(carAuthModel.getCarId())) {
            params.put("carId", carAuthModel.getCarId());
        } else if (carId != 0) {
            params.put("carId", carId);
        }
        return params;
    }

    //点击拍照或照相
    View.OnClickListener photoDialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel://关闭弹窗
                    photoPickDialog.dismiss();
                    break;
                case R.id.photograph://拍照
                    photoPickDialog.dismiss();
                    // Code 9 leads onPermissionGranted to the camera, and code 8 below leads it to
                    // the gallery.
                    checkPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9);
                    break;
                case R.id.choose://选择相册
                    photoPickDialog.dismiss();
                    checkPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 8);
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, because the binder looks up the views inside the
        // view that call returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView nulls the view fields. Any later callback, such as a
        // late network reply, would find those fields null.
        ButterKnife.unbind(this);
    }
}
