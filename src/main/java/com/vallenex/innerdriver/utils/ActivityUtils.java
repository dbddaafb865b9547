package com.vallenex.innerdriver.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity stack and the foreground-service notification. addActivity records an activity
 * and registers lifecycle callbacks on its Application once; from then on each created activity
 * is pushed, a destroyed one removed and a resumed one moved to the top.
 */
public class ActivityUtils {

    private static final String CHANNEL_ID = "innerdriver_location";
    private static final List<Activity> STACK = new ArrayList<>();
    private static Application registeredApp;
    private static Notification notification;

    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            push(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            synchronized (STACK) {
                STACK.remove(activity);
                STACK.add(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (STACK) {
                STACK.remove(activity);
            }
        }
    };

    /** Records the activity and registers the lifecycle callbacks (once per Application). */
    public static void addActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        track(activity.getApplication());
        push(activity);
    }

    /** Registers the lifecycle callbacks that keep the stack, once per Application. */
    public static void track(Application app) {
        if (app != null && app != registeredApp) {
            if (registeredApp != null) {
                registeredApp.unregisterActivityLifecycleCallbacks(CALLBACKS);
            }
            app.registerActivityLifecycleCallbacks(CALLBACKS);
            registeredApp = app;
        }
    }

    /** The activities on the stack, the last created or resumed at the end. */
    public static List<Activity> openActivities() {
        synchronized (STACK) {
            return new ArrayList<>(STACK);
        }
    }

    private static void push(Activity activity) {
        synchronized (STACK) {
            if (!STACK.contains(activity)) {
                STACK.add(activity);
            }
        }
    }

    /** Neither finishing nor destroyed. */
    public static boolean isActivityAlive(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        return Build.VERSION.SDK_INT < 17 || !activity.isDestroyed();
    }

    /** Whether a live activity of the class is on the stack. */
    public static boolean isActivityOpen(Class<?> clazz, Context context) {
        synchronized (STACK) {
            for (Activity activity : STACK) {
                if (activity.getClass() == clazz && isActivityAlive(activity)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isAlive(Class<?> clazz, Context context) {
        return isActivityOpen(clazz, context);
    }

    /** Whether the top live activity (last resumed or created) is of the class. */
    public static boolean isTopActivity(Class<?> clazz, Context context) {
        synchronized (STACK) {
            for (int i = STACK.size() - 1; i >= 0; i--) {
                Activity activity = STACK.get(i);
                if (isActivityAlive(activity)) {
                    return activity.getClass() == clazz;
                }
            }
        }
        return false;
    }

    /** Builds the notification of the foreground location service, with its channel from API 26. */
    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        app.getApplicationInfo().loadLabel(app.getPackageManager()), NotificationManager.IMPORTANCE_LOW));
            }
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, CHANNEL_ID)
                .setSmallIcon(app.getApplicationInfo().icon)
                .setContentTitle(app.getApplicationInfo().loadLabel(app.getPackageManager()))
                .setContentText("正在后台定位")
                .setOngoing(true);
        if (launch != null) {
            int flags = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
            builder.setContentIntent(PendingIntent.getActivity(app, 0, launch, flags));
        }
        notification = builder.build();
    }

    public static void initNotification(Context context) {
        init(context);
    }

    /** The notification built by init; null before init. */
    public static Notification getNotification() {
        return notification;
    }
}
