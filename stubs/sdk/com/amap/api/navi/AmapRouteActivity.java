// Stand-in for the AMap navi SDK's AmapRouteActivity: the navigation page AmapNaviPage opens.
package com.amap.api.navi;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;

import java.util.Collections;

/**
 * No map is drawn: a plain page that shows the view the callback gives for under the navigation
 * panel, and reports to the callback the route from the start to the end and the arrival, which
 * AMapNavi works out from the position AMapLocationClient reports.
 */
public class AmapRouteActivity extends Activity {
    private AmapNaviPage owner;
    private INaviInfoCallback callback;
    private AMapNavi navi;

    private final AMapNaviListener routeListener = new AMapNaviListener() {
        @Override
        public void onCalculateRouteSuccess(int[] routeIds) {
            callback.onCalculateRouteSuccess(routeIds);
            navi.startNavi(AMapNavi.GPSNaviMode);
        }

        @Override
        public void onArriveDestination() {
            callback.onArriveDestination(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        owner = AmapNaviPage.getInstance();
        callback = owner.callback;
        AmapNaviParams params = owner.params;
        if (callback == null || params == null) {
            finish();
            return;
        }
        owner.page = this;
        FrameLayout content = new FrameLayout(this);
        View bottom = callback.getCustomNaviBottomView();
        if (bottom != null) {
            content.addView(bottom, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        setContentView(content);
        navi = AMapNavi.getInstance(getApplicationContext());
        navi.addAMapNaviListener(routeListener);
        navi.calculateDriveRoute(Collections.singletonList(point(params.start.getCoordinate())),
                Collections.singletonList(point(params.end.getCoordinate())), null, 0);
    }

    private static NaviLatLng point(LatLng latLng) {
        return new NaviLatLng(latLng.latitude, latLng.longitude);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (navi != null) {
            navi.removeAMapNaviListener(routeListener);
            navi.stopNavi();
        }
        if (owner != null && owner.page == this) {
            owner.page = null;
        }
    }
}
