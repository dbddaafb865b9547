/*
 * Wraps an AMap track client that records a trip and reports progress. Every method reaches the
 * client through initTrackClient, which creates it when the field is null, so after
 * clearTrackClient the next call builds a new one. Starting takes two async steps: startTrack,
 * then startGather once the lifecycle callback reports the service started. Stopping runs them in
 * reverse, stopGather then stopTrack. During a trip one static Timer queries the distance every
 * five seconds, stores it in ApiConstants.trackDistance and sends a location report through the
 * socket client.
 */
package com.vallenex.innerdriver.utils.format;

import android.content.Context;
import android.os.Build;

import com.amap.api.track.TrackParam;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.order.LocationReport;
import com.vallenex.innerdriver.socket.RecordTraceSocketClient;
import com.vallenex.innerdriver.utils.ActivityUtils;
import com.vallenex.innerdriver.utils.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

public class TrackManager {
    /**
     * Set by the constructor through initTrackClient; it is null again only after
     * clearTrackClient.
     */
    com.amap.api.track.AMapTrackClient trackClient = null;
    public static TrackManager instance = null;
    private Context context;
    /**
     * Static, so all TrackManager instances share one timer; starting an upload from any instance
     * cancels the one already running.
     */
    private static Timer uploadTimer;

    public TrackManager(Context context) {
        this.context = context;
        this.trackClient = initTrackClient();
    }

    public com.amap.api.track.AMapTrackClient getTrackClient() {
        return this.trackClient;
    }

    /**
     * Only drops the reference and does not stop the old client, so gathering should be stopped
     * first, as restartTrack does.
     */
    public void clearTrackClient() {
        this.trackClient = null;
    }

    public com.amap.api.track.AMapTrackClient initTrackClient() {
        if (this.trackClient == null) {
            this.trackClient = new com.amap.api.track.AMapTrackClient(this.context.getApplicationContext());
            this.trackClient.setInterval(2, 10);
            this.trackClient.setCacheSize(50);
        }

        return this.trackClient;
    }

    /**
     * Cancels any earlier timer before scheduling a new one, so only one polling loop runs. The
     * first query fires at once, then one follows every 5000 ms.
     */
    public void startLocationUpload(final String serviceId, final String terminalId, final String trackId, final long time, final int orderId, final TrackManager.FinishCallback finishCallback) {
        try {
            if (uploadTimer != null) {
                uploadTimer.cancel();
            }

            uploadTimer = new Timer();
            // 每5秒查询一次轨迹并上报当前位置
            uploadTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread on each tick and cancels the socket client's price
                    // timer before querying.
                    RecordTraceSocketClient.getInstance(TrackManager.this.context).cancelPriceTimer();
                    long currentTime = System.currentTimeMillis();
                    // Ids are converted with StringUtils.toLong. The window always starts at the
                    // fixed time passed in and ends at this tick, so the distance covers the whole
                    // trip so far. For example, with time = T and a tick at T+15000 ms, the query
                    // covers 15 s of travel.
                    com.amap.api.track.query.model.DistanceRequest request = new com.amap.api.track.query.model.DistanceRequest(StringUtils.toLong(serviceId), StringUtils.toLong(terminalId), time, currentTime, StringUtils.toLong(trackId));
                    TrackManager.this.initTrackClient().queryDistance(request, new TrackEventAdapter() {
                        @Override
                        public void onDistanceCallback(com.amap.api.track.query.model.DistanceResponse response) {
                            // On success the distance is cut to a whole number for trackDistance,
                            // and the report carries the order id plus the current speed and
                            // direction from ApiConstants. finishCallback runs after every
                            // successful tick, not only once. A failed query is only logged, and
                            // the next tick tries again.
                            if (response.isSuccess()) {
                                ApiConstants.trackDistance = (long) response.getDistance();
                                LocationReport report = new LocationReport();
                                report.setOrderId("" + orderId);
                                report.setSpeed(ApiConstants.speed);
                                report.setDirection(ApiConstants.direction);
                                RecordTraceSocketClient.getInstance(TrackManager.this.context).uploadTrace(report);
                                if (finishCallback != null) {
                                    finishCallback.onFinished();
                                }
                            } else {
                                com.orhanobut.logger.Logger.e("", "");
                            }

                        }

                    });
                }
            }, 0L, 5000L);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * trackDistance is reset to 0 only when a timer exists; with no running timer the old distance
     * stays.
     */
    public void stopUploadTimer() {
        if (uploadTimer != null) {
            try {
                uploadTimer.cancel();
                uploadTimer = null;
                ApiConstants.trackDistance = 0L;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Empty ids make this do nothing. On API 26 and above, the track parameters get a notification
     * built by ActivityUtils.
     */
    public void startTrack(String serviceId, String terminalId) {
        if (!StringUtils.isEmpty(serviceId) && !StringUtils.isEmpty(terminalId)) {
            TrackParam trackParam = new TrackParam(StringUtils.toLong(serviceId), StringUtils.toLong(terminalId));
            if (Build.VERSION.SDK_INT >= 26) {
                ActivityUtils.init(this.context);
                trackParam.setNotification(ActivityUtils.getNotification());
            }

            // The listener starts gathering once the service reports that it started; see
            // createTrackListener.
            this.initTrackClient().startTrack(trackParam, this.createTrackListener(serviceId, terminalId));
        }
    }

    /**
     * Stops gathering only; the listener's onStopGatherCallback then stops the service.
     */
    public void stopTrack(String serviceId, String terminalId) {
        if (!StringUtils.isEmpty(serviceId) && !StringUtils.isEmpty(terminalId)) {
            this.initTrackClient().stopGather(this.createTrackListener(serviceId, terminalId));
        }
    }

    /**
     * Like startTrack, but points are tagged with trackId, and empty ids are not skipped.
     */
    public void startTrackWithTag(String serviceId, String terminalId, String trackId) {
        TrackParam trackParam = new TrackParam(StringUtils.toLong(serviceId), StringUtils.toLong(terminalId));
        trackParam.setTrackId(StringUtils.toLong(trackId));
        if (Build.VERSION.SDK_INT >= 26) {
            ActivityUtils.init(this.context);
            trackParam.setNotification(ActivityUtils.getNotification());
        }

        this.initTrackClient().startTrack(trackParam, this.createTrackListener(serviceId, terminalId));
    }

    /**
     * Stops gathering through the same listener chain as stopTrack.
     */
    public void stopTrackWithTag(String serviceId, String terminalId, String trackId) {
        if (!StringUtils.isEmpty(serviceId) && !StringUtils.isEmpty(terminalId)) {
            TrackParam trackParam = new TrackParam(StringUtils.toLong(serviceId), StringUtils.toLong(terminalId));
            trackParam.setTrackId(StringUtils.toLong(trackId));
            this.initTrackClient().stopGather(this.createTrackListener(serviceId, terminalId));
        }
    }

    /**
     * Restarts in a chain of calls. stopGather runs first; when it succeeds (2013), stopTrack runs
     * with this same adapter. When that succeeds (2014), the client reference is dropped and
     * startTrackWithTag builds a new client and starts again. A failure at either step is only
     * logged, which leaves tracking stopped or half-stopped.
     */
    public void restartTrack(final String serviceId, final String terminalId, final String trackId) {
        this.initTrackClient().stopGather(new TrackCallbackAdapter() {
            @Override
            public void onStopTrackCallback(int status, String msg) {
                super.onStopTrackCallback(status, msg);
                if (status == 2014) {
                    com.orhanobut.logger.Logger.i("", "停止服务成功了 , status: " + status + ", msg: " + msg);
                    TrackManager.this.clearTrackClient();
                    TrackManager.this.startTrackWithTag(serviceId, terminalId, trackId);
                } else {
                    com.orhanobut.logger.Logger.e("", "停止服务失败了, status: " + status + ", msg: " + msg);
                }

            }

            @Override
            public void onStopGatherCallback(int status, String msg) {
                super.onStopGatherCallback(status, msg);
                if (status == 2013) {
                    com.orhanobut.logger.Logger.i("", "停止采集成功了 , status: " + status + ", msg: " + msg);
                    TrackParam param = new TrackParam(StringUtils.toLong(serviceId), StringUtils.toLong(terminalId));
                    // Passes this adapter again so that its onStopTrackCallback carries on with
                    // the restart.
                    TrackManager.this.initTrackClient().stopTrack(param, this);
                } else {
                    com.orhanobut.logger.Logger.e("", "停止采集失败了 , status: " + status + ", msg: " + msg);
                }

            }
        });
    }

    /**
     * Results for the given track and time window arrive only on the listener passed in.
     */
    public void queryTrackHistory(String serviceId, String terminalId, String trackId, long wholeDayRestStartTime, long wholeDayRestOverTime, com.amap.api.track.query.model.OnTrackListener listener) {
        com.amap.api.track.query.model.QueryTrackRequest hRequest = new com.amap.api.track.query.model.QueryTrackRequest(StringUtils.toLong(serviceId), StringUtils.toLong(terminalId), StringUtils.toLong(trackId), wholeDayRestStartTime, wholeDayRestOverTime);
        this.initTrackClient().queryTerminalTrack(hRequest, listener);
    }

    /**
     * Each call builds a new listener bound to these ids. It passes itself to startGather and
     * stopTrack, so one object follows a whole start or stop chain.
     */
    private com.amap.api.track.OnTrackLifecycleListener createTrackListener(final String serviceId, final String terminalId) {
        return new TrackCallbackAdapter() {
            @Override
            public void onBindServiceCallback(int status, String msg) {
                super.onBindServiceCallback(status, msg);
            }

            @Override
            public void onStartTrackCallback(int status, String msg) {
                super.onStartTrackCallback(status, msg);
                // Statuses 2005, 2006 and 2007 all lead to startGather; any other value is logged
                // as a failure and gathering never begins.
                if (status != 2005 && status != 2006) {
                    if (status == 2007) {
                        com.orhanobut.logger.Logger.i("", "开启服务成功了 , status: " + status + ", msg: " + msg);
                        TrackManager.this.initTrackClient().startGather(this);
                    } else {
                        com.orhanobut.logger.Logger.e("", "开启服务失败了 , status: " + status + ", msg: " + msg);
                    }
                } else {
                    com.orhanobut.logger.Logger.i("", "开启服务成功了 , status: " + status + ", msg: " + msg);
                    TrackManager.this.initTrackClient().startGather(this);
                }

            }

            @Override
            public void onStopTrackCallback(int status, String msg) {
                if (status == 2014) {
                    com.orhanobut.logger.Logger.i("", "停止服务成功了 , status: " + status + ", msg: " + msg);
                } else {
                    com.orhanobut.logger.Logger.e("", "停止服务失败了, status: " + status + ", msg: " + msg);
                }

            }

            @Override
            public void onStartGatherCallback(int status, String msg) {
                // 2009 and 2010 are both logged as success; no further step follows in either
                // case.
                if (status == 2010) {
                    com.orhanobut.logger.Logger.i("", "开启采集成功了 , status: " + status + ", msg: " + msg);
                } else if (status == 2009) {
                    com.orhanobut.logger.Logger.i("", "开启采集成功了 , status: " + status + ", msg: " + msg);
                } else {
                    com.orhanobut.logger.Logger.e("", "开启采集失败了 , status: " + status + ", msg: " + msg);
                }

            }

            @Override
            public void onStopGatherCallback(int status, String msg) {
                // Second stop step: a successful gather stop calls stopTrack with this listener,
                // whose onStopTrackCallback only logs the result.
                if (status == 2013) {
                    com.orhanobut.logger.Logger.i("", "停止采集成功了 , status: " + status + ", msg: " + msg);
                    TrackParam param = new TrackParam(StringUtils.toLong(serviceId), StringUtils.toLong(terminalId));
                    TrackManager.this.initTrackClient().stopTrack(param, this);
                } else {
                    com.orhanobut.logger.Logger.e("", "停止采集失败了 , status: " + status + ", msg: " + msg);
                }

            }
        };
    }

    public interface FinishCallback {
        void onFinished();
    }
}
