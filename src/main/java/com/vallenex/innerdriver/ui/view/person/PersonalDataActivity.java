/*
 * Shows a driver's profile and lets the driver change the avatar, view a QR code and start a phone
 * call. The driver object comes from the "model" Intent extra and fills the name and avatar, while
 * car type and plate arrive later from the presenter's auth-state request in onSuccess. An avatar
 * change goes from headerDialog to photoPopup, through a permission request, to the camera or
 * gallery, then to a square crop, and ends in a multipart upload over OkHttp whose success is
 * posted as an ImageInfo event on EventBus. The codes 2, 3 and 4 given to
 * requestPermissionsIfNeeded decide in onPermissionGranted whether the camera, the gallery or the
 * call dialog opens.
 */
package com.vallenex.innerdriver.ui.view.person;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.entity.DriverInfo;
import com.vallenex.innerdriver.entity.DriverInfo2;
import com.vallenex.innerdriver.bean.SharedModels;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.network.ServerConfig;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.driver.DriverApiClient;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.AddressUtils;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.QrCodeDialogUtils;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.utils.ViewUtils;
import com.vallenex.innerdriver.utils.CryptoUtils;
import com.vallenex.innerdriver.utils.FileUtils;
import com.vallenex.innerdriver.view.ChangeIconDialog;
import com.vallenex.innerdriver.view.CircleImageView;
import com.vallenex.innerdriver.view.dialog.TakePhotoPopup;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;

public class PersonalDataActivity extends BaseActivity<DriverApiClient> implements BaseView {

     @Bind(R.id.left)
    ImageView   left;
     @Bind(R.id.title)
    TextView title;
    @Bind(R.id.name_tv)
    TextView   name_tv;
     @Bind(R.id.phone_tv)
    TextView phone_tv;
     @Bind(R.id.car_type)
    TextView car_type;
     @Bind(R.id.cp_tv)
    TextView cp_tv;
     @Bind(R.id.er_code)
    RelativeLayout er_e;
     @Bind(R.id.head_iv)
    CircleImageView civ;
    /**
     * Uri of the picture to crop: the MediaStore entry openCamera creates, or the one the gallery
     * returns.
     */
    private Uri imageUri;
    /**
     * MediaStore entry the crop screen writes into; its file path is what gets uploaded.
     */
    private Uri cropUri;
    private DriverInfo2 driverModel;
    private String avatarPath;
    private ChangeIconDialog headerDialog;
    private TakePhotoPopup photoPopup;
    /**
     * Request codes tell onActivityResult whether a picture was just taken or picked (1025) or
     * just cropped (1026); camera and gallery share 1025.
     */
    private final int requestCodeImage = 1025;
    private final int requestCodeCrop = 1026;
    /**
     * Read from shared preferences in setListeners and sent by loadDriverInfo; empty strings until
     * then.
     */
    private String driverId = "" ;
    private String token = "" ;
    @OnClick({R.id.left ,R.id.er_code,R.id.tel_tv ,R.id.rlChangeHeader})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.er_code:
                // Nothing happens when no driver model came with the Intent.
                if(driverModel  != null){
                    QrCodeDialogUtils.showQrCodeDialog(context,driverModel.getQrCode());
                }
                break;
            case R.id.tel_tv:
                 // The number passed here is the code that onPermissionGranted switches on.
                 requestPermissionsIfNeeded(new String[]{"android.permission.CALL_PHONE"},4);
                 break;
             case R.id.rlChangeHeader:
                 // headerDialog is created in setListeners, so this click relies on that having
                 // run.
                 headerDialog.show();
                 break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_center;
    }

    /**
     * Serves clicks from both headerDialog and photoPopup: llUpIcon swaps the dialog for a fresh
     * popup given this same listener, and choose or photograph then request permissions whose
     * codes lead to openGallery (3) or openCamera (2) in onPermissionGranted.
     */
    View.OnClickListener pickerClickListener = new View.OnClickListener() {


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel:
                    photoPopup.dismiss();
                    break;
                case R.id.choose:
                   requestPermissionsIfNeeded(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},3);
                    break;
                case R.id.photograph:
                    requestPermissionsIfNeeded(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                    break;
                case R.id.llUpIcon:
                    headerDialog.dismiss();
                    photoPopup = new TakePhotoPopup(PersonalDataActivity.this, pickerClickListener);
                    //显示窗口
                    photoPopup.showAtLocation(left, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void bindViews() {
        // setListeners reads driverModel, so it relies on this having run first; without the extra
        // it stays null and the name and avatar are left unset.
        driverModel = (DriverInfo2) getIntent().getSerializableExtra("model");
       }

    @Override
    protected void setListeners() {

        headerDialog = new ChangeIconDialog(context, R.style.dialogFullStyle);
         headerDialog.setChangeOnclick(pickerClickListener);
        title.setText("查看个人资料");
         driverId= SharedPrefsUtils.getString2(activity ,"driver_id" );
         token= SharedPrefsUtils.getString2(this ,"token" );
         if(driverModel  != null){
            name_tv.setText(driverModel.getName());
            // getAuthAvatar picks the avatar image: 1 loads the avatar URL with default_head as
            // placeholder and error image, 2 shows audit_icon, 3 not_pass and 0 default_head; any
            // other value leaves the layout's image.
            if(StringUtils.toInt(driverModel.getAuthAvatar() )== 1){
                ViewUtils.loadCircleImageWithPlaceholder(this, driverModel.getAvatar(), civ, R.mipmap.default_head, R.mipmap.default_head);
            }else   if(StringUtils.toInt(driverModel.getAuthAvatar() )== 2){
                civ.setImageResource(R.mipmap.audit_icon);
            }else   if(StringUtils.toInt(driverModel.getAuthAvatar() )== 3){
                civ.setImageResource(R.mipmap.not_pass);
            }else   if(StringUtils.toInt(driverModel.getAuthAvatar() )== 0){
                civ.setImageResource(R.mipmap.default_head);
            }

         }
        // The phone number comes from shared preferences, not from driverModel, so it is filled
        // even without the extra.
        phone_tv.setText(SharedPrefsUtils.getString2(context, "phone"));

    }



    @Override
    protected void initData() {
        loadDriverInfo();
    }





    @Override
    public void onSuccess(Object response, int tag,String msg) {
          dismissProgress();
        if (ApiCodes.GET_AUTH_STATE == tag) {
            // The response is turned back into JSON text and then mapped onto DriverInfo, whatever
            // type it arrived as.
            DriverInfo driverInfo = JSONObject.parseObject(JSON.toJSONString(response), DriverInfo.class);
            if (null != driverInfo) {
                // Car type is brand and model joined by a space; a null plate shows as an empty
                // string.
                car_type.setText(driverInfo.getCar_brand() + " " +driverInfo.getCar_model());
                cp_tv.setText(driverInfo.getCar_plate() == null ? "" :driverInfo.getCar_plate());
            }
        }
    }

    @Override
    public void onError(int errorCode, int tag, String errorMsg) {
           dismissProgress();
        ToastUtils.showToast(context, errorMsg);
    }

    private void loadDriverInfo() {
        // Uses the driverId and token fields filled in setListeners; the progress shown here is
        // hidden in onSuccess or onError.
        Map<String, Object> params = new HashMap<>();
        params.put("driver_id", driverId);
        params.put("token", token);
        presenter.getAuthState(params);
        showProgress();
    }
    @Override
    public   void   onPermissionGranted(int pos){
        super.onPermissionGranted(pos);
        // Codes 1 and 4 both open the call dialog; any other unlisted code does nothing.
        switch (pos){
            case 2:
                 openCamera();
                 break;
            case 3:
                openGallery();
                 break;
            case 1:
            case 4:
                showCallDialog("4000000000");
            break;
            default:break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results both arrive under requestCodeImage and lead to the same crop
        // step.
        if (requestCode == requestCodeImage){
            if (resultCode == Activity.RESULT_OK) {
                // When data is null, the imageUri set by openCamera is kept.
                if (data != null && data.getData() != null) {
                    imageUri = data.getData();
                }
                //上传头像裁剪后的图片路径
                ContentValues values = new ContentValues();
                // An empty MediaStore row gives the crop screen a content Uri to write its output
                // into.
                cropUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(imageUri, "image/*");
                intent.putExtra("crop", "true");
                intent.putExtra("aspectX", 1);//裁剪框比例  1:1 为头像大小
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 640);  // 输出图片大小
                intent.putExtra("outputY", 640);
                intent.putExtra("scale", true);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
                // With return-data false the bitmap is kept out of the result Intent, so the
                // cropped image is read back only through cropUri.
                intent.putExtra("return-data", false);
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra("noFaceDetection", true); // no face detection
                startActivityForResult(intent, requestCodeCrop);
            }
        }else if (requestCode == requestCodeCrop){
            if (resultCode == Activity.RESULT_OK) {
                try {
                    avatarPath = FileUtils.getPath(this, cropUri);//通过uri获取绝对路径
                    photoPopup.dismiss();
                    uploadAvatar(new File(avatarPath));
                     // The avatar switches to the audit icon as soon as the upload is started,
                     // without waiting for the reply, the same image getAuthAvatar value 2 shows.
                     civ.setImageResource(R.mipmap.audit_icon);
                } catch (Exception e) {
                    // Any exception here, such as a path that cannot be resolved, is only printed
                    // and no message is shown.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 上传头像
     */
    private void uploadAvatar(File file) {
        // A null file skips the whole upload and shows no progress.
        if (file != null) {
            String url = ServerConfig.getInstance().baseUrl + "driver/upAvatar";
            Map<String, Object> params = new HashMap<>();
            // driver_id and token are read again from shared preferences here, not from the
            // fields.
            params.put("driver_id", SharedPrefsUtils.getString2(activity,"driver_id"));
            params.put("token",  SharedPrefsUtils.getString2(this,"token"));

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.i("http", message);
                }
            });
            // A separate client is built for each upload, with 30-second connect, read and write
            // timeouts, and each logged HTTP line goes to the log under the tag http.
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                    .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                    .writeTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                    .addInterceptor(interceptor)
                    .build();
            // driver_id and token travel as one query string, encoded by CryptoUtils with newlines
            // removed, in the "encode" part, next to the avatar file part named after the file.
            MultipartBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("encode", CryptoUtils.encode(this, AddressUtils.mapToQueryString(params).trim()).replaceAll("\n", ""))
                    .addFormDataPart("avatar", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file))
                    .build();
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();
            showProgress();
            // enqueue runs the call off the main thread and OkHttp calls back on a background
            // thread, which is why the toasts below go through runOnUiThread.
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    dismissProgress();
                    ToastUtils.showToast(context,  e.getMessage());//加载失败
                }


                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    dismissProgress();
                    ResponseBody responseBody = response.body();
                    if (response.isSuccessful() && response != null && responseBody != null) {
                        // Reading string() consumes and closes the body; the reply is then decoded
                        // with CryptoUtils before it is parsed as JSON.
                        String responseString = CryptoUtils.decode(PersonalDataActivity.this,responseBody.string());
                        final org.json.JSONObject json;
                        try {
                            json = new org.json.JSONObject(responseString);
                            // Only a status of 200 posts the new avatar URL, taken from
                            // data.avatar, as an ImageInfo event; the server's msg is shown
                            // whatever the status.
                            if (200 == json.getInt("status")) {

                                SharedModels.ImageInfo  imageWrper = new SharedModels.ImageInfo();
                                 imageWrper.setImageUrl(JSON.parseObject(JSON.parseObject(responseString).getString("data")).getString("avatar"));
                                 EventBus.getDefault().post(imageWrper);
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        ToastUtils.showToast(context,  json.getString("msg"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        } catch (JSONException e) {
                            // A reply that is not JSON or lacks status or msg ends here with the
                            // generic failure message.
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast(context,  "上传失败，请重新上传!");//加载失败
                                }
                            });
                        }
                    } else {
                        // An unsuccessful reply has its body closed before the generic failure
                        // message is shown.
                        if (responseBody != null) {
                            responseBody.close();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(context,  "上传失败，请重新上传!");//加载失败

                            }
                        });
                    }
                }
            });


        }
    }

    /*调用照相机返回图片文件*/
    void  openCamera() {
        // The camera writes into an empty MediaStore row created here; its Uri is kept in imageUri
        // because the camera result may carry no data.
        Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new  ContentValues();
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,  values);
        intent.putExtra( MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, requestCodeImage);
    }

    void openGallery() {
        // The picked image's Uri comes back in the result Intent and replaces imageUri in
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, requestCodeImage);
    }






}
