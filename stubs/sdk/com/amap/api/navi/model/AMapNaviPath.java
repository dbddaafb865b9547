// Stand-in for the AMap navi SDK's AMapNaviPath: one calculated route.
package com.amap.api.navi.model;

import java.util.List;

public class AMapNaviPath {
    private final List<NaviLatLng> coordList;
    private final int allLength;
    private final int allTime;
    private final String labels;

    public AMapNaviPath(List<NaviLatLng> coordList, int allLength, int allTime, String labels) {
        this.coordList = coordList;
        this.allLength = allLength;
        this.allTime = allTime;
        this.labels = labels;
    }

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }

    /** Metres. */
    public int getAllLength() {
        return allLength;
    }

    /** Seconds. */
    public int getAllTime() {
        return allTime;
    }

    /** Comma-separated route labels. */
    public String getLabels() {
        return labels;
    }

    /**
     * Gives a new, empty info on each call, whose title is always empty; the SDK returns the
     * restriction data worked out for this route.
     */
    public AMapRestrictionInfo getRestrictionInfo() {
        return new AMapRestrictionInfo();
    }
}
