// Stand-in for the AMap track (Falcon) SDK's QueryTerminalResponse (the app sends no request answered with it).
package com.amap.api.track.query.model;

public class QueryTerminalResponse extends BaseResponse {
    public QueryTerminalResponse(int errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }
}
