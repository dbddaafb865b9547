// Stand-in for the AMap navi SDK's AMapRestrictionInfo: no restriction data here, so no title.
package com.amap.api.navi.model;

public class AMapRestrictionInfo {
    public String getRestrictionTitle() {
        return "";
    }
}
