// Stand-in for the AMap navi SDK's AMapNaviViewListener. Every method has an empty default.
package com.amap.api.navi;

public interface AMapNaviViewListener {
    default void onNaviSetting() {
    }

    default void onNaviCancel() {
    }

    default boolean onNaviBackClick() {
        return false;
    }

    default void onNaviMapMode(int mode) {
    }

    default void onNaviTurnClick() {
    }

    default void onNextRoadClick() {
    }

    default void onScanViewButtonClick() {
    }

    default void onLockMap(boolean locked) {
    }

    default void onNaviViewLoaded() {
    }

    default void onMapTypeChanged(int type) {
    }

    /** 1 locked to the car, 2 route overview, 3 unlocked. */
    default void onNaviViewShowMode(int mode) {
    }
}
