// Stand-in for the AMap navi SDK's AmapNaviPage.
package com.amap.api.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The SDK opens its own navigation screen here. That screen (a map renderer and a route server)
 * is not rebuilt: AmapRouteActivity is a plain page in its place, reading what it was opened with.
 */
public class AmapNaviPage {
    private static AmapNaviPage instance;
    AmapNaviParams params;
    INaviInfoCallback callback;
    /** The open page, while one is. */
    Activity page;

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
        context.startActivity(new Intent(context, AmapRouteActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void exitRouteActivity() {
        if (page != null) {
            page.finish();
        }
        page = null;
        params = null;
        callback = null;
    }
}
