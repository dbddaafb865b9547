/*
 * Holds protocol version constants and an app key; the Context constructor stores the context and
 * calls initContext, whose body is empty.
 */
package com.alibaba.speech.params;

import android.content.Context;

/**
 * sdk相关配置
 */
public class SdkConfig {
    /**
     * ServiceParams defaults to VERSION_3, while TaskContext and RecognitionParams default to the
     * literal "4.0".
     */
    public static final String VERSION_1 = "1.0";
    public static final String VERSION_2 = "2.0";
    public static final String VERSION_3 = "3.0";
    public static final String VERSION_4 = "4.0";

    Context context;

    //appKey
    private String appKey = null;

    public SdkConfig() {
    }

    public SdkConfig(Context context) {
        this.context = context;
        initContext(context);
    }

    private void initContext(Context context) {


    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

}
