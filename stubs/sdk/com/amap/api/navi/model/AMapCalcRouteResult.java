// Stand-in for the AMap navi SDK's AMapCalcRouteResult (only named in listener signatures; this stand-in never sends one).
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
}
