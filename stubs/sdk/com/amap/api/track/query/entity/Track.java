// Stand-in for the AMap track (Falcon) SDK's Track: the points recorded under one track id.
package com.amap.api.track.query.entity;

import java.util.List;

public class Track {
    private final long trid;
    private final List<Point> points;

    public Track(long trid, List<Point> points) {
        this.trid = trid;
        this.points = points;
    }

    public List<Point> getPoints() {
        return points;
    }
}
