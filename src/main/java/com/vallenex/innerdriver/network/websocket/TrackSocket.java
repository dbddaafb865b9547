/*
 * Wraps one OkHttp WebSocket in a three-state machine (DISCONNECTED, CONNECTING, CONNECTED) that
 * is guarded by the object's monitor. connect clears the manual-close flag and calls open, which
 * starts a socket with a new Callback only from DISCONNECTED. Each Callback event first checks
 * that its socket is still the current webSocket, so events from a closed or replaced socket
 * change nothing. onClosed and onFailure clear the socket, hand the event to the listener, then
 * scheduleReconnect posts reconnectRunnable on the main looper with a delay that grows with
 * reconnectCount, and onOpen resets that count.
 */
package com.vallenex.innerdriver.network.websocket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * A WebSocket connection on OkHttp that reconnects by itself after a failure or a close from the
 * server when needReconnect is set. A close asked for with stopConnect/disconnect stays closed
 * until startConnect/connect is called again. Listener callbacks run on the main thread.
 */
public class TrackSocket {

    /**
     * WebSocket normal-closure status code, used both for disconnect and for answering the
     * server's close.
     */
    private static final int NORMAL_CLOSE = 1000;
    /** The n-th reconnect waits n times this, up to MAX_RECONNECT_DELAY_MS. */
    private static final long RECONNECT_STEP_MS = 5000;
    /**
     * Cap on the delay: 5000 × 12 = 60000, so the 12th reconnect and every later one waits 60 s.
     */
    private static final long MAX_RECONNECT_DELAY_MS = 60000;

    private enum State { DISCONNECTED, CONNECTING, CONNECTED }

    private final String url;
    /**
     * When false, scheduleReconnect returns at once, so a lost connection stays down until connect
     * is called.
     */
    private final boolean needReconnect;
    private final OkHttpClient client;
    /**
     * Bound to the main looper; it carries the delayed reconnect and the listener callbacks posted
     * from OkHttp threads.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TrackSocketListener listener;
    private WebSocket webSocket;
    /**
     * Read and written only under this object's monitor, by open, disconnect, isConnected, send
     * and the Callback.
     */
    private State state = State.DISCONNECTED;
    /**
     * Set by disconnect and cleared by connect; while true, open and scheduleReconnect do nothing,
     * so a reconnect that fires late opens nothing.
     */
    private boolean manualClose;
    /**
     * Losses since the last successful open; it sets the next delay and is reset to 0 in onOpen.
     */
    private int reconnectCount;

    private final Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the main thread; open rechecks manualClose and state itself.
            open();
        }
    };

    private TrackSocket(TrackSocketBuilder builder) {
        this.url = builder.url;
        this.needReconnect = builder.needReconnect;
        // Without a client from the builder, each TrackSocket makes its own default OkHttpClient.
        this.client = builder.client != null ? builder.client : new OkHttpClient();
    }

    public void setListener(TrackSocketListener listener) {
        this.listener = listener;
    }

    public synchronized boolean isConnected() {
        return state == State.CONNECTED;
    }

    /** Opens the connection unless it is open or opening. */
    public synchronized void connect() {
        // Cleared first so that open may proceed and later losses reconnect again.
        manualClose = false;
        // A pending delayed reconnect is dropped, since this call opens now or finds the socket
        // already open or opening.
        mainHandler.removeCallbacks(reconnectRunnable);
        open();
    }

    public void startConnect() {
        connect();
    }

    /** Closes the connection and stops reconnecting. */
    public synchronized void disconnect() {
        manualClose = true;
        mainHandler.removeCallbacks(reconnectRunnable);
        if (webSocket != null) {
            // close returns false when a close is already under way or the socket is closed or
            // cancelled; cancel then drops it at once.
            if (!webSocket.close(NORMAL_CLOSE, "normal close")) {
                webSocket.cancel();
            }
            // With the field cleared, isCurrent is false for the old socket, so its later onClosed
            // or onFailure reach no listener and schedule no reconnect.
            webSocket = null;
        }
        // DISCONNECTED right away, so a following connect can open a new socket before the old one
        // has finished closing.
        state = State.DISCONNECTED;
    }

    public void stopConnect() {
        disconnect();
    }

    /** Queues the text; false when the socket is not open or the queue is full. */
    public synchronized boolean send(String text) {
        // While still CONNECTING the text is refused, not held until the socket opens.
        return state == State.CONNECTED && webSocket != null && webSocket.send(text);
    }

    public synchronized boolean send(ByteString bytes) {
        return state == State.CONNECTED && webSocket != null && webSocket.send(bytes);
    }

    private synchronized void open() {
        if (manualClose || state != State.DISCONNECTED) {
            return;
        }
        state = State.CONNECTING;
        // newWebSocket returns at once and connects in the background; the outcome arrives through
        // the Callback, whose events carry this socket for isCurrent.
        webSocket = client.newWebSocket(new Request.Builder().url(url).build(), new Callback());
    }

    private synchronized void scheduleReconnect() {
        if (!needReconnect || manualClose) {
            return;
        }
        // Example: the first loss waits 5 s, the second 10 s, the third 15 s, until the cap is
        // reached.
        reconnectCount++;
        // Removing before posting keeps at most one reconnect pending.
        mainHandler.removeCallbacks(reconnectRunnable);
        mainHandler.postDelayed(reconnectRunnable, Math.min(RECONNECT_STEP_MS * reconnectCount, MAX_RECONNECT_DELAY_MS));
        // onReconnect fires when the attempt is scheduled, before it runs.
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onReconnect();
                }
            }
        });
    }

    private void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /** Whether the event comes from the current connection, not one already replaced or closed. */
    private synchronized boolean isCurrent(WebSocket socket) {
        // Compares by identity; null after disconnect or a loss, so no socket matches then.
        return socket == webSocket;
    }

    private class Callback extends WebSocketListener {

        @Override
        public void onOpen(WebSocket socket, final Response response) {
            // The check and the state change share one lock, so a disconnect cannot slip in
            // between them.
            synchronized (TrackSocket.this) {
                if (!isCurrent(socket)) {
                    return;
                }
                state = State.CONNECTED;
                // After a good open, the next loss waits the first step (5 s) again.
                reconnectCount = 0;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onOpen(response);
                    }
                }
            });
        }

        @Override
        public void onMessage(WebSocket socket, final String text) {
            if (!isCurrent(socket)) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onMessage(text);
                    }
                }
            });
        }

        @Override
        public void onMessage(WebSocket socket, final ByteString bytes) {
            if (!isCurrent(socket)) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onMessage(bytes);
                    }
                }
            });
        }

        @Override
        public void onClosing(WebSocket socket, final int code, final String reason) {
            // Answers the server's close even for a stale socket; the state stays as it is until
            // onClosed arrives.
            socket.close(NORMAL_CLOSE, null);
            if (!isCurrent(socket)) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onClosing(code, reason);
                    }
                }
            });
        }

        @Override
        public void onClosed(WebSocket socket, final int code, final String reason) {
            synchronized (TrackSocket.this) {
                if (!isCurrent(socket)) {
                    return;
                }
                // Clearing the socket lets open start a new one and makes later events of this
                // socket stale.
                webSocket = null;
                state = State.DISCONNECTED;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onClosed(code, reason);
                    }
                }
            });
            // Called outside the block; it takes the lock itself and returns when manualClose is
            // set.
            scheduleReconnect();
        }

        @Override
        public void onFailure(WebSocket socket, final Throwable t, final Response response) {
            synchronized (TrackSocket.this) {
                if (!isCurrent(socket)) {
                    return;
                }
                // Same clearing as in onClosed, so a failed socket is replaced on the next open.
                webSocket = null;
                state = State.DISCONNECTED;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFailure(t, response);
                    }
                }
            });
            scheduleReconnect();
        }
    }

    public static class TrackSocketBuilder {
        private final Context context;
        private String url;
        /**
         * Reconnecting is on unless the builder turns it off.
         */
        private boolean needReconnect = true;
        private OkHttpClient client;

        public TrackSocketBuilder(Context context) {
            this.context = context;
        }

        public TrackSocketBuilder url(String url) {
            this.url = url;
            return this;
        }

        public TrackSocketBuilder wsUrl(String url) {
            return url(url);
        }

        public TrackSocketBuilder needReconnect(boolean needReconnect) {
            this.needReconnect = needReconnect;
            return this;
        }

        public TrackSocketBuilder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public TrackSocket build() {
            return new TrackSocket(this);
        }
    }
}
