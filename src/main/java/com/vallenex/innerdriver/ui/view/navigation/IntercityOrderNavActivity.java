/*
 * Runs in-app turn-by-turn driving navigation for an intercity trip and walks the driver through
 * each passenger's order statuses on the same screen. Intent extras supply the first route's end
 * points, the current order and the trip keys. Those keys are used to fetch the trip's order list,
 * and each fetched list is handled in onSuccess, which calls refreshByStatus to choose the next
 * step text and recalculate the route. The navigation engine calls back into this activity to
 * start navigation, refresh the turn, distance and traffic widgets, and pause or resume when the
 * map lock changes. Confirm dialogs opened from the slide view send status requests through the
 * presenter, and each success sets the new status locally, posts it on EventBus and fetches the
 * trip list again.
 */
package com.vallenex.innerdriver.ui.view.navigation;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.navi.view.TrafficProgressBar;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.common.log.Logger;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.bean.SharedModels.CommonTypeInfo;
import com.vallenex.innerdriver.bean.SharedModels.OrderIdHolder;
import com.vallenex.innerdriver.bean.SharedModels.StatusHolder;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.entity.IntercityOrder2;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.main.MainPresenter;
import com.vallenex.innerdriver.ui.presenter.wallet.BoardingNotifier;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.MathUtils;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.utils.flow.FlowStep;
import com.vallenex.innerdriver.utils.flow.FlowStepFactory;
import com.vallenex.innerdriver.utils.flow.FlowSteps;
import com.vallenex.innerdriver.utils.format.NaviStyles;
import com.vallenex.innerdriver.utils.tts.TtsEngine;
import com.vallenex.innerdriver.utils.tts.TtsEngineFactory;
import com.vallenex.innerdriver.utils.tts.TtsEngineFactory.TtsEngineType;
import com.vallenex.innerdriver.view.dialog.TipDialog;
import com.vallenex.innerdriver.view.slide.SlideOrderView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 内置地图
 */
public class IntercityOrderNavActivity extends BaseActivity<MainPresenter> implements View.OnClickListener, AMapNaviListener, AMapNaviViewListener, BaseView, SlideOrderView.StatusListener {
    private final String TAG = IntercityOrderNavActivity.class.getSimpleName();

    /**
     * Read from the "startPoint" and "endPoint" intent extras; only their coordinates are used, to
     * seed the first route calculated in initNavi.
     */
    private Poi startPoi, endPoi;   //贴图起点，贴图终点
    /**
     * Each list holds exactly one point when filled here; calculateRoute replaces both lists on
     * every call, so they always describe the most recent route request.
     */
    private List<NaviLatLng> startPoints, endPoints;
    /**
     * Obtained in initNavi through AMapNavi.getInstance with the application context, so this
     * activity registers itself as a listener there and must remove itself in onDestroy.
     */
    private AMapNavi naviEngine;
    private AMapNaviView naviView;//导航view
    /**
     * Taken from naviView in handleArguments; edits to this object only show on the map after they
     * are passed back through naviView.setViewOptions, as applyViewOptions and the traffic button
     * do.
     */
    private AMapNaviViewOptions viewOptions;//导航view可变参数
    private TrafficProgressBar trafficProgressBar;
    private NextTurnTipView bigTurnView, smallTurnView;
    /**
     * totalLength is the whole path length in metres and retainDistance the metres still to drive,
     * both fed to the traffic bar; progressValue is reset to 0 when a route is calculated so the
     * bar starts with the full length remaining.
     */
    private int totalLength, retainDistance, progressValue;
    private ConstraintLayout infoLayout;
    private TextView distanceLabel, distanceText, timeText;
    private Button exitButton, continueButton;
    private TextView bigDistanceText, bigDistanceLabel, bigRouteName, smallDistanceText, smallDistanceLabel, smallBehindText, smallEnterText, smallRouteName;
    private ConstraintLayout bigRouteInfoLayout, smallRouteInfoLayout;
    private ImageButton trafficButton, previewButton;
    private SlideOrderView slideOrderView;
    /**
     * True while the map shows the whole route instead of following the car; toggled by the
     * preview button and set from onNaviViewShowMode.
     */
    private boolean previewMode = false;
    /**
     * Tracks whether the traffic line is on so the traffic button can flip it and swap its icon;
     * it starts true to match the open icon state.
     */
    private boolean trafficVisible = true;
    private NaviLatLng currentLoc;
    private IntercityOrder2 orderInfo;
    /**
     * banciId defaults to 0 when the extra is missing and is sent unchanged with each trip list
     * request.
     */
    private int unusedCounter, banciId;
    /**
     * Defaults to 0 when the "startTime" extra is absent; requestTripList sends it with every trip
     * list fetch.
     */
    private long startTime;
    /**
     * 路线规划策略
     */
    private int routeStrategy;
    /**
     * Rebuilt by refreshByStatus for each order status with the current and next step labels and
     * the order's tail number, then handed to slideOrderView.
     */
    private FlowStep showModel;
    private FlowSteps navStatusRule;
    /**
     * Holds the overlay drawn for the latest calculated path so drawRouteOverlay can remove it
     * before drawing a new one.
     */
    RouteOverLay routeOverLay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inter_order_nav;
    }

    @Override
    protected void initRefresh() {
        super.initRefresh();
    }

    @Override
    protected void handleArguments(Bundle savedInstanceState) {
        // The navigation view must receive the activity lifecycle, so onCreate is forwarded here
        // with the saved state, and onResume, onPause and onDestroy are forwarded in their
        // overrides below.
        naviView = (AMapNaviView) findViewById(R.id.buildInNavView);
        naviView.onCreate(savedInstanceState);
        viewOptions = naviView.getViewOptions();
        naviView.setAMapNaviViewListener(this);
        super.handleArguments(savedInstanceState);
    }

    @Override
    protected void setListeners() {
        // Registration lets the onEventMainThread methods receive CommonTypeInfo and OrderIdHolder
        // events; onDestroy unregisters it to match.
        EventBus.getDefault().register(this);
        slideOrderView = (SlideOrderView) findViewById(R.id.buildInNavSlideOrderView);
        slideOrderView.setStatusListener(this);

        infoLayout = (ConstraintLayout) findViewById(R.id.buildInNavInfoLayout);
        distanceLabel = (TextView) findViewById(R.id.buildInNavDistanceLabel);
        distanceText = (TextView) findViewById(R.id.buildInNavDistance);
        timeText = (TextView) findViewById(R.id.buildInNavTime);
        exitButton = (Button) findViewById(R.id.buildInNavExitButton);
        exitButton.setOnClickListener(this);
        continueButton = (Button) findViewById(R.id.buildInNavContinueButton);
        continueButton.setOnClickListener(this);
        trafficProgressBar = (TrafficProgressBar) findViewById(R.id.buildInNavTrafficBar);
        bigTurnView = (NextTurnTipView) findViewById(R.id.buildInNavBigTurnView);
        bigDistanceText = (TextView) findViewById(R.id.buildInNavBigDistance);
        bigDistanceLabel = (TextView) findViewById(R.id.buildInNavBigDistanceLabel);
        bigRouteName = (TextView) findViewById(R.id.buildInNavBigRouteName);
        bigRouteInfoLayout = (ConstraintLayout) findViewById(R.id.buildInNavBigRouteInfoLayout);
        smallDistanceText = (TextView) findViewById(R.id.buildInNavSmallDistance);
        smallDistanceLabel = (TextView) findViewById(R.id.buildInNavSmallDistanceLabel);
        smallBehindText = (TextView) findViewById(R.id.buildInNavSmallBehind);
        smallTurnView = (NextTurnTipView) findViewById(R.id.buildInNavSmallTurnView);
        smallEnterText = (TextView) findViewById(R.id.buildInNavSmallEnter);
        smallRouteName = (TextView) findViewById(R.id.buildInNavSmallRouteName);
        smallRouteInfoLayout = (ConstraintLayout) findViewById(R.id.buildInNavSmallRouteInfoLayout);
        trafficButton = (ImageButton) findViewById(R.id.buildInNavTrafficButton);
        trafficButton.setOnClickListener(this);
        previewButton = (ImageButton) findViewById(R.id.buildInNavPreviewButton);
        previewButton.setOnClickListener(this);

        // boardingNotifier must exist before requestTripList uses it below.
        boardingNotifier = new BoardingNotifier();
        // The notifier is given this activity and the context before any request is made, since
        // requestTripList calls loadOrderDetail on it.
        boardingNotifier.attach(this, context);
        // Must run before initNavi, because initNavi calculates the first route from the
        // startPoints and endPoints lists filled here.
        loadIntentPois();
        applyViewOptions();
        initNavi();
        setTurnIcons(bigTurnView, smallTurnView);
        setTrafficColors();
        // The trip list is fetched only when an order came in through the intent; without one,
        // only the route between the intent points is navigated and no status steps are shown.
        if (orderInfo != null) {
            showProgress();
            requestTripList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwarded so the map view pauses its rendering together with the activity.
        naviView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        naviView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The engine comes from a shared getInstance call, so the listener is removed and
        // navigation, speech and GPS are stopped here; otherwise callbacks would keep reaching a
        // destroyed activity.
        naviEngine.removeAMapNaviListener(this);
        naviEngine.stopNavi();
        naviEngine.stopSpeak();
        naviEngine.stopGPS();
        naviView.onDestroy();
    }

    //添加开始和结束点
    private void loadIntentPois() {
        // Both point extras are dereferenced without a check, so the caller is expected to pass
        // "startPoint" and "endPoint" whenever it passes an intent.
        if (getIntent() != null) {
            startPoi = getIntent().getParcelableExtra("startPoint");
            endPoi = getIntent().getParcelableExtra("endPoint");
            startPoints = new ArrayList<>();
            endPoints = new ArrayList<>();
            startPoints.add(new NaviLatLng(startPoi.getCoordinate().latitude, startPoi.getCoordinate().longitude));
            endPoints.add(new NaviLatLng(endPoi.getCoordinate().latitude, endPoi.getCoordinate().longitude));
        }
    }

    /**
     * Replaces the stored point lists with the single start and end given, then asks the engine
     * for a driving route with no waypoints; the result arrives in onCalculateRouteSuccess, which
     * draws it and starts navigation.
     */
    void calculateRoute(NaviLatLng start, NaviLatLng end) {
        startPoints = new ArrayList<>();
        endPoints = new ArrayList<>();
        startPoints.add(start);
        endPoints.add(end);
        naviEngine.calculateDriveRoute(startPoints, endPoints, null, routeStrategy);
    }

    /**
     * 地图参数设置
     */
    private void applyViewOptions() {
        // viewOptions comes from naviView in handleArguments; if it is null none of these settings
        // are applied and the default view is used.
        if (viewOptions != null) {
            viewOptions.setAutoDrawRoute(true);//设置是否自动绘制路线
            viewOptions.setTrafficBarEnabled(false);//设置是否显示实时路况条
            viewOptions.setSettingMenuEnabled(false);//设置是否显示设置菜单
            viewOptions.setDrawBackUpOverlay(false);
            // The built-in navigation UI is turned off, so the turn icons, distances and traffic
            // bar shown to the driver come from this activity's own views, updated in
            // onNaviInfoUpdate and onTrafficStatusUpdate.
            viewOptions.setLayoutVisible(false);//设置导航界面UI是否显示
            viewOptions.setLeaderLineEnabled(Color.RED);//设置引导线颜色
            viewOptions.setModeCrossDisplayShow(true);//设置是否展示路口模型图
            viewOptions.setRealCrossDisplayShow(false);//设置是否展示实景路口放大图
            viewOptions.setAutoLockCar(true);//设置是否自动锁车
            viewOptions.setAutoChangeZoom(true);//设置锁车状态下是否自动调整比例尺
            viewOptions.setAfterRouteAutoGray(true);//设置走过的路线是否变灰
            viewOptions.setAutoNaviViewNightMode(true);//设置是否自动切换黑夜模式

            viewOptions.setStartPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.amap_start));
            viewOptions.setEndPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.amap_end));
            // Pushes the edited options back into the view; without this call none of the settings
            // above would take effect.
            naviView.setViewOptions(viewOptions);
        }
    }

    /**
     * 初始化导航并计算路线
     */
    private void initNavi() {
        naviEngine = AMapNavi.getInstance(getApplicationContext());
        naviEngine.addAMapNaviListener(this);
        // The same strategy value is reused by calculateRoute, so every later route request is
        // planned the same way as this first one.
        routeStrategy = 0;
        naviEngine.calculateDriveRoute(startPoints, endPoints, null, routeStrategy);//计算驾车路线规划
        // Enables the engine's own voice prompts; the navigation text callbacks below are left
        // empty, so speech during navigation comes from the engine itself.
        naviEngine.setUseInnerVoice(true);
    }

    /**
     * 描画路线，在路线切换时调用
     */
    private void drawRouteOverlay() {
        // Removes the previous overlay first so that routes calculated after a status change don't
        // stack on the map.
        if (routeOverLay != null) {
            routeOverLay.removeFromMap();
        }
        // Builds the overlay from the engine's current path, which is the one just reported by
        // onCalculateRouteSuccess.
        routeOverLay = new RouteOverLay(naviView.getMap(), naviEngine.getNaviPath(), this);
        routeOverLay.setStartPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.amap_start));
        routeOverLay.setEndPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.amap_end));
    }

    private void setTrafficColors() {
        // Unknown traffic uses the app theme color; the other four levels run from green for
        // smooth traffic to black for the heaviest jams.
        trafficProgressBar.setUnknownTrafficColor(ContextCompat.getColor(this, R.color.theme_color));
        trafficProgressBar.setSmoothTrafficColor(Color.GREEN);
        trafficProgressBar.setSlowTrafficColor(Color.YELLOW);
        trafficProgressBar.setJamTrafficColor(Color.DKGRAY);
        trafficProgressBar.setVeryJamTrafficColor(Color.BLACK);
    }

    private void setTurnIcons(NextTurnTipView bigView, NextTurnTipView smallView) {
        // Both turn views get the same custom icon set, so the large and small guidance layouts
        // always show matching icons.
        bigView.setCustomIconTypes(getResources(), NaviStyles.getColorIds());
        smallView.setCustomIconTypes(getResources(), NaviStyles.getColorIds());
    }

    private void hideInfoLayout() {
        infoLayout.setVisibility(View.GONE);
    }

    /**
     * With exit true the remaining distance and time are shown and the continue button is hidden;
     * with false the distance and time are hidden and the continue button appears, which is how
     * onLockMap shows a paused state.
     */
    private void showInfoLayout(boolean exit) {
        infoLayout.setVisibility(View.VISIBLE);
        if (exit) {
            distanceLabel.setVisibility(View.VISIBLE);
            distanceText.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.GONE);
        } else {
            distanceLabel.setVisibility(View.GONE);
            distanceText.setVisibility(View.GONE);
            timeText.setVisibility(View.GONE);
            continueButton.setVisibility(View.VISIBLE);
        }
    }

    private void showSmallRoute() {
        // Leaves only the big guidance layout visible and hides the small one.
        smallRouteInfoLayout.setVisibility(View.GONE);
        bigRouteInfoLayout.setVisibility(View.VISIBLE);
    }

    private void showBigRoute() {
        // Hides the big guidance layout and leaves the small one visible; onNaviInfoUpdate calls
        // this on every update, so while navigating the small layout is the one shown.
        bigRouteInfoLayout.setVisibility(View.GONE);
        smallRouteInfoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindViews() {
        // Reads the order, banciId and startTime extras; setListeners later checks orderInfo for
        // null before asking for the trip list.
        if (getIntent() != null) {
            orderInfo = (IntercityOrder2) getIntent().getSerializableExtra("orderModel");
            banciId = getIntent().getIntExtra("banciId", 0);
            startTime = getIntent().getLongExtra("startTime", 0);
        }
    }

    private void initStatusRule() {
        if (orderInfo.getOrderType() == 1)
            navStatusRule = FlowStepFactory.create(1);
        else
            navStatusRule = FlowStepFactory.create(2);
    }

    private void showBottomText(int totalDist, int time) {
        String distText, timeText, bottomTxt;
        if (totalDist >= 1000)
            distText = String.format(getString(R.string.res_kilometer_with_number_format), MathUtils.divide(totalDist, 1000, 2));
        else
            distText = String.format(getString(R.string.res_meter_with_number_format), totalDist);
        if (time > 3600) {
            int hours = time / 3600;
            timeText = String.format(getString(R.string.res_minute_and_hour_with_number_format), hours, time - hours * 3600);
        } else {
            int min = time / 60;
            timeText = String.format(getString(R.string.res_minute_with_number_format), min);
        }
        bottomTxt = String.format("剩余<font color = \"#006600\">%s</font>，<font color = \"#006600\">%s</font>", distText, timeText);
        slideOrderView.setBottomShow(Html.fromHtml(bottomTxt));
    }

    /**
     * 点击事件
     *
     * @param view 被点击的控件
     */
    @Override
    public void onClick(View view) {
        // Handles the four buttons registered in setListeners; any other view id is ignored.
        int id = view.getId();
        if (id == R.id.buildInNavExitButton) {
            this.finish();
        } else if (id == R.id.buildInNavContinueButton) {
            // Continue leaves preview, locks the map back onto the car and resumes navigation that
            // onLockMap paused.
            previewMode = false;
            naviView.recoverLockMode();
            naviEngine.resumeNavi();
        } else if (id == R.id.buildInNavPreviewButton) {
            // Preview toggles between the whole-route overview and the locked car view, keeping
            // previewMode in step with what the map shows.
            if (previewMode) {
                previewMode = false;
                naviView.recoverLockMode();
            } else {
                previewMode = true;
                naviView.displayOverview();
            }
        } else if (id == R.id.buildInNavTrafficButton) {
            // Traffic toggles the traffic line and swaps the button icon to match the new state.
            if (trafficVisible) {
                trafficVisible = false;
                viewOptions.setTrafficLine(false);
                trafficButton.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_c_traffic_close));
            } else {
                trafficVisible = true;
                viewOptions.setTrafficLine(true);
                trafficButton.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_c_traffic_open));
            }
            // Applies the changed traffic option; editing viewOptions alone doesn't update the
            // map.
            naviView.setViewOptions(viewOptions);
        }
    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    /**
     * 开始进行导航回调
     *
     * @param mapIntercityIntercityOrderType 导航类型
     */
    @Override
    public void onStartNavi(int mapIntercityIntercityOrderType) {
        Logger.info(TAG, " onStartNavi " + mapIntercityIntercityOrderType);
    }

    /**
     * 交通信息更新回调
     */
    @Override
    public void onTrafficStatusUpdate() {
        // Asks for traffic only over the part of the path already driven to its end; for example,
        // with a 10000 m path and 4000 m left the range is 6000 to 10000.
        totalLength = naviEngine.getNaviPath().getAllLength();
        List<AMapTrafficStatus> trafficStatuses = naviEngine.getTrafficStatuses(totalLength - retainDistance, totalLength);
        trafficProgressBar.update(totalLength, retainDistance, trafficStatuses);
    }

    /**
     * 当前位置更新回调
     *
     * @param naviLocation 当前位置
     */
    @Override
    public void onLocationChange(AMapNaviLocation naviLocation) {
        // Keeps the latest coordinate reported by the engine.
        currentLoc = naviLocation.getCoord();
    }

    @Override
    public void onGetNavigationText(int type, String text) {

    }

    /**
     * 播报回调
     *
     * @param broadcastText 播报文字
     */
    @Override
    public void onGetNavigationText(String broadcastText) {
    }

    /**
     * 模拟导航停止回调
     */
    @Override
    public void onEndEmulatorNavi() {

    }

    /**
     * 到达目的地后回调函数
     */
    @Override
    public void onArriveDestination() {
    }

    /**
     * 导航路径计算失败的回调函数
     *
     * @param i errorcode
     */
    @Override
    public void onCalculateRouteFailure(int i) {
    }

    /**
     * 驾车路径导航时,偏航后重新计算路径的回调函数
     */
    @Override
    public void onReCalculateRouteForYaw() {
    }

    /**
     * 拥堵后重新计算路径的回调
     */
    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    /**
     * 到达途经点回调
     *
     * @param i 途径点索引
     */
    @Override
    public void onArrivedWayPoint(int i) {

    }

    /**
     * GPS开关状态回调<br>
     *
     * @param enable GPS是否打开
     */
    @Override
    public void onGpsOpenStatus(boolean enable) {
    }

    /**
     * Fills the bottom distance and time labels. Distances of 1000 m or more are shown in
     * kilometres to one decimal, smaller ones in metres. Times above 3600 s are split into hours
     * and minutes, so 5400 s gives 1 hour and (5400 − 3600) / 60 = 30 minutes; 3600 s or less is
     * shown as whole minutes only, so 3600 s is 60 minutes.
     */
    private void updateDistanceTime(int remainDist, int time) {
        String distText, timeText;
        if (remainDist >= 1000)
            distText = String.format(getString(R.string.res_kilometer_with_number_format), MathUtils.divide(remainDist, 1000, 1));
        else
            distText = String.format(getString(R.string.res_meter_with_number_format), remainDist);
        if (time > 3600) {
            int hours = time / 3600;
            timeText = String.format(getString(R.string.res_minute_and_hour_with_number_format), hours, (time - hours * 3600) / 60);
        } else {
            int min = time / 60;
            timeText = String.format(getString(R.string.res_minute_with_number_format), min);
        }
        distanceText.setText(distText);
        this.timeText.setText(timeText);
    }

    /**
     * 导航信息更新回调,画面顶部的更新
     *
     * @param naviInfo NaviInfo
     */
    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        // Runs on every navigation tick: it switches to the small guidance layout, stores the path
        // distance left for the traffic bar, and refreshes the bottom labels, both turn icons, the
        // step distance and the next road name.
        showBigRoute();
        retainDistance = naviInfo.getPathRetainDistance();//剩余距离
        int curRetainDistance = naviInfo.getCurStepRetainDistance();//当前路段剩余距离
        int remainTime = naviInfo.getPathRetainTime();
        updateDistanceTime(retainDistance, remainTime);//底部剩余距离时间
        //naviView更新
        bigTurnView.setIconType(naviInfo.getIconType());  //大图标
        smallTurnView.setIconType(naviInfo.getIconType());  //小图标

        //更新当前路段剩余距离
        if (curRetainDistance > 1000)
            bigDistanceText.setText(String.format(getString(R.string.res_kilometer_with_number_format), MathUtils.divide(curRetainDistance * 0.1, 100, 2)));
        else
            bigDistanceText.setText(String.format(getString(R.string.res_meter_with_number_format), curRetainDistance));
        // Step distances above 1000 m are shown in kilometres by scaling the metres by 0.1 and
        // dividing by 100 to two decimals; for example, 2500 m becomes 250.0 / 100, or 2.50 km.
        // Distances of 1000 m or less are shown in metres.
        if (curRetainDistance > 1000)
            smallDistanceText.setText(String.format(getString(R.string.res_kilometer_with_number_format), MathUtils.divide(curRetainDistance * 0.1, 100, 2)));
        else
            smallDistanceText.setText(String.format(getString(R.string.res_meter_with_number_format), curRetainDistance));
        bigRouteName.setText(naviInfo.getNextRoadName());//更新下一条道路名
        smallRouteName.setText(naviInfo.getNextRoadName()); //更新下一条道路名
        // Unlike onTrafficStatusUpdate, this asks for traffic with a 0 to 0 range and passes the
        // whole path length with the stored retainDistance.
        List<AMapTrafficStatus> trafficStatuses = naviEngine.getTrafficStatuses(0, 0);
        trafficProgressBar.update(naviEngine.getNaviPath().getAllLength(), retainDistance, trafficStatuses);//实时交通路况

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {
    }

    /**
     * 整体或分段摄像头信息回调
     *
     * @param aMapNaviCameraInfos data info
     */
    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
    }

    /**
     * 摄像头区间/方向更新信息回调
     *
     * @param aMapNaviCameraInfo     data info
     * @param aMapNaviCameraInfo1    data info
     * @param i                      update type
     */
    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {
    }

    /**
     * 服务区信息回调
     *
     * @param aMapServiceAreaInfo data info
     */
    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfo) {
    }

    /**
     * 显示路口放大图
     *
     * @param aMapNaviCross data info
     */
    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
        Logger.log();
    }

    /**
     * 隐藏路口放大图
     */
    @Override
    public void hideCross() {
        Logger.log();
    }

    /**
     * 显示路口模型图
     */
    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {
    }

    /**
     * 隐藏模型图
     */
    @Override
    public void hideModeCross() {
    }

    /**
     * 显示车道信息
     *
     * @param aMapLaneInfos    data info
     * @param bytes            data info
     * @param bytes1           data info
     */
    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    /**
     * 显示车道信息
     *
     * @param aMapLaneInfo 更新当前导航道路车道线信息
     */
    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    /**
     * 隐藏车道信息
     */
    @Override
    public void hideLaneInfo() {

    }

    /**
     * 多路径算路成功回调
     *
     * @param ints 算路成功的路径id数组
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        //更新路线
        drawRouteOverlay();
        // A fresh route shows the distance and time labels and hides the continue button, since
        // navigation is about to start.
        showInfoLayout(true);
        // With progressValue at 0 the traffic bar is given the full path length as the distance
        // still to drive.
        progressValue = 0;
        totalLength = naviEngine.getNaviPath().getAllLength();
        List<AMapTrafficStatus> trafficStatuses = naviEngine.getTrafficStatuses(0, 0);
        trafficProgressBar.update(totalLength, totalLength - progressValue, trafficStatuses);
        // Navigation starts right after every successful calculation, so each recalculation from
        // refreshByStatus also restarts guidance on the new route.
        naviEngine.startNavi(1);
    }

    @Override
    public void notifyParallelRoad(int statusCode) {

    }

    /**
     * 更新将要经过的交通设施信息
     */
    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {

    }

    /**
     * 更新将要经过的交通设施信息
     */
    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {
    }

    /**
     * 更新巡航模式的统计信息
     *
     * @param aimLessModeStat data info
     */
    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
    }

    /**
     * 更新巡航模式的拥堵信息
     *
     * @param aimLessModeCongestionInfo data info
     */
    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
    }

    @Override
    public void onPlayRing(int i) {
    }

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
     * ----------------AMapNaviViewListener interface methods-----------------
     */
    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviCancel() {
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviMapMode(int isLock) {
        Logger.info(TAG, "onNaviMapMode " + isLock);
    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {
    }

    @Override
    public void onScanViewButtonClick() {

    }

    /**
     * 地图锁定状态变化回调
     *
     * @param isLock 是否锁定
     */
    @Override
    public void onLockMap(boolean isLock) {
        Logger.info(TAG, "onLockMap 地图 " + isLock);
        // Locking the map again shows the distance labels and resumes guidance; unlocking, for
        // example by panning, pauses navigation and shows the continue button instead.
        if (isLock) {
            showInfoLayout(true);
            naviEngine.resumeNavi();
        } else {
            showInfoLayout(false);
            naviEngine.pauseNavi();
        }
    }

    @Override
    public void onNaviViewLoaded() {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    /**
     * 导航界面显示模式变化回调
     *
     * @param showMode 显示模式
     */
    @Override
    public void onNaviViewShowMode(int showMode) {
        Logger.info(TAG, " 地图显示模式 " + showMode);
        // Mode 1 shows the normal preview icon with the distance labels, mode 2 sets preview,
        // hides the info bar and shows the checked icon, and mode 3 hides the preview button and
        // shows the continue button; other values change nothing.
        switch (showMode) {
            case 1:
                previewMode = false;
                previewButton.setVisibility(View.VISIBLE);
                previewButton.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.driver_map_icon_preview_portrait_day));
                showInfoLayout(true);
                break;
            case 2:
                previewMode = true;
                hideInfoLayout();
                previewButton.setVisibility(View.VISIBLE);
                previewButton.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.driver_map_icon_preview_portrait_day_checked));
                break;
            case 3:
                previewMode = false;
                previewButton.setVisibility(View.INVISIBLE);
                showInfoLayout(false);
                break;
        }
    }


    /**
     * Returns true only when the trip list has been loaded and no order in it still has status 0
     * or 36; an empty list gives true and an unloaded list gives false.
     */
    boolean allWaitingPickup() {
        boolean result = false;
        if (orderList != null) {
            result = true;
            for (IntercityOrder2 m :
                    orderList) {
                if (m.getOrderStatus() == 0 || m.getOrderStatus() == 36) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Returns true only when the trip list is loaded and no order in it has status 2; as with
     * allWaitingPickup, an empty list gives true and a null list gives false.
     */
    boolean allDelivered() {
        boolean result = false;
        if (orderList != null) {
            result = true;
            for (IntercityOrder2 m :
                    orderList) {
                if (m.getOrderStatus() == 2) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Returns the first order in list order whose status is neither 45 nor 41, or null if the list
     * is unloaded or every order has one of those statuses.
     */
    IntercityOrder2 findUnfinishedOrder() {
        IntercityOrder2 result = null;
        if (orderList != null) {
            for (IntercityOrder2 m :
                    orderList) {
                if (m.getOrderStatus() != 45 && m.getOrderStatus() != 41) {
                    result = m;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Returns the first order in list order whose status is neither 2 nor 38, or null when the
     * list is unloaded or none qualifies.
     */
    IntercityOrder2 findPendingOrder() {
        IntercityOrder2 result = null;
        if (orderList != null) {
            for (IntercityOrder2 m :
                    orderList) {
                if (m.getOrderStatus() != 2 && m.getOrderStatus() != 38) {
                    result = m;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Set by refreshByStatus to the order picked from the list when the current one's status sends
     * the driver to another passenger.
     */
    IntercityOrder2 currentOrder = null;
    /**
     * Filled only in onSuccess from the trip detail response; it stays null until the first fetch
     * succeeds, which the helper methods above treat as not loaded.
     */
    List<IntercityOrder2> orderList = null;

    NaviLatLng getStartLatLng() {
        return new NaviLatLng(StringUtils.toDouble(orderInfo.getOrderStartLatitude()), StringUtils.toDouble(orderInfo.getOrderStartLongitude()));
    }

    NaviLatLng getEndLatLng() {
        return new NaviLatLng(StringUtils.toDouble(orderInfo.getOrderArriveLatitude()), StringUtils.toDouble(orderInfo.getOrderArriveLongitude()));
    }

    NaviLatLng getDriverLatLng(){
        // Uses the ApiConstants location as the driver's position.
        return new NaviLatLng(StringUtils.toDouble(ApiConstants.latitude), StringUtils.toDouble(ApiConstants.longitude));
    }

    BoardingNotifier boardingNotifier = null;

    /**
     * Builds a fresh parameter set holding the trip key, the current location as
     * "latitude,longitude" from ApiConstants, and the start time, and hands it to the boarding
     * notifier; orderList and orderInfo change only when onSuccess later handles the trip detail
     * response.
     */
    void requestTripList() {
        requestParams = getRequestParams();
        requestParams.put("banciId", banciId);
        requestParams.put("location", ApiConstants.latitude + "," + ApiConstants.longitude);
        requestParams.put("startTime", startTime);
        boardingNotifier.loadOrderDetail(requestParams);
    }

    private void refreshByStatus() {
        // Chooses the step labels and the route from orderInfo's status, as refreshed by the
        // latest trip list. Statuses 0, 36 and 1 route the driver to the passenger's start point.
        // Statuses 2 and 45 may move orderInfo to another order from the list. Status 41 routes to
        // an end point. Any status outside these cases changes neither the slide view nor the
        // route.
        switch (orderInfo.getOrderStatus()) {
            case 0:
            case 36:
                // Before pickup begins the step reads going to fetch the passenger, with the tail
                // number, and the route runs from the driver's stored location to the order's
                // start.
                showModel = new FlowStep("出发去接乘客(" + orderInfo.getTailNumber() + ")", "", "到达乘客起点(" + orderInfo.getTailNumber() + ")");
                slideOrderView.setShowModel(showModel);
                calculateRoute(getDriverLatLng(),getStartLatLng());
                break;
            case 1:
                showModel = new FlowStep("到达乘客起点(" + orderInfo.getTailNumber() + ")", "", "已接到乘客(" + orderInfo.getTailNumber() + ")");
                slideOrderView.setShowModel(showModel);
                calculateRoute(getDriverLatLng(),getStartLatLng());
                break;
            case 2:
                // Once no order in the list is still at status 0 or 36, the driver is sent to drop
                // off the first order not at 45 or 41 and routed to its end; otherwise the driver
                // goes to pick up the first order not at 2 or 38 and is routed to its start.
                if (allWaitingPickup()) {
                    currentOrder = findUnfinishedOrder();
                    // orderInfo is replaced only when the chosen order has a different id, so all
                    // later labels, routes and dialogs act on the chosen passenger.
                    if (orderInfo.getOrderId() != currentOrder.getOrderId())
                        orderInfo = currentOrder;
                    showModel = new FlowStep("出发去送乘客(" + orderInfo.getTailNumber() + ")", "", "乘客已送达(" + orderInfo.getTailNumber() + ")");
                    slideOrderView.setShowModel(showModel);
                    calculateRoute(getDriverLatLng(),getEndLatLng());
                } else {
                    currentOrder = findPendingOrder();
                    if (orderInfo.getOrderId() != currentOrder.getOrderId())
                        orderInfo = currentOrder;
                    showModel = new FlowStep("出发去接乘客(" + orderInfo.getTailNumber() + ")", "", "到达乘客起点(" + orderInfo.getTailNumber() + ")");
                    slideOrderView.setShowModel(showModel);
                    calculateRoute(getDriverLatLng(),getStartLatLng());
                }
                break;
            case 38:
                // The step text depends on whether any order is still waiting for pickup, while
                // the route is recalculated to the current order's start point either way.
                if (allWaitingPickup()) {
                    showModel = new FlowStep("已接到乘客(" + orderInfo.getTailNumber() + ")", "", "出发去送乘客");
                    slideOrderView.setShowModel(showModel);
                } else {
                    showModel = new FlowStep("已接到乘客(" + orderInfo.getTailNumber() + ")", "", "出发去接乘客");
                    slideOrderView.setShowModel(showModel);
                }
                calculateRoute(getDriverLatLng(),getStartLatLng());
                break;
            case 41:
                // When no order remains at status 2, the route is drawn from the order's start to
                // its end; otherwise it runs from the driver's location to this order's end.
                if (allDelivered()) {
                    showModel = new FlowStep("乘客已送达(" + orderInfo.getTailNumber() + ")", "", "乘客已送达(" + orderInfo.getTailNumber() + ")");
                    slideOrderView.setShowModel(showModel);
                    calculateRoute(getStartLatLng(),getEndLatLng());
                } else {
                    showModel = new FlowStep("乘客已送达(" + orderInfo.getTailNumber() + ")", "", "出发去送下一位乘客");
                    slideOrderView.setShowModel(showModel);
                    calculateRoute(getDriverLatLng(),getEndLatLng());
                }
                break;
            case 45:
                // When no order remains at status 2, the slide content is hidden and no new route
                // is calculated; otherwise orderInfo moves to the first order not at 45 or 41 and
                // the driver is routed to its end.
                if (allDelivered()) {
                    showModel = new FlowStep("乘客已送达(" + orderInfo.getTailNumber() + ")", "", "乘客已送达(" + orderInfo.getTailNumber() + ")");
                    slideOrderView.setShowModel(showModel);
                    slideOrderView.hideContent();
                } else {
                    currentOrder = findUnfinishedOrder();
                    if (orderInfo.getOrderId() != currentOrder.getOrderId())
                        orderInfo = currentOrder;
                    showModel = new FlowStep("出发去送乘客(" + orderInfo.getTailNumber() + ")", "", "乘客已送达(" + orderInfo.getTailNumber() + ")");
                    slideOrderView.setShowModel(showModel);
                    calculateRoute(getDriverLatLng(),getEndLatLng());
                }
                break;
        }
    }

    private void updateOrderStatus(int orderStatus) {
        if (orderInfo != null)
            orderInfo.setOrderStatus(orderStatus);
        slideOrderView.setData(orderStatus, navStatusRule.getSteps());
    }

    /**
     * Any typed event except the two intercity cancel types makes the screen fetch the trip list
     * again; an event with an empty type is ignored.
     */
    public void onEventMainThread(CommonTypeInfo info) {
        String type = info.getType();
        if (!StringUtils.isEmpty(type) && !type.equals("userCancelIntercityOrder") && !type.equals("cancelIntercityOrder"))
            requestTripList();
    }

    List<NaviPoi> naviPois;

    public void onEventMainThread(OrderIdHolder holder) {
        // With a single order left the screen closes. Before orderList is loaded the trips are
        // requested instead.
        if (orderList != null && orderList.size() == 1)
            finish();
        else {
            requestTripList();
        }
    }

    /**
     * Called by the slide view when the driver slides it; the current order's status picks which
     * confirm dialog opens. Statuses 0 and 36 open the start-trip dialog with the start wording,
     * status 1 the arrival dialog, 38 the boarding dialog, 41 the delivered dialog, and 2 either
     * the depart dialog or the pickup wording depending on allWaitingPickup.
     */
    @Override
    public void onIndexChanged(int index) {
        if (orderInfo.getOrderStatus() != 0 && orderInfo.getOrderStatus() != 36) {
            if (orderInfo.getOrderStatus() == 1) {
                showArriveDialog();
            } else if (orderInfo.getOrderStatus() == 38) {
                showPickupDialog();
            } else if (orderInfo.getOrderStatus() == 2) {
                if (allWaitingPickup())
                    showDepartDialog();
                else showStartRouteDialog(false);
            } else if (orderInfo.getOrderStatus() == 41) {
                showDeliveredDialog();
            } else if (orderInfo.getOrderStatus() == 45 && !allDelivered()) {
                showDepartDialog();
            }
        } else {
            showStartRouteDialog(true);
        }
    }

    TipDialog dialog = null;

    void showPickupDialog() {
        // Each confirm dialog follows the same pattern: every button closes it, and only the
        // submit button sends the request with the current order's id through the presenter, whose
        // outcome comes back in onSuccess or onError.
        dialog = new TipDialog(this, R.style.dialogFullStyle, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the id check, so the cancel button simply closes
                // it without sending anything.
                dialog.dismiss();
                if (view.getId() == R.id.submit_tv) {
                    requestParams = getRequestParams();
                    requestParams.put("orderId", orderInfo.getOrderId());
                    // The progress shown here is cleared by dismissProgress in onSuccess or
                    // onError.
                    showProgress();
                    presenter.continuePassenger(requestParams);
                }
            }
        }, "是否确认乘客已上车?");
        dialog.show();
    }

    void showDeliveredDialog() {
        dialog = new TipDialog(this, R.style.dialogFullStyle, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (view.getId() == R.id.submit_tv) {
                    requestParams = getRequestParams();
                    requestParams.put("orderId", orderInfo.getOrderId());
                    showProgress();
                    presenter.arrivePassenger(requestParams);
                }
            }
        }, "是否确认乘客已送达?");
        dialog.show();
    }

    /**
     * 提交到达乘客起点
     */
    void showArriveDialog() {
        // Confirms arrival at the passenger's start point; this dialog opens from onIndexChanged
        // only while the order has status 1.
        dialog = new TipDialog(this, R.style.dialogFullStyle, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (view.getId() == R.id.submit_tv) {
                    requestParams = getRequestParams();
                    requestParams.put("orderId", orderInfo.getOrderId());
                    showProgress();
                    presenter.arrivePassengerStartLocation(requestParams);
                }
            }
        }, "是否确认到达乘客起点?");
        dialog.show();
    }

    /**
     * 提交行程开始
     */
    void showStartRouteDialog(boolean isSendPerson) {
        // Both wordings send the same receivePassenger request; isSendPerson only picks the prompt
        // text shown to the driver.
        dialog = new TipDialog(this, R.style.dialogFullStyle, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (view.getId() == R.id.submit_tv) {//行程开启
                    requestParams = getRequestParams();
                    requestParams.put("orderId", orderInfo.getOrderId());
                    showProgress();
                    presenter.receivePassenger(requestParams);
                }
            }
        }, isSendPerson ? "是否确认开启行程?" : "是否确认去接乘客");
        dialog.show();
    }

    /**
     * Confirms leaving to drop off the passenger with a deliverPassenger request; it opens at
     * status 2 once no order waits for pickup, and at status 45 while some order is still
     * undelivered.
     */
    void showDepartDialog() {
        dialog = new TipDialog(this, R.style.dialogFullStyle, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (view.getId() == R.id.submit_tv) {
                    requestParams = getRequestParams();
                    requestParams.put("orderId", orderInfo.getOrderId());
                    showProgress();
                    presenter.deliverPassenger(requestParams);
                }
            }
        }, "是否确认去送乘客?");
        dialog.show();
    }

    @Override
    public void onSuccess(Object o, int type, String msg) {
        // The progress spinner is cleared first for every response type, including types not
        // handled below.
        dismissProgress();
        if (type == ApiCodes.GET_INTER_ORDER_DETAIL) {
            // The response body is parsed as a JSON array of orders and replaces orderList even if
            // orderInfo is null.
            orderList = JSONObject.parseArray(o.toString(), IntercityOrder2.class);
            if (orderInfo == null) return;
            // Swaps orderInfo for the freshly fetched copy with the same id so refreshByStatus
            // sees the server's status; if no id matches, the local copy is kept.
            for(IntercityOrder2 m:orderList){
                if(m.getOrderId()==orderInfo.getOrderId()){
                    orderInfo = m;
                    break;
                }
            }
            refreshByStatus();
        } else if (type == ApiCodes.RECEIVE_PASSENGER) {
            // Each status call that succeeds sets the new status on the local order at once,
            // fetches the trip list again so refreshByStatus redraws the steps and route, and
            // posts the same status on EventBus for other screens. The codes are 1 for receive, 38
            // for arrival at the start, 2 for continue, 41 for deliver and 45 for arrive.
            orderInfo.setOrderStatus(1);
            requestTripList();
            EventBus.getDefault().post(new StatusHolder(1));
        } else if (type == ApiCodes.ARRIVE_PASSENGER_START_LOCATION) {
            orderInfo.setOrderStatus(38);
            requestTripList();
            EventBus.getDefault().post(new StatusHolder(38));
        } else if (type == ApiCodes.CONTINUE_PASSENGER) {
            orderInfo.setOrderStatus(2);
            requestTripList();
            EventBus.getDefault().post(new StatusHolder(2));
        } else if (type == ApiCodes.DELIVER_PASSENGER) {
            orderInfo.setOrderStatus(41);
            requestTripList();
            EventBus.getDefault().post(new StatusHolder(41));
        } else if (type == ApiCodes.ARRIVE_PASSENGER) {
            orderInfo.setOrderStatus(45);
            requestTripList();
            EventBus.getDefault().post(new StatusHolder(45));
        }
    }

    private TtsEngine getSpeechPlayer(){
        // A new speech engine is created through the factory on every call rather than kept in a
        // field.
        return TtsEngineFactory.create(TtsEngineType.BAIDUTTS, context);
    }

    @Override
    public void onError(int status, int requestCode, String msg) {
        // Status 202 is spoken aloud and shown in a dialog. Every other failure is only toasted.
        if (status == 202) {
            // The message is both spoken and shown in a dialog that replaces the dialog field, so
            // a confirm dialog still on screen is no longer referenced by it.
            getSpeechPlayer().speak(msg);
            dialog = new TipDialog(this, msg, true);
            dialog.show();
        } else ToastUtils.show(context, msg);
        // The spinner is cleared after the message is shown, so every error path, spoken or
        // toasted, ends the progress started before the request.
        dismissProgress();
    }
}
