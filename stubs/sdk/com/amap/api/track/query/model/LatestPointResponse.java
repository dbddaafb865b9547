// Stand-in for the AMap track (Falcon) SDK's LatestPointResponse (the app sends no request answered with it).
package com.amap.api.track.query.model;

public class LatestPointResponse extends BaseResponse {
    public LatestPointResponse(int errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }
}
