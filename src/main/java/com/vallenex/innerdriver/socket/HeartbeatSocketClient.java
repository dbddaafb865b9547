/*
 * Keeps a second connection to the driver-location endpoint alive with an empty text frame every 5
 * seconds. connect() builds and connects the static socket once. Its onOpen callback starts
 * heartbeatRunnable on the static Handler. The runnable sends, reconnects when a send fails and
 * reposts itself for as long as the socket field is non-null.
 */
package com.vallenex.innerdriver.socket;

import android.content.Context;
import android.os.Handler;

import com.common.log.Logger;
import com.vallenex.innerdriver.network.ServerConfig;
import com.vallenex.innerdriver.network.websocket.TrackSocket;
import com.vallenex.innerdriver.network.websocket.TrackSocketListener;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import okio.ByteString;

/**
 * 心跳 socket 客户端
 */
public class HeartbeatSocketClient {
    private final String tag = HeartbeatSocketClient.class.getSimpleName();

    public static HeartbeatSocketClient instance;
    /**
     * Static and never reset in this class, so connect() builds the socket only on its first call.
     */
    private static TrackSocket socket;
    private OkHttpClient httpClient;
    private Context context;
    /**
     * A no-argument Handler binds to the Looper of the thread that first loads this class, so
     * heartbeatRunnable runs there, and that thread must have a Looper.
     */
    private static Handler handler = new Handler();

    /**
     * Same OkHttp settings as the other socket clients: 15-second pings and 20-second timeouts.
     */
    public HeartbeatSocketClient(Context context) {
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
     * Creates an instance whenever none is stored; the lock is taken only around the construction.
     */
    public static HeartbeatSocketClient getInstance(Context context) {
        if (instance == null) {
            synchronized (HeartbeatSocketClient.class) {
                instance = new HeartbeatSocketClient(context);
            }
        }
        return instance;
    }


    /**
     * Package-private, and unlike the location client its URL carries no driver id.
     */
    void connect() {
        if (socket == null) {
            socket = new TrackSocket.TrackSocketBuilder(context)
                    .url("ws://" + ServerConfig.getInstance().socketAddress + "/ws/driverLocation")
                    .needReconnect(true)
                    .client(httpClient)
                    .build();
            socket.setListener(new TrackSocketListener() {
                @Override
                public void onOpen(Response response) {
                    super.onOpen(response);
                    // Removing pending callbacks first keeps a reopen from starting a second
                    // heartbeat loop; the first beat comes 5 seconds after the open.
                    handler.removeCallbacks(heartbeatRunnable);
                    handler.postDelayed(heartbeatRunnable,5*1000);
                }

                @Override
                public void onMessage(String text) {
                    super.onMessage(text);
                    Logger.e(tag, "收到消息\n" + text);
                }

                @Override
                public void onMessage(ByteString bytes) {
                    super.onMessage(bytes);
                }

                @Override
                public void onReconnect() {
                    super.onReconnect();
                }

                @Override
                public void onClosing(int code, String reason) {
                    super.onClosing(code, reason);
                }

                @Override
                public void onClosed(int code, String s) {
                    super.onClosed(code, s);
                }

                @Override
                public void onFailure(Throwable t, Response response) {
                    super.onFailure(t, response);
                }
            });
            socket.connect();
        }
    }

    // 发送空消息失败时重新连接，每 5 秒一次
    Runnable heartbeatRunnable = new Runnable() {
        public void run() {
            // When the socket field is null the runnable neither sends nor reposts, which ends the
            // loop.
            if (socket != null) {
                boolean flag = socket.send("");
                if (!flag) {
                    socket.connect();
                }
                handler.postDelayed(this, 5 * 1000);
            }

        }
    };

}
