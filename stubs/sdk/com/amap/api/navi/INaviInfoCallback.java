// Stand-in for the AMap navi SDK's INaviInfoCallback: the hooks of the SDK's own navigation page.
package com.amap.api.navi;

import android.view.View;

public interface INaviInfoCallback {
    /** A view the page shows under the navigation panel, or null. */
    View getCustomNaviBottomView();

    /** The page's route is worked out (empty default, as AMapNaviListener's). */
    default void onCalculateRouteSuccess(int[] routeIds) {
    }

    /** The page's navigation reached the end. */
    default void onArriveDestination(boolean isEmulatorNavi) {
    }
}
