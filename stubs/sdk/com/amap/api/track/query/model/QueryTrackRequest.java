// Stand-in for the AMap track (Falcon) SDK's QueryTrackRequest: the tracks of a terminal in a time window.
package com.amap.api.track.query.model;

public class QueryTrackRequest extends TrackRequest {
    public QueryTrackRequest(long sid, long tid, long trid, long startTime, long endTime) {
        super(sid, tid, trid, startTime, endTime);
    }
}
