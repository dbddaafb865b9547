// Stand-in for the AMap navi SDK's AMapTrafficStatus (only named in listener signatures; this stand-in never sends one).
package com.amap.api.navi.model;

public class AMapTrafficStatus {
}
