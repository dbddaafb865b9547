/*
 * Static helpers that configure how the AMap navigation view and its route line look.
 * applyNaviViewOptions changes the AMapNaviViewOptions passed in and returns that same object. It
 * stops the SDK from recalculating routes for traffic jams, drawing the route itself, showing its
 * default layout and showing its traffic bar. It then places the junction image in a screen-wide
 * band and swaps in the app's own marker bitmaps. createRouteOverlayOptions builds a new
 * RouteOverlayOptions whose line width scales with screen density and whose traffic states each
 * get a texture bitmap.
 */
package com.vallenex.innerdriver.utils.format;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.support.annotation.NonNull;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.utils.DensityUtils;
import com.vallenex.innerdriver.utils.ScreenUtils;

public class NaviStyles {
    /**
     * Private and never reassigned in this class, so getColorIds always returns this same
     * zero-length array.
     */
    private static int[] colorIds = new int[0];

    public static int[] getColorIds() {
        return colorIds;
    }

    /**
     * The options must not be null; they are changed in place and also returned, so callers can
     * ignore the result or chain on it.
     */
    public static AMapNaviViewOptions applyNaviViewOptions(Context context, @NonNull AMapNaviViewOptions options) {
        options.setReCalculateRouteForTrafficJam(false);
        options.setAutoDrawRoute(false);
        options.setLayoutVisible(false);
        options.setModeCrossDisplayShow(true);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // The band spans the full screen width from 50dp to 210dp down; with a dp-to-pixel factor
        // of 3 that is rows 150 to 630.
        Rect rect = new Rect(0, DensityUtils.dp2px(context, 50.0F), screenWidth, DensityUtils.dp2px(context, 210.0F));
        // The same Rect is passed as both arguments, so both settings use one band.
        options.setCrossLocation(rect, rect);
        options.setScreenAlwaysBright(true);//保持屏幕常亮
        options.setTrafficBarEnabled(false);
        // Each decodeResource call makes a new Bitmap every time this method runs.
        options.setStartPointBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.driver_navi_start));
        options.setEndPointBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.driver_navi_restdistance));
        options.setCarBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.driver_navi_car_circle));
        options.setFourCornersBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.driver_navi_direction));
        // The car sits at half the width and 70% of the height, so more of the map shows ahead of
        // the car than behind it.
        options.setPointToCenter(0.5D, 0.7D);//设置自车位置为中心
        options.setLeaderLineEnabled(-65536);
        options.setAutoLockCar(true);//设置为自动锁车模式
        return options;
    }

    public static RouteOverlayOptions createRouteOverlayOptions(Resources res) {
        BitmapDescriptor normalTexBmp = BitmapDescriptorFactory.fromResource(R.mipmap.custtexture_no);

        BitmapDescriptor arrowTexBmp = BitmapDescriptorFactory.fromResource(R.mipmap.custtexture_aolr);
        BitmapDescriptor smoothTexBmp = BitmapDescriptorFactory.fromResource(R.mipmap.custtexture_green);
        BitmapDescriptor slowTexBmp = BitmapDescriptorFactory.fromResource(R.mipmap.custtexture_slow);
        BitmapDescriptor jamTexBmp = BitmapDescriptorFactory.fromResource(R.mipmap.custtexture_bad);
        BitmapDescriptor veryJamTexBmp = BitmapDescriptorFactory.fromResource(R.mipmap.custtexture_grayred);
        RouteOverlayOptions routeOverlayOptions = new RouteOverlayOptions();
        // Converts 24dp to pixels by hand; at density 2.0 the line is 48 pixels wide.
        routeOverlayOptions.setLineWidth(24.0F * res.getDisplayMetrics().density);
        routeOverlayOptions.setNormalRoute(normalTexBmp.getBitmap());
        routeOverlayOptions.setArrowOnTrafficRoute(arrowTexBmp.getBitmap());
        routeOverlayOptions.setSmoothTraffic(smoothTexBmp.getBitmap());
        // Unknown-traffic segments reuse the no-traffic texture that normal segments use.
        routeOverlayOptions.setUnknownTraffic(normalTexBmp.getBitmap());
        routeOverlayOptions.setSlowTraffic(slowTexBmp.getBitmap());
        routeOverlayOptions.setJamTraffic(jamTexBmp.getBitmap());
        routeOverlayOptions.setVeryJamTraffic(veryJamTexBmp.getBitmap());
        return routeOverlayOptions;
    }
}
