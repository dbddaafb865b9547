// Stand-in for the AMap track (Falcon) SDK's AddTrackResponse (the app sends no request answered with it).
package com.amap.api.track.query.model;

public class AddTrackResponse extends BaseResponse {
    public AddTrackResponse(int errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }
}
