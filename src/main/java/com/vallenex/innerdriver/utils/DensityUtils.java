/*
 * Converts dp to pixels; every method here ends in AppUtils.dpToPx, so all names return the same
 * value.
 */
package com.vallenex.innerdriver.utils;

import android.content.Context;

/**
 * dp to px.
 */
public class DensityUtils {

    /** dp to px, rounded (AppUtils.dpToPx). */
    public static int dp2px(Context context, float dp) {
        return AppUtils.dpToPx(context, dp);
    }

    /**
     * Alias of dp2px, as are dip2px and dipToPx.
     */
    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}
