/*
 * Shrinks images in three ways. One path compresses a file asynchronously through the Luban
 * library and reports to a CompressCallback. Another re-encodes a Bitmap as JPEG at a quality
 * scaled toward a byte target and decodes it back. The last writes a Bitmap to a file as JPEG at a
 * quality scaled toward a fixed size. The two quality-based methods pick the quality from one size
 * ratio and encode once, without measuring the result.
 */
package com.vallenex.innerdriver.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.common.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * bitmap压缩 工具类
 */

public final class BitmapCompressor {

    /**
     * Luban库压缩
     * @param context
     * @param imagePath
     * @param compressCallback
     */
    public static void compressImage(Activity context, String imagePath, CompressCallback compressCallback) {
        // Luban runs the compression asynchronously and reports through the listener;
        // ignoreBy(100) leaves inputs under 100 KB uncompressed. compressCallback must be
        // non-null, because both outcomes are forwarded to it unchecked.
        Luban.with(context)
                .load(imagePath) //传入要压缩的图片路径
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onSuccess(File file) {
                        compressCallback.onSuccess(file);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        compressCallback.onError(throwable);
                    }

                    // Start events are ignored; callers hear only success or error.
                    @Override
                    public void onStart() {

                    }
                }).launch(); // 启动图片压缩
    }

    /**
     * Receives the Luban result: the compressed file or the failure.
     */
    public interface CompressCallback {
        void onSuccess(File file);
        void onError(Throwable throwable);
    }

    /**
     * 质量压缩方法 (压缩到指定字节数)
     *
     * @param image
     * @param maxSize 目标字节数
     * @return 压缩后的bitmap
     */
    public static Bitmap compressBitmapToSize(Bitmap image, int maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Quality is the target as a percent of the quality-100 size: maxSize 200000 with an
        // 800000-byte first encoding gives 25, and a target above the first size gives more than
        // 100, which is then clamped.
        int percent_ = (int) (100 * (double) maxSize / (double) (baos.toByteArray().length));
        // 确保压缩质量在[0, 100]之间
        percent_ = Math.max(0, Math.min(100, percent_));
        // reset empties the stream so the second encoding starts at zero bytes instead of being
        // appended to the first.
        baos.reset();
        // 压缩质量 可传入 0-100
        image.compress(Bitmap.CompressFormat.JPEG, percent_, baos);
        // The returned Bitmap is decoded from the reduced JPEG, so it carries that quality loss,
        // but its in-memory size depends on its pixel dimensions, not on maxSize.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // 再调用ByteArrayInputStream()得到输入的字节流实例
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    /**
     * 质量压缩并保存 - 目标大小固定为2048000字节
     *
     * @param bitmap
     * @param maxBytes 未使用
     * @param fullpath 保存的路径
     */
    public static void saveCompressedBitmap(Bitmap bitmap, int maxBytes, String fullpath) {
        int options = 100;

        // Raw pixel bytes (row stride times height), not an encoded size: a 1080x1920 ARGB_8888
        // bitmap is 4320 x 1920 = 8294400 bytes, which makes options 2048000*100/8294400 = 24.
        double RowBytes = bitmap.getRowBytes() * bitmap.getHeight();

        Logger.debug("bitmap", "primarySize:" + RowBytes / 1024.0);

        /**
         * 使用比例拿出options 确定图片质量
         */
        options = (int) (2048000 * 100.0 / RowBytes);

        /**
         * 确保options[0, 100]
         */
        if (options < 0) {
            // Clamps to the 0 to 100 range that compress accepts; any bitmap under 2048000 raw
            // bytes ends up at 100.
            options = 0;
        } else if (options > 100) {
            options = 100;
        }

        // FileOutputStream creates or truncates the file; a missing parent folder shows up as
        // FileNotFoundException, which is only printed.
        File file = new File(fullpath);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, fos);
            Logger.debug("bitmap", "options:" + options);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Close runs after both outcomes; fos is still null if opening failed.
        try {
            if (fos != null) {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
