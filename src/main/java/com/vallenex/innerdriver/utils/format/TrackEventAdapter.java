/*
 * Implements every track-query callback with an empty body, so each result is dropped unless a
 * subclass overrides the matching method. TrackManager's distance polling, for instance, overrides
 * only onDistanceCallback.
 */
package com.vallenex.innerdriver.utils.format;

public class TrackEventAdapter implements com.amap.api.track.query.model.OnTrackListener {
    @Override
    public void onDistanceCallback(com.amap.api.track.query.model.DistanceResponse response) {

    }

    @Override
    public void onLatestPointCallback(com.amap.api.track.query.model.LatestPointResponse response) {

    }

    /**
     * Parameter errors are dropped as well, so a subclass that overrides only a success callback
     * hears nothing when a request is rejected.
     */
    @Override
    public void onParamErrorCallback(com.amap.api.track.query.model.ParamErrorResponse response) {

    }

    @Override
    public void onQueryTrackCallback(com.amap.api.track.query.model.QueryTrackResponse response) {

    }

    @Override
    public void onCreateTerminalCallback(com.amap.api.track.query.model.AddTerminalResponse response) {

    }

    @Override
    public void onAddTrackCallback(com.amap.api.track.query.model.AddTrackResponse response) {

    }

    @Override
    public void onQueryTerminalCallback(com.amap.api.track.query.model.QueryTerminalResponse response) {

    }

    @Override
    public void onHistoryTrackCallback(com.amap.api.track.query.model.HistoryTrackResponse response) {

    }
}
