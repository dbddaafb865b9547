/*
 * Gives empty bodies for every track-service lifecycle callback, so anonymous subclasses override
 * only the ones they need. It also nests a callback interface that delivers a single long result.
 */
package com.vallenex.innerdriver.utils.format;

public class TrackCallbackAdapter
        implements com.amap.api.track.OnTrackLifecycleListener {
    @Override
    public void onBindServiceCallback(int i, String s) {
    }

    @Override
    public void onStartGatherCallback(int i, String s) {
    }

    @Override
    public void onStartTrackCallback(int i, String s) {
    }

    @Override
    public void onStopGatherCallback(int i, String s) {
    }

    @Override
    public void onStopTrackCallback(int i, String s) {
    }

    public static interface ValueCallback {
        void onResult(long value);
    }

}
