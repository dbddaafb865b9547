/*
 * Switches the AMap location client into background-location mode with a notification on API 26
 * and later, and back out again. scheduleLocationTask queues a one-shot LocationTask on a shared
 * Timer, which one second later hops to the activity's UI thread and enables background location
 * using a notification built by ActivityUtils. stopBackgroundLocation disables background location
 * and disables the newest pending task so that it does nothing when it fires. The pending-task
 * list is shared between these calls and the tasks' UI-thread callbacks.
 */
package com.vallenex.innerdriver.utils;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.os.Build;

import com.amap.api.location.AMapLocationClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BackgroundLocationManager {
    private static  BackgroundLocationManager instance;
    private Context context;
    private Timer timer = null;
    /**
     * Tasks queued but not yet run, oldest first; only the last entry is touched by
     * stopBackgroundLocation.
     */
    private List<LocationTask> activities = null;

    private BackgroundLocationManager(Context context) {
        // Keeps the application context so that the singleton does not hold an Activity.
        this.context = context.getApplicationContext();
        activities = new ArrayList<LocationTask>();
        timer = new Timer();
    }

    public static BackgroundLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new BackgroundLocationManager(context);
        }

        return instance;
    }

    public void scheduleLocationTask(Activity activity) {
        LocationTask task = new LocationTask(activity);
        activities.add(task);
        // Fires once, 1000 ms later, on the Timer's thread.
        timer.schedule(task, 1000L);
    }

    public void stopBackgroundLocation() {
        if (Build.VERSION.SDK_INT >= 26) { // 位置更新服务
            try {
                LocationHelper.getInstance().getLocationClient().disableBackgroundLocation(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            if (activities.size() > 0) {
                // Only the newest pending task is disabled. It stays scheduled on the Timer, but
                // its UI-thread body checks enabled and skips the work.
                activities.get(activities.size() - 1).setEnabled(false);
                activities.remove(activities.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class LocationTask extends TimerTask {
        private Activity activity;
        private boolean enabled = true;

        public LocationTask(Activity activity) {
            this.activity = activity;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public void run() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The enabled flag is read on the UI thread, where stopBackgroundLocation's
                    // change is seen if it ran first.
                    if (enabled && Build.VERSION.SDK_INT >= 26) { // 位置更新服务
                        AMapLocationClient locationClient = LocationHelper.getInstance().getLocationClient();

                        if (locationClient != null) {
                            ActivityUtils.initNotification(context);
                            Notification notification = ActivityUtils.getNotification();

                            locationClient.enableBackgroundLocation(2001, notification);
                        }

                        // A task removes itself only after doing its work; disabled tasks were
                        // already removed by stopBackgroundLocation.
                        activities.remove(LocationTask.this);
                    }
                }
            });
        }
    }
}
