package com.vallenex.innerdriver.utils.format;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.amap.api.maps.AMap;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.services.core.LatLonPoint;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Distance texts and the map settings the order screens share.
 */
public class DistanceFormatter {

    /** Metres as text: below 1000 whole metres ("850米"), from 1000 kilometres with one decimal ("1.3公里"). */
    public static String formatDistance(double meters) {
        if (meters < 1000) {
            return Math.round(meters) + "米";
        }
        return BigDecimal.valueOf(meters / 1000).setScale(1, RoundingMode.HALF_UP).toPlainString() + "公里";
    }

    public static String format(double meters) {
        return formatDistance(meters);
    }

    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /** Adds a marker with the given image at the position. */
    public static Marker addMarker(Context context, AMap map, int iconRes, LatLng position) {
        return map.addMarker(new MarkerOptions().position(position)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), iconRes))));
    }

    /** No zoom buttons, no rotating or tilting; the my-location layer as asked. */
    public static void initMap(AMap map, boolean myLocationEnabled) {
        UiSettings settings = map.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setRotateGesturesEnabled(false);
        settings.setTiltGesturesEnabled(false);
        map.setMyLocationEnabled(myLocationEnabled);
    }

    public static void setupMap(AMap map, boolean myLocationEnabled) {
        initMap(map, myLocationEnabled);
    }

    public static void configureMap(AMap map, boolean myLocationEnabled) {
        initMap(map, myLocationEnabled);
    }

    public static void showTraffic(Context context, AMap map) {
        map.setTrafficEnabled(true);
    }

    /** Options of the order navigation view: the screen stays on and the car stays locked in view. */
    public static AMapNaviViewOptions getNaviViewOptions() {
        AMapNaviViewOptions options = new AMapNaviViewOptions();
        options.setScreenAlwaysBright(true);
        options.setAutoLockCar(true);
        return options;
    }
}
