// Stand-in for the AMap navi SDK's INaviInfoCallback: the hooks of the SDK's own navigation page.
package com.amap.api.navi;

import android.view.View;

public interface INaviInfoCallback {
    /** A view the page shows under the navigation panel, or null. */
    View getCustomNaviBottomView();
}
