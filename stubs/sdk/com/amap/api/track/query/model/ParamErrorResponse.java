// Stand-in for the AMap track (Falcon) SDK's ParamErrorResponse: a request refused for its parameters.
package com.amap.api.track.query.model;

public class ParamErrorResponse extends BaseResponse {
    /** The SDK's code for a parameter error. */
    public static final int CODE_PARAM_ERROR = 20000;

    public ParamErrorResponse(String errorMsg) {
        super(CODE_PARAM_ERROR, errorMsg);
    }
}
