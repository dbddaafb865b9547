package com.vallenex.innerdriver.server;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Stands in for the driver backend: one MockWebServer on 127.0.0.1 that answers the REST calls
 * (BackendDispatcher) and the sockets (SocketHub) from one ServerState. The app reaches it
 * through the prefs "javaUrl" = baseUrl() and "IPS" = socketAddress().
 */
public class BackendServer implements Closeable {

    /** Held so the level set below stays: MockWebServer logs every request at INFO. */
    private static final Logger WEB_LOG = Logger.getLogger(MockWebServer.class.getName());

    public final ServerState state;
    public final SocketHub sockets;
    private final MockWebServer web = new MockWebServer();

    private BackendServer(ServerState state) throws Exception {
        this.state = state;
        this.sockets = new SocketHub(state);
        web.setDispatcher(new BackendDispatcher(state, WireCodec.fromAssets(), sockets));
    }

    public static BackendServer start(ServerState state) throws Exception {
        WEB_LOG.setLevel(Level.WARNING);
        BackendServer server = new BackendServer(state);
        server.web.start(InetAddress.getByName("127.0.0.1"), 0);
        return server;
    }

    /** The REST base URL, with the trailing slash Retrofit needs. */
    public String baseUrl() {
        return "http://127.0.0.1:" + web.getPort() + "/";
    }

    /** host:port, as ServerConfig puts it into ws://{IPS}/ws/... */
    public String socketAddress() {
        return "127.0.0.1:" + web.getPort();
    }

    @Override
    public void close() throws IOException {
        web.shutdown();
    }
}
