package com.vallenex.innerdriver.utils.format;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.utils.StringUtils;

/**
 * Keeps the remaining driving distance and time to a target up to date: a drive route search
 * runs at once and then every REFRESH_MS, each from the driver's latest location fix
 * (ApiConstants), or from the given start until there is one. Each result goes to the listener.
 * stop/cancel ends the searches.
 */
public class RouteCalculator implements RouteSearch.OnRouteSearchListener {

    public interface RouteProgressListener {
        /** Remaining distance in metres and driving time in seconds. */
        void onProgress(float distance, float duration);
    }

    private static final long REFRESH_MS = 5000;
    private static final int SEARCH_OK = 1000;
    private static RouteCalculator instance;

    private final RouteSearch routeSearch;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LatLonPoint from;
    private LatLonPoint to;
    private RouteProgressListener listener;

    private final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            search();
            handler.postDelayed(this, REFRESH_MS);
        }
    };

    private RouteCalculator(Context context) {
        routeSearch = new RouteSearch(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        routeSearch.setRouteSearchListener(this);
    }

    public static synchronized RouteCalculator getInstance(Context context) {
        if (instance == null) {
            instance = new RouteCalculator(context);
        }
        return instance;
    }

    /** Starts reporting the route from `from` to `to`, replacing any earlier target. */
    public void calculate(LatLonPoint from, LatLonPoint to, RouteProgressListener listener) {
        stop();
        this.from = from;
        this.to = to;
        this.listener = listener;
        handler.post(searchRunnable);
    }

    public void stop() {
        handler.removeCallbacks(searchRunnable);
        listener = null;
    }

    public void cancel() {
        stop();
    }

    private void search() {
        LatLonPoint start = from;
        double lat = StringUtils.toDouble(ApiConstants.latitude);
        double lon = StringUtils.toDouble(ApiConstants.longitude);
        if (lat != 0 || lon != 0) {
            start = new LatLonPoint(lat, lon);
        }
        if (start == null || to == null) {
            return;
        }
        routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(
                new RouteSearch.FromAndTo(start, to), RouteSearch.DrivingDefault, null, null, ""));
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int code) {
        if (listener == null || code != SEARCH_OK || result == null || result.getPaths() == null
                || result.getPaths().isEmpty()) {
            return;
        }
        DrivePath path = result.getPaths().get(0);
        listener.onProgress(path.getDistance(), path.getDuration());
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int code) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int code) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int code) {
    }
}
