/*
 * Declares a startable Android service; onBind returns null so clients cannot bind, and onCreate
 * adds nothing beyond the base Service setup.
 */
package com.vallenex.innerdriver.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class RecordService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private void startRecording() {
    }

    private void stopRecording() {
    }
}
