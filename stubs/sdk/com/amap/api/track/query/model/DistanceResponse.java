// Stand-in for the AMap track (Falcon) SDK's DistanceResponse.
package com.amap.api.track.query.model;

public class DistanceResponse extends BaseResponse {
    private final double distance;

    public DistanceResponse(int errorCode, String errorMsg, double distance) {
        super(errorCode, errorMsg);
        this.distance = distance;
    }

    /** Metres. */
    public double getDistance() {
        return distance;
    }
}
