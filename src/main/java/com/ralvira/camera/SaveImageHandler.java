/*
 * Turns photo-save result messages into callbacks on the camera view held by a camera container. A
 * message with what 1 carries the saved file path under "save_img_path": the file is registered in
 * the system media store and the success callback gets the path. A message with what -1 triggers
 * the failure callback, and other codes are ignored. The container is held softly, so messages are
 * dropped once it is reclaimed, has no activity, or the message has no data bundle.
 */
package com.ralvira.camera;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import com.common.log.Logger;
import com.ralvira.camera.widget.CameraContainer;
import com.ralvira.camera.widget.CameraView;

import java.lang.ref.SoftReference;

public class SaveImageHandler extends Handler {

    private String tag = "UIHandler";

    /**
     * The soft reference does not keep the container alive while messages wait, so each message
     * must fetch and null-check it again.
     */
    private SoftReference<CameraContainer> containerRef;

    /**
     * 软引用持有容器
     */
    public SaveImageHandler(CameraContainer container) {
        super();
        containerRef = new SoftReference<>(container);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        CameraContainer container = containerRef.get();
        if (container == null)
            return;

        Activity activity = container.getActivity();
        if (activity == null)
            return;

        Bundle bundle = msg.getData();
        if (bundle == null)
            return;

        CameraView savePicCallback = container.getSavePicCallback();
        switch (msg.what) {
            case 1://图片保存成功
                Logger.i(tag, "存储成功，打开第二个界面展示照片");
                String pictureFilePath = bundle.getString("save_img_path");

                // An empty path skips both the media-store insert and the success callback, so
                // nothing is reported.
                if (!pictureFilePath.isEmpty()) {
                    insertImage(activity, pictureFilePath);
                    if (savePicCallback != null) {
                        savePicCallback.onSaveSuccess(pictureFilePath);
                    }
                }

                break;

            case -1://图片保存失败
                if (savePicCallback != null) {
                    savePicCallback.onSaveFailed("失败");
                }

                break;
        }
    }

    /**
     * 插入图片到系统
     */
    private void insertImage(Activity activity, String path) {
        // From Android 10 on the _data column cannot be written: the photo stays in the app's folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return;
        }

        ContentValues values = new ContentValues();
        ContentResolver cr = activity.getContentResolver();
        values.put(MediaStore.Images.Media.DATA, path);
        // The title is the text after the last slash, so "/sdcard/DCIM/a.jpg" gives "a.jpg". A
        // path with no slash gives index -1 + 1 = 0, which keeps the whole path.
        values.put(MediaStore.Images.Media.TITLE, path.substring(path.lastIndexOf("/") + 1));
        // The time stored as taken is the moment of insertion, not the moment of capture.
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

}
