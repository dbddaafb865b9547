// Stand-in for the AMap navi SDK's AMapNaviViewOptions.
package com.amap.api.navi;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * The options only steer the SDK's drawing, which this stand-in does not do, so the setters keep
 * nothing.
 */
public class AMapNaviViewOptions {
    public void setReCalculateRouteForTrafficJam(boolean b) {
    }

    public void setAutoDrawRoute(boolean b) {
    }

    public void setLayoutVisible(boolean b) {
    }

    public void setModeCrossDisplayShow(boolean b) {
    }

    /**
     * Does not keep the screen on, unlike the SDK, where this holds the screen bright while its
     * navigation view is shown.
     */
    public void setScreenAlwaysBright(boolean b) {
    }

    public void setTrafficBarEnabled(boolean b) {
    }

    public void setAutoLockCar(boolean b) {
    }

    public void setSettingMenuEnabled(boolean b) {
    }

    public void setDrawBackUpOverlay(boolean b) {
    }

    public void setRealCrossDisplayShow(boolean b) {
    }

    public void setAutoChangeZoom(boolean b) {
    }

    public void setAfterRouteAutoGray(boolean b) {
    }

    public void setAutoNaviViewNightMode(boolean b) {
    }

    public void setTrafficLine(boolean b) {
    }

    public void setStartPointBitmap(Bitmap bitmap) {
    }

    public void setEndPointBitmap(Bitmap bitmap) {
    }

    public void setCarBitmap(Bitmap bitmap) {
    }

    public void setFourCornersBitmap(Bitmap bitmap) {
    }

    public void setCrossLocation(Rect portrait, Rect landscape) {
    }

    public void setPointToCenter(double x, double y) {
    }

    public void setLeaderLineEnabled(int color) {
    }
}
