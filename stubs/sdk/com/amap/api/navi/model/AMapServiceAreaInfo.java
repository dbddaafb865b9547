// Stand-in for the AMap navi SDK's AMapServiceAreaInfo (only named in listener signatures; this stand-in never sends one).
package com.amap.api.navi.model;

public class AMapServiceAreaInfo {
}
