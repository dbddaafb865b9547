// Stand-in for the AMap track (Falcon) SDK's AMapTrackClient.
package com.amap.api.track;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.entity.Track;
import com.amap.api.track.query.model.BaseResponse;
import com.amap.api.track.query.model.DistanceRequest;
import com.amap.api.track.query.model.DistanceResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.ParamErrorResponse;
import com.amap.api.track.query.model.QueryTrackRequest;
import com.amap.api.track.query.model.QueryTrackResponse;
import com.amap.api.track.query.model.TrackRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * No track service or server. While gathering it records the position that AMapLocationClient
 * reports, every gather interval, under the started service/terminal/track, and answers distance
 * and track queries from what it kept. Callbacks come on the main Looper.
 */
public class AMapTrackClient {
    /** ErrorCode.TrackListen values of the SDK. */
    static final int START_TRACK_SUCCESS = 2005;
    static final int START_TRACK_ALREADY_STARTED = 2007;
    static final int START_GATHER_ALREADY_STARTED = 2009;
    static final int START_GATHER_SUCCESS = 2010;
    static final int START_GATHER_TRACK_NOT_STARTED = 2011;
    static final int STOP_GATHER_SUCCESS = 2013;
    static final int STOP_TRACK_SUCCESS = 2014;

    /** One recording service per device, as with the SDK's bound service. */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /** Recorded points, by "sid/tid/trackId". */
    private static final Map<String, List<Point>> POINTS = new LinkedHashMap<>();
    private static TrackParam started;
    private static Runnable gathering;
    private static int gatherSeconds = 5;

    private final AMapLocationClient locationClient;

    public AMapTrackClient(Context context) {
        locationClient = new AMapLocationClient(context);
    }

    /** Seconds between two recorded points, and between two uploads (nothing is batched here). */
    public void setInterval(int gatherInterval, int packInterval) {
        gatherSeconds = Math.max(1, gatherInterval);
    }

    /**
     * This stub has an empty body and caches nothing, whereas the SDK keeps points it could not
     * upload in a local cache limited to this many megabytes.
     */
    public void setCacheSize(int sizeMb) {
    }

    public void startTrack(TrackParam param, final OnTrackLifecycleListener listener) {
        final boolean already;
        synchronized (AMapTrackClient.class) {
            already = started != null;
            if (!already) {
                started = param;
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onStartTrackCallback(already ? START_TRACK_ALREADY_STARTED : START_TRACK_SUCCESS,
                        already ? "track already started" : "track started");
            }
        });
    }

    public void stopTrack(TrackParam param, final OnTrackLifecycleListener listener) {
        synchronized (AMapTrackClient.class) {
            stopGathering();
            started = null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onStopTrackCallback(STOP_TRACK_SUCCESS, "track stopped");
            }
        });
    }

    public void startGather(final OnTrackLifecycleListener listener) {
        final int status;
        synchronized (AMapTrackClient.class) {
            if (started == null) {
                status = START_GATHER_TRACK_NOT_STARTED;
            } else if (gathering != null) {
                status = START_GATHER_ALREADY_STARTED;
            } else {
                status = START_GATHER_SUCCESS;
                final TrackParam param = started;
                gathering = new Runnable() {
                    @Override
                    public void run() {
                        record(param, locationClient.getLastKnownLocation());
                        HANDLER.postDelayed(this, gatherSeconds * 1000L);
                    }
                };
                HANDLER.post(gathering);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onStartGatherCallback(status, status == START_GATHER_TRACK_NOT_STARTED
                        ? "track not started" : "gather started");
            }
        });
    }

    public void stopGather(final OnTrackLifecycleListener listener) {
        synchronized (AMapTrackClient.class) {
            stopGathering();
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onStopGatherCallback(STOP_GATHER_SUCCESS, "gather stopped");
            }
        });
    }

    /** Metres along the recorded points of the request's window. */
    public void queryDistance(final DistanceRequest request, final OnTrackListener listener) {
        if (paramError(request, listener)) {
            return;
        }
        List<Point> points = new ArrayList<>();
        for (Track track : tracks(request)) {
            points.addAll(track.getPoints());
        }
        double metres = 0;
        float[] leg = new float[1];
        for (int i = 1; i < points.size(); i++) {
            Point a = points.get(i - 1);
            Point b = points.get(i);
            Location.distanceBetween(a.getLat(), a.getLng(), b.getLat(), b.getLng(), leg);
            metres += leg[0];
        }
        final DistanceResponse response = new DistanceResponse(BaseResponse.CODE_OK, "", metres);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onDistanceCallback(response);
            }
        });
    }

    public void queryTerminalTrack(QueryTrackRequest request, final OnTrackListener listener) {
        if (paramError(request, listener)) {
            return;
        }
        final QueryTrackResponse response = new QueryTrackResponse(BaseResponse.CODE_OK, "", tracks(request));
        post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryTrackCallback(response);
            }
        });
    }

    private static void stopGathering() {
        if (gathering != null) {
            HANDLER.removeCallbacks(gathering);
            gathering = null;
        }
    }

    private static synchronized void record(TrackParam param, AMapLocation fix) {
        if (fix == null) {
            return;
        }
        List<Point> points = POINTS.get(param.getSid() + "/" + param.getTid() + "/" + param.getTrackId());
        if (points == null) {
            points = new ArrayList<>();
            POINTS.put(param.getSid() + "/" + param.getTid() + "/" + param.getTrackId(), points);
        }
        points.add(new Point(fix.getLatitude(), fix.getLongitude(), fix.getTime()));
    }

    /** The kept points of the request's terminal and time window, one Track per track id. */
    private static synchronized List<Track> tracks(TrackRequest request) {
        List<Track> tracks = new ArrayList<>();
        String terminal = request.getSid() + "/" + request.getTid() + "/";
        for (Map.Entry<String, List<Point>> entry : POINTS.entrySet()) {
            long trid = Long.parseLong(entry.getKey().substring(entry.getKey().lastIndexOf('/') + 1));
            if (!entry.getKey().startsWith(terminal) || (request.getTrid() != 0 && request.getTrid() != trid)) {
                continue;
            }
            List<Point> inWindow = new ArrayList<>();
            for (Point point : entry.getValue()) {
                if (point.getTime() >= request.getStartTime() && point.getTime() <= request.getEndTime()) {
                    inWindow.add(point);
                }
            }
            if (!inWindow.isEmpty()) {
                tracks.add(new Track(trid, inWindow));
            }
        }
        return tracks;
    }

    private static boolean paramError(TrackRequest request, final OnTrackListener listener) {
        if (request.getSid() > 0 && request.getTid() > 0 && request.getStartTime() <= request.getEndTime()) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onParamErrorCallback(new ParamErrorResponse("sid, tid or time window invalid"));
            }
        });
        return true;
    }

    private static void post(Runnable callback) {
        HANDLER.post(callback);
    }
}
