// Stand-in for the AMap track (Falcon) SDK's BaseResponse: the outcome of a query.
package com.amap.api.track.query.model;

public class BaseResponse {
    /** The Falcon service's code for a done request. */
    public static final int CODE_OK = 10000;

    private final int errorCode;
    private final String errorMsg;

    public BaseResponse(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return errorCode == CODE_OK;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
