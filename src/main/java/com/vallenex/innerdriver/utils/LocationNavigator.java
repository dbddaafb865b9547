/*
 * Hands work off to other apps and times a wait. It starts a phone call and builds navigation
 * intents for the AMap or Baidu map apps after checking that they are installed. It also runs a
 * once-per-second timer that reports, formatted by TimeUtils, the seconds since a given start
 * time. Only one CountdownHandler exists at a time: starting replaces the old one and stopping
 * removes its queued tick. The shared instance keeps the Context from its first creation.
 */
package com.vallenex.innerdriver.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;


public class LocationNavigator {

    public LocationNavigator(Context context) {
        this.context = context;
    }

    public Context context;
    private CountdownHandler countdownHandler;
    /**
     * Message code used both to post and to remove ticks, so the two always match.
     */
    private int messageWhat = 0x22;

    public static LocationNavigator instance;

    /**
     * 获取LocationNavigator单例
     *
     * @param context
     * @return
     */
    public static LocationNavigator getInstance(Context context) {
        // The unlocked test skips the lock once the instance exists; the second test inside the
        // lock keeps two threads from both creating one.
        if (instance == null) {
            synchronized (LocationNavigator.class) {
                if (instance == null) {
                    // The context from this first call is kept, and contexts passed on later calls
                    // are ignored.
                    instance = new LocationNavigator(context);
                }
            }
        }
        return instance;
    }

    /**
     * 启动系统默认拨号界面
     *
     * @param phone 电话号码
     */
    protected void callPhone(String phone) {
        // A null or empty number shows a toast instead of starting anything.
        if (StringUtils.isEmpty(phone)) {
            Toast.makeText(context, "手机号码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            // ACTION_CALL places the call without a dialer step and requires the CALL_PHONE
            // permission; without it startActivity throws SecurityException.
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            context.startActivity(intent);
        }
    }

    /**
     * 开始计时，每秒回调一次
     *
     * @param waitStartTime 开始时间，单位秒
     * @param listener 回调
     */
    public void startCountdown(long waitStartTime, OnTickListener listener) {
        // Stopping first means at most one tick chain runs.
        stopCountdown();
        // The Handler binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread.
        countdownHandler = new CountdownHandler(waitStartTime, listener);
        // The first tick comes one second after starting, not immediately.
        countdownHandler.sendEmptyMessageDelayed(messageWhat, 1000);
    }

    /**
     * 停止计时
     */
    public void stopCountdown() {
        if (countdownHandler != null) {
            // Clearing the field also makes a tick that is already being handled skip its re-post,
            // because that tick compares itself with countdownHandler.
            countdownHandler.removeMessages(messageWhat);
            countdownHandler = null;
        }
    }

    /**
     * 检测期望的包名的应用程序是否安装
     *
     * @param packageName 应用包名
     * @return true安装, false 未安装
     */
    public boolean isAppInstalled(String packageName) {
        // Other apps' data directories are not visible to this process; the package manager knows.
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which becomes
            // false.
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 获取高德地图导航的Intent
     *
     * @param gaode_lat 高德地图，纬度
     * @param gaode_lon 高德地图，经度
     * @return 导航Intent，未安装或出错时为null
     */
    public Intent getAmapNaviIntent(double gaode_lat, double gaode_lon) {
        Intent intent = null;
        try {
            intent = new Intent();
            /**
             * sourceApplication 第三方应用标识
             * lat 纬度
             * lon 经度
             * dev 传0， 表示lat、lon是已加密的坐标
             * style 导航方式，传2
             */
            intent.setData(Uri.parse("androidamap://navi?sourceApplication=示例导航应用" +
                    "&lat=" + gaode_lat + "&lon=" + gaode_lon + "&dev=0&style=2"));
            // The URI is built before the install check; a missing app gets a toast and a null
            // return, so callers must check for null before starting the intent.
            if (!isAppInstalled("com.autonavi.minimap")) {
                ToastUtils.show(context, "请先安装高德地图客户端");
                intent = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            intent = null;
        }
        return intent;
    }

    /**
     * 获取百度地图导航的Intent
     *
     * @param baidu_lat 百度地图，纬度
     * @param baidu_lon 百度地图，经度
     * @return 导航Intent，未安装或出错时为null
     */
    public Intent getBaiduNaviIntent(double baidu_lat, double baidu_lon) {
        Intent intent = null;
        try {
            intent = new Intent();
            /**
             * /navi?coord_type=gcj02 navi导航, coord_type 设置为 gcj02
             * location 终点位置  纬度,经度
             * src 来源信息
             */
            intent.setData(Uri.parse("baidumap://map/navi?coord_type=gcj02" +
                    "&location=" + baidu_lat + "," + baidu_lon +
                    "&src=示例公司|" + "示例导航应用"));
            // Same pattern as the AMap builder, with the coordinates in location as
            // latitude,longitude and coord_type gcj02.
            if (!isAppInstalled("com.baidu.BaiduMap")) {
                ToastUtils.show(context, "请先安装百度地图客户端");
                intent = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            intent = null;
        }
        return intent;
    }

    /**
     * 计时接口回调
     */
    public interface OnTickListener {
        /**
         * 每秒回调已经过的时间
         *
         * @param time 格式化后的时间
         */
        void onTick(String time);
    }

    /**
     * 计时Handler
     */
    private class CountdownHandler extends Handler {

        /**
         * Start time in seconds since the epoch, compared against the current time in seconds.
         */
        private long startTime;
        private OnTickListener listener;

        public CountdownHandler(long startTime, OnTickListener listener) {
            this.startTime = startTime;
            this.listener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Elapsed seconds: a start 65 s ago gives 65, which goes to
            // TimeUtils.formatMinuteSecond; a startTime in the future gives a negative value.
            long curTime = System.currentTimeMillis() / 1000;
            String time = TimeUtils.formatMinuteSecond(curTime - startTime);
            listener.onTick(time);
            // Only the current handler re-posts, so a handler that was replaced or stopped ends
            // its chain after this tick.
            if (countdownHandler == this) {
                sendEmptyMessageDelayed(messageWhat, 1000);
            }
        }
    }
}
