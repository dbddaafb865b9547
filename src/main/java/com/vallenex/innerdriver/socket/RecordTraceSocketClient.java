/*
 * Uploads the driver's position during an order over a websocket to the record-trace endpoint, and
 * receives fare and cancellation messages. Two entry paths share one static socket. start()
 * uploads every 5 seconds on uploadTimer for the order id set through setOrderId(), until that id
 * becomes empty. startOrderTrace() replaces the socket with one whose listener uploads for the
 * given id on priceTimer and relays passengerCancelOrder and realTimePrice messages to a
 * TraceListener. enablePriceMode() makes later uploads ask for real-time pricing; stop() clears
 * the order and tears everything down, while stopRecording() tears down but keeps the order id.
 */
package com.vallenex.innerdriver.socket;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.common.log.Logger;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.order.LocationReport;
import com.vallenex.innerdriver.network.ServerConfig;
import com.vallenex.innerdriver.network.websocket.TrackSocket;
import com.vallenex.innerdriver.network.websocket.TrackSocketListener;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import okio.ByteString;

/**
 * 将司机的定位通过socket上传给服务器的客户端
 */
public class RecordTraceSocketClient {

    private final String tag = RecordTraceSocketClient.class.getSimpleName();

    public static RecordTraceSocketClient instance;
    /**
     * Static, so every instance and both entry paths share it; null means the next start() or
     * startOrderTrace() builds a new one.
     */
    private static TrackSocket socket;
    /**
     * Read on every upload, so a change takes effect on the next 5-second tick; startOrderTrace()
     * resets it to false.
     */
    private boolean priceMode = false; // 是否上报实时计价
    /**
     * Created at class load, set to null by cancelPriceTimer() and replaced on every open in
     * startOrderTrace(); stopRecording() cancels it without clearing it.
     */
    public static Timer priceTimer = new Timer();
    /**
     * Timer of the start() path; its task clears this field itself when it stops, but only if the
     * field still points at that timer.
     */
    public static Timer uploadTimer;
    private OkHttpClient httpClient;
    public Context context;
    /**
     * Order id used by the start() path; stop() sets it to the empty string, which ends the upload
     * loop on its next tick.
     */
    private String orderId;
    /**
     * Parsed from preferences by start() and startOrderTrace(); it stays 0 until one of them runs,
     * and every upload sends whatever value it holds.
     */
    private int driverId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public static RecordTraceSocketClient getInstance(Context context) {
        if (instance == null) {
            synchronized (RecordTraceSocketClient.class) {
                if (instance == null) {
                    instance = new RecordTraceSocketClient(context);
                }
            }
        }
        return instance;
    }

    /**
     * Leaves priceTimer null; the open handler in startOrderTrace() accepts null and creates a new
     * timer.
     */
    public void cancelPriceTimer(){
        if(priceTimer!=null){
            priceTimer.cancel();
            priceTimer=null;
        }
    }

    public interface TraceListener {
        public void onPriceUpdate(int price); // 实时计价

        public void onPassengerCancel(String orderId); // 乘客取消订单
    }

    public RecordTraceSocketClient(Context context) {
        this.context = context;
        httpClient = new OkHttpClient().newBuilder()
                .pingInterval(15, java.util.concurrent.TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .readTimeout(20, java.util.concurrent.TimeUnit.SECONDS)
                .writeTimeout(20, java.util.concurrent.TimeUnit.SECONDS)
                .connectTimeout(20, java.util.concurrent.TimeUnit.SECONDS)
                .build();
    }

    /**
     * Clearing orderId first means a start() upload task that fires during teardown cancels itself
     * instead of sending.
     */
    public void stop(){
        orderId="";
        cancelPriceTimer();
        if(uploadTimer!=null){
            uploadTimer.cancel();
            uploadTimer=null;
        }
        if(socket!=null){
            socket.disconnect();
            socket=null;
        }
    }

    /**
     * Builds the socket only if none exists; when startOrderTrace() already made one, that socket
     * and its listener are kept and only reconnected if needed. The listener built here handles
     * only the open event.
     */
    public void start(){
        driverId = Integer.parseInt(SharedPrefsUtils.getString(context,"driver_id"));
        if (socket == null) {
            socket = new TrackSocket.TrackSocketBuilder(context)
                    .url("ws://" + ServerConfig.getInstance().socketAddress + "/ws/recordTrace?id=" + driverId)
                    .needReconnect(true)
                    .client(httpClient)
                    .build();
            socket.setListener(new TrackSocketListener() {
                @Override
                public void onOpen(Response response) {
                    super.onOpen(response);
                    if(uploadTimer!=null){
                        uploadTimer.cancel();
                        uploadTimer=null;
                    }
                    // The timer is held in a final local so the task can cancel exactly itself and
                    // compare it with uploadTimer, which a later open may already have replaced.
                    final Timer timer=new Timer();
                    uploadTimer=timer;
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // After setOrderId("42") each tick sends a report for "42"; after
                            // setOrderId("") or stop() the next tick cancels the timer without
                            // sending.
                            if(StringUtils.isEmpty(orderId)){
                                timer.cancel();
                                if(uploadTimer==timer){
                                    uploadTimer=null;
                                }
                            }else{
                                LocationReport report=new LocationReport();
                                report.setOrderId(orderId);
                                report.setSpeed(ApiConstants.speed);
                                report.setDirection(ApiConstants.direction);
                                uploadTrace(report);
                            }
                        }
                    }, 0, 5 * 1000);
                }
            });
        }

        if (!socket.isConnected()) {
            socket.connect();
        }
    }

    public boolean isConnected(){
        return socket == null ? false:socket.isConnected();
    }

    /**
     * Starts per-order tracing whose listener captures this orderId and listener; priceMode is
     * reset here, so enablePriceMode() must be called after this method for pricing to apply.
     */
    public void startOrderTrace(final int orderId, final TraceListener listener) {
        driverId = Integer.parseInt(SharedPrefsUtils.getString(context,"driver_id"));
        this.priceMode = false;
        if (socket != null) {
            // A socket opened by start() or for an earlier order carries that one's listener and
            // order id: this order gets its own.
            socket.disconnect();
            socket = null;
        }
        if (socket == null) {
            socket = new TrackSocket.TrackSocketBuilder(context)
                    .url("ws://" + ServerConfig.getInstance().socketAddress + "/ws/recordTrace?id=" + driverId)
                    .needReconnect(true)
                    .client(httpClient)
                    .build();
            socket.setListener(new TrackSocketListener() {
                @Override
                public void onOpen(Response response) {
                    super.onOpen(response);

                    if(priceTimer!=null){
                        priceTimer.cancel();
                    }
                    // Replacing any previous price timer keeps a reopen from running two loops;
                    // the task uses the int argument, so order 42 is sent as "42", not the orderId
                    // field.
                    priceTimer=new Timer();
                    priceTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            LocationReport report=new LocationReport();
                            report.setOrderId(orderId+"");
                            report.setSpeed(ApiConstants.speed);
                            report.setDirection(ApiConstants.direction);
                            uploadTrace(report);
                        }
                    }, 0, 5 * 1000);
                }

                @Override
                public void onMessage(String text) {
                    super.onMessage(text);
                    // Routes on "code": passengerCancelOrder passes the message's orderId to
                    // onPassengerCancel, realTimePrice passes "fee" to onPriceUpdate (getIntValue
                    // yields 0 when fee is absent), and any other code is ignored.
                    final JSONObject object = JSON.parseObject(text);
                    String oid = object.getString("orderId");
                    final String code = object.getString("code");
                    Logger.log(tag, "onMessage  " + code);
                    if (code.equals("passengerCancelOrder")) {
                        if (listener != null) {
                            listener.onPassengerCancel(oid);
                        }

                    } else if (code.equals("realTimePrice")){
                        Logger.e("1111","实时的金额:" + text);
                        int price = object.getIntValue("fee");
                        if (listener != null) {
                            listener.onPriceUpdate(price);
                        }
                    }
                }

                @Override
                public void onMessage(ByteString bytes) {
                    super.onMessage(bytes);
                }

                @Override
                public void onReconnect() {
                    super.onReconnect();
                }

                // Closing, closed and failure events only log here; the price timer keeps running
                // until stopRecording(), stop() or the next open.
                @Override
                public void onClosing(int code, String reason) {
                    super.onClosing(code, reason);
                    Logger.e("onClosing", code + "--" + reason);
                }

                @Override
                public void onClosed(int code, String s) {
                    super.onClosed(code, s);
                    Logger.e("onClosed", code + "--" + s);

                }

                @Override
                public void onFailure(Throwable t, Response response) {
                    super.onFailure(t, response);
                    Logger.e("onFailure", response + "--" + t.getMessage());
                }
            });
        }

        if (!socket.isConnected()) {
            socket.connect();
        }
    }

    public void enablePriceMode() {
        priceMode = true;
    }

    /**
     * Unlike stop(), leaves orderId and priceMode as they are, so a later start() resumes
     * uploading for the same order.
     */
    public void stopRecording(){
        if (socket != null) {
            socket.disconnect();
            socket = null;
        }
        if(priceTimer!=null){
            priceTimer.cancel();
        }
        if(uploadTimer!=null){
            uploadTimer.cancel();
            uploadTimer=null;
        }
    }


    /**
     * Sends nothing when the report is null or its order id is empty; longitude and latitude come
     * from ApiConstants at send time, not from the report.
     */
    public void uploadTrace(LocationReport reportedLocation) {
        if ((reportedLocation != null) && !StringUtils.isEmpty(reportedLocation.getOrderId())) {
            if (reportedLocation != null) {
                Map<String, Object> params = new HashMap<>();
                params.put("driverId", driverId);
                params.put("orderId", reportedLocation.getOrderId());
                params.put("direction", reportedLocation.getDirection());
                params.put("longitude", ApiConstants.longitude);
                params.put("latitude", ApiConstants.latitude);
                params.put("speed", reportedLocation.getSpeed());
                // In price mode with a non-zero trackDistance such as 1200 the payload gains
                // "code":"realTimePrice" and "distance":1200; with trackDistance 0 only the code
                // is added.
                if (priceMode) {
                    params.put("code", "realTimePrice");
                    //判断距离是否为 0（纠正后）
                    if (ApiConstants.trackDistance != 0) {
                        params.put("distance", ApiConstants.trackDistance);
                    }
                }
                // The static socket is copied once so a concurrent stop() nulling the field cannot
                // break the connected check and the send; while disconnected nothing is sent and
                // nothing is kept for later.
                TrackSocket currentSocket = socket;
                if (currentSocket != null&&currentSocket.isConnected()) {
                    if (currentSocket.send(JSON.toJSONString(params))) {
                        Logger.e("1111", "上传司机的位置，参数： " + JSON.toJSONString(params));
                    }
                }
            }
        }
    }

    /**
     * Sends the corrected points as one JSON message under "rectifications" with the same code; a
     * null or empty list, a missing socket or a closed connection sends nothing, and driverId is
     * whatever the last start() or startOrderTrace() set.
     */
    public void uploadRectifications(String orderId, List<LatLng> rectifications) {
        if (rectifications == null || rectifications.isEmpty()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("driverId", driverId);
        params.put("orderId", orderId);
        params.put("rectifications", rectifications);
        params.put("code", "rectifications");
        if (socket != null&&socket.isConnected()) {
            if (socket.send(JSON.toJSONString(params))) {
                Logger.e("1111", "轨迹纠偏后的数据上传： " + JSON.toJSONString(params));
            }
        }

    }


}
