package com.vallenex.innerdriver;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.ralvira.camera.CameraConfig;
import com.vallenex.innerdriver.utils.ActivityUtils;
import com.vallenex.innerdriver.utils.CrashHandler;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's Application: starts the crash handler, the logger, the chat client, push, the router
 * and the camera config, and has ActivityUtils keep the open activities so that exit() can close them.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // First, since the parts started below may already read the preferences through it.
        instance = this;
        CrashHandler.getInstance().init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        ActivityUtils.track(this);
        CameraConfig.init(this);
        EMClient.getInstance().init(this, new EMOptions());
        JPushInterface.init(this);
        ARouter.init(this);
    }

    /**
     * The activity last resumed, or null when none is open.
     */
    public Activity currentActivity() {
        List<Activity> open = ActivityUtils.openActivities();
        return open.isEmpty() ? null : open.get(open.size() - 1);
    }

    /**
     * Finishes every open activity; the process keeps running.
     */
    public void exit() {
        for (Activity activity : ActivityUtils.openActivities()) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
