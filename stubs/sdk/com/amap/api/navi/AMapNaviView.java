// Stand-in for the AMap navi SDK's AMapNaviView.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;

/**
 * A plain view holding an in-memory AMap (no map or guidance is drawn); it reports its loading and
 * show-mode changes to its listener.
 */
public class AMapNaviView extends FrameLayout {
    private final AMap map = new AMap();
    private AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
    private AMapNaviViewListener listener;
    private boolean trafficLine;
    private int naviMode;

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMapNaviView(Context context, AMapNaviViewOptions options) {
        super(context);
        setViewOptions(options);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNaviViewLoaded();
                }
            }
        });
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        listener = null;
    }

    public AMapNaviViewOptions getViewOptions() {
        return viewOptions;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        if (options != null) {
            viewOptions = options;
        }
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    public void setTrafficLine(boolean trafficLine) {
        this.trafficLine = trafficLine;
    }

    /** 0 heading up, 1 north up. */
    public void setNaviMode(int naviMode) {
        this.naviMode = naviMode;
    }

    /** Back to following the car (show mode 1). */
    public void recoverLockMode() {
        if (listener != null) {
            listener.onNaviViewShowMode(1);
        }
    }

    /** The whole route in view (show mode 2). */
    public void displayOverview() {
        if (listener != null) {
            listener.onNaviViewShowMode(2);
        }
    }
}
