package com.vallenex.innerdriver.network.websocket;

import okhttp3.Response;
import okio.ByteString;

/**
 * Callbacks of a {@link TrackSocket}, delivered on the main thread. Each method does nothing
 * here; override the ones needed.
 */
public class TrackSocketListener {

    public void onOpen(Response response) {
    }

    public void onMessage(String text) {
    }

    public void onMessage(ByteString bytes) {
    }

    /** A reconnect attempt has been scheduled after the connection was lost. */
    public void onReconnect() {
    }

    public void onClosing(int code, String reason) {
    }

    public void onClosed(int code, String reason) {
    }

    public void onFailure(Throwable t, Response response) {
    }
}
