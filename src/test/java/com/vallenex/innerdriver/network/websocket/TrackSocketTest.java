/*
 * A Robolectric test of TrackSocket's reconnect behaviour against a MockWebServer that upgrades
 * each request to a WebSocket. The server-side ends of the opened sockets are collected so the
 * test can close one from the server. Three upgrade responses are queued, so an extra connection
 * attempt would be served and would show up in the request count. The test thread spins the main
 * looper while waiting and advances its clock, so delayed work posted to it can run.
 */
package com.vallenex.innerdriver.network.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The sockets' reconnect rule: after a close from the server, not after our own close. */
@RunWith(RobolectricTestRunner.class)
public class TrackSocketTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * These are the server-side ends, in opening order; tearDown closes any that are left before
     * shutting the server down.
     */
    private final BlockingQueue<WebSocket> opened = new LinkedBlockingQueue<>();

    @After
    public void tearDown() throws Exception {
        for (WebSocket socket : opened) {
            socket.close(1000, null);
        }
        server.shutdown();
    }

    private void serveClosingSocket() {
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                opened.add(webSocket);
            }
        }));
    }

    private void runMainLooperUntil(long timeoutMs, java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        // Polls until done holds or the time runs out, idling the looper on each pass; it returns
        // quietly on timeout, so callers assert afterwards.
        while (!done.call() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void reconnectsAfterTheServerClosesButNotAfterDisconnect() throws Exception {
        serveClosingSocket();
        serveClosingSocket();
        serveClosingSocket();
        final TrackSocket socket = new TrackSocket.TrackSocketBuilder(RuntimeEnvironment.getApplication())
                .wsUrl(server.url("/ws/driverTrack").toString().replace("http", "ws"))
                .needReconnect(true).build();
        // Before connect, send reports failure.
        assertFalse(socket.send("x"));
        socket.connect();
        runMainLooperUntil(5000, () -> socket.isConnected());
        assertTrue(socket.isConnected());

        // Closing from the server side with code 1001 simulates the server going away.
        opened.peek().close(1001, "server going away");
        runMainLooperUntil(5000, () -> !socket.isConnected());
        // Advancing the looper clock five seconds lets a delayed reconnect fire.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        runMainLooperUntil(5000, () -> socket.isConnected());
        assertTrue(socket.isConnected());
        // Two requests mean the first connect plus exactly one reconnect.
        assertEquals(2, server.getRequestCount());

        socket.disconnect();
        // Seventy seconds of looper time and a short real pause give any pending reconnect a
        // chance to run; the count staying at 2 shows that disconnect stopped reconnecting.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(70, TimeUnit.SECONDS);
        Thread.sleep(300);
        assertFalse(socket.isConnected());
        assertEquals(2, server.getRequestCount());
    }
}
