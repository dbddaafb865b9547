// Stand-in for the AMap navi SDK's RouteOverLay.
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a route's line and its start and end markers on an (in-memory) AMap.
 */
public class RouteOverLay {
    private final AMap map;
    private final AMapNaviPath path;
    private Bitmap startBitmap;
    private Bitmap endBitmap;
    private boolean trafficLine;
    private float transparency = 1f;
    private Polyline line;
    private Marker startMarker;
    private Marker endMarker;

    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        this.map = map;
        this.path = path;
    }

    /**
     * Kept but never applied: the line is drawn the same either way, while the SDK colours it by
     * traffic.
     */
    public void setTrafficLine(boolean trafficLine) {
        this.trafficLine = trafficLine;
    }

    /** 0 (clear) to 1 (opaque). */
    public void setTransparency(float transparency) {
        // Kept but not applied to the line or markers, unlike the SDK, which fades the drawn
        // route.
        this.transparency = transparency;
    }

    public void setStartPointBitmap(Bitmap bitmap) {
        startBitmap = bitmap;
    }

    public void setEndPointBitmap(Bitmap bitmap) {
        endBitmap = bitmap;
    }

    public void addToMap() {
        if (map == null || path == null || path.getCoordList().isEmpty()) {
            return;
        }
        removeFromMap();
        List<LatLng> points = new ArrayList<>();
        for (NaviLatLng coord : path.getCoordList()) {
            points.add(new LatLng(coord.getLatitude(), coord.getLongitude()));
        }
        line = map.addPolyline(new PolylineOptions().addAll(points));
        startMarker = map.addMarker(new MarkerOptions().position(points.get(0))
                .icon(BitmapDescriptorFactory.fromBitmap(startBitmap)));
        endMarker = map.addMarker(new MarkerOptions().position(points.get(points.size() - 1))
                .icon(BitmapDescriptorFactory.fromBitmap(endBitmap)));
    }

    public void removeFromMap() {
        if (line != null) {
            line.remove();
            startMarker.remove();
            endMarker.remove();
            line = null;
        }
    }
}
