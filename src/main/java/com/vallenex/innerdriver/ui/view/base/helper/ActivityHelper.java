package com.vallenex.innerdriver.ui.view.base.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Tells whether the app may show a window over other apps (the push dialogs of HomeFragment).
 */
public class ActivityHelper {

    private static ActivityHelper instance;

    private ActivityHelper() {
    }

    public static synchronized ActivityHelper getInstance() {
        if (instance == null) {
            instance = new ActivityHelper();
        }
        return instance;
    }

    /**
     * True when the overlay permission is held (always before API 23). Otherwise, with request
     * set, the system page that grants it is opened.
     */
    public boolean canShow(Context context, boolean request) {
        if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context)) {
            return true;
        }
        if (request) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return false;
    }
}
