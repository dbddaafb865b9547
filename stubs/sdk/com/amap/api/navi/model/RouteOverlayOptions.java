// Stand-in for the AMap navi SDK's RouteOverlayOptions: how a route is drawn (kept, not drawn here).
package com.amap.api.navi.model;

import android.graphics.Bitmap;

/**
 * There are no getters here, so the kept values can't be read back, unlike the SDK class, whose
 * route overlay reads them to draw the route.
 */
public class RouteOverlayOptions {
    private float lineWidth;
    private Bitmap normalRoute;
    private Bitmap arrowOnTrafficRoute;
    private Bitmap smoothTraffic;
    private Bitmap unknownTraffic;
    private Bitmap slowTraffic;
    private Bitmap jamTraffic;
    private Bitmap veryJamTraffic;

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setNormalRoute(Bitmap bitmap) {
        normalRoute = bitmap;
    }

    public void setArrowOnTrafficRoute(Bitmap bitmap) {
        arrowOnTrafficRoute = bitmap;
    }

    public void setSmoothTraffic(Bitmap bitmap) {
        smoothTraffic = bitmap;
    }

    public void setUnknownTraffic(Bitmap bitmap) {
        unknownTraffic = bitmap;
    }

    public void setSlowTraffic(Bitmap bitmap) {
        slowTraffic = bitmap;
    }

    public void setJamTraffic(Bitmap bitmap) {
        jamTraffic = bitmap;
    }

    public void setVeryJamTraffic(Bitmap bitmap) {
        veryJamTraffic = bitmap;
    }
}
