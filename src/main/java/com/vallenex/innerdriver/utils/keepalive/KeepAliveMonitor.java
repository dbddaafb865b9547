/*
 * Holds one broadcast receiver per monitor, registered at most once. register stores the listener
 * and registers for screen on, screen off and user present, and the receiver passes each matching
 * action to whatever listener is current at that moment. unregister removes the receiver and
 * clears the listener.
 */
package com.vallenex.innerdriver.utils.keepalive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Reports screen on, screen off and unlock (user present) broadcasts to a listener, so that the
 * one-pixel activity can be shown while the screen is off.
 */
public class KeepAliveMonitor {

    public interface KeepAliveListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    private final Context context;
    private KeepAliveListener listener;
    /**
     * Stops the same receiver being registered twice, and stops unregistering one that is not
     * registered, which the platform rejects with an exception.
     */
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast that arrives while no listener is set is dropped.
            if (listener == null || intent == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                listener.onUserPresent();
            }
        }
    };

    public KeepAliveMonitor(Context context) {
        this.context = context;
    }

    /**
     * Calling this again while registered only swaps the listener; the filter is not registered a
     * second time.
     */
    public void register(KeepAliveListener listener) {
        this.listener = listener;
        if (!registered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            context.registerReceiver(receiver, filter);
            registered = true;
        }
    }

    /**
     * The receiver is left alone if it was never registered; the listener is cleared either way.
     */
    public void unregister() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
        listener = null;
    }
}
