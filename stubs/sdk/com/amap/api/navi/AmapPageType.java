// Stand-in for the AMap navi SDK's AmapPageType.
package com.amap.api.navi;

public enum AmapPageType {
    NAVI
}
