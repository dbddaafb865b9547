// Stand-in for the AMap navi SDK's SoundQuality.
package com.amap.api.navi.enums;

public enum SoundQuality {
    High_Quality
}
