/*
 * Captures a View's drawing cache as a Bitmap. It also writes a Bitmap into the DCIM folder of
 * external storage, registers it with the MediaStore and asks the media scanner to index the path.
 * Success is reported as a boolean, and every failure path returns false.
 */
package com.vallenex.innerdriver.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 保存分享图生成图片的类
 */

public class BitmapSaver {

    /**
     * 获取view的绘制缓存
     * @param view 要保存的view
     * @return bitmap
     */
    public static Bitmap getViewBitmap(View view) {
        // buildDrawingCache renders the view into the cache that getDrawingCache then returns.
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * 保存图片
     * @param context 上下文环境
     * @param bitmap 保存的bitmap
     * @param fileName 保存的文件名
     * @return 是否保存成功
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap, String fileName) {
        String path;
        /** 检测是什么品牌 **/
        if (android.os.Build.BRAND.equals("Xiaomi")) { // 小米手机
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName + ".png";
        } else {
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + fileName + ".png";
        }
        File file = new File(path);
        /** 如果文件存在 就删掉 **/
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean compressed;
            try {
                // compress returns false when encoding fails; the stream is closed in finally
                // either way, and a false result then returns without touching the MediaStore.
                compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            if (compressed) {
                // Also inserts the image into the MediaStore image table under fileName as its
                // title.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        /** 保存图片后发送广播通知更新数据库 **/
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
        // The scan broadcast is sent only after a successful write and insert.
        return true;
    }

}
