/*
 * Lets the driver choose a new avatar, crop it and upload it. Tapping the avatar opens
 * ChangeIconDialog, and its upload entry opens TakePhotoPopup. The popup's camera and album
 * entries request permissions under codes 2 and 3, and onPermissionGranted then opens the camera
 * or the album. Both return under pickRequestCode, after which onActivityResult starts the system
 * crop into a new media-store entry; a successful crop sets imagePath and shows a preview. Tapping
 * tvChange posts that file with an encrypted form of driver_id and token, and a reply with status
 * 200 broadcasts the new avatar URL over EventBus.
 */
package com.vallenex.innerdriver.ui.view.person;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.bean.SharedModels;
import com.vallenex.innerdriver.network.ServerConfig;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.person.ChangeHeaderIconPresenter;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.AddressUtils;
import com.vallenex.innerdriver.utils.CryptoUtils;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.utils.FileUtils;
import com.vallenex.innerdriver.view.ChangeIconDialog;
import com.vallenex.innerdriver.view.dialog.TakePhotoPopup;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的——》头像
 */

public class ChangeHeaderIconActivity extends BaseActivity<ChangeHeaderIconPresenter> implements BaseView {
    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.ivHeadIcon)
    ImageView ivHeadIcon;
    @Bind(R.id.tvChange)
    TextView tvChange;
    /**
     * Created only when the dialog's upload entry is clicked; the cancel entry and a successful
     * crop dismiss it.
     */
    private TakePhotoPopup popupWindow;
    /**
     * Created in setListeners, so it exists before any avatar tap can show it.
     */
    private ChangeIconDialog chooseDialog;
    /**
     * Stays null until a crop succeeds; while it is null, tapping tvChange does nothing.
     */
    private String imagePath;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_header_icon;
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setListeners() {
        chooseDialog = new ChangeIconDialog(context, R.style.dialogFullStyle);
        // The dialog and the popup share changeClickListener, so one switch handles the entries of
        // both.
        chooseDialog.setChangeOnclick(changeClickListener);
        title.setText("头像");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onSuccess(Object response, int requestCode, String message) {

    }

    @Override
    public void onError(int errorCode, int requestCode, String message) {

    }


    @OnClick({R.id.left, R.id.ivHeadIcon, R.id.tvChange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.ivHeadIcon:
                chooseDialog.show();
                break;
            // Upload is offered only after a crop has produced imagePath.
            case R.id.tvChange:
                if (imagePath != null) {
                    File file = new File(imagePath);
                    uploadAvatar(file);
                }
                break;
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Codes 2 and 3 match the permission requests for camera and album in changeClickListener;
        // other codes are ignored.
        switch (requestCode) {

            case 2:
                openCamera();
                break;
            case 3:
                openGallery();
                break;
        }

    }

    /**
     * Holds the camera's target entry, or the picked image's Uri after an album pick; either one
     * becomes the crop input.
     */
    private Uri imageUri;//原图保存路径

    void openCamera() {

        // 调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 启动摄像程序
        // 为了获取原始图像，创建了一个写入媒体文件的content,并把它的URI传递给了Camera app
        ContentValues values = new ContentValues();
        // An empty row is inserted in the media store so that the camera writes the full-size
        // photo there instead of returning a thumbnail.
        imageUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // take picture
        startActivityForResult(intent, pickRequestCode);// 摄像的同时 获取返回的值
    }

    void openGallery() {

        // The album also uses pickRequestCode, so both sources reach the same crop branch in
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(intent, pickRequestCode);// 启动pick页面
    }


    private Uri cropUri;

    /**
     * The two distinct codes let onActivityResult tell the pick step from the crop step.
     */
    private final int pickRequestCode = 1025;
    private final int cropRequestCode = 1026;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Album picks return data whose Uri replaces imageUri. When data is null or carries no
        // Uri, the Uri the camera was told to write to is cropped instead.
        if (requestCode == pickRequestCode) {//选择照片完成
            if (resultCode == RESULT_OK) {

                if (data != null && data.getData() != null) {//从相册选

                    // Replaces the camera Uri only when the album returned one; otherwise the Uri
                    // the camera wrote to is cropped.
                    imageUri = data.getData();

                }

                //剪切图片
                ContentValues values = new ContentValues();

                // The crop writes into a separate new media-store row, leaving the source image
                // untouched.
                cropUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                Intent intentCamera = new Intent("com.android.camera.action.CROP"); // 打开截取照片的系统程序
                intentCamera.setDataAndType(imageUri, "image/*"); // 设置截取照片的格式
                intentCamera.putExtra("crop", "true"); // 设置支持剪裁功能
                // The 1:1 ratio with a 640 by 640 output yields a square avatar of fixed size.
                intentCamera.putExtra("aspectX", 1); // 截取图片的宽度比例1
                intentCamera.putExtra("aspectY", 1);// 截取图片的高度比例1
                intentCamera.putExtra("outputX", 640);// 图片输出的宽度
                intentCamera.putExtra("outputY", 640);// 图片输出的高度
                intentCamera.putExtra("scale", true);
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
                // With return-data false the cropped image is not carried in the result extras; it
                // is read back from cropUri.
                intentCamera.putExtra("return-data", false); // 返回的值
                intentCamera.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()); // 输出的格式
                intentCamera.putExtra("noFaceDetection", true); // 不做人脸识别

                startActivityForResult(intentCamera, cropRequestCode);
            }

        } else if (requestCode == cropRequestCode) {//剪切完成
            if (resultCode == RESULT_OK) {


                try {

                    // Any exception from resolving the path or loading the preview is caught
                    // below. It skips the dismiss, so the popup stays open, although imagePath may
                    // already be set.
                    imagePath = FileUtils.getPath(this, cropUri);
                    Glide.with(this)
                            .load(new File(imagePath))
                            .into(ivHeadIcon);
                    //after crop success
                    popupWindow.dismiss();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }



    /**
     * Runs asynchronously: it returns after queuing the request, and the result arrives later in
     * the callbacks.
     */
    private void uploadAvatar(File file) {

        if(file == null){
            return;
        }
        String baseUrl = ServerConfig.getInstance().baseUrl + "driver/upAvatar";


        // driver_id and token are serialised by AddressUtils.mapToQueryString, trimmed, encrypted
        // by CryptoUtils and sent as the single "encode" form part.
        final Map<String, Object> param = new HashMap<>();
        param.put("driver_id", SharedPrefsUtils.getString(activity,"driver_id"));
        param.put("token", SharedPrefsUtils.getString(this,"token"));
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("http", message);
            }
        });
        // A new client is built for each upload, with 30-second connect, read and write timeouts.
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .addInterceptor(logging)
                .build();
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("encode", CryptoUtils.encrypt(this, AddressUtils.mapToQueryString(param).trim()))
                .addFormDataPart("avatar", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        MultipartBody build = bodyBuilder.build();
        RequestBody body = build;//构建请求体
        Request request = new Request.Builder()
                .url(baseUrl)
                .post(body)
                .build();//发起请求
        // The progress indicator is dismissed in both callbacks, whether the upload succeeds or
        // fails.
        showProgress();

        // OkHttp calls these methods off the main thread, which is why the toasts in onResponse
        // are posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
                ToastUtils.showToast(context,e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissProgress();
                if (response.isSuccessful() && response != null && response.body() != null) {

                    // The body is decrypted before parsing, and string() consumes it, so the body
                    // is read only once.
                    String result = CryptoUtils.decrypt(ChangeHeaderIconActivity.this, response.body().string());
                    try {
                        final JSONObject jsonRet = new JSONObject(result);

                        // Only status 200 posts the event; data is itself parsed again to extract
                        // its avatar field as the new image URL.
                        if (200 == jsonRet.getInt("status")) {
                            SharedModels.ImageInfo event = new SharedModels.ImageInfo();
                            String dataResult = JSON.parseObject(result).getString("data");
                            dataResult =JSON.parseObject(dataResult).getString("avatar");
                            event.setImageUrl(dataResult);
                            EventBus.getDefault().post(event);

                        }

                        // The server's msg is shown for any reply that parsed, whatever its
                        // status.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ToastUtils.showToast(context,jsonRet.getString("msg"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(context,"上传失败，请重新上传!");
                            }
                        });
                    }


                } else {
                    // The body of an unsuccessful reply is closed without being read, to release
                    // the connection.
                    if (response.body() != null) {
                        response.body().close();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(context,"上传失败，请重新上传!");
                        }
                    });
                }

            }
        });

    }




    /**
     * Serves both the dialog's upload entry and the popup's three entries.
     */
    View.OnClickListener changeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.llUpIcon:
                    chooseDialog.dismiss();

                    // A fresh popup is built for each upload tap, and it replaces the one kept in
                    // popupWindow.
                    popupWindow = new TakePhotoPopup(ChangeHeaderIconActivity.this, changeClickListener);
                    //显示PopupWindow
                    popupWindow.showAtLocation(left, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;

                case R.id.photograph:
                    // The camera path requests both camera and storage permissions; the album path
                    // at code 3 asks only for storage.
                    requestPermissionsIfNeeded(new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    break;
                case R.id.choose:
                    requestPermissionsIfNeeded(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                    break;
                case R.id.cancel:
                    popupWindow.dismiss();
                    break;
            }

        }
    };
}
