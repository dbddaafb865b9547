/*
 * Keeps a websocket to the driver-location endpoint open, pushes the driver's position over it
 * every 15 seconds, and turns incoming JSON messages into order events. connect() builds the
 * socket once and stores the caller's DriverOrderListener. The socket's onOpen callback starts the
 * 15-second timer that calls sendLocation(). Its onMessage callback fills the shared order queues
 * in ApiConstants, then notifies the listener or posts TaggedOrder events on EventBus. The socket
 * and timer are static, so every instance shares them, and stop() must run before connect() will
 * build a fresh socket.
 */
package com.vallenex.innerdriver.socket;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.log.Logger;
import com.vallenex.innerdriver.bean.SharedModels.TaggedOrder;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.data.order.PendingOrder;
import com.vallenex.innerdriver.network.ServerConfig;
import com.vallenex.innerdriver.network.websocket.TrackSocket;
import com.vallenex.innerdriver.network.websocket.TrackSocketListener;
import com.vallenex.innerdriver.ui.view.home.GrabActivity;
import com.vallenex.innerdriver.ui.view.home.HomeFragment;
import com.vallenex.innerdriver.ui.view.home.WaitStartActivity;
import com.vallenex.innerdriver.utils.ActivityUtils;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import okio.ByteString;

/**
 * 上报司机位置并接收订单消息的 socket 客户端
 */
public class DriverLocationSocketClient {

    /**
     * Set once by getInstance; the Context passed on any later call is ignored.
     */
    public static DriverLocationSocketClient instance;
    /**
     * Static, so all instances share it; null means connect() must build a new socket, and stop()
     * resets it to null.
     */
    private static TrackSocket socket;
    private OkHttpClient httpClient;
    /**
     * Cancelled by stop() and replaced on every open, because a cancelled Timer cannot take new
     * tasks.
     */
    private static Timer timer = new Timer();
    private Context context;
    /**
     * Volatile because connect() writes it while socket callbacks and the timer read it; each
     * connect() call replaces it, so the newest listener gets events even from a socket built
     * earlier.
     */
    private volatile DriverOrderListener orderListener;

    /**
     * Double-checked creation under the class lock, so concurrent first calls build only one
     * client.
     */
    public static DriverLocationSocketClient getInstance(Context context) {
        if (instance == null) {
            synchronized (DriverLocationSocketClient.class) {
                if (instance == null) {
                    instance = new DriverLocationSocketClient(context);
                }
            }
        }
        return instance;
    }

    /**
     * Disconnects and drops the socket so the next connect() builds a new one with the current
     * server address and driver id; any exception while tearing down is only printed.
     */
    public void stop() {
        try {
            if (socket != null) {
                socket.disconnect();
                socket = null;
            }
            if (timer != null) {
                timer.cancel();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reports false when no socket exists, such as before connect() or after stop().
     */
    public boolean isConnected() {
        return socket != null ? socket.isConnected() : false;
    }

    /**
     * The OkHttp client pings every 15 seconds and allows 20 seconds each for connect, read and
     * write; it is handed to each socket this instance builds.
     */
    public DriverLocationSocketClient(Context context) {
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
     * Callbacks from the socket: onNewOrder for a "newOrder" message, onScanOrder for a message
     * whose scan is true, onConnected on open and onError on failure.
     */
    public interface DriverOrderListener {
        void onNewOrder(String orderType);

        void onConnected(); // 连接上socket后的监听

        void onScanOrder(String orderType,String orderId, Boolean scan);

        void onError(); // 出异常后的监听
    }

    /**
     * Stores the listener before anything else, so an already existing socket reports to it too;
     * the socket is built only when none exists, then connected if it is not, so calling this
     * twice just swaps the listener.
     */
    public void connect(final DriverOrderListener listener) {
        orderListener = listener;
        if (socket == null) {
            // The stored driver id must parse as a decimal int, otherwise Integer.parseInt throws
            // here before any socket exists.
            socket = new TrackSocket.TrackSocketBuilder(context)
                    .url("ws://" + ServerConfig.getInstance().socketAddress + "/ws/driverLocation?id=" + Integer.parseInt(SharedPrefsUtils.getString(context, "driver_id")))
                    .needReconnect(true)
                    .client(httpClient)
                    .build();
            socket.setListener(new TrackSocketListener() {
                @Override
                public void onOpen(Response response) {
                    super.onOpen(response);
                    Logger.e("socket", "onOpen");
                    if (orderListener != null) {
                        orderListener.onConnected(); // 连接socket后，开始发送
                    }

                    // Cancelling the previous timer before scheduling keeps a reopened socket from
                    // running two send loops; the first send happens immediately, with delay 0.
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            sendLocation();
                        }
                    }, 0, 15 * 1000);

                }

                @Override
                public void onMessage(String message) {
                    super.onMessage(message);
                    try {
                        JSONObject json = JSON.parseObject(message);
                        String code = json.getString("code");
                        String orderType = json.getString("orderType");
                        // An absent orderId makes getInteger return null, and String.valueOf turns
                        // that into the text "null".
                        String orderId = String.valueOf(json.getInteger("orderId"));
                        Logger.e("DriverLocationSocketClient", "socket消息 === " + json);
                        Boolean scans = json.getBoolean("scan");
                        Log.e("scans----->>>1", scans + "");
                        // Boolean.TRUE.equals treats a missing or false "scan" as no scan. For
                        // {"scan":true,"orderType":"1","orderId":12} the order "12" joins
                        // activeOrders, onScanOrder gets ("1","12",true), and the return skips
                        // every code check below.
                        if (Boolean.TRUE.equals(scans)) { //有订单了
                            PendingOrder pendingOrder = new PendingOrder();
                            pendingOrder.setOrderId(StringUtils.format(orderId));
                            pendingOrder.setOrderType(StringUtils.format(orderType));
                            ApiConstants.activeOrders.add(pendingOrder); // 添加到队列
                            // Locks the anonymous listener object, not the client, so it only
                            // serializes this callback with itself; isShow is computed but only
                            // logged.
                            synchronized (this) {
                                boolean isShow = !ActivityUtils.isTopActivity(WaitStartActivity.class, context);
                                Log.e("当前是否在栈顶-----》》》", isShow + "");
                                if (orderListener != null) {
                                    orderListener.onScanOrder(orderType, orderId, scans);
                                }
                            }
                            return;
                        }
                        if (!(StringUtils.isEmpty(code))) {
                            if (code.equals("newOrder")) {
                                PendingOrder pendingOrder = new PendingOrder();
                                pendingOrder.setOrderId(StringUtils.format(orderId));
                                pendingOrder.setOrderType(StringUtils.format(orderType));
                                // The order is queued before the check below, so it stays in
                                // orderQueue even when the listener is not told.
                                ApiConstants.orderQueue.add(pendingOrder); // 添加到队列
                                synchronized (this) {
                                    // While GrabActivity is on top and HomeFragment.grabInProgress
                                    // is set, the new order is queued silently and onNewOrder is
                                    // skipped.
                                    if (ActivityUtils.isTopActivity(GrabActivity.class, context) && HomeFragment.grabInProgress)
                                        return;
                                    if (orderListener != null) {
                                        orderListener.onNewOrder(orderType);
                                    }
                                }
                            }
                        }
                        // "grabed" and "userCancelOrder" are only relayed as EventBus events,
                        // tagged 1 and 2 respectively, carrying the order id as text.
                        if (!(StringUtils.isEmpty(code))) {
                            if (code.equals("grabed")) {
                                TaggedOrder order = new TaggedOrder();
                                order.setOrderId(orderId);
                                order.setTag(1);
                                EventBus.getDefault().post(order);
                            }
                        }
                        if (!(StringUtils.isEmpty(code))) {
                            if (code.equals("userCancelOrder")) {
                                TaggedOrder order = new TaggedOrder();
                                order.setOrderId(orderId);
                                order.setTag(2);
                                EventBus.getDefault().post(order);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }

                @Override
                public void onMessage(ByteString bytes) {
                    super.onMessage(bytes);
                    Logger.e("socket", "得到抢单的id了");

                }

                @Override
                public void onReconnect() {
                    super.onReconnect();
                }

                // Closing and closed events are only logged; the send timer keeps running until
                // stop() or the next open replaces it.
                @Override
                public void onClosing(int code, String reason) {
                    super.onClosing(code, reason);
                    Logger.e("socket", code + "--" + reason);
                }

                @Override
                public void onClosed(int code, String s) {
                    super.onClosed(code, s);
                    Logger.e("socket", code + "--" + s);
                }

                // Failures are logged and then reported to the listener through onError.
                @Override
                public void onFailure(Throwable t, Response response) {
                    super.onFailure(t, response);
                    Logger.e("socket", response + "--" + t.getMessage());
                    t.printStackTrace();

                    if (orderListener != null) {
                        orderListener.onError(); // 连不上socket，开始做应急处理
                    }

                }
            });
        }

        if (!socket.isConnected()) {
            socket.connect();
        }

    }

    /**
     * Runs on the timer thread every 15 seconds. Copying the static socket into a local keeps a
     * concurrent stop(), which nulls the field, from causing a null dereference between the check
     * and the send. Success is logged only when send returns true.
     */
    private void sendLocation() {
        if (canSendLocation()) {
            Map<String, Object> params = new HashMap<>();
            params.put("driverId", ApiConstants.driverId);
            params.put("longitude", ApiConstants.longitude);
            params.put("latitude", ApiConstants.latitude);
            params.put("direction", ApiConstants.direction);
            params.put("speed", ApiConstants.speed);
            params.put("carType", ApiConstants.carType);
            TrackSocket currentSocket = socket;
            if (currentSocket != null && currentSocket.send(JSON.toJSONString(params))) {
                Logger.e("DriverLocationSocketClient", "发送成功了一次抢单socket请求\n，参数： " + JSON.toJSONString(params));
            }
        }

    }

    /**
     * Only the driver id, longitude, latitude and socket are required; direction, speed and
     * carType are sent as they are, even when empty.
     */
    private boolean canSendLocation() {
        if (StringUtils.isEmpty(ApiConstants.driverId)) {
            return false;
        }
        if (StringUtils.isEmpty(ApiConstants.longitude)) {
            return false;
        }
        if (StringUtils.isEmpty(ApiConstants.latitude)) {
            return false;
        }
        if (socket == null) {
            return false;
        }
        return true;
    }


}
