// Stand-in for the AMap location SDK's AMapLocation: a fix with AMap's extra fields.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    int errorCode;
    int trustedLevel = 1;
    String address = "";
    String description = "";
    String city = "";
    String adCode = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    /** 0 when the fix is good. */
    public int getErrorCode() {
        return errorCode;
    }

    /** 1 (high) to 4 (bad). */
    public int getTrustedLevel() {
        return trustedLevel;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }
}
