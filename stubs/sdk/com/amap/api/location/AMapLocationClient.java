// Stand-in for the AMap location SDK's AMapLocationClient.
package com.amap.api.location;

import android.app.Notification;
import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * No device or network positioning; it hands its listener fixes of the position set with
 * setMockLocation (none by default), on the main Looper, at the option's interval while started.
 */
public class AMapLocationClient {
    private static double[] mockPosition;
    private static AMapLocation lastLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation fix = getLastKnownLocation();
            if (fix != null && listener != null) {
                listener.onLocationChanged(fix);
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, Math.max(1000, option.getInterval()));
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    /** Sets the position every client reports from now on (the start command or a test sets it). */
    public static synchronized void setMockLocation(double latitude, double longitude) {
        mockPosition = new double[]{latitude, longitude};
    }

    /**
     * The current fix: the set position, with speed and bearing worked out from the fix before, or
     * null while no position is set.
     */
    public AMapLocation getLastKnownLocation() {
        synchronized (AMapLocationClient.class) {
            if (mockPosition == null) {
                return null;
            }
            AMapLocation fix = new AMapLocation(LocationManager.GPS_PROVIDER);
            fix.setLatitude(mockPosition[0]);
            fix.setLongitude(mockPosition[1]);
            fix.setAccuracy(10f);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            AMapLocation last = lastLocation;
            long nanos = fix.getElapsedRealtimeNanos() - (last == null ? 0 : last.getElapsedRealtimeNanos());
            if (last != null && nanos > 0) {
                float metres = last.distanceTo(fix);
                fix.setSpeed((float) (metres * 1e9 / nanos));
                fix.setBearing(metres > 0 ? (last.bearingTo(fix) + 360f) % 360f : last.getBearing());
            }
            lastLocation = fix;
            return fix;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void startLocation() {
        if (!started) {
            started = true;
            handler.post(locate);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The SDK keeps locating in a foreground service; fixes here already keep coming while started. */
    public void enableBackgroundLocation(int notificationId, Notification notification) {
    }

    public void disableBackgroundLocation(boolean removeNotification) {
    }
}
