// Stand-in for the AMap trace SDK's LBSTraceClient: no trace correction server; it only keeps
// whether a trace runs and who listens.
package com.amap.api.trace;

import android.content.Context;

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
