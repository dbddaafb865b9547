// Stand-in for the AMap search SDK's NearbySearch.
package com.amap.api.services.nearby;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * No nearby server; uploaded positions are kept in memory by user id and each upload or clear is
 * reported as done, on the main Looper.
 */
public class NearbySearch {
    /** Result code of a done upload or clear. */
    private static final int CODE_OK = 1000;
    /** Positions uploaded so far, by user id. */
    private static final Map<String, UploadInfo> UPLOADED = new HashMap<>();
    private static NearbySearch instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<NearbyListener> listeners = new ArrayList<>();
    private String userID;
    private Runnable autoUpload;

    private NearbySearch() {
    }

    public static synchronized NearbySearch getInstance(Context context) {
        if (instance == null) {
            instance = new NearbySearch();
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.stopUploadNearbyInfoAuto();
            instance.listeners.clear();
            instance = null;
        }
    }

    /** The position last uploaded for the user, or null. */
    public static UploadInfo getUploaded(String userID) {
        synchronized (UPLOADED) {
            return UPLOADED.get(userID);
        }
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void addNearbyListener(NearbyListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Asks the callback for a position now and every intervalMs after, and keeps each one. */
    public void startUploadNearbyInfoAuto(final UploadInfoCallback callback, final int intervalMs) {
        stopUploadNearbyInfoAuto();
        autoUpload = new Runnable() {
            @Override
            public void run() {
                UploadInfo info = callback.OnUploadInfoCallback();
                if (info != null && info.getUserID() != null && info.getPoint() != null) {
                    synchronized (UPLOADED) {
                        UPLOADED.put(info.getUserID(), info);
                    }
                    for (NearbyListener listener : new ArrayList<>(listeners)) {
                        listener.onNearbyInfoUploaded(CODE_OK);
                    }
                }
                handler.postDelayed(this, Math.max(1000, intervalMs));
            }
        };
        handler.post(autoUpload);
    }

    public void stopUploadNearbyInfoAuto() {
        if (autoUpload != null) {
            handler.removeCallbacks(autoUpload);
            autoUpload = null;
        }
    }

    /** Forgets the position of the user set with setUserID. */
    public void clearUserInfoAsyn() {
        final String id = userID;
        synchronized (UPLOADED) {
            UPLOADED.remove(id);
        }
        final List<NearbyListener> notified = new ArrayList<>(listeners);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (NearbyListener listener : notified) {
                    listener.onUserInfoCleared(CODE_OK);
                }
            }
        });
    }

    public interface NearbyListener {
        void onUserInfoCleared(int resultCode);

        void onNearbyInfoUploaded(int resultCode);

        void onNearbyInfoSearched(NearbySearchResult result, int resultCode);
    }
}
