/*
 * Wraps Glide requests for an ImageView. Head and car images get their own default picture for
 * loading and error and are center-cropped, while the two plain loaders skip the disk cache. Each
 * method returns without touching the view when the context is null or the URL is empty, so the
 * view keeps what it showed before, not the default picture.
 */
package com.vallenex.innerdriver.utils;

import android.content.Context;
import android.widget.ImageView;

import com.vallenex.innerdriver.R;

public class ImageLoader {

    /**
     * 加载头像
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadHeadImage(Context context, String url, ImageView imageView) {
        /** 判断给定的上下文和URL是否为空 **/
        if (context == null || StringUtils.isEmpty(url)) {
            return;
        }
        // Glide.with ties the request to the context's lifecycle; the placeholder shows while
        // loading, and the error image replaces it if the load fails.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.default_head)
                .error(R.mipmap.default_head)
                .centerCrop()
                .into(imageView);
    }

    public static void loadCarImage(Context context, String url, ImageView imageView) {
        /** 判断给定的上下文和URL是否为空 **/
        if (context == null || StringUtils.isEmpty(url)) {
            return;
        }
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.car_default)
                .error(R.mipmap.car_default)
                .centerCrop()
                .into(imageView);
    }

    /**
     * 加载图片，不使用磁盘缓存
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        if (context == null || StringUtils.isEmpty(url)) {
            return;
        }
        // DiskCacheStrategy.NONE means nothing is written to or read from disk, so the URL is
        // fetched again whenever the image is not in memory.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .into(imageView);
    }

    /**
     * 加载图片，不使用磁盘缓存
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImageNoCache(Context context, String url, ImageView imageView) {
        if (context == null || StringUtils.isEmpty(url)) {
            return;
        }
        // Builds the same request as loadImage.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .into(imageView);
    }

}
