package com.vallenex.innerdriver.utils.keepalive;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A started service that MainActivity keeps running while the driver is approved, so that the
 * system keeps the app's process; it asks to be restarted if the process is killed.
 */
public class DefendService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
