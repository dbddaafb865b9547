/*
 * Renders text as a QR code Bitmap with ZXing: the encoder produces a module matrix at the
 * requested pixel size, and each pixel is set to opaque black or white from it. The logo variant
 * encodes at the highest error correction level and paints a scaled logo square over the center,
 * in place of the modules there. Both return null when encoding throws WriterException.
 */
package com.vallenex.innerdriver.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrCodeUtils {

    /**
     * Half the logo's side in pixels; createQrBitmapWithLogo sets it to wh / 10 on each call
     * before using it.
     */
    private static int logoSize = 50; // logo的大小（半边长）

    /**
     * 生成二维码图片，不带logo
     * @param content 字符串内容
     * @param width 图片的宽
     * @param height 图片的高
     * @return 二维码图片，内容为空或生成失败时为null
     */
    public static Bitmap createQrBitmap(String content, int width, int height) {
        Bitmap bitmap = null;
        try {
            // 判断字符串是否为空
            if (content == null || "".equals(content) || content.length() < 1) {
                // Null or empty content returns null before any encoding.
                return null;
            }
            Hashtable<com.google.zxing.EncodeHintType, Object> hints = new Hashtable<com.google.zxing.EncodeHintType, Object>();
            // 设置编码为UTF-8
            hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "utf-8");
            // 设置边距为1
            hints.put(com.google.zxing.EncodeHintType.MARGIN, 1);
            // MARGIN 1 keeps a one-module quiet zone, and the writer scales the code to the
            // requested width and height.
            com.google.zxing.common.BitMatrix bitmatrix = new com.google.zxing.qrcode.QRCodeWriter().encode(
                    content, com.google.zxing.BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major pixel array: pixel (c, r) is at r*width + c, so with width 200 the pixel
            // at column 5, row 2 is index 405.
            int[] pixels = new int[width * height];
            for (int r = 0; r < height; r++) {
                for (int c = 0; c < width; c++) {
                    if (bitmatrix.get(c, r)) {
                        // 0xff000000 is opaque black for set modules, and 0xffffffff opaque white
                        // for all others.
                        pixels[r * width + c] = 0xff000000;
                    } else {
                        pixels[r * width + c] = 0xffffffff;
                    }
                }
            }
            // 构造一个数字类型为RGB，高度h，宽度w的图像对象
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // setPixels copies the array, with a stride of width, into the new ARGB_8888 bitmap.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (com.google.zxing.WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 带logo的二维码的生成 已经居中
     * @param content 生成二维码的字符串
     * @param wh 生成二维码的尺寸
     * @param logo logo图标
     * @return 二维码图片，生成失败时为null
     */
    public static Bitmap createQrBitmapWithLogo(String content, int wh, Bitmap logo) {
        Bitmap bitmap = null;
        try {
            // 重新赋值logoSize大小为传来的尺寸的10分之1
            logoSize = wh / 10;
            Hashtable<com.google.zxing.EncodeHintType, Object> hints = new Hashtable<com.google.zxing.EncodeHintType, Object>();
            // 设置编码为UTF-8
            hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "utf-8");
            /**
             * 【1】【2】【3】字符串 + 编码 + 二维码尺寸  --->> 生成一个二维码矩阵
             */
            // 设置纠错级别为H
            hints.put(com.google.zxing.EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 设置边距为1
            hints.put(com.google.zxing.EncodeHintType.MARGIN, 1);
            // Level H keeps about 30 percent of the code recoverable, which lets it still decode
            // with the center covered by the logo.
            com.google.zxing.common.BitMatrix bitmatrix = new com.google.zxing.qrcode.QRCodeWriter().encode(
                    content, com.google.zxing.BarcodeFormat.QR_CODE, wh, wh, hints);
            /**
             * 【4】【5】创建需要绘制LOGO的图片, 在此为二维码矩阵创建一个数组,遍历二维码矩阵将该矩阵转化为数组保存起来
             */
            // 获得二维码矩阵的宽高
            int matrixWidth = bitmatrix.getWidth();
            int matrixHeigh = bitmatrix.getHeight();
            // 将二维码图片居中处理 居中处理后的起始位置x/y 为宽高的1/2
            int centerX = wh/2;
            // The logo is centered on (wh/2, wh/2) of the output; with wh 400, logoSize is 40 and
            // the center is 200.
            int centerY = wh/2;
            /**
             * 【6】【7】将logo图片按 2logoSize--2logoSize 进行缩放 准备画在二维码上居中
             */
            // 缩放比例
            Matrix m = new Matrix();
            // Scale factors that stretch the logo to 2*logoSize on each side: a 100x50 logo at
            // logoSize 40 scales by 0.8 and 1.6 to 80x80.
            float sx = (float) 2 * logoSize / logo.getWidth();
            float sy = (float) 2 * logoSize / logo.getHeight();
            m.setScale(sx, sy);
            // 重新构造一个2logoSize * 2logoSize的图片
            Bitmap bitmap1 = Bitmap.createBitmap(logo, 0, 0,
                    logo.getWidth(), logo.getHeight(), m, false);
            // Pixels strictly inside center plus or minus logoSize take the logo; with wh 400
            // those are rows and columns 161 to 239, read from logo coordinates 1 to 79, so the
            // scaled logo's row and column 0 are not drawn.
            int[] pixels = new int[wh * wh];
            for (int r = 0; r < wh; r++) {
                for (int c = 0; c < wh; c++) {
                    /**
                     * 【8】logo区域取logo的颜色，其余为二维码的黑白区域
                     */
                    if (c > centerX - logoSize && c < centerX + logoSize && r > centerY - logoSize && r < centerY + logoSize) {
                        // 获取图片的颜色
                        pixels[r * wh + c] = bitmap1.getPixel(c - centerX + logoSize, r - centerY + logoSize);
                    } else {
                        if (bitmatrix.get(c, r)) {
                            // 二维码的黑色区域
                            pixels[r * wh + c] = 0xff000000;
                        } else {
                            // 空白区域的颜色
                            pixels[r * wh + c] = 0xffffffff;
                        }
                    }
                }
            }
            // 构造一个数字类型为RGB，高度h，宽度w的图像对象
            bitmap = Bitmap.createBitmap(wh, wh, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, wh, 0, 0, wh, wh);
        } catch (com.google.zxing.WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
