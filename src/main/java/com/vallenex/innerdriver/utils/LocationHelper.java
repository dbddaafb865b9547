/*
 * Owns one AMap location client, runs continuous high-accuracy fixes every ten seconds and
 * forwards each non-null fix to one registered OnLocationReceived. startLocation and stopLocation
 * work as a pair: stopping destroys the client and clears the field, and the next start builds a
 * new client and sets the listener and options again. The listener field is read on each fix, so
 * it can be swapped or cleared while locating runs.
 */
package com.vallenex.innerdriver.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.vallenex.innerdriver.MyApplication;

/**
 * 定位 帮助类
 */

public class LocationHelper {

    // 采用静态的单例模式
    private static LocationHelper instance;
    /** 定位对象**/
    private AMapLocationClient locationClient = null;
    /**
     * One forwarder object is kept, so the instance that was registered is the same one that gets
     * unregistered.
     */
    private LocationForwarder locationCallback = new LocationForwarder();
    /** 定位选项设置**/
    private AMapLocationClientOption clientOption = null;
    private OnLocationReceived locationListener;

    /**
     * Public, so instances can also be made outside getInstance, each with its own client.
     */
    public LocationHelper() {
        // 初始化定位
        locationClient = new AMapLocationClient(MyApplication.getContext());
    }

    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    /**
     * Returns null after stopLocation until startLocation runs again.
     */
    public AMapLocationClient getLocationClient() {
        return locationClient;
    }

    /**
     * 开启定位
     */
    public void startLocation() {
        // The client may have been destroyed and cleared by stopLocation.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(MyApplication.getContext());
        }
        locationClient.setLocationListener(locationCallback);
        // A new option object is built on each start and replaces clientOption.
        locationClient.setLocationOption(createLocationOption());
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationCallback);
            locationClient.stopLocation();
            // onDestroy frees the client, so the reference is dropped and never reused.
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * 定位设置
     *
     * @return 定位选项
     */
    private AMapLocationClientOption createLocationOption() {
        // Continuous mode (onceLocation false) with a 10000 ms interval; mock locations are
        // refused.
        clientOption = new AMapLocationClientOption();
        /** 设置定位参数
         * 设置定位场景为运动
         **/
        clientOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
        /** 设置定位模式 为高精度模式 **/
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        /** 设置是否需要显示地址信息 **/
        clientOption.setNeedAddress(true);
        /** 设置是否只定位一次 **/
        clientOption.setOnceLocation(false);
        /** 设置发送定位请求的时间间隔, 单位毫秒 **/
        clientOption.setInterval(1000 * 10);
        /** 设置是否开启WiFi扫描 **/
        clientOption.setWifiActiveScan(true);
        /** 设置是否允许模拟位置 **/
        clientOption.setMockEnable(false);
        /** 设置是否获取最近的定位结果 **/
        clientOption.setOnceLocationLatest(true);
        /**
         * 设置是否开启传感器
         **/
        clientOption.setSensorEnable(true);
        return clientOption;
    }

    public OnLocationReceived getLocationListener() {
        return locationListener;
    }

    public void setLocationListener(OnLocationReceived locationListener) {
        this.locationListener = locationListener;
    }

    /**
     * 定位转发
     */
    private class LocationForwarder implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Drops null fixes and any fix that arrives when no listener is set.
            if (locationListener != null && aMapLocation != null) {
                locationListener.onLocation(aMapLocation);
            }
        }
    }

    /**
     * 定位回调接口
     */
    public interface OnLocationReceived {
        void onLocation(AMapLocation aMapLocation);
    }
}
