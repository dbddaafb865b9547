// Backend stand-in (the driver server cannot be had here): the MockWebServer on 127.0.0.1 that the app reaches through javaUrl and IPS.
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

    /** The one server of this JVM's tests: the app's ServerConfig keeps the first address it reads. */
    private static BackendServer shared;

    public ServerState state;
    public SocketHub sockets;
    private final MockWebServer web = new MockWebServer();
    private final WireCodec codec = WireCodec.fromAssets();

    private BackendServer(ServerState state) throws Exception {
        reset(state);
    }

    /** Puts another state behind the same address; open sockets stay with the old one. */
    public synchronized void reset(ServerState state) {
        this.state = state;
        this.sockets = new SocketHub(state);
        web.setDispatcher(new BackendDispatcher(state, codec, sockets));
    }

    /**
     * Starts the shared server on the first call, else gives it the new state, and points the app
     * at it through the prefs javaUrl and IPS, and its web pages through ServerConfig's H5 bases.
     */
    public static synchronized BackendServer shared(android.content.Context app, ServerState state) throws Exception {
        if (shared == null) {
            shared = start(state);
            mainThreadReplies();
        } else {
            shared.reset(state);
        }
        state.baseUrl = shared.baseUrl();
        com.vallenex.innerdriver.utils.SharedPrefsUtils.saveString(app, "javaUrl", shared.baseUrl());
        com.vallenex.innerdriver.utils.SharedPrefsUtils.saveString(app, "IPS", shared.socketAddress());
        com.vallenex.innerdriver.network.ServerConfig config = com.vallenex.innerdriver.network.ServerConfig.getInstance();
        config.h5BaseUrl = shared.baseUrl();
        config.apiBaseUrl = shared.baseUrl() + "api/";
        config.mobileBaseUrl = shared.baseUrl();
        return shared;
    }

    /**
     * On a device Retrofit hands the app's replies to the main thread; it looks for Android by the
     * VM name only, which is not "Dalvik" under Robolectric. Retrofit's platform is settled once,
     * here, with that name (OkHttp's own platform is settled before, with the real one).
     */
    private static void mainThreadReplies() throws Exception {
        okhttp3.internal.platform.Platform.get();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, BackendServer.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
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
