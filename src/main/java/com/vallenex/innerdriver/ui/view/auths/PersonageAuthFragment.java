/*
 * Runs the driver's personal verification screen. The user picks or shoots photos of the ID front,
 * ID back, hand-held ID and licence, plus a service certificate and a supervision card when
 * authType is 2, then corrects the recognised text before submitting. A tap sets imageType and
 * opens the shared photo popup; after permission is granted, the chosen file is compressed with
 * Luban and uploaded through UploadPresenter. onSuccess uses the current imageType to store the
 * returned URL and fill the form. nextTv runs validateInput and then calls insertXmDriver, or
 * alterDriverIdentify when firstCarFlag is 1. With addMode 2, initTitle first loads the saved
 * profile into the same fields.
 */
package com.vallenex.innerdriver.ui.view.auths;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bumptech.glide.Glide;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.model.DriverCertificate;
import com.vallenex.innerdriver.model.DriverProfile;
import com.vallenex.innerdriver.bean.SharedModels;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.upload.UploadPresenter;
import com.vallenex.innerdriver.ui.view.base.BaseFragment;
import com.vallenex.innerdriver.utils.AppUtils;
import com.vallenex.innerdriver.utils.FileUtils;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.TimeUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.view.dialog.TakePhotoPopup;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.OnCompressListener;

/**
 * Presenter replies arrive through the BaseView callbacks onSuccess and onError, keyed by an
 * ApiCodes request code. presenter, params, context and activity used below are inherited from
 * BaseFragment.
 */
public class PersonageAuthFragment extends BaseFragment<UploadPresenter> implements BaseView {

    /**
     * One popup serves all six image slots. The slot a photo belongs to is decided only by
     * imageType at the moment the upload reply is handled.
     */
    private TakePhotoPopup photoDialog;
    @Bind(R.id.nextTv)
    TextView nextTv;
    @Bind(R.id.cardFrontIv)
    ImageView cardFrontIv;
    @Bind(R.id.content_ll)
    LinearLayout content_ll;
    @Bind(R.id.idCardNameTv)
    EditText idCardNameTv;//身份证姓名
    @Bind(R.id.idCardIv)
    ImageView idCardIv;
    @Bind(R.id.idCardPicTv)
    EditText idCardPicTv;//身份证号码
    @Bind(R.id.isRecognitionTv)
    TextView isRecognitionTv;//是否识别失败
    @Bind(R.id.picIsRecignitionLl)
    LinearLayout picIsRecignitionLl;
    @Bind(R.id.picRecignitionIv)
    ImageView picRecignitionIv;
    @Bind(R.id.idCardLL)
    LinearLayout idCardLL;//识别成功
    @Bind(R.id.idCradFrontRl)
    RelativeLayout idCradFrontRl;//身份证正面
    @Bind(R.id.idCardReverseIv)
    ImageView idCardReverseIv;//身份证反面
    @Bind(R.id.idBackRl)
    RelativeLayout idBackRl;//反面背景
    @Bind(R.id.idCardBackIv)
    ImageView idCardBackIv;//反面照片
    @Bind(R.id.ivHand)
    ImageView ivHand;//手持身份证
    @Bind(R.id.driverRecignitionIv)
    ImageView driverRecignitionIv;
    @Bind(R.id.driverRecignitionTv)
    TextView driverRecignitionTv;
    @Bind(R.id.driverRecignitionLl)
    LinearLayout driverRecignitionLl;
    @Bind(R.id.driverRl)
    RelativeLayout driverRl;//驾驶证正面
    @Bind(R.id.driverIv)
    ImageView driverIv;
    @Bind(R.id.driverNameEt)
    EditText driverNameEt;//姓名
    @Bind(R.id.driverNumEt)
    EditText driverNumEt;//证号
    @Bind(R.id.firstDaysTv)
    TextView firstDaysTv;//初次领证时间
    @Bind(R.id.validityTv)
    TextView validityTv;//证件有效期
    @Bind(R.id.driverBgIv)
    ImageView driverBgIv;//驾驶证背景
    @Bind(R.id.driverInfoLL)
    LinearLayout driverInfoLL;
    @Bind(R.id.isUserNameLl)
    LinearLayout isUserNameLl;
    @Bind(R.id.cardNumNotLl)
    LinearLayout cardNumNotLl;
    @Bind(R.id.driverNotLl)
    LinearLayout driverNotLl;
    @Bind(R.id.cardTimeLL)
    LinearLayout cardTimeLL;
    @Bind(R.id.validityLl)
    LinearLayout validityLl;
    @Bind(R.id.driverNotLL)
    LinearLayout driverNotLL;
    @Bind(R.id.firstDaysLl)
    LinearLayout firstDaysLl;
    @Bind(R.id.llAgainHand)
    LinearLayout llAgainHand;
    @Bind(R.id.validTimeLl)
    LinearLayout validTimeLl;
    @Bind(R.id.againUploadLl)
    LinearLayout againUploadLl;
    @Bind(R.id.againUploadBackLl)
    LinearLayout againUploadBackLl;
    @Bind(R.id.againUploadDriverLl)
    LinearLayout againUploadDriverLl;
    @Bind(R.id.ivHandIdentity)
    ImageView ivHandIdentity;
    @Bind(R.id.llHandIdentity)
    RelativeLayout llHandIdentity;

    @Bind(R.id.ivUploadCertificate)
    ImageView ivUploadCertificate;
    @Bind(R.id.llCertificate)
    LinearLayout llCertificate;
    @Bind(R.id.llJianDuKa)
    LinearLayout llJianDuKa;
    @Bind(R.id.ivCertificate)
    ImageView ivCertificate;
    @Bind(R.id.ivJianDuKa)
    ImageView ivJianDuKa;
    @Bind(R.id.llCertEffectiveDate)
    LinearLayout llCertEffectiveDate;
    @Bind(R.id.tvCertEffectiveDate)
    TextView tvCertEffectiveDate;
    @Bind(R.id.edtCertNo)
    EditText edtCertNo;
    @Bind(R.id.llJianDuKaEffectiveDate)
    LinearLayout llJianDuKaEffectiveDate;
    @Bind(R.id.tvJianDuKaEffectiveDate)
    TextView tvJianDuKaEffectiveDate;
    @Bind(R.id.edtJianDuKaNo)
    EditText edtJianDuKaNo;

    @Bind(R.id.ivUploadJianDuKa)
    ImageView ivUploadJianDuKa;
    @Bind(R.id.llReUploadCertificate)
    LinearLayout llReUploadCertificate;
    @Bind(R.id.llReUploadJianDuKa)
    LinearLayout llReUploadJianDuKa;
    @Bind(R.id.rlCertificatePlaceHolder)
    RelativeLayout rlCertificatePlaceHolder;
    @Bind(R.id.rlJianDuKaPlaceHolder)
    RelativeLayout rlJianDuKaPlaceHolder;
    @Bind(R.id.llJianDuKaContent)
    LinearLayout llJianDuKaContent;
    @Bind(R.id.llCertContent)
    LinearLayout llCertContent;

    private Uri photoUri;
    private String imagePath;
    private String token2;
    /**
     * Filled only on submit: created on the first submit that passes validation and reused
     * afterwards. It is posted over EventBus once INSERT_XM_DRIVER succeeds.
     */
    private DriverCertificate authInfo;

    /**
     * Remote URL per slot, set from an upload reply or the saved profile. validateInput treats
     * null and empty the same way. onError empties the front-ID and licence URLs, which blocks
     * submission until a later upload succeeds.
     */
    private String idCardFrontUrl, idCardBackUrl, idHoldUrl, driverLicenseUrl, serviceUrl, superviseUrl;
    // 当前上传的图片类型：1身份证正面 2身份证反面 3手持身份证 4驾驶证 5服务资格证 6监督卡
    private int imageType;
    /**
     * Passed to pickPhoto and takePhoto and matched again in onActivityResult. They are separate
     * from permission request codes 8 and 9.
     */
    private final int albumRequestCode = 1025;
    private final int cameraRequestCode = 1026;
    /**
     * 2 means edit mode, in which initTitle loads the stored profile. The default is 1, but
     * initData overwrites it whenever arguments exist.
     */
    private int addMode = 1;
    private int firstCarFlag = 0;
    private int selectedIndex;
    /**
     * A value of 2 enables the certificate and supervision-card sections: initViews shows them,
     * validateInput requires them and both submit methods send six extra keys. authType itself is
     * sent on every submit.
     */
    private int authType;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personage_auth;
    }

    /**
     * Bundle.getInt returns 0 for a missing key. Arguments without isNewAdd therefore set addMode
     * to 0, not 1, and noFirstCar and authType fall back to 0 the same way. With no arguments at
     * all, the field defaults stay.
     */
    @Override
    protected void initData() {
        token2 = SharedPrefsUtils.getString2(context, "token");
        if (getArguments() != null) {
            addMode = this.getArguments().getInt("isNewAdd");
            firstCarFlag = this.getArguments().getInt("noFirstCar");
            authType = getArguments().getInt("authType");
        }
    }

    /**
     * Nothing is registered here: taps reach authClick through the generated view binder, and the
     * popup uses the photoDialogListener field.
     */
    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews(View v, Bundle savedInstanceState) {
        // Creates the popup only once, so a repeated initViews on the same instance keeps the
        // existing one.
        if (photoDialog == null)
            photoDialog = new TakePhotoPopup(context, photoDialogListener);
        // 2 shows both extra sections; any other authType hides them.
        if (authType == 2) {
            llCertificate.setVisibility(View.VISIBLE);
            llJianDuKa.setVisibility(View.VISIBLE);
        } else {
            llCertificate.setVisibility(View.GONE);
            llJianDuKa.setVisibility(View.GONE);
        }

    }

    /**
     * Only in edit mode (addMode 2) is the saved profile requested. The reply is applied in
     * onSuccess under GET_XM_DRIVER_MESSAGE.
     */
    @Override
    protected void initTitle() {
        if (addMode == 2) {
            presenter.getXmDriverMessage(getParams());
        }
    }

    /**
     * Codes 8 and 9 are the ones photoDialogListener passes to checkPermissions. 8 opens the
     * album, which needs storage; 9 opens the camera, which needs camera and storage.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        switch (requestCode) {
            case 8:
                pickPhoto(albumRequestCode);
                break;
            case 9:
                takePhoto(cameraRequestCode);
                break;
        }
    }
    /**
     * Each button dismisses the popup first. Picking or shooting then waits for
     * onPermissionGranted before the album or camera opens.
     */
    android.view.View.OnClickListener photoDialogListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
            switch (v.getId()) {
                case R.id.choose:
                    photoDialog.dismiss();
                    // 选择照片
                    checkPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},8);
                    break;
                case R.id.photograph:
                    photoDialog.dismiss();
                    // 拍摄照片
                    checkPermissions(new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE},9);
                    break;
                case R.id.cancel:
                    photoDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };



    /**
     * Both successful paths end in compressImage, which starts the upload. A cancelled pick leaves
     * every field and view unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        getActivity();
        // -1 is Activity.RESULT_OK; any other result code is ignored.
        if (resultCode == -1) {
            // The camera branch reads the capture from imageUri instead of from data.
            if (requestCode == cameraRequestCode) {
                String path = FileUtils.getFilePath(getContext(),imageUri);
                compressImage(path);

            } else if (requestCode == albumRequestCode) {
                // The album branch turns the picked Uri from data into a file path. If that
                // returns null, the user sees a toast and no upload starts.
                String path = FileUtils.getFilePathFromUri(context, data.getData());
                if (path == null) {
                    ToastUtils.show(context, "图片获取失败");
                } else {
                    compressImage(path);
                }

            }
        }
    }

    /**
     * Compresses the file and, on success, uploads it for the slot named by imageType.
     * ignoreBy(500) leaves files under 500 KB uncompressed, and the filter keeps empty paths and
     * GIFs out of compression.
     */
    private void compressImage(String path) {
        top.zibin.luban.Luban.with(getContext()).load(path).ignoreBy(500).
                filter(new top.zibin.luban.CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Example: a path ending in .GIF is lowercased to .gif, so apply returns
                        // false for it.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                // The progress shown here is hidden either by this listener's onError or by the
                // fragment's onSuccess or onError once the upload answers.
                showProgress();
            }

            @Override
            public void onSuccess(File file) {
                String fileType = "";
                if (imageType == 1) {
                    fileType = "id_front";
                } else if (imageType == 2) {
                    fileType = "id_back";
                } else if (imageType == 3) {
                    fileType = "id_hold";
                } else if (imageType == 4) {
                    fileType = "license";
                } else if (imageType == 5) {
                    fileType = "service";
                } else if (imageType == 6) {
                    fileType = "supervise";
                }
                // Replaces the inherited params map with a fresh one for this upload.
                params = new HashMap<>();
                params.put("driver_id", SharedPrefsUtils.getString2(activity, "driver_id"));
                params.put("token", SharedPrefsUtils.getString2(activity, "token"));
                params.put("file_type", fileType);
                // The upload carries driver_id, token and file_type plus the "file" part.
                // onSuccess reads the reply key that equals the file_type sent: id_front,
                // id_back, id_hold, license, service or supervise.
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // The file is sent as the form part named file, under its own file name.
                    MultipartBody.Part part =
                            MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    // The reply comes back as ApiCodes.UPLOAD_DRIVER_FILE in onSuccess or onError.
                    presenter.uploadFile(params, part);
            }

            @Override
            public void onError(Throwable e) {
                hideProgress();
                ToastUtils.show(context, "图片压缩失败");
            }
        }).launch();
    }




    /**
     * All 17 tap targets land in this one method. Photo slots set imageType and open the popup,
     * date rows open a picker, and nextTv validates and submits.
     */
    @OnClick({R.id.nextTv, R.id.cardFrontIv, R.id.idCardReverseIv, R.id.ivHandIdentity, R.id.driverIv, R.id.firstDaysLl,
            R.id.llAgainHand, R.id.validTimeLl, R.id.againUploadLl, R.id.againUploadBackLl, R.id.againUploadDriverLl
        , R.id.ivUploadCertificate, R.id.llReUploadCertificate, R.id.ivUploadJianDuKa, R.id.llReUploadJianDuKa
        , R.id.llCertEffectiveDate, R.id.llJianDuKaEffectiveDate})
    void authClick(View v) {
        switch (v.getId()) {
            case R.id.nextTv:
                // Texts are trimmed first, so a field holding only spaces counts as empty.
                String idCardNameTvText = idCardNameTv.getText().toString().trim();
                String name = driverNameEt.getText().toString().trim();
                String idCardPicTvText = idCardPicTv.getText().toString().trim();
                String number = driverNumEt.getText().toString().trim();
                String time = firstDaysTv.getText().toString().trim();
                String valid = validityTv.getText().toString().trim();
                String certNo = edtCertNo.getText().toString().trim();
                String certEffectiveDate = tvCertEffectiveDate.getText().toString().trim();
                String jianduNo = edtJianDuKaNo.getText().toString().trim();
                String jianduEffectiveDate = tvJianDuKaEffectiveDate.getText().toString().trim();
                // validateInput shows its own toast and may reveal warning rows; nothing is sent
                // when it returns false.
                if (validateInput(idCardNameTvText, name, idCardPicTvText, number, time, valid, certNo, certEffectiveDate
                , jianduNo, jianduEffectiveDate)) {
                    // authInfo is reused across submits, so every field is overwritten on each
                    // attempt.
                    if (authInfo == null) {
                        authInfo = new DriverCertificate();
                    }
                    authInfo.setIdCardName(idCardNameTvText);
                    authInfo.setIdCardNumber(idCardPicTvText);
                    authInfo.setDriverName(name);
                    authInfo.setDriverNumber(number);
                    authInfo.setFirstTime(time);
                    authInfo.setValidTime(valid);
                    // The URLs come from fields set by uploads or the profile load, not from the
                    // views.
                    authInfo.setIdCardFrontUrl(idCardFrontUrl);
                    authInfo.setIdCardBackUrl(idCardBackUrl);
                    authInfo.setDriverUrl(driverLicenseUrl);
                    authInfo.setIdHold(idHoldUrl);

                    authInfo.setService(serviceUrl);
                    authInfo.setServiceNumber(certNo);
                    authInfo.setServiceValidTime(certEffectiveDate);
                    authInfo.setSupervise(superviseUrl);
                    authInfo.setSuperviseNumber(jianduNo);
                    authInfo.setSuperviseValidTime(jianduEffectiveDate);
                    // firstCarFlag 1 submits through submitModifiedAuth, which builds on
                    // getParams(). Any other value, including the default 0, submits through
                    // submitAuth.
                    if (firstCarFlag == 1) {
                        submitModifiedAuth();
                    } else {
                        submitAuth();
                    }
                    // Progress is shown only when a request was sent. onSuccess and
                    // onError both hide it.
                    showProgress();
                }
                break;
            case R.id.cardFrontIv:
                // imageType must be set before the popup opens, because the later upload callbacks
                // read it to choose file_type and the reply key.
                imageType = 1;
                photoDialog.showAtLocation(content_ll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.idCardReverseIv:
                imageType = 2;
                photoDialog.showAtLocation(content_ll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            // The first upload and the re-upload row for the hand-held ID share one case and slot
            // 3.
            case R.id.ivHandIdentity:
            case R.id.llAgainHand:
                imageType = 3;
                photoDialog.showAtLocation(content_ll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.driverIv:
                imageType = 4;
                photoDialog.showAtLocation(content_ll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.ivUploadCertificate:
                imageType = 5;
                photoDialog.showAtLocation(content_ll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.llCertEffectiveDate:
                // Hides the keyboard before the picker opens. The picker is attached to the
                // activity's content view.
                AppUtils.hideSoftKeyboard(content_ll, context);
                TimePickerBuilder  timeOutPicker = new TimePickerBuilder(getActivity(), new com.bigkoo.pickerview.listener.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked date is formatted by AppUtils.formatDate and stored as text;
                        // validateInput later parses it back into seconds.
                        StringBuilder time = new StringBuilder();
                        time.append(AppUtils.formatDate(date));
                        tvCertEffectiveDate.setText(time);
                    }
                }).setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content));
                // A new picker is built on every tap.
                timeOutPicker.build().show();
                break;
            case R.id.ivUploadJianDuKa:
                imageType = 6;
                photoDialog.showAtLocation(content_ll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

            // Re-upload rows reuse the slot numbers of their first upload, so the new reply
            // replaces the stored URL.
            case R.id.llReUploadCertificate:
                imageType = 5;
                photoDialog.showAtLocation(content_ll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.llReUploadJianDuKa:
                imageType = 6;
                photoDialog.showAtLocation(content_ll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.llJianDuKaEffectiveDate:
                AppUtils.hideSoftKeyboard(content_ll, context);
                timeOutPicker = new TimePickerBuilder(getActivity(), new com.bigkoo.pickerview.listener.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {
                        StringBuilder time = new StringBuilder();
                        time.append(AppUtils.formatDate(date));
                        tvJianDuKaEffectiveDate.setText(time);
                    }
                }).setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content));
                timeOutPicker.build().show();
                break;
            // This date feeds the driving-age check in validateInput.
            case R.id.firstDaysLl:
                AppUtils.hideSoftKeyboard(content_ll, context);
                timeOutPicker = new TimePickerBuilder(getActivity(), new com.bigkoo.pickerview.listener.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {
                        StringBuilder time = new StringBuilder();
                        time.append(AppUtils.formatDate(date));
                        firstDaysTv.setText(time);
                    }
                }).setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content));
                timeOutPicker.build().show();
                break;
            // This date feeds the expiry check in validateInput.
            case R.id.validTimeLl:
                AppUtils.hideSoftKeyboard(content_ll, context);
                timeOutPicker = new TimePickerBuilder(getActivity(), new com.bigkoo.pickerview.listener.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {
                        StringBuilder time = new StringBuilder();
                        time.append(AppUtils.formatDate(date));
                        validityTv.setText(time);
                    }
                }).setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content));
                timeOutPicker.build().show();
                break;
            // againUploadLl, againUploadBackLl and againUploadDriverLl reuse slots 1, 2 and 4.
            case R.id.againUploadLl:
                imageType = 1;
                photoDialog.showAtLocation(content_ll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.againUploadBackLl:
                imageType = 2;
                photoDialog.showAtLocation(content_ll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

            case R.id.againUploadDriverLl:
                imageType = 4;
                photoDialog.showAtLocation(content_ll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

        }

    }

    /**
     * Builds the new-verification request in a fresh map. The keys do not follow the getter names:
     * driverName takes the ID-card name and licenseName takes the licence name.
     */
    private void submitAuth() {
        params = new HashMap<>();
        params.put("driver_id", SharedPrefsUtils.getString2(activity, "driver_id"));
        params.put("token", SharedPrefsUtils.getString2(activity, "token"));
        params.put("idNumber", authInfo.getIdCardNumber());
        params.put("driverName", authInfo.getIdCardName());
        params.put("licenseName", authInfo.getDriverName());
        params.put("licenseTime", authInfo.getFirstTime());
        params.put("validTime", authInfo.getValidTime());
        params.put("licenseNumber", authInfo.getDriverNumber());
        params.put("idBack", idCardBackUrl);
        params.put("license", driverLicenseUrl);
        params.put("idFront", idCardFrontUrl);
        params.put("idHold", idHoldUrl);
        // authType is always sent; the six certificate keys are added only when it is 2.
        params.put("authType", authType);
        if (authType == 2) {
            params.put("service", serviceUrl);
            params.put("serviceNumber", authInfo.getServiceNumber());
            params.put("serviceValidTime", authInfo.getServiceValidTime());
            params.put("supervise", superviseUrl);
            params.put("superviseNumber", authInfo.getSuperviseNumber());
            params.put("superviseValidTime", authInfo.getSuperviseValidTime());
        }
        // The reply arrives in onSuccess as INSERT_XM_DRIVER.
        presenter.insertXmDriver(params);

    }

    /**
     * Sends the same fields as submitAuth, but on top of whatever getParams() returns instead
     * of a fresh map.
     */
    private void submitModifiedAuth() {
        params = getParams();
        params.put("driverName", authInfo.getIdCardName());
        params.put("licenseName", authInfo.getDriverName());
        params.put("licenseTime", authInfo.getFirstTime());
        params.put("validTime", authInfo.getValidTime());
        params.put("licenseNumber", authInfo.getDriverNumber());
        params.put("idBack", idCardBackUrl);
        params.put("license", driverLicenseUrl);
        params.put("idFront", idCardFrontUrl);
        params.put("idHold", idHoldUrl);
        params.put("idNumber", authInfo.getIdCardNumber());
        params.put("authType", authType);
        if (authType == 2) {
            params.put("service", serviceUrl);
            params.put("serviceNumber", authInfo.getServiceNumber());
            params.put("serviceValidTime", authInfo.getServiceValidTime());
            params.put("supervise", superviseUrl);
            params.put("superviseNumber", authInfo.getSuperviseNumber());
            params.put("superviseValidTime", authInfo.getSuperviseValidTime());
        }
        // The reply arrives in onSuccess as ALTER_DRIVER_IDENTIFY.
        presenter.alterDriverIdentify(params);

    }

    /**
     * Handles each reply by its request code. The hideProgress at the end runs for every code,
     * including codes that no branch handles.
     */
    @Override
    public void onSuccess(Object object, int requestCode, String message) {
        // On edit success, opens CarAuthSuccessActivity with fristUpAuth set to false and finishes
        // this activity.
        if (ApiCodes.ALTER_DRIVER_IDENTIFY == requestCode) {
            ToastUtils.show(context, "修改成功");
            Bundle bundle = new Bundle();
            bundle.putBoolean("fristUpAuth", false);
            navigateTo(CarAuthSuccessActivity.class, bundle);
            activity.finish();
        } else if (requestCode == ApiCodes.UPLOAD_DRIVER_FILE) {
            // Upload replies are re-read as JSON from object.toString(). The key holding the URL
            // equals the file_type that was sent.
            JSONObject jsonObject = JSONObject.parseObject(object.toString());
            // The branch is chosen by the current imageType, so a reply is applied to whichever
            // slot was tapped last.
            if (imageType == 1) {
                idCardLL.setVisibility(View.VISIBLE);
                picIsRecignitionLl.setVisibility(View.VISIBLE);
                picRecignitionIv.setImageResource(R.mipmap.is_recignition);
                isRecognitionTv.setTextColor(context.getResources().getColor(R.color.theme_color));
                isRecognitionTv.setText("图片已识别");
                // For the ID front, the reply also carries the recognised name and ID number,
                // which overwrite what the user typed.
                String name = jsonObject.getString("name");
                idCardFrontUrl = jsonObject.getString("id_front");
                String id = jsonObject.getString("id");
                cardFrontIv.setVisibility(View.GONE);
                againUploadLl.setVisibility(View.VISIBLE);
                idCardNameTv.setText(name);
                idCardPicTv.setText(id);
                // Passing 0 removes the placeholder background so only the loaded picture shows.
                idCradFrontRl.setBackgroundResource(0);
                // Glide loads the returned remote URL, not the local compressed file.
                Glide.with(context).load(idCardFrontUrl).centerCrop().into(idCardIv);
            } else if (imageType == 2) {
                idCardReverseIv.setVisibility(View.GONE);
                againUploadBackLl.setVisibility(View.VISIBLE);
                idBackRl.setBackgroundResource(0);
                idCardBackUrl = jsonObject.getString("id_back");
                Glide.with(context).load(idCardBackUrl).centerCrop().into(idCardBackIv);

            } else if (imageType == 3) {
                llHandIdentity.setBackgroundResource(0);
                ivHandIdentity.setVisibility(View.GONE);
                llAgainHand.setVisibility(View.VISIBLE);
                idHoldUrl = jsonObject.getString("id_hold");
                Glide.with(context).load(idHoldUrl).centerCrop().into(ivHand);
            } else if (imageType == 4) {
                // For the licence, the reply carries the recognised name, number, first-licence
                // date and expiry, written into the form for the user to check.
                driverLicenseUrl = jsonObject.getString("license");
                String name = jsonObject.getString("name");
                String validTime = jsonObject.getString("validTime");
                String cardNumber = jsonObject.getString("cardNumber");
                String getCardTime = jsonObject.getString("getCardTime");
                Glide.with(context).load(driverLicenseUrl).centerCrop().into(driverBgIv);
                driverNameEt.setText(name);
                driverNumEt.setText(cardNumber);
                firstDaysTv.setText(getCardTime);
                validityTv.setText(validTime);
                driverIv.setVisibility(View.GONE);
                againUploadDriverLl.setVisibility(View.VISIBLE);
                driverRl.setBackgroundResource(0);
                driverRecignitionLl.setVisibility(View.VISIBLE);
                driverRecignitionIv.setImageResource(R.mipmap.is_recignition);
                driverRecignitionTv.setTextColor(context.getResources().getColor(R.color.theme_color));
                driverRecignitionTv.setText("图片已识别");
                driverInfoLL.setVisibility(View.VISIBLE);
            } else if (imageType == 5) {
                // Reveals the certificate number and date inputs only once a certificate picture
                // exists.
                llCertContent.setVisibility(View.VISIBLE);
                serviceUrl = jsonObject.getString("service");
                ivUploadCertificate.setVisibility(View.GONE);
                llReUploadCertificate.setVisibility(View.VISIBLE);
                rlCertificatePlaceHolder.setBackgroundResource(0);
                Glide.with(context).load(serviceUrl).centerCrop().into(ivCertificate);
            } else if (imageType == 6) {
                // The same pattern for the supervision card: its inputs appear only after a
                // picture is stored.
                llJianDuKaContent.setVisibility(View.VISIBLE);
                superviseUrl = jsonObject.getString("supervise");
                ivUploadJianDuKa.setVisibility(View.GONE);
                llReUploadJianDuKa.setVisibility(View.VISIBLE);
                rlJianDuKaPlaceHolder.setBackgroundResource(0);
                Glide.with(context).load(superviseUrl).centerCrop().into(ivJianDuKa);
            }
            ToastUtils.show(context, "上传成功");
        } else if (requestCode == ApiCodes.INSERT_XM_DRIVER) {
            ToastUtils.show(context, "个人认证成功");
            EventBus.getDefault().post(new SharedModels.CertificateHolder(authInfo));
        } else if (requestCode == ApiCodes.GET_XM_DRIVER_MESSAGE) {
            // Edit-mode preload: each section is filled only when its picture URL is non-empty.
            // The URL fields are set as well, so a submit without re-uploading still passes
            // validateInput.
            DriverProfile driverProfile = JSONObject.parseObject(object.toString(), DriverProfile.class);
            if (driverProfile != null) {
                if (!StringUtils.isEmpty(driverProfile.getIdFront())) {
                    Glide.with(context).load(driverProfile.getIdFront()).centerCrop().into(idCardIv);
                    idCardFrontUrl = driverProfile.getIdFront();
                    cardFrontIv.setVisibility(View.GONE);
                    againUploadLl.setVisibility(View.VISIBLE);
                    idCradFrontRl.setBackgroundResource(0);
                    idCardLL.setVisibility(View.VISIBLE);
                    idCardNameTv.setText(driverProfile.getDriverName());
                    idCardPicTv.setText(driverProfile.getIdNumber());

                }
                if (!StringUtils.isEmpty(driverProfile.getIdBack())) {
                    idBackRl.setBackgroundResource(0);
                    idCardReverseIv.setVisibility(View.GONE);
                    againUploadBackLl.setVisibility(View.VISIBLE);
                    Glide.with(context).load(driverProfile.getIdBack()).centerCrop().into(idCardBackIv);
                    idCardBackUrl = driverProfile.getIdBack();
                }
                if (!StringUtils.isEmpty(driverProfile.getIdHold())) {
                    llHandIdentity.setBackgroundResource(0);
                    ivHandIdentity.setVisibility(View.GONE);
                    llAgainHand.setVisibility(View.VISIBLE);
                    idHoldUrl = driverProfile.getIdHold();
                    Glide.with(context).load(idHoldUrl).centerCrop().into(ivHand);
                }
                if (!StringUtils.isEmpty(driverProfile.getLicense())) {
                    Glide.with(context).load(driverProfile.getLicense()).centerCrop().into(driverBgIv);
                    driverLicenseUrl = driverProfile.getLicense();
                    driverIv.setVisibility(View.GONE);
                    againUploadDriverLl.setVisibility(View.VISIBLE);
                    driverRl.setBackgroundResource(0);
                    driverInfoLL.setVisibility(View.VISIBLE);
                    validityTv.setText(driverProfile.getValidTime());
                    firstDaysTv.setText(driverProfile.getLicenseTime());
                    driverNumEt.setText(driverProfile.getIdNumber());
                    driverNameEt.setText(driverProfile.getDriverName());

                }
                if (!StringUtils.isEmpty(driverProfile.getService())) {
                    serviceUrl = driverProfile.getService();
                    ivUploadCertificate.setVisibility(View.GONE);
                    llReUploadCertificate.setVisibility(View.VISIBLE);
                    rlCertificatePlaceHolder.setBackgroundResource(0);
                    Glide.with(context).load(serviceUrl).centerCrop().into(ivCertificate);

                    llCertContent.setVisibility(View.VISIBLE);
                    edtCertNo.setText(driverProfile.getServiceNumber());
                    tvCertEffectiveDate.setText(driverProfile.getServiceValidTime());
                }
                if (!StringUtils.isEmpty(driverProfile.getSupervise())) {
                    superviseUrl = driverProfile.getSupervise();
                    ivUploadJianDuKa.setVisibility(View.GONE);
                    llReUploadJianDuKa.setVisibility(View.VISIBLE);
                    rlJianDuKaPlaceHolder.setBackgroundResource(0);
                    Glide.with(context).load(superviseUrl).centerCrop().into(ivJianDuKa);

                    llJianDuKaContent.setVisibility(View.VISIBLE);
                    edtJianDuKaNo.setText(driverProfile.getSuperviseNumber());
                    tvJianDuKaEffectiveDate.setText(driverProfile.getSuperviseValidTime());
                }
            }

        }
        hideProgress();
    }

    /**
     * Hides progress and shows the server message for every code. For uploads, only slots 1 and 4
     * get extra handling: the URL is emptied and the status row shows the not-recognised state.
     * Other slots keep any earlier URL.
     */
    @Override
    public void onError(int status, int requestCode, String message) {
        hideProgress();
        ToastUtils.show(context, message);
        if (requestCode == ApiCodes.UPLOAD_DRIVER_FILE) {
            if (imageType == 1) {
                idCardFrontUrl = "";
                picIsRecignitionLl.setVisibility(View.VISIBLE);
                idCardLL.setVisibility(View.GONE);
                picRecignitionIv.setImageResource(R.mipmap.not_recognition);
                isRecognitionTv.setText("图片未识别");
                isRecognitionTv.setTextColor(context.getResources().getColor(R.color.red));
            } else if (imageType == 4) {
                driverLicenseUrl = "";
                driverRecignitionLl.setVisibility(View.VISIBLE);
                driverRecignitionIv.setImageResource(R.mipmap.not_recognition);
                driverRecignitionTv.setTextColor(context.getResources().getColor(R.color.red));
                driverRecignitionTv.setText("图片未识别");
            }

        }
    }

    /**
     * Runs checks in a fixed order and stops at the first failure with a toast: front-ID URL, ID
     * name, name match, ID number, back-ID URL, licence URL, hand-held URL, licence name, licence
     * number, first-licence date with the six-month rule, expiry, then the authType 2 extras.
     */
    private boolean validateInput(String cardNameTv, String driverNameTv, String cardNumTv, String driverNumTv, String firstTime, String validTime
    , String certNo, String certEffectiveDate, String jianduNo, String jianduEffectiveDate) {
        // URLs are checked with StringUtils.isEmpty because they may be null. The text parameters
        // come from toString() and are checked with String.isEmpty.
        if (StringUtils.isEmpty(idCardFrontUrl)) {
            ToastUtils.show(context, "请先上传身份证正面照片");
            return false;
        } else if (cardNameTv.isEmpty()) {
            ToastUtils.show(context, "身份证姓名不能空");
            return false;
        } else if (!driverNameTv.isEmpty() && !driverNameTv.equals(cardNameTv)) {
            isUserNameLl.setVisibility(View.VISIBLE);
            driverNotLl.setVisibility(View.VISIBLE);
            ToastUtils.show(context, "身份证姓名和驾驶证姓名不一致");
            return false;
        } else if (cardNumTv.isEmpty()) {
            ToastUtils.show(context, "身份证号码不能空");
            return false;
        } else if (StringUtils.isEmpty(idCardBackUrl)) {
            ToastUtils.show(context, "请先上传身份证反面照片");
            return false;
        } else if (StringUtils.isEmpty(driverLicenseUrl)) {
            ToastUtils.show(context, "请先上传驾驶证照片");
            return false;
        } else if (StringUtils.isEmpty(idHoldUrl)) {
            ToastUtils.show(context, "请先上传手持身份证照片");
            return false;
        } else if (driverNameTv.isEmpty()) {
            ToastUtils.show(context, "驾驶证姓名不能空");
            return false;
        } else if (!cardNameTv.isEmpty() && !driverNameTv.equals(cardNameTv)) {
            driverNotLl.setVisibility(View.VISIBLE);
            isUserNameLl.setVisibility(View.VISIBLE);
            ToastUtils.show(context, "身份证姓名和驾驶证姓名不一致");
            return false;
        } else if (driverNumTv.isEmpty()) {
            ToastUtils.show(context, "驾驶证号不能为空");
            return false;
        } else if (firstTime.isEmpty()) {
            ToastUtils.show(context, "初次领证日期不能为空");
            return false;
        } else {
            // 15811200 seconds is 183 days. Example: a first licence at 1,000,000,000 s plus
            // 15,811,200 gives 1,015,811,200. If now is 1,010,000,000, the sum is larger and the
            // driver is rejected.
            try {
                String currentTime = AppUtils.getCurrentDateTime();
                String currentTimeStamp = TimeUtils.toUnixSecondsDateTime(currentTime);
                // The first-licence date is parsed with toUnixSecondsDateTime; the expiry below
                // uses toUnixSecondsDate.
                String validUid = TimeUtils.toUnixSecondsDateTime(firstTime);
                long sixMonthsLater = Long.parseLong(validUid) + 15811200L;

                if (sixMonthsLater > Long.parseLong(currentTimeStamp)) {
                    cardTimeLL.setVisibility(View.VISIBLE);
                    ToastUtils.show(context, "您的驾龄未满6个月，无法认证顺风车主");
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (validTime.isEmpty()) {
            ToastUtils.show(context, "驾照有效期不能为空");
            return false;
        } else {
            try {
                String currentTime = AppUtils.getCurrentDateTime();
                String currentTimeStamp = TimeUtils.toUnixSecondsDateTime(currentTime);
                String validUid = TimeUtils.toUnixSecondsDate(validTime);
                // The licence counts as expired only when its expiry second is earlier than now;
                // an equal value passes.
                if (Long.parseLong(validUid) < Long.parseLong(currentTimeStamp)) {
                    validityLl.setVisibility(View.VISIBLE);
                    ToastUtils.show(context, "您的驾驶证已到期");
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The extras are checked in order: certificate URL, number and date, then supervision card
        // URL, number and date.
        if (authType == 2) {
            if (StringUtils.isEmpty(serviceUrl)) {
                ToastUtils.show(context, "请先上传服务资格证正面");
                return false;
            } else if (StringUtils.isEmpty(certNo)) {
                ToastUtils.show(context, "服务资格证证号不能为空");
                return false;
            } else if (StringUtils.isEmpty(certEffectiveDate)) {
                ToastUtils.show(context, "服务资格证有效期不能为空");
                return false;
            } else if (StringUtils.isEmpty(superviseUrl)) {
                ToastUtils.show(context, "请先上传监督卡正面");
                return false;
            } else if (StringUtils.isEmpty(jianduNo)) {
                ToastUtils.show(context, "监督卡号不能为空");
                return false;
            } else if (StringUtils.isEmpty(jianduEffectiveDate)) {
                ToastUtils.show(context, "监督卡有效期不能为空");
                return false;
            }
        }


        // Reached only when every check passed or was skipped because of a parse error.
        return true;
    }

}
