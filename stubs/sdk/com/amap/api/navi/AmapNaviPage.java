// Stand-in for the AMap navi SDK's AmapNaviPage.
package com.amap.api.navi;

import android.content.Context;

/**
 * The SDK opens its own navigation screen here. That screen (a map renderer and a route server)
 * is not rebuilt: this only keeps what it was opened with.
 */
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

    public void exitRouteActivity() {
        params = null;
        callback = null;
    }
}
