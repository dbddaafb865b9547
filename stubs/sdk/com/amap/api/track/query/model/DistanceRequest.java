// Stand-in for the AMap track (Falcon) SDK's DistanceRequest: distance driven by a terminal in a time window.
package com.amap.api.track.query.model;

public class DistanceRequest extends TrackRequest {
    public DistanceRequest(long sid, long tid, long startTime, long endTime, long trid) {
        super(sid, tid, trid, startTime, endTime);
    }
}
