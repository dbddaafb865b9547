package com.vallenex.innerdriver.utils.keepalive;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the service that keeps the app process alive while the driver is online.
 */
public class KeepAliveHelper {

    private static KeepAliveHelper instance;

    private KeepAliveHelper() {
    }

    public static synchronized KeepAliveHelper getInstance() {
        if (instance == null) {
            instance = new KeepAliveHelper();
        }
        return instance;
    }

    /** Starts the given service; starting one that already runs only delivers another start. */
    public void start(Context context, Class<? extends Service> serviceClass) {
        context.startService(new Intent(context, serviceClass));
    }
}
