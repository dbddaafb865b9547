// Stand-in for the AMap search SDK's RouteSearch.
package com.amap.api.services.route;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * No route server; a driving route is straight segments from the start through the waypoints to the
 * target, its length the great-circle distance and its time that length at a fixed speed. Results
 * come async on the main Looper.
 */
public class RouteSearch {
    public static final int DrivingDefault = 0;
    /** Result code of a found route. */
    static final int CODE_OK = 1000;
    /** Result code of a query without start or target. */
    static final int CODE_INVALID_PARAMS = 1901;
    /** Assumed driving speed in metres per second (40 km/h). */
    static final double SPEED = 40 / 3.6;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The query's mode, avoid polygons and avoid road are never read in this stub, so every
     * strategy gives the same straight-line route, whereas the SDK plans the route around them.
     */
    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final FromAndTo fromAndTo = query == null ? null : query.getFromAndTo();
        DriveRouteResult found = null;
        if (fromAndTo != null && fromAndTo.getFrom() != null && fromAndTo.getTo() != null) {
            List<LatLonPoint> points = new ArrayList<>();
            points.add(fromAndTo.getFrom());
            if (query.getPassedByPoints() != null) {
                points.addAll(query.getPassedByPoints());
            }
            points.add(fromAndTo.getTo());
            float[] leg = new float[1];
            float metres = 0;
            List<DriveStep> steps = new ArrayList<>();
            for (int i = 1; i < points.size(); i++) {
                LatLonPoint a = points.get(i - 1);
                LatLonPoint b = points.get(i);
                Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), leg);
                metres += leg[0];
                steps.add(new DriveStep(new ArrayList<>(points.subList(i - 1, i + 1))));
            }
            // A route search reports whole metres.
            DrivePath path = new DrivePath(Math.round(metres), Math.round(metres / SPEED), steps);
            found = new DriveRouteResult(fromAndTo.getFrom(), fromAndTo.getTo(), Collections.singletonList(path));
        }
        final DriveRouteResult result = found;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDriveRouteSearched(result, result != null ? CODE_OK : CODE_INVALID_PARAMS);
                }
            }
        });
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;
        private final List<List<LatLonPoint>> avoidPolygons;
        private final String avoidRoad;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
            this.avoidPolygons = avoidPolygons;
            this.avoidRoad = avoidRoad;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return passedByPoints;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int resultCode);

        void onDriveRouteSearched(DriveRouteResult result, int resultCode);

        void onWalkRouteSearched(WalkRouteResult result, int resultCode);

        void onRideRouteSearched(RideRouteResult result, int resultCode);
    }
}
