/*
 * Base for drawing a start-to-end route on an AMap map and for tracking what it adds. This class
 * has no setters for aMap, startPoint or endPoint, so a subclass or same-package code must assign
 * them before calling addMarkers, zoomToBounds or computeBounds. Every marker and polyline added
 * through addMarker or addPolyline is kept in a list. clearOverlays uses those lists to remove
 * them, then recycles the cached bitmaps. The protected icon, colour and zoom methods are hooks a
 * subclass can override.
 */
package com.vallenex.innerdriver.utils.format;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.vallenex.innerdriver.R;

import java.util.ArrayList;
import java.util.List;

public class RouteOverlay {
    protected AMap aMap;
    protected LatLng startPoint;
    protected LatLng endPoint;
    /**
     * When set, addMarkers puts the start marker here instead of at startPoint.
     */
    protected LatLonPoint currentPoint;
    protected Marker startMarker;
    protected Marker endMarker;
    protected List<Marker> markers = new ArrayList<>();
    protected List<Polyline> polylines = new ArrayList<>();
    /**
     * Holds the last value passed to setMarkersVisible; nothing in this class reads it back.
     */
    protected boolean visible = true;
    private Context context;
    /**
     * These bitmaps are recycled and set to null by recycleBitmaps when overlays are cleared.
     */
    private Bitmap startBitmap;
    private Bitmap endBitmap;
    private Bitmap markerBitmap;
    private Bitmap routeBitmap;
    private Bitmap carBitmap;

    public RouteOverlay(Context context) {
        this.context = context;
    }

    public void setCurrentPoint(LatLonPoint currentPoint) {
        this.currentPoint = currentPoint;
    }

    public LatLonPoint getCurrentPoint() {
        return this.currentPoint;
    }

    /**
     * Removes both endpoint markers and every tracked marker and polyline, then recycles the
     * bitmaps. The lists are not emptied, so a second call calls remove on the same objects again,
     * and later additions join the old entries.
     */
    public void clearOverlays() {
        if (this.startMarker != null) {
            this.startMarker.remove();
        }

        if (this.endMarker != null) {
            this.endMarker.remove();
        }

        for (Marker marker : this.markers) {
            marker.remove();
        }

        for (Polyline polyline : this.polylines) {
            polyline.remove();
        }

        this.recycleBitmaps();
    }

    private void recycleBitmaps() {
        if (this.startBitmap != null) {
            this.startBitmap.recycle();
            this.startBitmap = null;
        }
        if (this.endBitmap != null) {
            this.endBitmap.recycle();
            this.endBitmap = null;
        }
        if (this.markerBitmap != null) {
            this.markerBitmap.recycle();
            this.markerBitmap = null;
        }
        if (this.routeBitmap != null) {
            this.routeBitmap.recycle();
            this.routeBitmap = null;
        }
        if (this.carBitmap != null) {
            this.carBitmap.recycle();
            this.carBitmap = null;
        }
    }

    protected BitmapDescriptor createStartIcon() {
        // Decodes a new Bitmap on each call and wraps that bitmap, not the resource id.
        return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.amap_start));
    }

    protected BitmapDescriptor createEndIcon() {
        return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.amap_end));
    }

    protected BitmapDescriptor createCarIcon() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.ic_launcher);
    }

    protected BitmapDescriptor createTrafficIcon() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.ic_launcher);
    }

    protected BitmapDescriptor createWaypointIcon() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.ic_launcher);
    }

    protected void addMarkers() {
        // Requires aMap and endPoint to be set. startPoint is used only when currentPoint is null.
        // DistanceFormatter.toLatLng turns the services-package LatLonPoint into a maps-package
        // LatLng.
        LatLng latLng = this.currentPoint != null ? DistanceFormatter.toLatLng(this.currentPoint) : this.startPoint;

        // The start and end markers live in their own fields, not in markers, so setMarkersVisible
        // does not hide them; clearOverlays removes them through these fields.
        this.startMarker = this.aMap.addMarker((new MarkerOptions()).position(latLng).icon(this.createStartIcon()).title(""));
        this.endMarker = this.aMap.addMarker((new MarkerOptions()).position(this.endPoint).icon(this.createEndIcon()).title(""));
    }

    /**
     * A fixed zoom for subclasses to override; nothing in this class reads it.
     */
    protected float getZoomLevel() {
        return 18.0F;
    }

    protected int getNormalColor() {
        return Color.parseColor("");
    }

    protected int getSlowColor() {
        return Color.parseColor("");
    }

    protected int getJamColor() {
        return Color.parseColor("");
    }

    /**
     * Does nothing when startPoint or aMap is null. endPoint is not checked: if it is null,
     * computeBounds throws, the catch prints the error and the camera stays where it was. 150 is
     * the pixel padding around the bounds.
     */
    public void zoomToBounds() {
        if (this.startPoint != null) {
            if (this.aMap != null) {
                try {
                    LatLngBounds bounds = this.computeBounds();
                    this.aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * The box holds only the two endpoints, not the points of any polyline.
     */
    protected LatLngBounds computeBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(this.startPoint.latitude, this.startPoint.longitude));
        b.include(new LatLng(this.endPoint.latitude, this.endPoint.longitude));
        return b.build();
    }

    /**
     * Stores the flag and applies it to each tracked marker; any error along the way is printed
     * and swallowed.
     */
    public void setMarkersVisible(boolean visible) {
        try {
            this.visible = visible;
            if (this.markers != null && this.markers.size() > 0) {
                for (int i = 0; i < this.markers.size(); ++i) {
                    this.markers.get(i).setVisible(visible);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Null options are ignored, and only a non-null Marker from the map is tracked, so the list
     * never holds null. aMap must already be set.
     */
    protected void addMarker(MarkerOptions options) {
        if (options != null) {
            Marker marker = this.aMap.addMarker(options);
            if (marker != null) {
                this.markers.add(marker);
            }
        }

    }

    /**
     * Same rule as addMarker: null options are skipped and only non-null polylines are tracked.
     */
    protected void addPolyline(PolylineOptions options) {
        if (options != null) {
            Polyline polyline = this.aMap.addPolyline(options);
            if (polyline != null) {
                this.polylines.add(polyline);
            }
        }

    }
}
