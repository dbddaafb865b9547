// Part of the AMap track (Falcon) SDK stand-in: what the distance and track queries share.
package com.amap.api.track.query.model;

public abstract class TrackRequest {
    private final long sid;
    private final long tid;
    private final long trid;
    private final long startTime;
    private final long endTime;

    TrackRequest(long sid, long tid, long trid, long startTime, long endTime) {
        this.sid = sid;
        this.tid = tid;
        this.trid = trid;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getSid() {
        return sid;
    }

    public long getTid() {
        return tid;
    }

    /** 0 for every track of the terminal. */
    public long getTrid() {
        return trid;
    }

    /** Milliseconds since the epoch. */
    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
