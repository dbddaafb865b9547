/*
 * Keeps one shared instance that starts SinglePixelActivity from the stored context and later
 * finishes whichever activity was registered through setActivity. The activity is held through a
 * weak reference, so finishing does nothing if none was registered or it has already been
 * collected.
 */
package com.vallenex.innerdriver.utils.keepalive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.common.log.Logger;

import java.lang.ref.WeakReference;

public class SinglePixelManager {

    private static final String TAG = "ScreenManager";

    private Context context;
    private static SinglePixelManager instance;
    private WeakReference<Activity> activityRef;

    private SinglePixelManager(Context context) {
        this.context = context;
    }

    /**
     * Only the context from the first call is kept; later calls return the same instance and
     * ignore their argument.
     */
    public static SinglePixelManager getInstance(Context context) {
        if (instance == null) {
            instance = new SinglePixelManager(context);
        }
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public void startPixelActivity() {
        Logger.d(TAG, "准备启动SinglePixelActivity...");
        Intent intent = new Intent(context, SinglePixelActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, so the flag lets any stored context be used.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void finishPixelActivity() {
        Logger.d(TAG, "准备结束SinglePixelActivity...");
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
