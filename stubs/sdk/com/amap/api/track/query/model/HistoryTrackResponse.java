// Stand-in for the AMap track (Falcon) SDK's HistoryTrackResponse (the app sends no request answered with it).
package com.amap.api.track.query.model;

public class HistoryTrackResponse extends BaseResponse {
    public HistoryTrackResponse(int errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }
}
