// Stand-in for the AMap navi SDK's AMapNavi.
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.navi.enums.SoundQuality;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * No route server or voice. A driving route is straight segments from the start through the
 * waypoints to the end, its length the great-circle distance and its time that length at a fixed
 * speed. Navigating follows the position AMapLocationClient reports, once a second. Listeners are
 * called on the main Looper.
 */
public class AMapNavi {
    public static final int GPSNaviMode = 1;
    public static final int EmulatorNaviMode = 2;
    /** Route error code when the start or end is missing. */
    static final int ERROR_NO_POINTS = 3;
    /** Assumed driving speed in metres per second (40 km/h). */
    static final double SPEED = 40 / 3.6;
    /** Within this many metres of the end the car has arrived. */
    static final int ARRIVE_METRES = 20;
    /** IconType of the SDK: straight on. */
    static final int ICON_STRAIGHT = 9;

    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final HashMap<Integer, AMapNaviPath> paths = new HashMap<>();
    private final AMapLocationClient locationClient;
    private int lastRouteId;
    private AMapNaviPath naviPath;
    private boolean paused;
    private boolean useInnerVoice;
    private SoundQuality soundQuality;

    private final Runnable naviTick = new Runnable() {
        @Override
        public void run() {
            AMapLocation fix = locationClient.getLastKnownLocation();
            if (fix != null && !paused && naviPath != null) {
                NaviLatLng here = new NaviLatLng(fix.getLatitude(), fix.getLongitude());
                List<NaviLatLng> coords = naviPath.getCoordList();
                int left = (int) distance(here, coords.get(coords.size() - 1));
                NaviInfo info = new NaviInfo(left, (int) (left / SPEED), left, ICON_STRAIGHT, "");
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onLocationChange(new AMapNaviLocation(here));
                    listener.onNaviInfoUpdate(info);
                }
                if (left <= ARRIVE_METRES) {
                    stopNavi();
                    for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                        listener.onArriveDestination();
                    }
                    return;
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

    private AMapNavi(Context context) {
        locationClient = new AMapLocationClient(context);
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi(context);
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * Packs the route preferences into one strategy; -1 when they contradict each other (avoiding
     * and preferring highways, or avoiding tolls and preferring highways).
     */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        if (prioritiseHighway && (avoidHighway || avoidCost)) {
            return -1;
        }
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    /** A route from the first start point through the waypoints to the first end point. */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        NaviLatLng start = from == null || from.isEmpty() ? null : from.get(0);
        NaviLatLng end = to == null || to.isEmpty() ? null : to.get(0);
        if (start == null || end == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                        listener.onCalculateRouteFailure(ERROR_NO_POINTS);
                    }
                }
            });
            return false;
        }
        List<NaviLatLng> coords = new ArrayList<>();
        coords.add(start);
        if (wayPoints != null) {
            coords.addAll(wayPoints);
        }
        coords.add(end);
        double metres = 0;
        for (int i = 1; i < coords.size(); i++) {
            metres += distance(coords.get(i - 1), coords.get(i));
        }
        final int routeId = ++lastRouteId;
        paths.clear();
        naviPath = new AMapNaviPath(coords, (int) Math.round(metres), (int) Math.round(metres / SPEED), "推荐");
        paths.put(routeId, naviPath);
        post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onCalculateRouteSuccess(new int[]{routeId});
                }
            }
        });
        return true;
    }

    /** A route from the current position (what AMapLocationClient reports) to the first end point. */
    public boolean calculateDriveRoute(List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        AMapLocation fix = locationClient.getLastKnownLocation();
        List<NaviLatLng> from = fix == null ? null
                : Collections.singletonList(new NaviLatLng(fix.getLatitude(), fix.getLongitude()));
        return calculateDriveRoute(from, to, wayPoints, strategy);
    }

    public boolean selectRouteId(int routeId) {
        AMapNaviPath path = paths.get(routeId);
        if (path != null) {
            naviPath = path;
        }
        return path != null;
    }

    public AMapNaviPath getNaviPath() {
        return naviPath;
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return paths;
    }

    /** No traffic data here: no stretch of the route has a known status. */
    public List<AMapTrafficStatus> getTrafficStatuses(int startPos, int distance) {
        return new ArrayList<>();
    }

    /** Follows the reported position along the selected route, in either mode. */
    public boolean startNavi(final int naviType) {
        if (naviPath == null) {
            return false;
        }
        handler.removeCallbacks(naviTick);
        paused = false;
        post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onStartNavi(naviType);
                }
            }
        });
        handler.post(naviTick);
        return true;
    }

    public void pauseNavi() {
        paused = true;
    }

    public void resumeNavi() {
        paused = false;
    }

    public void stopNavi() {
        handler.removeCallbacks(naviTick);
    }

    public void stopSpeak() {
    }

    public void stopGPS() {
    }

    public void setUseInnerVoice(boolean useInnerVoice) {
        this.useInnerVoice = useInnerVoice;
    }

    public void setSoundQuality(SoundQuality soundQuality) {
        this.soundQuality = soundQuality;
    }

    public void destroy() {
        stopNavi();
        listeners.clear();
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    private static float distance(NaviLatLng a, NaviLatLng b) {
        float[] result = new float[1];
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), result);
        return result[0];
    }
}
