/*
 * Bundles request settings (mode, token, app key, timeout, protocol version and two integer on/off
 * flags) as package-visible fields behind plain getters and setters with no validation.
 */
package com.alibaba.speech.params;

/**
 * 识别参数
 */
public class RecognitionParams {
    //识别模式
    int mode;
    //鉴权token
    String token;
    //appkey
    String appKey;
    //是否开启断句返回，默认为1
    int enableIntermediate = 1;
    //超时时长
    int timeout = 0;
    //协议版本
    String version = "4.0";
    //是否启用vad，默认为1
    int enableVad = 1;

    //getter & setter
    public int getMode() {
        // Returns 0 until setMode is called, since the field has no initializer; token and appKey
        // likewise start null.
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public int getEnableIntermediate() {
        return enableIntermediate;
    }

    /**
     * Stores any int; the flag is an int rather than a boolean, so values other than 0 and 1 pass
     * through unchanged.
     */
    public void setEnableIntermediate(int enableIntermediate) {
        this.enableIntermediate = enableIntermediate;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getEnableVad() {
        return enableVad;
    }

    public void setEnableVad(int enableVad) {
        this.enableVad = enableVad;
    }

}
