/*
 * Shows one fixed point on an AMap map. ARouter injection fills the address and coordinates from
 * the launching intent, and initViews binds the views and sets up the map. showLocation then zooms
 * to level 14, pans to the point, drops a flat marker and shows the address, so it needs the map
 * that initViews creates. MapView lifecycle calls are forwarded from onResume, onPause and
 * onDestroy, and the back button finishes the screen with a result.
 */
package com.vallenex.innerdriver.ui.immap.map;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.ui.immap.BaseMapActivity;
import com.vallenex.innerdriver.ui.immap.LocationEvent;
import com.vallenex.innerdriver.ui.immap.MapHelper;

@Route(path = "/ui/IMLocationMapActivity")
public class IMLocationMapActivity extends BaseMapActivity
        implements View.OnClickListener, AMap.OnCameraChangeListener {

    /**
     * These defaults hold until ARouter.inject in initViews runs, and the coordinate defaults stay
     * as fallbacks when their extras are absent.
     */
    @Autowired(name = "address")
    public String address = "";
    @Autowired(name = "latitude")
    public Double latitude = 0.0;
    @Autowired(name = "longitude")
    public Double longitude = 0.0;
    private MapHelper mapHelper;

    //视图控件
    private MapView mapView;
    private Button backButton;
    private ImageView navButton;
    private TextView addressInfo;

    private static final int RESULT_CODE = 2020;
    private AMap map;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_imlocation_map;
    }

    @Override
    protected void initViews() {
        super.initViews();
        //注入
        ARouter.getInstance().inject(this);
        //对象实例化
        mapView = findViewById(R.id.iMLocationMapView);
        backButton = findViewById(R.id.iMLocationBackButton);
        addressInfo = findViewById(R.id.iMLocationAddressInfo);
        navButton = findViewById(R.id.iMLocationNav);
        // The MapView must get onCreate before setupMap asks it for its map. The intent's extras
        // bundle is handed over as its state.
        mapView.onCreate(getIntent().getExtras());
        //事件绑定
        backButton.setOnClickListener(this);

        // setupMap must come after mapView.onCreate.
        setupMap();
    }

    @Override
    protected void showLocation() {
        Log.d("TAG--->>>", this.address + this.latitude + this.longitude);
        // With no coordinate extras both values stay 0.0, so the point shown is latitude 0,
        // longitude 0.
        LocationEvent event = new LocationEvent(this.latitude.doubleValue(), this.longitude.doubleValue());
        event.setAddress(this.address);
        if (event != null) {
            LatLng curLatLng = new LatLng(event.getLatitude(), event.getLongitude());
            // The zoom is applied at once with moveCamera, and the animated pan then keeps level
            // 14. Unlike animateTo, setZoomLevel and addMarker do not check map for null.
            setZoomLevel(14);
            animateTo(curLatLng);
            addMarker(curLatLng);
            addressInfo.setText(event.getAddress());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle callback calls super first and then forwards to the MapView.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * The icon bitmap is decoded from resId on every call. The marker cannot be dragged, and being
     * flat it tilts and rotates with the map surface.
     */
    private MarkerOptions createMarkerOptions(LatLng latLng, int resId) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.draggable(false);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), resId)));
        // 将Marker设置为贴地显示，可以双指下拉地图查看效果
        markerOptions.setFlat(true);//设置marker平贴地图效果
        return markerOptions;
    }

    private void addMarker(LatLng latLng) {
        MarkerOptions options = createMarkerOptions(latLng, R.drawable.im_default_marker);
        // Each call adds another marker, and markers added earlier stay on the map.
        map.addMarker(options);
    }

    private void setZoomLevel(int level) {
        map.moveCamera(CameraUpdateFactory.zoomTo(level));
    }

    private void animateTo(LatLng curLatLng) {
        if (map != null) {
            CameraUpdate cu = CameraUpdateFactory.newLatLng(curLatLng);
            map.animateCamera(cu);
        }
    }

    /**
     * Reads "gdMapStyleId" from the application's meta-data. It returns null when the package
     * lookup throws NameNotFoundException.
     */
    private String readMapStyleId() {
        String styleId;
        try {
            styleId = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("gdMapStyleId");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            styleId = null;
        }
        return styleId;
    }

    private void setupMap() {
        // The AMap is fetched once and reused on later calls.
        if (map == null) {
            map = mapView.getMap();
        }
        // Enabling all gestures first and then disabling rotation leaves every gesture on except
        // rotation. In the reverse order, rotation would be switched back on.
        map.getUiSettings().setAllGesturesEnabled(true);
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setRotateGesturesEnabled(false);
        map.setOnCameraChangeListener(this);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }


    @Override
    public void onClick(View v) {
        // Only backButton is registered with this listener in initViews.
        if (v.getId() == R.id.iMLocationBackButton) {
            Intent intent = new Intent();
            // The result intent is empty, so only RESULT_CODE reaches the caller.
            setResult(RESULT_CODE, intent);
            finish();
        }
    }
}
