package com.vallenex.innerdriver.utils;

import android.content.Context;

/**
 * dp 与 px 换算。
 */
public class DensityUtils {

    /** dp 转 px，四舍五入 */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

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
