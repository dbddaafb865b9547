// Stand-in for the AMap maps SDK's MyLocationStyle (how the own-position dot is drawn).
package com.amap.api.maps.model;

/**
 * Values are only stored; the SDK class also has matching getters and location-type constants.
 */
public class MyLocationStyle {
    private int myLocationType;
    private long interval;
    private float strokeWidth;
    private int radiusFillColor;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }
}
