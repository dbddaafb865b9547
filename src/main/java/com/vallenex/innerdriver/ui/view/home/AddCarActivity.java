/*
 * Screen where a driver enters vehicle details and uploads certificate photos, then submits them
 * to add a car or to change to another one. Tapping a certificate image records which certificate
 * it is in certificateType and opens a hint dialog, whose llUpIcon view opens the picture-source
 * popup. Once the permission is granted, the camera or gallery result is recompressed in place and
 * posted as a multipart upload. Progress and replies arrive on OkHttp's thread and are handed to
 * uploadHandler, which records the returned data of accepted uploads in uploadedFileTypes. The
 * submit button checks the text fields, then the required uploads, and only then sends the car
 * details through the presenter.
 */
package com.vallenex.innerdriver.ui.view.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.common.log.Logger;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.order2.AuthModel;
import com.vallenex.innerdriver.network2.ProgressRequestBody;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.network.ServerConfig;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.car.CarPresenter;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.AddressUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.utils.CryptoUtils;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.FileUtils;
import com.vallenex.innerdriver.view.PictureChooseDialog;
import com.vallenex.innerdriver.view.ProgressImageView;
import com.vallenex.innerdriver.view.dialog.SelectPicPopup;
import com.vallenex.innerdriver.view.dialog.SubmitSuccessDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class: AddCarActivity
 * Description: 添加车辆
 */
public class AddCarActivity extends BaseActivity<CarPresenter> implements BaseView, SelectPicPopup.SelectPicListener {
    /**
     * The view binder fills these fields when the layout is bound. They are package-private
     * because the binder, in the same package, writes them directly.
     */
    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.edt_plate_number)
    EditText edt_plate_number;
    @Bind(R.id.edt_carType)
    EditText edt_carType;
    @Bind(R.id.edt_color)
    EditText edt_color;
    @Bind(R.id.edt_owner)
    EditText edt_owner;
    /**
     * This is a TextView and not an EditText because only the date picker sets it. validateCarInfo
     * treats the text 请选择 as no date chosen yet.
     */
    @Bind(R.id.edt_register_time)
    TextView edt_register_time;
    /**
     * Its selected item is placed directly before the typed plate number when the request is
     * built.
     */
    @Bind(R.id.spinner)
    Spinner spinner;
    @Bind(R.id.lnl_parent)
    RelativeLayout lnl_parent;
    @Bind(R.id.time_rl)
    RelativeLayout time_rl;
    /**
     * congye_ll and yunshuzheng_ll hold the two extra certificates, and setListeners hides them
     * when authType is 1.
     */
    @Bind(R.id.congye_ll)
    LinearLayout congye_ll;
    @Bind(R.id.yunshuzheng_ll)
    LinearLayout yunshuzheng_ll;
    /**
     * uploadHandler shows upload progress in these views through setProgress, and Glide loads the
     * picked image into them after an accepted upload.
     */
    @Bind(R.id.img_driver_certificate)
    ProgressImageView img_driver_certificate;
    @Bind(R.id.img_running_certificate)
    ProgressImageView img_running_certificate;
    @Bind(R.id.img_idcard_front_certificate)
    ProgressImageView img_idcard_front_certificate;
    @Bind(R.id.img_idcard_reverse_certificate)
    ProgressImageView img_idcard_reverse_certificate;
    @Bind(R.id.img_idcard_hand_certificate)
    ProgressImageView img_idcard_hand_certificate;
    @Bind(R.id.img_service_certificate)
    ProgressImageView img_service_certificate;
    @Bind(R.id.img_carriage_certificate)
    ProgressImageView img_carriage_certificate;
    @Bind(R.id.edt_carModel)
    EditText edtCarModel;

    /**
     * Created in setListeners. It is opened by the hint dialog's listener and closed by
     * onPermissionGranted's default branch.
     */
    private SelectPicPopup imagePickerDialog;
    /**
     * One hint dialog is shared by all seven certificates. add_car_click swaps its image and text
     * before each show.
     */
    private PictureChooseDialog pictureDialog;
    /**
     * Read from the int extra flag in setListeners. The value 1 adds change=vehicle to every photo
     * upload and to the final submit.
     */
    private int changeFlag = 0;//0表示添加车辆，1表示更换车辆
    /**
     * Stays 0 until a certificate is tapped. add_car_click sets it, and onActivityResult,
     * uploadImage and the progress branch of uploadHandler read it later, so it names the most
     * recently tapped certificate.
     */
    private int certificateType = 0;//1表示驾驶证,2表示行驶证,3表示身份证正面,4表示身份证反面,5表示手持身份证,6表示从业资格证,7表示网络运输证
    /**
     * Parsed in bindViews. 1 hides the two extra sections, and 2 makes checkPhotosUploaded require their
     * uploads. Any other value shows them without requiring them.
     */
    private int authType;//认证类型，2时还需上传从业资格证和网络运输证
    /**
     * Only the llUpIcon view reacts here. It swaps the hint dialog for the picture-source popup.
     */
    View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llUpIcon:
                    imagePickerDialog.showPopup(activity);
                    pictureDialog.dismiss();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_car;
    }

    /**
     * auth_type is read as a string extra. Intent.getExtras returns null when the intent carries
     * no extras, so this screen must be started with a bundle.
     */
    @Override
    protected void bindViews() {
        Bundle extras = getIntent().getExtras();
        authType = StringUtils.parseInt(extras.getString("auth_type"));

    }

    /**
     * Creates both dialogs, reads the add/change flag to choose the title, and shows or hides the
     * extra certificate sections according to authType.
     */
    @Override
    protected void setListeners() {
        pictureDialog = new PictureChooseDialog(context, R.style.dialogFullStyle);
        pictureDialog.setChangeOnclick(dialogClickListener);
        changeFlag = activity.getIntent().getIntExtra("flag", 0);
        if (changeFlag == 1) {
            title.setText("更换车辆");
        } else {
            title.setText("添加车辆");
        }
        // onPermissionGranted's default branch and the hint dialog's button both call this popup,
        // so it must exist before either can fire.
        imagePickerDialog = new SelectPicPopup(this, this);
        if (authType == 1) {
            yunshuzheng_ll.setVisibility(View.GONE);
            congye_ll.setVisibility(View.GONE);
        } else {
            yunshuzheng_ll.setVisibility(View.VISIBLE);
            congye_ll.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initData() {

    }

    /**
     * This single handler serves every bound clickable view. A certificate tap only records the
     * type and opens the hint dialog, and no photo is taken until the user has gone through the
     * popup and the permission request.
     */
    @OnClick({R.id.left, R.id.time_rl, R.id.img_carriage_certificate, R.id.img_driver_certificate, R.id.btn,
            R.id.img_running_certificate, R.id.img_idcard_front_certificate, R.id.img_idcard_reverse_certificate,
            R.id.img_idcard_hand_certificate, R.id.img_service_certificate})
    void add_car_click(View view) {
        switch (view.getId()) {
            case R.id.left:
                activity.finish();
                break;
            case R.id.img_driver_certificate:
                certificateType = 1;
                pictureDialog.setHintImage(R.mipmap.jsz);
                pictureDialog.setHintText("驾驶证照片");
                pictureDialog.show();
                break;
            case R.id.img_running_certificate:
                certificateType = 2;
                pictureDialog.setHintImage(R.mipmap.xsz);
                pictureDialog.setHintText("行驶证照片");
                pictureDialog.show();
                break;
            case R.id.img_idcard_front_certificate:
                certificateType = 3;
                pictureDialog.setHintImage(R.mipmap.mnsfz);
                pictureDialog.setHintText("身份证正面照片");
                pictureDialog.show();
                break;
            case R.id.img_idcard_reverse_certificate:
                certificateType = 4;
                pictureDialog.setHintImage(R.mipmap.sfz);
                pictureDialog.setHintText("身份证反面照片");
                pictureDialog.show();
                break;
            case R.id.img_idcard_hand_certificate:
                certificateType = 5;
                pictureDialog.setHintImage(R.mipmap.szsfz);
                pictureDialog.setHintText("手持身份证照片");
                pictureDialog.show();
                break;
            case R.id.img_service_certificate:
                certificateType = 6;
                pictureDialog.setHintImage(R.mipmap.cyzgz);
                pictureDialog.setHintText("从业资格证");
                pictureDialog.show();
                break;
            case R.id.img_carriage_certificate:
                certificateType = 7;
                pictureDialog.setHintImage(R.mipmap.wlysz);
                pictureDialog.setHintText("网络运输证");
                pictureDialog.show();
                break;
            // Submission is gated twice. validateCarInfo toasts the first empty field, then
            // checkPhotosUploaded toasts the first missing certificate, and submitCarInfo runs
            // only when both pass.
            case R.id.btn:
                if (validateCarInfo()) {
                    if (checkPhotosUploaded()) {
                        String time = edt_register_time.getText().toString().trim();
                        submitCarInfo(time);
                    }
                }
                break;
            // The picker opens on today's date. DatePicker months are zero-based, hence month + 1
            // below, so month index 2 and day 5 are written as year-3-5, with no zero padding.
            case R.id.time_rl:
                // 弹出时间选择器
                Calendar calendar = Calendar.getInstance();
                int mYear = calendar.get(Calendar.YEAR);// 获取年份
                int mMonth = calendar.get(Calendar.MONTH);// 获取月份
                int mDay = calendar.get(Calendar.DATE);// 获取日期
                DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        edt_register_time.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                }, mYear, mMonth, mDay);
                dialog.show();
                break;
        }
    }

    /**
     * 上传提交的汽车信息
     *
     * @param time
     */
    private void submitCarInfo(String time) {
        // The spinner item and the plate text are joined with no separator, so item X and text 123
        // give X123. Brand and model are trimmed, while color and owner are sent as typed.
        Map<String, Object> params = new HashMap<>();
        params.put("driver_id", SharedPrefsUtils.getString2(activity, "driver_id"));
        params.put("token", SharedPrefsUtils.getString2(activity, "token"));
        params.put("car_plate", spinner.getSelectedItem().toString() + edt_plate_number.getEditableText().toString());
        params.put("car_brand", edt_carType.getText().toString().trim());
        params.put("car_model", edtCarModel.getText().toString().trim());
        params.put("color", edt_color.getEditableText().toString());
        params.put("owner", edt_owner.getEditableText().toString());
        params.put("register_at", time);
        if (changeFlag == 1) {
            params.put("change", "vehicle");//更换车辆
        }
        // addCar is asynchronous. The progress shown right after it is dismissed by onSuccess or
        // onError.
        presenter.addCar(params);
        showProgress();
    }

    /**
     * Only the ADD_VEHICLE reply is handled. Its data is serialized and parsed again with fastjson
     * into an AuthModel, so the new auth_status can be saved before the success dialog opens.
     */
    @Override
    public void onSuccess(Object data, int requestCode, String resultMessage) {
        dismissProgress();
        if (requestCode == ApiCodes.ADD_VEHICLE) {
            AuthModel authModel = com.alibaba.fastjson.JSONObject.parseObject(JSON.toJSONString(data),AuthModel.class);
            SharedPrefsUtils.saveString(this,"auth_status",authModel.getAuth_status());
            ToastUtils.showToast(context,"上传成功");
            showSubmitSuccessDialog();
        }
    }

    /**
     * On any failure the progress is dismissed and the server message shown. The form keeps its
     * input, so the user can submit again.
     */
    @Override
    public void onError(int status, int requestCode, String resultMessage) {
        dismissProgress();
        ToastUtils.showToast(context, resultMessage);

    }


    //判断空
    private boolean validateCarInfo() {
        //车牌号
        if (edt_plate_number.getEditableText().length() == 0) {
            // Fields are checked in on-screen order and checking stops at the first empty one, so
            // only one toast appears. Length is checked on the raw text, so a field that holds
            // only spaces counts as filled.
            ToastUtils.showToastRes(this, R.string.car_num_null);
        } else if (edt_carType.getEditableText().length() == 0) {
            //车辆类型不能为空
            ToastUtils.showToastRes(this, R.string.car_type_null);
        } else if (edtCarModel.getEditableText().length() == 0) {
            //车辆型号不能为空
            ToastUtils.showToastRes(this, R.string.car_model_null);
        } else if (edt_color.getEditableText().length() == 0) {
            //车辆颜色不能为空
            ToastUtils.showToastRes(this, R.string.car_color_null);
        } else if (edt_owner.getEditableText().length() == 0) {
            //车辆所有人不能为空
            ToastUtils.showToastRes(this, R.string.car_person_null);
        } else if ("请选择".equals(edt_register_time.getText().toString().trim())) {
            // The date counts as unset while the field still shows the 请选择 text.
            ToastUtils.showToastRes(this, R.string.car_time_null);
        } else {
            return true;
        }

        // Reached only after one of the branches above has shown its toast.
        return false;
    }

    //判断证件照片是否都已上传
    private boolean checkPhotosUploaded() {
        // Each entry of uploadedFileTypes is the data value of an upload reply whose status was
        // 200. A check here passes only when that data string equals the file_type that was sent,
        // such as license for the driving licence. An upload still in progress has not added its
        // entry, so it counts as missing.
        if (!uploadedFileTypes.contains("license")) {
            ToastUtils.showToast(context, "驾驶证未上传或正在上传中！");
            return false;
        }
        if (!uploadedFileTypes.contains("permit")) {
            ToastUtils.showToast(context, "行驶证未上传或正在上传中！");
            return false;
        }
        if (!uploadedFileTypes.contains("id_front")) {
            ToastUtils.showToast(context, "身份证正面未上传或正在上传中！");
            return false;
        }
        if (!uploadedFileTypes.contains("id_back")) {
            ToastUtils.showToast(context, "身份证反面未上传或正在上传中！");
            return false;
        }
        if (!uploadedFileTypes.contains("id_hold")) {
            ToastUtils.showToast(context, "手持身份证未上传或正在上传中！");
            return false;
        }
        // The two extra certificates are required only when authType is 2.
        if (authType == 2) {
            if (!uploadedFileTypes.contains("taxi_certificate")) {
                ToastUtils.showToast(context, "从业资格证未上传或正在上传中！");
                return false;
            }
            if (!uploadedFileTypes.contains("taxi")) {
                ToastUtils.showToast(context, "网络运输证未上传或正在上传中！");
                return false;
            }
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick does nothing and leaves certificateType set. The next tap overwrites
        // it.
        if (resultCode == RESULT_OK) {
            String picturePath = "";
            switch (requestCode) {
                // The camera wrote to the row that openCamera created at cameraImageUri, and the
                // file path is read back from that MediaStore row.
                case REQUEST_CAMERA:
                    ContentResolver cr = activity.getContentResolver();
                    Cursor cursor = cr.query(cameraImageUri, null, null, null, null);
                    if (cursor != null) {
                        // 如果照片路径存在，则取出照片路径
                        if (cursor.moveToFirst()) {
                            // Column 1 of the first row is taken as the path. If there is no row,
                            // picturePath stays empty and the decode below returns null.
                            picturePath = cursor.getString(1);
                        }
                        cursor.close();
                    }
                    File f = new File(picturePath);

                    // Maps the tapped certificate to its view. If certificateType is still 0,
                    // target stays null.
                    ProgressImageView target = null;
                    switch (certificateType) {
                        case 1:
                            target = img_driver_certificate;
                            break;
                        case 2:
                            target = img_running_certificate;
                            break;
                        case 3:
                            target = img_idcard_front_certificate;
                            break;
                        case 4:
                            target = img_idcard_reverse_certificate;
                            break;
                        case 5:
                            target = img_idcard_hand_certificate;
                            break;
                        case 6:
                            target = img_service_certificate;
                            break;
                        case 7:
                            target = img_carriage_certificate;
                            break;
                    }


                    // A failed decode stops here with a toast and no upload.
                    Bitmap bitmap  = BitmapFactory.decodeFile(picturePath);
                    if (bitmap == null) {
                        ToastUtils.showToast(context, "图片获取失败");
                        break;
                    }
                    // The photo is recompressed to JPEG at quality 50 over its own path, so the
                    // camera file is replaced before it is uploaded.
                    f = saveBitmapToFile(bitmap,picturePath);
                    uploadImage(f, certificateType, target);

                    break;

                case REQUEST_PICK_IMAGE:
                    // Gallery results come back as a content Uri. FileUtils resolves it to a file
                    // path, and null means the image could not be located.
                    Uri uri = data.getData();
                    String filePath = FileUtils.getPath(this, uri);
                    if (filePath != null) {
                        File f2 = new File(filePath);

                        // Same mapping as in the camera branch, using the certificateType recorded
                        // when the image was tapped.
                        ProgressImageView target2 = null;
                        switch (certificateType) {
                            case 1:
                                target2 = img_driver_certificate;
                                break;
                            case 2:
                                target2 = img_running_certificate;
                                break;
                            case 3:
                                target2 = img_idcard_front_certificate;
                                break;
                            case 4:
                                target2 = img_idcard_reverse_certificate;
                                break;
                            case 5:
                                target2 = img_idcard_hand_certificate;
                                break;
                            case 6:
                                target2 = img_service_certificate;
                                break;
                            case 7:
                                target2 = img_carriage_certificate;
                                break;
                        }
                        Bitmap bitmap2  = BitmapFactory.decodeFile(filePath);
                        if (bitmap2 == null) {
                            ToastUtils.showToast(context, "图片获取失败");
                            break;
                        }
                        // As in the camera branch, the chosen gallery file itself is overwritten
                        // by the recompressed JPEG.
                        f2 = saveBitmapToFile(bitmap2,filePath);
                        uploadImage(f2, certificateType, target2);
                    } else {
                        ToastUtils.showToast(context, "图片获取失败");
                    }
            }
        }
    }

    //压缩文件图片到指定文件
    public File saveBitmapToFile(Bitmap bitmap, String filePath){
        // Writes to the given path and overwrites any file there. An IOException is only printed
        // and the File is returned anyway, so the caller uploads whatever the path then holds.
        File file = new File(filePath);//将要保存图片的路径
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                // Quality 50 on the 0 to 100 scale. The output is always JPEG whatever the source
                // format was, while the file name keeps its original extension.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file ;
    }


    /**
     * 显示提交成功的dialog
     */
    private void showSubmitSuccessDialog() {
        // The dialog's button starts MainActivity with NEW_TASK and CLEAR_TASK, which ends the
        // current task, so this screen and every screen below it are closed.
        new SubmitSuccessDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddCarActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }
        }).show();
    }

    /**
     * The no-argument Handler uses the looper of the thread that creates it, which is the main
     * thread for an activity field, so OkHttp callbacks reach views only through it. what 1 is a
     * failed request, what 2 is a decrypted reply with the certificate type in arg2, and what 3 is
     * a progress value in arg1.
     */
    @SuppressLint("HandlerLeak")
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtils.showToast(context, "上传失败，请重新上传!");
                    break;
                case 2:
                    String string = (String) msg.obj;
                    try {
                        JSONObject json = new JSONObject(string);
                        // Status 200 adds the reply's data value to uploadedFileTypes. Any other
                        // status, or a body that is not JSON, puts the placeholder image back for
                        // the certificate given in arg2.
                        if ("200".equals(json.getString("status"))) {
                            String path = json.getString("data");
                            // Uploading the same certificate twice adds a duplicate entry, which
                            // the contains checks in checkPhotosUploaded ignore.
                            uploadedFileTypes.add(path);
                            Logger.e("img1", "上传成功了：" + path);
                        } else {
                            ToastUtils.showToast(context, "上传失败，请重新上传!");
                            ToastUtils.showToast(context, json.getString("msg"));

                            resetCertificateImage(msg.arg2);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showToast(context, "上传失败，请重新上传!");
                        resetCertificateImage(msg.arg2);
                    }
                    break;
                case 3:
                    // Progress goes to the view of the current certificateType, read when the
                    // message is handled. It does not use the type carried in arg2.
                    int position = msg.arg1;
                    switch (certificateType) {
                        case 1:
                            img_driver_certificate.setProgress(position);
                            break;
                        case 2:
                            img_running_certificate.setProgress(position);
                            break;
                        case 3:
                            img_idcard_front_certificate.setProgress(position);
                            break;
                        case 4:
                            img_idcard_reverse_certificate.setProgress(position);
                            break;
                        case 5:
                            img_idcard_hand_certificate.setProgress(position);
                            break;
                        case 6:
                            img_service_certificate.setProgress(position);
                            break;
                        case 7:
                            img_carriage_certificate.setProgress(position);
                            break;
                    }

                    break;
            }
        }
    };
    /**
     * Written only by uploadHandler on the main thread and read by checkPhotosUploaded.
     */
    private List<String> uploadedFileTypes = new ArrayList<>();

    /**
     * 发送上传消息
     *
     * @param what
     * @param postion
     * @param length
     * @param string
     */
    public void sendUploadMessage(int what, long postion, long length, String string, int imgType) {
        // Message.obtain takes a message from the shared pool. The position is narrowed to an int
        // in arg1, which fits the values up to 100 that uploadImage forwards, and length is
        // dropped.
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = (int) postion;
        msg.arg2 = imgType;
        msg.obj = string;
        uploadHandler.sendMessage(msg);

    }

    /**
     * 上传失败后图片重置处理
     *
     * @param imgType
     */
    private void resetCertificateImage(int imgType) {
        // Only types 1 to 7 map to views. Any other value leaves all images unchanged.
        switch (imgType) {
            case 1:
                img_driver_certificate.setImageResource(R.mipmap.driver_img);
                break;
            case 2:
                img_running_certificate.setImageResource(R.mipmap.driver_img);
                break;
            case 3:
                img_idcard_front_certificate.setImageResource(R.mipmap.driver_img);
                break;
            case 4:
                img_idcard_reverse_certificate.setImageResource(R.mipmap.driver_img);
                break;
            case 5:
                img_idcard_hand_certificate.setImageResource(R.mipmap.driver_img);
                break;
            case 6:
                img_service_certificate.setImageResource(R.mipmap.driver_img);
                break;
            case 7:
                img_carriage_certificate.setImageResource(R.mipmap.driver_img);
                break;
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage(final File file, final int imgType, final ProgressImageView view) {


        // file_type comes from the certificateType field and not from the imgType argument.
        // onActivityResult passes the same value for both.
        String type = "";
        switch (certificateType) {
            case 1:
                type = "license";
                break;
            case 2:
                type = "permit";
                break;
            case 3:
                type = "id_front";
                break;
            case 4:
                type = "id_back";
                break;
            case 5:
                type = "id_hold";
                break;
            case 6:
                type = "taxi_certificate";
                break;
            case 7:
                type = "taxi";
                break;
            case 8:
                type = "body_img";
                break;
        }
        // The request fields are turned into a query string and encrypted into a single encode
        // part, with newlines removed from the result. The image goes as a separate file part
        // under its own file name.
        String requestUrl = ServerConfig.getInstance().baseUrl + "driver/upload";
        Map<String, Object> map = new HashMap<>();
        map.put("driver_id", SharedPrefsUtils.getString2(activity, "driver_id"));
        map.put("token", SharedPrefsUtils.getString2(this, "token"));
        map.put("file_type", type);
        if (changeFlag == 1) {
            map.put("change", "vehicle");//更换车辆
        }
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)//设置连接超时时间
                .readTimeout(30000, TimeUnit.MILLISECONDS)//设置读取超时时间
                .writeTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("encode", CryptoUtils.encrypt(this, AddressUtils.mapToQueryString(map)).replaceAll("\n", ""))
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file))
                .build();
        // ProgressRequestBody wraps the multipart body. Its onProgress runs while OkHttp writes
        // the body on its own thread, so it only posts messages to uploadHandler.
        Request request = new Request.Builder()
                .url(requestUrl)
                .post(new ProgressRequestBody(requestBody) {     //上传的回调
                    @Override
                    public void onProgress(long postion, long length, boolean done) {
                        // Only positions up to 100 are forwarded as progress messages.
                        if (postion <= 100) {
                            sendUploadMessage(3, postion, length, "", imgType);
                        }
                    }
                })
                .build();
        // Both callbacks dismiss the loading dialog, so it closes whether the call fails or gets a
        // reply.
        showLoadingDialog("上传中");
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoadingDialog();
                sendUploadMessage(1, 0, 0, e.toString(), imgType);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissLoadingDialog();
                // Any non-2xx reply counts as a failed upload. After a 2xx reply the preview is
                // loaded from the local file only when the body carries status 200.
                if (response.isSuccessful() && response != null) {
                    // The body is decrypted once, and the same plain text goes to the handler and
                    // to isUploadOk, so both judge the same status.
                    String result = response.body().string();
                    result = CryptoUtils.decrypt(AddCarActivity.this, result);
                    sendUploadMessage(2, 0, 0, result, imgType);
                    // view was chosen in onActivityResult from certificateType at pick time. Glide
                    // is started through runOnUiThread because this callback runs on OkHttp's
                    // thread.
                    if (isUploadOk(result)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(context).load(file).into(view);
                            }
                        });
                    }
                } else {
                    // The unread body is closed to release the response before the failure is
                    // reported.
                    response.close();
                    sendUploadMessage(1, 0, 0, "", imgType);
                }
            }
        });

    }

    /**
     * The same status test as in uploadHandler, run on the callback thread. A body that is not
     * JSON, or has no status key, counts as a failure because getString throws.
     */
    private boolean isUploadOk(String result) {
        try {
            return "200".equals(new JSONObject(result).getString("status"));
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * These request codes are also passed as the permission flag. onPermissionGranted switches on
     * the same values to open the camera or the gallery.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_PICK_IMAGE = 200;
    /**
     * Created by openCamera before the camera is launched, so that the photo has a MediaStore row
     * for onActivityResult to query.
     */
    private Uri cameraImageUri;

    /**
     * The camera path asks for camera and storage access, while the album path asks for storage
     * only.
     */
    @Override
    public void onCameraClick() {
        //拍照
        requestPermissionsIfNeeded(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CAMERA);
    }

    @Override
    public void onAlbumClick() {
        //相册
        requestPermissionsIfNeeded(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PICK_IMAGE);
    }

    /**
     * An empty ContentValues inserts a new image row, and EXTRA_OUTPUT tells the camera app to
     * write its photo into that row.
     */
    private void openCamera() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues();
        cameraImageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        activity.startActivityForResult(openCameraIntent, REQUEST_CAMERA);
    }

    private void openGallery() {
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, null);
        openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(openAlbumIntent, REQUEST_PICK_IMAGE);
    }

    /**
     * Any flag other than the two request codes only closes the picture popup, and only if it is
     * showing.
     */
    @Override
    public void onPermissionGranted(int flag) {
        super.onPermissionGranted(flag);
        switch (flag) {
            case REQUEST_CAMERA:
                openCamera();
                break;
            case REQUEST_PICK_IMAGE:
                openGallery();
                break;
            default:
                if (imagePickerDialog.isShowing()) {
                    imagePickerDialog.dismiss();
                }
                break;
        }
    }

}
