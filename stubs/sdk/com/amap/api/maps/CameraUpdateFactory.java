// Stand-in for the AMap maps SDK's CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 19f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return move(target, Float.NaN, Float.NaN);
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return move(target, Float.NaN, Float.NaN);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return move(target, zoom, Float.NaN);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return move(null, zoom, Float.NaN);
    }

    public static CameraUpdate changeTilt(float tilt) {
        return move(null, Float.NaN, tilt);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    /** Centres the bounds and zooms so that their larger span fits (padding is not measured here). */
    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int left, int right, int top, int bottom) {
        LatLng sw = bounds.southwest;
        LatLng ne = bounds.northeast;
        LatLng centre = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
        double span = Math.max(ne.longitude - sw.longitude, 2 * (ne.latitude - sw.latitude));
        // The zoom comes from the degree span alone and no view size; the SDK fits the bounds to
        // the map view's size in pixels.
        float zoom = span <= 0 ? MAX_ZOOM : (float) (Math.log(360 / span) / Math.log(2));
        return move(centre, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)), Float.NaN);
    }

    private static CameraUpdate move(final LatLng target, final float zoom, final float tilt) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current) {
                return new CameraPosition(target != null ? target : current.target,
                        Float.isNaN(zoom) ? current.zoom : zoom,
                        Float.isNaN(tilt) ? current.tilt : tilt,
                        current.bearing);
            }
        };
    }
}
