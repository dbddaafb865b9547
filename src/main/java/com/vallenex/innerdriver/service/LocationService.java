/*
 * Runs a started, non-bindable Android service that keeps shared location values current. onCreate
 * starts the LocationHelper singleton and registers the service as its listener. onLocation copies
 * each accepted fix into static fields of XiaomaConstant and ApiConstants, and onDestroy stops the
 * helper. scheduleRestart arms an alarm that starts the service again after twenty minutes.
 */
package com.vallenex.innerdriver.service;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.orhanobut.logger.Logger;
import com.hyphenate.easeui.xiaoma.XiaomaConstant;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.utils.LocationHelper;

@SuppressLint("Registered")
public class LocationService extends Service implements LocationHelper.OnLocationReceived {
    private LocationHelper locationHelper;
    private Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        startLocating();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // locationHelper is assigned in onCreate, so it is non-null here for a service that was
        // created normally.
        locationHelper.stopLocation();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returns the base Service value; no per-start work happens, since all setup runs once in
        // onCreate.
        return super.onStartCommand(intent, flags, startId);
    }

    private void startLocating() {
        if (locationHelper == null) {
            locationHelper = LocationHelper.getInstance();
        }
        locationHelper.startLocation();
        locationHelper.setLocationListener(this);
    }

    @Override
    public void onLocation(AMapLocation location) {
        // A fix is dropped unless it is non-null, has error code 0 and has trust level 1, 2 or 3;
        // a rejected fix leaves the previous values in place.
        if (location == null) return;
        if (location.getErrorCode() == 0) {
            if (location.getTrustedLevel() == 1
                    || location.getTrustedLevel() == 2
                    || location.getTrustedLevel() == 3) {
                XiaomaConstant.mLatitude = location.getLatitude();
                XiaomaConstant.mLongitude = location.getLongitude();
                // XiaomaConstant receives numeric coordinates and the address, while ApiConstants
                // receives strings, and its localName comes from getDescription instead of
                // getAddress.
                XiaomaConstant.localName = location.getAddress();
                ApiConstants.latitude = String.valueOf(location.getLatitude());
                ApiConstants.longitude = String.valueOf(location.getLongitude());
                ApiConstants.direction = String.valueOf(location.getBearing());
                ApiConstants.speed = String.valueOf(location.getSpeed());
                ApiConstants.localName = location.getDescription();
                ApiConstants.city = location.getCity();
                ApiConstants.adCode = location.getAdCode();
                Logger.i("location", "定位成功");
            }
        }
    }

    public void scheduleRestart() {
        Intent localIntent = new Intent(this, LocationService.class);
        // Request code 0 with FLAG_UPDATE_CURRENT gives a matching PendingIntent on every call, so
        // AlarmManager replaces an earlier pending alarm instead of adding a second one.
        PendingIntent pi = PendingIntent.getService(this, 0, localIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        //通过AlarmManager定时启动server。
        AlarmManager am = (AlarmManager) this.getSystemService(ALARM_SERVICE);
        //20分钟后执行
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The delay is 1000 * 60 * 20 = 1,200,000 ms on the wall clock, and RTC_WAKEUP wakes
            // the device; from Android M this call still fires during Doze idle.
            am.setExactAndAllowWhileIdle(  AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000 * 60 * 20, pi);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // From KitKat, plain set may be deferred, so setExact keeps the time; before
                // KitKat, set itself is exact.
                am.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000 * 60 * 20, pi);
            } else {
                am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000 * 60 * 20, pi);
            }
        }
    }
}
