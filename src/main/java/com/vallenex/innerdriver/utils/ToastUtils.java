/*
 * Every overload ends in show, either directly or through showToastRes, which turns a string
 * resource id into text first. show chooses the application context, then either displays the
 * toast at once on the main thread or posts it to the shared main-thread Handler.
 */
package com.vallenex.innerdriver.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts, shown on the main thread from any thread; null text shows as "".
 */
public class ToastUtils {

    /**
     * The Handler is bound to the main looper once for the class, so posts from any thread run on
     * the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(final Context context, final CharSequence text) {
        if (context == null) {
            return;
        }
        // The application context keeps the toast from holding a possibly finished activity. If
        // getApplicationContext returns null, the given context is used.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final CharSequence message = text == null ? "" : text;
        // On the main thread the toast is made at once. From any other thread it is posted,
        // because Toast needs a thread with a looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
        } else {
            // appContext and message are final so the Runnable can capture them.
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        showToastRes(context, resId);
    }

    public static void showMessage(Context context, CharSequence text) {
        show(context, text);
    }

    /**
     * A null context shows nothing here, the same as in show.
     */
    public static void showToastRes(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId));
        }
    }

    public static void showMessageRes(Context context, int resId) {
        showToastRes(context, resId);
    }

    public static void showResMessage(Context context, int resId) {
        showToastRes(context, resId);
    }

    public static void showText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showRes(Context context, int resId) {
        showToastRes(context, resId);
    }
}
