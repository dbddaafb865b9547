package com.vallenex.innerdriver.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈与前台服务通知。
 * addActivity 记下一个 Activity，并在其 Application 上登记一次生命周期回调，
 * 此后每个创建的 Activity 入栈、销毁时出栈、恢复时移到栈顶。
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

    /** 记下 activity，并登记生命周期回调（每个 Application 只登记一次） */
    public static void addActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        Application app = activity.getApplication();
        if (app != null && app != registeredApp) {
            if (registeredApp != null) {
                registeredApp.unregisterActivityLifecycleCallbacks(CALLBACKS);
            }
            app.registerActivityLifecycleCallbacks(CALLBACKS);
            registeredApp = app;
        }
        push(activity);
    }

    private static void push(Activity activity) {
        synchronized (STACK) {
            if (!STACK.contains(activity)) {
                STACK.add(activity);
            }
        }
    }

    /** 未结束且未销毁 */
    public static boolean isActivityAlive(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        return Build.VERSION.SDK_INT < 17 || !activity.isDestroyed();
    }

    /** 栈中是否有该类的存活实例 */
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

    /** 栈顶（最近恢复或创建）的存活 Activity 是否为该类 */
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

    /** 生成前台定位服务的通知，API 26 起先建通知渠道 */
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
            builder.setContentIntent(android.app.PendingIntent.getActivity(app, 0, launch, 0));
        }
        notification = builder.build();
    }

    public static void initNotification(Context context) {
        init(context);
    }

    /** init 生成的通知，未 init 时为 null */
    public static Notification getNotification() {
        return notification;
    }
}
