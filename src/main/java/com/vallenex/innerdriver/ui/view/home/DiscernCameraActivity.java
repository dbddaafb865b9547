/*
 * Full-screen face capture that either enrolls the driver's face photo in mode 1 or sends a new
 * photo for comparison in any other mode, then reports the outcome through EventBus and closes.
 * bindViews reads the mode and driver name, and setListeners prepares the speech engine and camera
 * helpers, speaks the opening prompt and starts the scan animation. Tapping tvTake shows progress
 * and passes this activity to cameraContainer.a. a(String) receives the photo path, compresses the
 * photo and uploads it through the presenter, and onSuccess or onError posts a
 * SharedModels.UploadResult, deletes the local photo and finishes. b(String) shows a message and
 * hides progress without closing.
 */
package com.vallenex.innerdriver.ui.view.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.ralvira.camera.widget.CameraContainer;
import com.ralvira.camera.widget.b_2;
import com.ralvira.camera.widget.c_2;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.bean.SharedModels;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.contract.home.FileContract;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.driver.DriverFileAdapter;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.BitmapCompressor;
import com.vallenex.innerdriver.utils.FileUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.utils.anim.AnimUtils;
import com.vallenex.innerdriver.utils.tts.TtsEngine;
import com.vallenex.innerdriver.utils.tts.TtsEngineFactory;

import de.greenrobot.event.EventBus;

import java.io.File;

public class DiscernCameraActivity extends BaseActivity<FileContract.View2> implements c_2, BaseView {


    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvFloodlight)
    TextView tvFloodlight;
    @Bind(R.id.tvTake)
    TextView tvTake;
    @Bind(R.id.camera_container)
    CameraContainer cameraContainer;
    @Bind(R.id.tvTip)
    TextView tvTip;
    @Bind(R.id.ivScan)
    ImageView ivScan;
    private b_2 cameraHelper;

    private TtsEngine ttsSpeaker;
    /**
     * These are the two labels passed with tvFloodlight to cameraHelper.a in setListeners.
     */
    private String[] flashOptions = {"关闭", "看不清？打开灯光"};

    static final int REQUEST_CODE = 100;
    /**
     * mode==0验证该人，mode==1初录
     */
    int mode;
    /**
     * 如果是验证，输入用户名
     */
    private String driverName = "";

    /**
     * 图片本地存储路径
     */
    private String filePath = "";

    private SynthesizerListener synthesizerListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        @Override
        public void onCompleted(SpeechError error) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    @Override
    protected int getLayoutId() {
        // requestWindowFeature only takes effect before the content view is added, so the no-title
        // and fullscreen settings are applied here, before the layout id is returned.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_discern;
    }

    @Override
    protected void bindViews() {
        // The hasExtra checks keep the defaults, mode 0 and an empty name, when the caller omits
        // an extra.
        if (getIntent().hasExtra("isHasStandard")) {
            mode = getIntent().getIntExtra("isHasStandard", 0);
        }
        if (getIntent().hasExtra("driveName")) {
            driverName = getIntent().getStringExtra("driveName");
        }
    }

    @Override
    protected void setListeners() {
        // The speaker must exist before showOpeningPrompt below, which speaks the opening prompt.
        ttsSpeaker = TtsEngineFactory.create(TtsEngineFactory.TtsEngineType.BAIDUTTS, context);
        cameraHelper = b_2.a(this);
        cameraHelper.a(tvFloodlight, null, flashOptions, null);
        cameraContainer.a(activity);
        showOpeningPrompt();
        AnimUtils.startScanAnim(ivScan);
    }

    private void showOpeningPrompt() {
        // Only mode 1 gets the enrollment prompt; 0 or any other value, say 2, gets the
        // verification prompt with driverName inserted.
        if (mode == 1) {
            tvTip.setText("以录入人脸识别照片");
            ttsSpeaker.speak("开始录入人脸识别照片，请点击识别");
        } else {
            tvTip.setText("以确保是" + driverName + "的操作");
            ttsSpeaker.speak("开始人脸识别校验，请点击识别");
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        // Any denied request closes the screen, because requestCode is not checked.
        super.onPermissionDenied(requestCode);
        ToastUtils.show(context, "请允许权限");
        finish();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.ivBack, R.id.tvTake})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack://返回
                finish();
                break;

            case R.id.tvTake://拍照识别
                // This progress dialog stays up across capture, compression and upload. It is
                // dismissed in b, onSuccess or onError.
                showProgress();
                cameraContainer.a((c_2) this);
                break;
        }
    }

    @Override
    public void a(final String bytes) {
        // The String parameter is a local file path: it is stored in filePath and later opened
        // with new File. cameraContainer is null once the view binder's unbind has run, hence the
        // check.
        if (cameraContainer != null) {
            cameraContainer.e();
        }
        // filePath keeps the original capture, which onSuccess and onError delete, even when a
        // compressed copy is what gets uploaded.
        filePath = bytes;
        Log.e("filePath---->>>", filePath);
        if (mode == 1) {
            BitmapCompressor.compressImage(activity, bytes, new BitmapCompressor.CompressCallback() {
                @Override
                public void onSuccess(File file) {
                    recognizeFace(file);
                    Log.e("filePath---->>>success", file.toString());
                }

                @Override
                public void onError(Throwable e) {
                    // If compression fails, the uncompressed original at filePath is uploaded
                    // instead, so the request still goes out.
                    recognizeFace(new File(filePath));
                    Log.e("filePath---->>>error", e.toString());
                }
            });
        } else {
            BitmapCompressor.compressImage(activity, bytes, new BitmapCompressor.CompressCallback() {
                @Override
                public void onSuccess(File file) {
                    verifyFace(file);
                    Log.e("filePath---->>>success2", file.toString());
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("filePath---->>>error2", e.toString());
                    verifyFace(new File(filePath));
                }
            });
        }
    }

    @Override
    public void onSuccess(Object o, int which, String msg) {
        // Enrollment and comparison success are handled alike: both post tag 0, delete the local
        // photo and finish.
        if (which == ApiCodes.UPLOAD_FACE_BASE) {
            Log.e("filePath---->>>onSucce", o.toString());
            SharedModels.UploadResult result = new SharedModels.UploadResult();
            result.setTag(0);
            EventBus.getDefault().post(result);
            FileUtils.deleteFile(filePath);
            finish();
        } else if (which == ApiCodes.COMPARE_FACE) {
            Log.e("filePath---->>>onSucce2", o.toString());
            SharedModels.UploadResult result = new SharedModels.UploadResult();
            result.setTag(0);
            EventBus.getDefault().post(result);
            FileUtils.deleteFile(filePath);
            finish();
        }
        // This runs for every code, including ones not handled above.
        dismissProgress();
    }

    @Override
    public void onError(int status, int which, String msg) {
        // For the two face requests, status 420 maps to tag 1 with the message attached and any
        // other status to tag 2 without it; for example, status 500 posts tag 2.
        if (which == ApiCodes.COMPARE_FACE || which == ApiCodes.UPLOAD_FACE_BASE) {
            ttsSpeaker.speak(msg);
            Log.e("filePath---->>>onError", msg.toString());
            ToastUtils.show(context, msg);
            FileUtils.deleteFile(filePath);
            SharedModels.UploadResult result = new SharedModels.UploadResult();
            if (status == 420) {
                result.setTag(1);
                result.setErrorMsg(msg);
            } else {
                result.setTag(2);
            }
            EventBus.getDefault().post(result);
        }
        // Errors from any request, face-related or not, end with the screen closing.
        dismissProgress();
        finish();
    }

    /**
     * 请求人脸识别
     *
     * @param file 图片本地路径
     */
    private void recognizeFace(File file) {
        // presenter is created on demand when none is set yet, with this activity attached as its
        // view, before the upload is sent.
        if (presenter == null) {
            presenter = new DriverFileAdapter();
            presenter.attach(this, context);
        }
        presenter.uploadFaceBase(file);
        showProgress();
    }

    /**
     * 请求人脸验证
     *
     * @param file 图片本地路径
     */
    private void verifyFace(File file) {
        // This uses the same on-demand presenter setup as recognizeFace, and the comparison upload
        // goes through that presenter.
        if (presenter == null) {
            presenter = new DriverFileAdapter();
            presenter.attach(this, context);
        }
        presenter.uploadFaceCompare(file);
        showProgress();
    }

    @Override
    public void b(String msg) {
        // The progress dialog from the capture tap is closed but the screen stays open, so tvTake
        // can be tapped again.
        ToastUtils.show(context, msg);
        dismissProgress();
    }
}
