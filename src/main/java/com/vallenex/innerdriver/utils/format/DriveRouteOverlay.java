package com.vallenex.innerdriver.utils.format;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving path of a route search on the map: the line of each step, a node marker at
 * the start of each step, markers for the passed-by points, and the start and end markers.
 */
public class DriveRouteOverlay extends RouteOverlay {

    private static final float DEFAULT_WIDTH = 18f;

    private final DrivePath drivePath;
    private final List<LatLonPoint> throughPoints;
    private final List<LatLng> routePoints = new ArrayList<>();
    private float routeWidth = DEFAULT_WIDTH;
    private boolean nodeIconVisible = true;
    private boolean trafficVisible;
    private boolean zoomToSpanOnAdd;

    public DriveRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start,
                             LatLonPoint end, List<LatLonPoint> throughPoints) {
        super(context);
        this.aMap = aMap;
        this.drivePath = path;
        this.startPoint = DistanceFormatter.toLatLng(start);
        this.endPoint = DistanceFormatter.toLatLng(end);
        this.throughPoints = throughPoints;
    }

    public void setRouteWidth(float width) {
        this.routeWidth = width;
    }

    public void setWidth(float width) {
        setRouteWidth(width);
    }

    /** Whether the node markers at the start of each step show. */
    public void setNodeIconVisibility(boolean visible) {
        this.nodeIconVisible = visible;
        setMarkersVisible(visible);
    }

    public void setShowNodes(boolean visible) {
        setNodeIconVisibility(visible);
    }

    /**
     * Whether the line is drawn in the traffic colour instead of the plain route colour. The
     * search result carries no per-segment traffic state, so the whole line takes the
     * free-flowing colour.
     */
    public void setTrafficVisible(boolean visible) {
        this.trafficVisible = visible;
    }

    public void setShowTraffic(boolean visible) {
        setTrafficVisible(visible);
    }

    public void setColorfulLine(boolean colorful) {
        setTrafficVisible(colorful);
    }

    /** The start marker is drawn here instead of at the search's start. */
    public void setStartPoint(LatLonPoint point) {
        setCurrentPoint(point);
    }

    /** Whether addToMap also moves the camera to show the whole route. */
    public void setZoomToSpan(boolean zoom) {
        this.zoomToSpanOnAdd = zoom;
    }

    public void addToMap() {
        if (aMap == null || drivePath == null) {
            return;
        }
        routePoints.clear();
        List<DriveStep> steps = drivePath.getSteps();
        if (steps != null) {
            for (DriveStep step : steps) {
                List<LatLng> line = new ArrayList<>();
                if (step.getPolyline() != null) {
                    for (LatLonPoint point : step.getPolyline()) {
                        line.add(DistanceFormatter.toLatLng(point));
                    }
                }
                if (line.isEmpty()) {
                    continue;
                }
                routePoints.addAll(line);
                addPolyline(new PolylineOptions().addAll(line).width(routeWidth)
                        .color(trafficVisible ? getSmoothColor() : getRouteColor()));
                addNodeMarker(line.get(0));
            }
        }
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                addMarker(new MarkerOptions().position(DistanceFormatter.toLatLng(point))
                        .icon(createWaypointIcon()).title("途经点"));
            }
        }
        addMarkers();
        if (zoomToSpanOnAdd) {
            zoomToSpan();
        }
    }

    private void addNodeMarker(LatLng position) {
        Marker marker = aMap.addMarker(new MarkerOptions().position(position)
                .icon(createWaypointIcon()));
        if (marker != null) {
            marker.setVisible(nodeIconVisible);
            markers.add(marker);
        }
    }

    public void zoomToSpan() {
        zoomToBounds();
    }

    public void removeFromMap() {
        clearOverlays();
        markers.clear();
        polylines.clear();
        startMarker = null;
        endMarker = null;
    }

    /** Draws the route again with the current settings. */
    public void refresh() {
        removeFromMap();
        addToMap();
    }

    @Override
    protected LatLngBounds computeBounds() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(startPoint);
        builder.include(endPoint);
        for (LatLng point : routePoints) {
            builder.include(point);
        }
        return builder.build();
    }

    private int getRouteColor() {
        return Color.rgb(0x3A, 0x7B, 0xF2);
    }

    private int getSmoothColor() {
        return Color.rgb(0x1D, 0xB5, 0x4A);
    }
}
