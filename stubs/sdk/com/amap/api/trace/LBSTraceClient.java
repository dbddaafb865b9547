// Stand-in for the AMap trace SDK's LBSTraceClient.
package com.amap.api.trace;

import android.content.Context;

/**
 * No trace correction server; it only keeps whether a trace runs and who listens.
 */
public class LBSTraceClient {
    private static LBSTraceClient instance;
    private TraceStatusListener listener;

    private LBSTraceClient() {
    }

    public static synchronized LBSTraceClient getInstance(Context context) {
        if (instance == null) {
            instance = new LBSTraceClient();
        }
        return instance;
    }

    public void startTrace(TraceStatusListener listener) {
        this.listener = listener;
    }

    public void stopTrace() {
        listener = null;
    }
}
