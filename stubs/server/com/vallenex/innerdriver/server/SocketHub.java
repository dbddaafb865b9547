// Backend stand-in (the driver server cannot be had here): serves the app's /ws/* sockets and pushes over them.
package com.vallenex.innerdriver.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vallenex.innerdriver.server.ServerState.Driver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * Stands in for the backend's socket server (ws://{IPS}/ws/driverTrack, /ws/driverLocation?id=,
 * /ws/recordTrace?id=): keeps the open sockets with their driver, stores the positions the app
 * reports ({driverId, longitude, latitude, ...}) on that driver, and pushes JSON messages
 * ({code: newOrder, orderId, ...}) to a driver's sockets.
 */
public class SocketHub {

    private final ServerState state;
    private final List<Connection> connections = new ArrayList<>();

    public SocketHub(ServerState state) {
        this.state = state;
    }

    MockResponse upgrade(String path) {
        int id = path.indexOf("id=");
        int driverId = 0;
        if (id >= 0) {
            try {
                driverId = Integer.parseInt(path.substring(id + 3).replaceFirst("&.*$", ""));
            } catch (NumberFormatException ignored) {
                // the driver is then learnt from the first message
            }
        }
        return new MockResponse().withWebSocketUpgrade(new Connection(path.replaceFirst("\\?.*$", ""), driverId));
    }

    /** Sends a message to every open socket of the driver; false when none is open. */
    public synchronized boolean push(int driverId, Object message) {
        boolean sent = false;
        String text = message instanceof String ? (String) message : JSON.toJSONString(message);
        for (Connection connection : connections) {
            if (connection.driverId == driverId && connection.socket != null) {
                sent |= connection.socket.send(text);
            }
        }
        return sent;
    }

    /** Sends a message to the driver's open sockets of one path (as "/ws/recordTrace"); false when none is open. */
    public synchronized boolean push(int driverId, String path, Object message) {
        boolean sent = false;
        String text = message instanceof String ? (String) message : JSON.toJSONString(message);
        for (Connection connection : connections) {
            if (connection.driverId == driverId && connection.path.equals(path) && connection.socket != null) {
                sent |= connection.socket.send(text);
            }
        }
        return sent;
    }

    public synchronized int openCount(String path) {
        int count = 0;
        for (Connection connection : connections) {
            if (connection.path.equals(path)) {
                count++;
            }
        }
        return count;
    }

    private class Connection extends WebSocketListener {
        final String path;
        volatile int driverId;
        volatile WebSocket socket;

        Connection(String path, int driverId) {
            this.path = path;
            this.driverId = driverId;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
            synchronized (SocketHub.this) {
                connections.add(this);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            JSONObject message;
            Integer reported;
            Object reply;
            try {
                message = JSON.parseObject(text);
                reported = message == null ? null : message.getInteger("driverId");
            } catch (RuntimeException e) {
                return;
            }
            if (message == null) {
                return;
            }
            if (reported != null) {
                driverId = reported;
            }
            synchronized (state) {
                Driver driver = state.driverById(driverId);
                if (driver != null && message.containsKey("longitude") && message.containsKey("latitude")) {
                    driver.longitude = message.getString("longitude");
                    driver.latitude = message.getString("latitude");
                }
                reply = "/ws/recordTrace".equals(path) ? OrderRoutes.onTrace(state, driverId, message) : null;
            }
            if (reply != null) {
                webSocket.send(JSON.toJSONString(reply));
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(code, reason);
            drop();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            drop();
        }

        private void drop() {
            synchronized (SocketHub.this) {
                connections.remove(this);
            }
        }
    }
}
