// Stand-in for the AMap navi SDK's AmapNaviPage, which opens the SDK's own navigation screen. That
// screen (a map renderer and a route server) is not rebuilt: this only keeps what it was opened with.
package com.amap.api.navi;

import android.content.Context;

public class AmapNaviPage {
    private static AmapNaviPage instance;
    private AmapNaviParams params;
    private INaviInfoCallback callback;

    private AmapNaviPage() {
    }

    public static synchronized AmapNaviPage getInstance() {
        if (instance == null) {
            instance = new AmapNaviPage();
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        this.params = params;
        this.callback = callback;
    }

    /** What the page was last opened with, or null once it was exited. */
    public AmapNaviParams getShownParams() {
        return params;
    }

    public void exitRouteActivity() {
        params = null;
        callback = null;
    }
}
