/*
 * Wraps a full-size CameraView and turns its pictures into files. a(Activity) stores the activity
 * and starts the view, a(c_2) takes a picture, and e() stops the view. The JPEG bytes are written
 * on a new thread, after which save hands the outcome to SaveImageHandler as a Message. The
 * callback given to a(c_2) is held by the view, which getSavePicCallback returns.
 */
package com.ralvira.camera.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralvira.camera.CameraConfig;
import com.ralvira.camera.SaveImageHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Holds the camera preview. a(Activity) binds it to the screen and starts the preview,
 * a(c_2) takes a picture and saves it as a JPEG (the handler then calls the callback), e()
 * stops the preview and releases the camera.
 */
public class CameraContainer extends FrameLayout {

    private final CameraView cameraView;
    private final SaveImageHandler handler;
    private Activity activity;

    public CameraContainer(Context context) {
        this(context, null);
    }

    public CameraContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        cameraView = new CameraView(context);
        addView(cameraView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler = new SaveImageHandler(this);
    }

    public void a(Activity activity) {
        this.activity = activity;
        cameraView.start();
    }

    /** Takes a picture; callback.b is told at once when the camera is not open. */
    public void a(c_2 callback) {
        // takePicture stores callback in the view before checking the camera, so the onSaveFailed
        // call below reaches it even when no picture is taken.
        boolean taken = cameraView.takePicture(callback, new CameraView.PictureListener() {
            @Override
            public void onPicture(final byte[] jpeg) {
                // File writing runs off the thread that delivers the picture, and each picture
                // gets its own thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        save(jpeg);
                    }
                }).start();
            }
        });
        if (!taken) {
            cameraView.onSaveFailed("相机未打开");
        }
    }

    public void e() {
        cameraView.stop();
    }

    public Activity getActivity() {
        return activity;
    }

    /** The view whose onSaveSuccess/onSaveFailed pass the save result to the callback. */
    public CameraView getSavePicCallback() {
        return cameraView;
    }

    CameraView getCameraView() {
        return cameraView;
    }

    private void save(byte[] jpeg) {
        Message msg = handler.obtainMessage();
        Bundle bundle = new Bundle();
        try {
            File file = newPhotoFile();
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(jpeg);
            } finally {
                // The stream is closed even when write throws; the IOException then falls through
                // to the failure branch.
                out.close();
            }
            // what 1 carries the saved path under "save_img_path"; what -1 comes with an empty
            // bundle.
            msg.what = 1;
            bundle.putString("save_img_path", file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            msg.what = -1;
        }
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    private File newPhotoFile() throws IOException {
        // getExternalFilesDir is null when external storage is unavailable, and internal storage
        // is used then.
        File base = getContext().getExternalFilesDir(null);
        if (base == null) {
            base = getContext().getFilesDir();
        }
        File dir = new File(base, CameraConfig.photoFolder);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // Milliseconds in the name keep pictures taken within one second apart, and Locale.US
        // keeps the digits ASCII.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
        return new File(dir, name);
    }
}
