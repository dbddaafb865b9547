// Stand-in for the AMap track (Falcon) SDK's AddTerminalResponse (the app sends no request answered with it).
package com.amap.api.track.query.model;

public class AddTerminalResponse extends BaseResponse {
    public AddTerminalResponse(int errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }
}
