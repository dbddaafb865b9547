// Stand-in for the AMap navi SDK's com.autonavi.tbt.TrafficFacilityInfo (only named in a listener signature).
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
