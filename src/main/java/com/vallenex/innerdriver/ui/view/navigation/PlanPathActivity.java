/*
 * Shows up to three driving routes from the device position held in ApiConstants to a destination
 * passed in the Intent, and lets the driver pick one before handing over to RouteNaviActivity.
 * onCreate binds the views, sets up the map, and registers the activity on the shared AMapNavi
 * instance before planDriveRoute requests a calculation. The result arrives later in
 * onCalculateRouteSuccess, which draws each route into routeOverlays keyed by route id, fits the
 * camera to the routes and fills the strategy rows. A row's position 0 to 2 is the index into
 * routeOverlays' sorted keys, and each tap selects that id in the navigation engine. The activity
 * forwards its lifecycle calls to the MapView.
 */
package com.vallenex.innerdriver.ui.view.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapRestrictionInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.orhanobut.logger.Logger;
import com.vallenex.innerdriver.MyApplication;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.base.BaseModel;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.utils.TimeUtils;
import com.vallenex.innerdriver.utils.format.DistanceFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能简述: 路线选择
 */
public class PlanPathActivity extends Activity implements AMapNaviListener {

    /**
     * Holds the activity itself; used for resources and toasts.
     */
    private Context context;
    // 地图相关成员变量
    private MapView mapView;    //高德地图
    private AMap aMap; //提供地图的最基本操作
    private UiSettings uiSettings;  //封装操作地图View状态
    private AMapNavi navi;  //导航控制引擎
    private Marker startMarker;  //起点
    private Marker endMarker;      //终点

    /**
     * Each endpoint list holds exactly one point after onCreate, and wayPoints stays empty,
     * matching the list arguments calculateDriveRoute expects.
     */
    private List<NaviLatLng> startPoints = new ArrayList<NaviLatLng>();
    private List<NaviLatLng> wayPoints = new ArrayList<NaviLatLng>();
    private List<NaviLatLng> endPoints = new ArrayList<NaviLatLng>();
    /**
     * SparseArray keeps its keys in ascending order, so keyAt(0) is the smallest route id and not
     * the first entry of the callback's ids. For example, ids {14, 12} put route 12 in row 1.
     */
    private SparseArray<RouteOverLay> routeOverlays = new SparseArray<RouteOverLay>();  //路线覆盖物集合

    private NaviLatLng startLatLng;    //起点位置  高德导航经纬度信息
    private NaviLatLng endLatLng;  //终点位置  高德导航经纬度信息
    private int selectedStrategy = 1;   //策略选择
    /**
     * Set true by drawRoute and false on a failed calculation.
     */
    private boolean routeCalculated = false;
    private boolean routeSelected = false;
    /**
     * Created once per activity, so the points included by every onCalculateRouteSuccess call in
     * this instance add up in the same builder.
     */
    private LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    /**
     * Stays null when the Intent carries no "orderInfo" and is passed on unchanged to
     * RouteNaviActivity.
     */
    private BaseModel orderInfo;

    @Bind(R.id.llTop1)
    LinearLayout llTop1;
    @Bind(R.id.llBottom1)
    LinearLayout llBottom1;
    @Bind(R.id.llTop2)
    LinearLayout llTop2;
    @Bind(R.id.llBottom2)
    LinearLayout llBottom2;
    @Bind(R.id.llTop3)
    LinearLayout llTop3;
    @Bind(R.id.llBottom3)
    LinearLayout llBottom3;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tvTime1)
    TextView tvTime1;
    @Bind(R.id.tvDistance1)
    TextView tvDistance1;
    @Bind(R.id.llStrategy1)
    LinearLayout llStrategy1;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tvTime2)
    TextView tvTime2;
    @Bind(R.id.tvDistance2)
    TextView tvDistance2;
    @Bind(R.id.llStrategy2)
    LinearLayout llStrategy2;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.tvTime3)
    TextView tvTime3;
    @Bind(R.id.tvDistance3)
    TextView tvDistance3;
    @Bind(R.id.llStrategy3)
    LinearLayout llStrategy3;
    @Bind(R.id.tvCancel)
    TextView tvCancel;
    @Bind(R.id.tvStart)
    TextView tvStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_path);
        context = this;
        ButterKnife.bind(this);
        // The MapView needs its own onCreate with the saved state before the map controller is
        // used in initMap.
        mapView = (MapView) findViewById(R.id.navi_view);    //必须onCreate调用onCreate()生命同周期中的onCreate
        mapView.onCreate(savedInstanceState);
        // initMap must come before planDriveRoute because it is what assigns navi, which
        // planDriveRoute dereferences.
        initMap();
        // A missing extra leaves the coordinate at 0.
        double endLat = 0;
        if (getIntent().hasExtra("endLatitude")) {
            endLat = getIntent().getExtras().getDouble("endLatitude");
        }
        double endLong = 0;
        if (getIntent().hasExtra("endLongitude")) {
            endLong = getIntent().getExtras().getDouble("endLongitude");
        }
        // The start is read from the shared string fields in ApiConstants rather than from the
        // Intent.
        double startLat = StringUtils.toDouble(ApiConstants.latitude);
        double startLong = StringUtils.toDouble(ApiConstants.longitude);
        if (getIntent().hasExtra("orderInfo")) {
            orderInfo = (BaseModel) getIntent().getExtras().getSerializable("orderInfo");
        }
        endLatLng = new NaviLatLng(endLat, endLong);
        // Clearing first keeps exactly one destination in the list.
        endPoints.clear();
        endPoints.add(endLatLng);
        //构建起点
        startLatLng = new NaviLatLng(startLat, startLong);
        startPoints.clear();
        startPoints.add(startLatLng);
        // Only starts the calculation; the routes are delivered through the listener callbacks.
        planDriveRoute();
    }

    /*************************规划路线*****************************/

    private boolean avoidHighway;   //不走高速
    /**
     * These four flags are never changed in this class, so all are false when passed to
     * strategyConvert.
     */
    private boolean avoidCost;  //避免收费
    private boolean highwayPriority;  //高速优先
    private boolean avoidCongestion; //躲避拥堵

    /**
     * Removes the routes already drawn, then converts the four flags into an engine strategy code.
     * The conflict checks only show a toast and do not stop the calculation. If strategyConvert
     * throws, strategy keeps its initial 0 and the calculation still runs with 0.
     */
    private void planDriveRoute() {
        //清空地图上的所有覆盖物
        clearRouteOverlays();
        //如果不走高速优先不能为true
        if (highwayPriority && avoidHighway) {
            ToastUtils.show(getApplicationContext(), "不走高速与高速优先不能同时为true.");
        }
        //避免收费和高速优先不能同时为true
        if (avoidCost && highwayPriority) {
            ToastUtils.show(getApplicationContext(), "高速优先与避免收费不能同时为true.");
        }
        int strategy = 0;
        try {
            //策略转换
            strategy = navi.strategyConvert(avoidCongestion, avoidHighway, avoidCost, highwayPriority, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A negative code means no usable strategy, so no calculation is requested.
        if (strategy >= 0) {
            navi.calculateDriveRoute(startPoints, endPoints, wayPoints, strategy);
        }

    }

    @OnClick({R.id.llStrategy1, R.id.llStrategy2, R.id.llStrategy3, R.id.tvCancel, R.id.tvStart})
    public void onViewClicked(View view) {

        // The three rows map to routeOverlays positions 0, 1 and 2, not to route ids.
        switch (view.getId()) {
            case R.id.llStrategy1:
                selectStrategy(0, llTop1, llBottom1, tv1, tvTime1, tvDistance1);
                break;
            case R.id.llStrategy2:
                selectStrategy(1, llTop2, llBottom2, tv2, tvTime2, tvDistance2);
                break;
            case R.id.llStrategy3:
                selectStrategy(2, llTop3, llBottom3, tv3, tvTime3, tvDistance3);
                break;
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvStart:
                // The "gps" flag and orderInfo are the only data forwarded. Calling finish stops
                // the back button from returning to this screen.
                Intent intent = new Intent(getApplicationContext(), RouteNaviActivity.class);
                intent.putExtra("gps", true);
                intent.putExtra("orderInfo", orderInfo);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Selects the route at the given position in the engine, dims every overlay to 0.4 and shows
     * the chosen one at full opacity, then restyles all three rows before highlighting the passed
     * views. A position at or beyond the number of drawn routes is ignored; for example, with two
     * routes, position 2 returns at once. Only Resources.NotFoundException is caught here.
     */
    private void selectStrategy(int strategyPosition, LinearLayout llTop, LinearLayout llBottom, TextView tv, TextView tvTime, TextView tvDistance) {
        if (strategyPosition >= routeOverlays.size()) {
            return;
        }
        try {
            int routeID = routeOverlays.keyAt(strategyPosition);
            navi.selectRouteId(routeID);
            routeSelected = true;
            int routeId = routeOverlays.keyAt(strategyPosition);
            for (int i = 0; i < routeOverlays.size(); i++) {
                //切换为不透明度为0.4
                int key = routeOverlays.keyAt(i);
                routeOverlays.get(key).setTransparency(0.4f);
            }
            //切换为不透明度为1
            routeOverlays.get(routeId).setTransparency(1);

            // After selectRouteId, getNaviPath reports the selected route, so the restriction
            // title shown belongs to the route just chosen.
            AMapNaviPath path = navi.getNaviPath();
            AMapRestrictionInfo info = path.getRestrictionInfo();
            if (!TextUtils.isEmpty(info.getRestrictionTitle())) {
                Toast.makeText(this, info.getRestrictionTitle(), Toast.LENGTH_SHORT).show();
            }
            // Resetting all six backgrounds before the highlight is what clears the previously
            // chosen row; reversing the order would leave two rows highlighted.
            llTop1.setBackgroundResource(R.drawable.shape_arc_planpath3);
            llBottom1.setBackgroundResource(R.drawable.shape_arc_planpath6);
            llTop2.setBackgroundResource(R.drawable.shape_arc_planpath3);
            llBottom2.setBackgroundResource(R.drawable.shape_arc_planpath6);
            llTop3.setBackgroundResource(R.drawable.shape_arc_planpath3);
            llBottom3.setBackgroundResource(R.drawable.shape_arc_planpath6);

            llTop.setBackgroundResource(R.drawable.shape_arc_planpath1);
            llBottom.setBackgroundResource(R.drawable.shape_arc_planpath2);

            // Text colours follow the same order: all rows go back to normal colours first, then
            // the chosen row's views get white and theme colours.
            tv1.setTextColor(context.getResources().getColor(R.color.text_color));
            tvTime1.setTextColor(context.getResources().getColor(R.color.text_color_black));
            tvDistance1.setTextColor(context.getResources().getColor(R.color.text_color));

            tv2.setTextColor(context.getResources().getColor(R.color.text_color));
            tvTime2.setTextColor(context.getResources().getColor(R.color.text_color_black));
            tvDistance2.setTextColor(context.getResources().getColor(R.color.text_color));

            tv3.setTextColor(context.getResources().getColor(R.color.text_color));
            tvTime3.setTextColor(context.getResources().getColor(R.color.text_color_black));
            tvDistance3.setTextColor(context.getResources().getColor(R.color.text_color));

            tv.setTextColor(context.getResources().getColor(R.color.white_color));
            tvTime.setTextColor(context.getResources().getColor(R.color.theme_color));
            tvDistance.setTextColor(context.getResources().getColor(R.color.theme_color));

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    //生命周期方法
    @Override
    protected void onResume() {
        super.onResume();
        // Each MapView lifecycle call is forwarded from the matching activity callback so the map
        // pauses, resumes and saves its state with the screen.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 销毁地图
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        startPoints.clear();
        wayPoints.clear();
        endPoints.clear();
        routeOverlays.clear();
        mapView.onDestroy();     //重写以释放需要显式处理的资源

        // The listener is removed before destroy so that no more engine callbacks reach this
        // finished activity.
        navi.removeAMapNaviListener(this);
        navi.destroy(); //销毁导航
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Most listener callbacks are required by AMapNaviListener but need no work on this
     * route-choice screen.
     */
    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onStartNavi(int type) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {

    }

    @Override
    public void onGetNavigationText(int type, String text) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        // Only the id-to-overlay map is emptied here; overlays are removed from the map in
        // clearRouteOverlays before each calculation.
        routeOverlays.clear();

        //获取驾车路径计算的结果，路径id-->导航路径信息
        HashMap<Integer, AMapNaviPath> paths = navi.getNaviPaths();
        List<NaviLatLng> latLngs = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            // An id with no matching path is skipped, so the number of rows can be lower than
            // ids.length.
            AMapNaviPath path = paths.get(ids[i]);  //获取导航路径信息
            if (path != null) {
                drawRoute(ids[i], path);    //画路线
                latLngs.addAll(path.getCoordList());
            }
        }
        // 全览地图 计算最大最小经纬度
        for (int i = 0; i < latLngs.size(); i++) {
            LatLng latLng = new LatLng(latLngs.get(i).getLatitude(), latLngs.get(i).getLongitude());
            //把所有点都include进去（LatLng类型），放到地图中央
            boundsBuilder.include(latLng);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 150));  //移动地图使地图变为合适的状态
        // This must run after the routes are drawn because it decides the visible rows from
        // routeOverlays.size().
        updateStrategyVisibility();
        mapView.setVisibility(View.VISIBLE);
    }

    /**
     * Selects each route in turn because getNaviPath only reports the selected route. After a
     * three-route summary, the engine is therefore left on position 2 until the driver taps a row.
     * For a label of "a,b", only "a" is shown; a label with no comma is shown whole. Any exception
     * is printed, and that row keeps its previous text.
     */
    private void showStrategySummary(int strategyId, TextView labelView, TextView priceView, TextView distanceView) {
        try {
            int routeId = routeOverlays.keyAt(strategyId);
            navi.selectRouteId(routeId);
            //设置导航规划策略下方栏目字体
            priceView.setText(TimeUtils.formatTime(navi.getNaviPath().getAllTime()));    //获取路途总时间并格式化显示
            distanceView.setText(DistanceFormatter.format(navi.getNaviPath().getAllLength())); //获取路途总距离并格式化显示
            //设置导航规划策略上方栏目字体
            String labels = navi.getNaviPath().getLabels();

            if (labels.indexOf(",") != -1) {
                labelView.setText(labels.split(",")[0]);
            } else {
                labelView.setText(labels);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void updateStrategyVisibility() {
        // Size 1 hides rows 2 and 3, and size 2 hides row 3. Every other size, including 0, takes
        // the three-row branch.
        if (routeOverlays.size() == 1) {
            llStrategy2.setVisibility(View.GONE);
            llStrategy3.setVisibility(View.GONE);
            showStrategySummary(0, tv1, tvTime1, tvDistance1);

        } else if (routeOverlays.size() == 2) {
            llStrategy3.setVisibility(View.GONE);
            showStrategySummary(0, tv1, tvTime1, tvDistance1);
            showStrategySummary(1, tv2, tvTime2, tvDistance2);
        } else {
            showStrategySummary(0, tv1, tvTime1, tvDistance1);
            showStrategySummary(1, tv2, tvTime2, tvDistance2);
            showStrategySummary(2, tv3, tvTime3, tvDistance3);
        }

    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        // Disabling the rows and the start button leaves cancel as the only action after a failed
        // calculation.
        routeCalculated = false;
        ToastUtils.show(context, "计算路线失败，请稍后再试");
        llStrategy1.setEnabled(false);
        llStrategy2.setEnabled(false);
        llStrategy3.setEnabled(false);
        tvStart.setEnabled(false);
    }


    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    /**
     * Only logs the remaining distance and time; nothing on screen changes.
     */
    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {
        if (naviinfo != null) {
            Logger.d("驾车路径规划，路线剩余距离： " + naviinfo.getPathRetainDistance());
            Logger.d("驾车路径规划，获取路线剩余时间： " + naviinfo.getPathRetainTime());
        }
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    /**
     * The result-object overloads are left empty; this screen reacts through the int[] and int
     * overloads.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    /**
     * Resets the camera tilt to 0, adds the route without traffic colouring, and stores the
     * overlay under its route id so that selectStrategy and clearRouteOverlays can find it later.
     */
    private void drawRoute(int id, AMapNaviPath path) {
        routeCalculated = true;
        aMap.moveCamera(CameraUpdateFactory.changeTilt(0));
        RouteOverLay routeOverLay = new RouteOverLay(aMap, path, this);
        routeOverLay.setTrafficLine(false);
        routeOverLay.addToMap();
        routeOverlays.put(id, routeOverLay);
    }

    /**
     * 初始化普通地图状态
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();    //返回地图控制器，此类中的方法用于控制地图的缩放，位移等
            uiSettings = aMap.getUiSettings();      //返回该地图的UiSettings实例
            uiSettings.setTiltGesturesEnabled(false);       //设置是否支持地图倾斜手势
            uiSettings.setRotateGesturesEnabled(false);     //设置是否支持地图旋转手势
            uiSettings.setZoomControlsEnabled(false);
        }
        //单例模式，获取导航类实例,需要上下文参数
        navi = AMapNavi.getInstance(MyApplication.getInstance());
        //添加一个导航监听
        navi.addAMapNaviListener(this);

    }

    /**
     * 清除覆盖物
     */
    private void clearRouteOverlays() {
        for (int i = 0; i < routeOverlays.size(); i++) {
            RouteOverLay ro = routeOverlays.valueAt(i);
            ro.removeFromMap();
        }
        routeOverlays.clear();
    }
}
