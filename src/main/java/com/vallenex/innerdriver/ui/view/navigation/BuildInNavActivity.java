/*
 * Runs a driver's turn-by-turn navigation screen for an order, joining the AMap navigation engine
 * and map view with a slide control that steps the order forward. setListeners binds the views,
 * reads start and end points from the intent, configures the map view and asks the engine for a
 * drive route. The engine then calls back onCalculateRouteSuccess, which draws the route and
 * starts GPS navigation, and onNaviInfoUpdate, which refreshes distance, time, turn and traffic
 * displays. Moving the slide opens confirmation dialogs or sends presenter requests, and onSuccess
 * turns each returned action into a new slide step. Cancellation pushes from EventBus close the
 * screen.
 */
package com.vallenex.innerdriver.ui.view.navigation;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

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
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.bean.SharedModels;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.order.OrderDetail;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.trip.OrderCallbackAdapter;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.MathUtils;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.format.NaviStyles;
import com.vallenex.innerdriver.utils.flow.FlowStepFactory;
import com.vallenex.innerdriver.utils.flow.FlowSteps;
import com.vallenex.innerdriver.view.slide.SlideOrderView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity listens to the engine, the map view and the slide control, so most navigation
 * events arrive here; the empty overrides leave those events unhandled.
 */
public class BuildInNavActivity extends BaseActivity<OrderCallbackAdapter> implements View.OnClickListener,
        AMapNaviListener, AMapNaviViewListener, BaseView, SlideOrderView.StatusListener {
    private final String logTag = BuildInNavActivity.class.getSimpleName();

    private AMapNaviView naviView;
    private SlideOrderView slideOrderView;
    private TrafficProgressBar trafficProgressBar;

    private ConstraintLayout infoLayout;
    private TextView distanceLabel;
    private TextView distanceText;
    private TextView timeText;
    private Button exitButton;
    private Button continueButton;

    private NextTurnTipView bigTurnView;
    private TextView bigDistanceText;
    private TextView bigDistanceLabel;
    private TextView bigRouteName;
    private ConstraintLayout bigRouteInfoLayout;

    private TextView smallDistanceText;
    private TextView smallDistanceLabel;
    private TextView smallBehindText;
    private NextTurnTipView smallTurnView;
    private TextView smallEnterText;
    private TextView smallRouteName;
    private ConstraintLayout smallRouteInfoLayout;

    private ImageButton trafficButton;
    private ImageButton previewButton;

    private Poi startPoint;
    private Poi endPoint;

    /**
     * Strategy code passed to calculateDriveRoute. calculateRoute sets it to 0, and the
     * recalculation after REPORT_ABNORMAL_ORDER reuses it.
     */
    private int routeStrategy;

    /**
     * Metres left on the whole path, taken from the latest onNaviInfoUpdate; onTrafficStatusUpdate
     * subtracts it from routeLength to find how far the car has driven.
     */
    private int remainDistance;

    /**
     * Total path length in metres, read from the engine's path after each route calculation and
     * each traffic update.
     */
    private int routeLength;

    /**
     * Reset to 0 on every successful route calculation, so the traffic bar starts with the whole
     * route still ahead.
     */
    private int passedLength;

    /**
     * Latest coordinate from onLocationChange. It stays null until the first fix, and in that case
     * the recalculation in onSuccess passes an empty start list.
     */
    private NaviLatLng currentLocation;

    /**
     * One-element lists holding the start and end coordinates handed to calculateDriveRoute. The
     * REPORT_ABNORMAL_ORDER branch of onSuccess replaces both with new lists.
     */
    private List<NaviLatLng> startPoints;

    private List<NaviLatLng> endPoints;

    private List<NaviPoi> naviPoints;
    /**
     * Engine from AMapNavi.getInstance, taken in calculateRoute. This activity registers as its
     * listener there and unregisters in onDestroy.
     */
    private AMapNavi naviEngine;

    /**
     * Options object read from naviView in handleArguments. Changes reach the map only when it is
     * passed back through setViewOptions.
     */
    private AMapNaviViewOptions viewOptions;


    /**
     * True while the whole route is shown instead of the car-following view. The preview button
     * and onNaviViewShowMode both update it.
     */
    private boolean inOverview = false;

    /**
     * Mirrors the traffic-line option. The traffic button flips it together with the option and
     * the icon.
     */
    private boolean trafficVisible = true;


    /**
     * Order read from the intent's orderModel extra. It stays null when the extra is missing, and
     * setListeners then skips the order step setup.
     */
    private OrderDetail orderModel;
    /**
     * Step list for the slide control, picked by order type in initOrderStrategy;
     * updateOrderStatus reads it.
     */
    private FlowSteps orderStrategy;
    private int orderStatus;
    /**
     * Starts at 1 and becomes 2 when a type 1 order confirms the passenger is in the car.
     */
    private int arriveStep=1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_build_in_nav;
    }

    @Override
    protected void initRefresh() {
        super.initRefresh();
    }

    /**
     * The map view gets the saved state in onCreate so it follows the activity lifecycle.
     * viewOptions is captured here, before super runs, because setUpNaviViewOptions later changes
     * it.
     */
    @Override
    protected void handleArguments(final Bundle savedInstanceState) {

        naviView = (AMapNaviView) findViewById(R.id.buildInNavView);
        naviView.onCreate(savedInstanceState);
        viewOptions = naviView.getViewOptions();
        naviView.setAMapNaviViewListener(this);
        super.handleArguments(savedInstanceState);
    }

    /**
     * Binds every view and click listener, then starts the route setup. Registering with EventBus
     * here is matched by the unregister in onDestroy.
     */
    @Override
    protected void setListeners() {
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

        // Order matters here. Start and end points must be read from the intent before
        // calculateRoute calculates the route. The view options need viewOptions, which
        // handleArguments set.
        readRoutePoints();
        setUpNaviViewOptions();
        calculateRoute();

        setTurnIcons(bigTurnView, smallTurnView);
        setTrafficColors();

        // Order steps are built only when an order came with the intent. initOrderStrategy must
        // run first because updateOrderStatus reads orderStrategy.
        if (orderModel != null) {
            initOrderStrategy();
            updateOrderStatusUi();
        }
    }

    /**
     * The map view needs the activity's pause and resume calls forwarded to it.
     */
    @Override
    public void onPause() {
        super.onPause();
        naviView.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        naviView.onResume();
    }

    /**
     * Releases the shared engine. Removing this listener first stops further callbacks from
     * reaching the destroyed activity; navigation, speech and GPS are then stopped before the map
     * view is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        naviEngine.removeAMapNaviListener(this);
        naviEngine.stopNavi();
        naviEngine.stopSpeak();
        naviEngine.stopGPS();
        naviView.onDestroy();

    }

    /**
     * Reads the startPoint and endPoint Poi extras and wraps each coordinate as a NaviLatLng
     * (latitude first) in its own one-element list.
     */
    private void readRoutePoints() {
        if (getIntent() != null) {
            startPoint = getIntent().getParcelableExtra("startPoint");
            endPoint = getIntent().getParcelableExtra("endPoint");
            startPoints = new ArrayList<>();
            endPoints = new ArrayList<>();
            startPoints.add(new NaviLatLng(startPoint.getCoordinate().latitude, startPoint.getCoordinate().longitude));
            endPoints.add(new NaviLatLng(endPoint.getCoordinate().latitude, endPoint.getCoordinate().longitude));
        }
    }

    /**
     * Writes the display settings into the options object and pushes it back with setViewOptions;
     * onClick follows the same pattern for the traffic line.
     */
    private void setUpNaviViewOptions() {
        if (viewOptions != null) {
            viewOptions.setAutoDrawRoute(true);
            // The view's built-in traffic bar is turned off; trafficProgressBar shows traffic on
            // this screen instead.
            viewOptions.setTrafficBarEnabled(false);
            viewOptions.setSettingMenuEnabled(false);
            viewOptions.setDrawBackUpOverlay(false);
            // The view's built-in layout is hidden, and this activity's own distance, turn and
            // traffic views are shown instead.
            viewOptions.setLayoutVisible(false);

            viewOptions.setLeaderLineEnabled(Color.RED);

            viewOptions.setModeCrossDisplayShow(true);

            viewOptions.setRealCrossDisplayShow(false);

            viewOptions.setAutoLockCar(true);

            viewOptions.setAutoChangeZoom(true);

            viewOptions.setAfterRouteAutoGray(true);

            viewOptions.setAutoNaviViewNightMode(true);

            viewOptions.setStartPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.amap_start));

            viewOptions.setEndPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.amap_end));

            naviView.setViewOptions(viewOptions);
        }
    }

    /**
     * Registers this activity as listener before requesting the route, so the result callback
     * lands here. It asks for a drive route with no waypoints (the null argument) using strategy
     * 0.
     */
    private void calculateRoute() {
        naviEngine = AMapNavi.getInstance(getApplicationContext());
        naviEngine.addAMapNaviListener(this);
        routeStrategy = 0;
        naviEngine.calculateDriveRoute(startPoints, endPoints, null, routeStrategy);
        naviEngine.setUseInnerVoice(true);
    }

    /**
     * Draws the engine's current path on the navigation map with the same start and end markers
     * that the view options use.
     */
    private void buildRouteOverlay() {
        RouteOverLay lay = new RouteOverLay(naviView.getMap(), naviEngine.getNaviPath(), this);
        lay.setStartPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.amap_start));
        lay.setEndPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.amap_end));
    }

    /**
     * One colour per congestion level; unknown traffic uses the app's theme colour.
     */
    private void setTrafficColors() {
        trafficProgressBar.setUnknownTrafficColor(ContextCompat.getColor(this, R.color.theme_color));
        trafficProgressBar.setSmoothTrafficColor(Color.GREEN);
        trafficProgressBar.setSlowTrafficColor(Color.YELLOW);
        trafficProgressBar.setJamTrafficColor(Color.DKGRAY);
        trafficProgressBar.setVeryJamTrafficColor(Color.BLACK);
    }

    /**
     * Both turn views get the same icon set from NaviStyles, so the large and small panels show
     * matching arrows.
     */
    private void setTurnIcons(NextTurnTipView bigView, NextTurnTipView smallView) {
        bigView.setCustomIconTypes(getResources(), NaviStyles.getColorIds());
        smallView.setCustomIconTypes(getResources(), NaviStyles.getColorIds());
    }

    /**
     * Hides the whole bottom panel; onNaviViewShowMode does this in show mode 2.
     */
    private void hideInfoLayout() {
        infoLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the bottom panel in one of two forms. true shows distance and time and hides Continue;
     * false hides distance and time and shows Continue. onLockMap and onNaviViewShowMode choose
     * the form.
     */
    private void setInfoLayoutVisible(boolean overview) {
        infoLayout.setVisibility(View.VISIBLE);
        if (overview) {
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

    /**
     * Switches to the large route panel and hides the small one, so only one panel is visible at a
     * time.
     */
    private void showBigRouteInfo() {
        smallRouteInfoLayout.setVisibility(View.GONE);
        bigRouteInfoLayout.setVisibility(View.VISIBLE);
    }

    private void showSmallRouteInfo() {
        bigRouteInfoLayout.setVisibility(View.GONE);
        smallRouteInfoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the order from the intent. setListeners and the slide handlers use orderModel, and it
     * stays null when the extra is missing.
     */
    @Override
    protected void bindViews() {
        if (getIntent() != null) {
            orderModel = (OrderDetail) getIntent().getSerializableExtra("orderModel");
        }
    }

    /**
     * Type 1 orders get step list 1 and every other type gets list 2. The same type split drives
     * the step mapping in updateOrderStatusUi, onIndexChanged and onSuccess.
     */
    private void initOrderStrategy() {
        if (orderModel.getOrderType() == 1) {
            orderStrategy = FlowStepFactory.create(1);
        } else {
            orderStrategy = FlowStepFactory.create(2);
        }
    }

    /**
     * Builds an HTML line for the slide control's bottom text, with the remaining distance and
     * time each inside a green font tag. Example: 2500 m and 4000 s; 2500 is at least 1000, so the
     * distance is 2500 / 1000 to 2 places, and 4000 is over 3600, so hour = 1 and minutes = (4000
     * - 3600) / 60 = 6.
     */
    private void showRemainBottom(int remainDistance, int remainTime) {
        String distance, time, desc;

        if (remainDistance >= 1000) {
            distance = String.format(getString(R.string.res_kilometer_with_number_format), MathUtils.divide(remainDistance, 1000, 2));
        } else {
            distance = String.format(getString(R.string.res_meter_with_number_format), remainDistance);
        }

        // Exactly 3600 s falls into the minute branch and shows 60 minutes. Integer division drops
        // the leftover seconds, so 59 s shows 0 minutes.
        if (remainTime > 3600) {
            int hour = remainTime / 3600;
            int hourTime = hour * 3600;
            time = String.format(getString(R.string.res_minute_and_hour_with_number_format), hour, (remainTime - hourTime) / 60);
        } else {
            int min = remainTime / 60;
            time = String.format(getString(R.string.res_minute_with_number_format), min);
        }

        desc = String.format("剩余<font color = \"#006600\">%s</font>，<font color = \"#006600\">%s</font>", distance, time);

        slideOrderView.setBottomShow(Html.fromHtml(desc));
    }

    /**
     * Maps the server order status to a slide step. Type 1 orders keep the status as it is (0 to
     * 3). Other types move up one after 0, so status 1 becomes step 2 and status 3 becomes step 4;
     * their step 1 is set only by BOOK_RECEIVE_PASSENGER in onSuccess. Any status outside 0 to 3
     * leaves the slide control unchanged.
     */
    private void updateOrderStatusUi() {
        if (orderModel.getOrderStatus() == 0) {
            updateOrderStatus(0);
        } else if (orderModel.getOrderStatus() == 1) {
            if (orderModel.getOrderType() == 1) {
                updateOrderStatus(1);
            } else {
                updateOrderStatus(2);
            }
        } else if (orderModel.getOrderStatus() == 2) {
            if (orderModel.getOrderType() == 1) {
                updateOrderStatus(2);
            } else {
                updateOrderStatus(3);
            }
        } else if (orderModel.getOrderStatus() == 3) {
            if (orderModel.getOrderType() == 1) {
                updateOrderStatus(3);
            } else {
                updateOrderStatus(4);
            }
        }
    }

    /**
     * Stores the step index back into the order model, then redraws the slide control with that
     * index and the strategy's steps. orderStrategy must already be set.
     */
    private void updateOrderStatus(int orderStatus) {

        if (orderModel != null) {
            orderModel.setOrderStatus(orderStatus);
        }
        slideOrderView.setData(orderStatus, orderStrategy.getSteps());
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onInitNaviFailure() {
        Logger.debug(logTag, new Object[]{"onInitNaviFailure"});
    }

    @Override
    public void onInitNaviSuccess() {
        Logger.debug(logTag, new Object[]{"onInitNaviSuccess"});
    }

    @Override
    public void onStartNavi(int type) {
        Logger.debug(logTag, " onStartNavi " + type);
    }

    /**
     * Requests traffic only for the part of the route between the distance already driven and the
     * end. Example: routeLength 10000 and remainDistance 4000 ask for 6000 to 10000. Before the
     * first onNaviInfoUpdate, remainDistance is 0, so the range runs from routeLength to
     * routeLength.
     */
    @Override
    public void onTrafficStatusUpdate() {
        routeLength = naviEngine.getNaviPath().getAllLength();
        List<AMapTrafficStatus> aMapTrafficStatuses =
                naviEngine.getTrafficStatuses(routeLength - remainDistance, routeLength);
        trafficProgressBar.update(routeLength, remainDistance, aMapTrafficStatuses);
    }

    /**
     * Keeps the latest coordinate so the route recalculation in onSuccess can start from the car's
     * position.
     */
    @Override
    public void onLocationChange(AMapNaviLocation location) {
        currentLocation = location.getCoord();
    }

    @Override
    public void onGetNavigationText(int i, String s) {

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
    public void onCalculateRouteFailure(int err) {
        Logger.error(logTag, "路径规划失败");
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
    public void onGpsOpenStatus(boolean enabled) {
        Logger.error(logTag, enabled);
    }

    /**
     * Fills the panel's distance and time for the whole remaining path, then passes the same
     * numbers to showRemainBottom. MathUtils.divide gets scale 1 here and 2 there, so the two
     * kilometre texts can differ.
     */
    private void updateRemainTexts(int allLength, int allTime) {
        if (allLength >= 1000) {
            distanceText.setText(String.format(getString(R.string.res_kilometer_with_number_format),
                    MathUtils.divide(allLength, 1000, 1)));
        } else {
            distanceText.setText(String.format(getString(R.string.res_meter_with_number_format), allLength));
        }

        // Same hour and minute split as in showRemainBottom: 7260 s gives 2 hours and (7260 -
        // 7200) / 60 = 1 minute.
        if (allTime > 3600) {
            int hour = allTime / 3600;
            int hourTime = hour * 3600;
            int min = (allTime - hourTime) / 60;
            timeText.setText(String.format(getString(R.string.res_minute_and_hour_with_number_format), hour, min));
        } else {
            int min = allTime / 60;
            timeText.setText(String.format(getString(R.string.res_minute_with_number_format), min));
        }

        showRemainBottom(allLength, allTime);
    }

    /**
     * Main refresh on each navigation update. It switches to the small route panel, stores
     * remainDistance for onTrafficStatusUpdate, updates the remaining texts, the turn icons, the
     * distance to the next turn and the next road name in both panels, then refreshes the traffic
     * bar.
     */
    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        showSmallRouteInfo();
        remainDistance = naviInfo.getPathRetainDistance();
        int stepLength = naviInfo.getCurStepRetainDistance();
        updateRemainTexts(remainDistance, naviInfo.getPathRetainTime());

        bigTurnView.setIconType(naviInfo.getIconType());
        smallTurnView.setIconType(naviInfo.getIconType());

        // A step longer than 1000 m is shown in kilometres; stepLength * .1 / 100 equals
        // stepLength / 1000, so 1500 m gives 150 / 100 = 1.5. Exactly 1000 m stays in metres,
        // unlike the >= 1000 test in updateRemainTexts.
        if (stepLength > 1000) {
            bigDistanceText.setText(String.format(getString(R.string.res_kilometer_with_number_format), MathUtils.divide(stepLength * .1, 100, 2)));
            smallDistanceText.setText(String.format(getString(R.string.res_kilometer_with_number_format), MathUtils.divide(stepLength * .1, 100, 2)));
        } else {
            bigDistanceText.setText(String.format(getString(R.string.res_meter_with_number_format), stepLength));
            smallDistanceText.setText(String.format(getString(R.string.res_meter_with_number_format), stepLength));
        }

        bigRouteName.setText(naviInfo.getNextRoadName());
        smallRouteName.setText(naviInfo.getNextRoadName());

        // Traffic is requested with the range 0, 0 here, while onTrafficStatusUpdate passes the
        // range already driven.
        List<AMapTrafficStatus> trafficStatuses = naviEngine.getTrafficStatuses(0, 0);
        trafficProgressBar.update(naviEngine.getNaviPath().getAllLength(), remainDistance, trafficStatuses);
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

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

    /**
     * True until the first successful route calculation; only that first result can close the
     * screen for a very short route.
     */
    boolean firstCalc = true;

    /**
     * Runs after every successful calculation, including the recalculation that onSuccess starts.
     * It draws the overlay, shows the distance and time panel, resets progress and starts
     * navigation.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        buildRouteOverlay();
        setInfoLayoutVisible(true);
        passedLength = 0;
        routeLength = naviEngine.getNaviPath().getAllLength();
        // A first route shorter than 50 m means the car is already near the destination. A toast
        // announces that navigation is ending, and finish runs 1000 ms later on a Handler instead
        // of at once.
        if (firstCalc && routeLength < 50) {
            Toast.makeText(context, "您已到达目的地附近,导航结束", Toast.LENGTH_LONG).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }
        firstCalc = false;
        List<AMapTrafficStatus> aMapTrafficStatuses = naviEngine.getTrafficStatuses(0, 0);
        // With passedLength at 0, the bar's remaining length equals routeLength, so the whole
        // route shows as ahead.
        trafficProgressBar.update(routeLength, routeLength - passedLength, aMapTrafficStatuses);
        // 1 starts real GPS navigation
        naviEngine.startNavi(1);
    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfo) {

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

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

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
    public void onNaviMapMode(int mapMode) {
        Logger.debug(logTag, "onNaviMapMode " + mapMode);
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
     * Locking the map resumes navigation and shows distance and time; unlocking it pauses
     * navigation and shows the Continue button, which relocks the map.
     */
    @Override
    public void onLockMap(boolean isLock) {
        Logger.debug(logTag, "onLockMap 地图 " + isLock);
        if (isLock) {
            setInfoLayoutVisible(true);
            naviEngine.resumeNavi();
        } else {
            setInfoLayoutVisible(false);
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
     * Keeps inOverview, the preview icon and the info panel in line with the view's show mode.
     * Mode 1 clears overview, shows the plain icon and shows distance and time. Mode 2 sets
     * overview, shows the checked icon and hides the panel. Mode 3 hides the preview button and
     * shows the Continue form. Other values change nothing.
     */
    @Override
    public void onNaviViewShowMode(int showMode) {
        Logger.debug(logTag, " 地图显示模式 " + showMode);
        switch (showMode) {
            case 1:
                inOverview = false;
                previewButton.setVisibility(View.VISIBLE);
                previewButton.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.driver_map_icon_preview_portrait_day));
                setInfoLayoutVisible(true);
                break;
            case 2:
                inOverview = true;
                hideInfoLayout();
                previewButton.setVisibility(View.VISIBLE);
                previewButton.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.driver_map_icon_preview_portrait_day_checked));
                break;
            case 3:
                inOverview = false;
                previewButton.setVisibility(View.INVISIBLE);
                setInfoLayoutVisible(false);
                break;
        }
    }

    /**
     * Continue clears overview, relocks the map and resumes navigation, undoing the pause from
     * onLockMap. Preview toggles between relocking and showing the whole route, and inOverview
     * records which was last requested.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.buildInNavExitButton) {
            finish();
        } else if (id == R.id.buildInNavContinueButton) {
            inOverview = false;
            naviView.recoverLockMode();
            naviEngine.resumeNavi();
        } else if (id == R.id.buildInNavPreviewButton) {
            if (inOverview) {
                inOverview = false;
                naviView.recoverLockMode();
            } else {
                inOverview = true;
                naviView.displayOverview();
            }
        } else if (id == R.id.buildInNavTrafficButton) {
            // Flips trafficVisible, the traffic-line option and the button icon together, then
            // applies the options to the view.
            if (trafficVisible) {
                trafficVisible = false;
                viewOptions.setTrafficLine(false);
                trafficButton.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_c_traffic_close));
            } else {
                trafficVisible = true;
                viewOptions.setTrafficLine(true);
                trafficButton.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_c_traffic_open));
            }
            naviView.setViewOptions(viewOptions);
        }
    }

    /**
     * Asks the driver to confirm arrival at the start. Only the positive button sends the order id
     * and the ApiConstants coordinates to reportAbnormalOrder; its REPORT_ABNORMAL_ORDER branch in
     * onSuccess advances the step and reroutes to the order's destination.
     */
    private void showArriveStartDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.res_warm)
                .setMessage(R.string.res_confirm_arrive_start)
                .setNegativeButton(R.string.res_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.res_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        requestParams = getRequestParams();
                        requestParams.put("orderId", orderModel.getOrderId());
                        requestParams.put("longitude", ApiConstants.longitude);
                        requestParams.put("latitude", ApiConstants.latitude);
                        // local carries the same coordinates as one longitude,latitude string.
                        requestParams.put("local", ApiConstants.longitude + "," + ApiConstants.latitude);
                        presenter.reportAbnormalOrder(requestParams);
                    }
                })
                .create()
                .show();
    }

    /**
     * Confirms the passenger is in the car. Both order types call confirmPassengerInCar and show
     * progress; only type 1 also sets arriveStep to 2. onSuccess dismisses the progress.
     */
    private void showMeetPassengerDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.res_warm)
                .setMessage(R.string.res_confirm_meet_passenger)
                .setNegativeButton(R.string.res_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.res_confirm_in_car, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        requestParams = getRequestParams();
                        requestParams.put("orderId", orderModel.getOrderId());
                        requestParams.put("longitude", ApiConstants.longitude);
                        requestParams.put("latitude", ApiConstants.latitude);
                        requestParams.put("local", ApiConstants.longitude + "," + ApiConstants.latitude);
                        if (orderModel.getOrderType() == 1) {
                            arriveStep=2;
                            presenter.confirmPassengerInCar(requestParams);
                            showProgress();
                        } else {
                            presenter.confirmPassengerInCar(requestParams);
                            showProgress();
                        }
                    }
                }).create().show();
    }

    /**
     * Confirms delivery at the destination. Besides the coordinates it sends localName, and both
     * order types make the same confirmPassengerGetOff call with a progress indicator.
     */
    private void showArriveEndDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.res_warm)
                .setMessage(R.string.res_confirm_arrive_end)
                .setNegativeButton(R.string.res_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.res_confirm_delivery, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        requestParams = getRequestParams();
                        requestParams.put("orderId", orderModel.getOrderId());
                        requestParams.put("localName", ApiConstants.localName);
                        requestParams.put("longitude", ApiConstants.longitude);
                        requestParams.put("latitude", ApiConstants.latitude);
                        requestParams.put("local", ApiConstants.longitude + "," + ApiConstants.latitude);
                        if (orderModel.getOrderType() == 1) {
                            presenter.confirmPassengerGetOff(requestParams);
                            showProgress();
                        } else {
                            presenter.confirmPassengerGetOff(requestParams);
                            showProgress();
                        }
                    }
                }).create().show();
    }

    /**
     * EventBus handler for order pushes. A push applies when it has no id, or when its id parsed
     * as an int equals this order's id; a push with an id is ignored while orderModel is null.
     * Each of the four cancellation types closes the screen, and any other type is only logged.
     */
    public void onEventMainThread(SharedModels.CommonTypeInfo commonInfo) {
        String type = commonInfo.getType();
        String commonId = commonInfo.getCommonId();
        if (StringUtils.isEmpty(commonId) || (orderModel != null && Integer.parseInt(commonId) == orderModel.getOrderId())) {
            Logger.debug(logTag, "OrderChangePush " + commonInfo.getType());
            if (!StringUtils.isEmpty(type) && type.equals("passengerCancelOrder")) {
                finish();
            } else if (!StringUtils.isEmpty(type) && type.equals("userCancelAppointmentOrder")) {
                finish();
            } else if (!StringUtils.isEmpty(type) && type.equals("userCancelARealTimeOrder")) {
                finish();
            } else if (!StringUtils.isEmpty(type) && type.equals("systemCancelOrder")) {
                finish();
            }
        }
    }


    /**
     * Slide callback, using the same type shift as updateOrderStatusUi. For type 1: index 1 opens
     * arrive-at-start, 2 opens passenger-in-car, 3 opens arrive-at-end. For other types: 1 sends
     * bookReceivePassenger with no dialog, 2 opens arrive-at-start, 3 opens passenger-in-car.
     * Index 4 opens arrive-at-end for any type.
     */
    @Override
    public void onIndexChanged(int index) {
        Logger.debug(logTag, "滑块" + index);
        switch (index) {
            case 1:
                if (orderModel.getOrderType() == 1) {
                    showArriveStartDialog();
                } else {
                    requestParams = getRequestParams();
                    requestParams.put("orderId", orderModel.getOrderId());
                    requestParams.put("longitude", ApiConstants.longitude);
                    requestParams.put("latitude", ApiConstants.latitude);
                    requestParams.put("local", ApiConstants.longitude + "," + ApiConstants.latitude);
                    presenter.bookReceivePassenger(requestParams);
                }
                break;
            case 2:
                if (orderModel.getOrderType() == 1) {
                    showMeetPassengerDialog();
                } else {
                    showArriveStartDialog();
                }
                break;
            case 3:
                if (orderModel.getOrderType() == 1) {
                    showArriveEndDialog();
                } else {
                    showMeetPassengerDialog();
                }
                break;
            case 4:
                showArriveEndDialog();
                break;
        }
    }


    /**
     * Dismisses progress, then turns each action into the next slide step. Other types sit one
     * step above type 1, so a get-on success gives step 2 for type 1 and step 3 for others.
     */
    @Override
    public void onSuccess(Object data, int action, String message) {
        dismissProgress();
        switch (action) {
            case ApiCodes.CONFIRM_PASSENGER_GET_ON:
                if (orderModel.getOrderType() == 1) {
                    orderStatus = 2;
                } else {
                    orderStatus = 3;
                }
                updateOrderStatus(orderStatus);
                break;
            // A get-off success sets the final step, then closes the screen.
            case ApiCodes.CONFIRM_PASSENGER_GET_OFF:
                if (orderModel.getOrderType() == 1) {
                    orderStatus = 3;
                } else {
                    orderStatus = 4;
                }
                updateOrderStatus(orderStatus);
                finish();
                break;
            // Only non-type-1 orders book through onIndexChanged; this success puts them on step
            // 1.
            case ApiCodes.BOOK_RECEIVE_PASSENGER:
                orderStatus = 1;
                updateOrderStatus(orderStatus);
                break;
            // After arrival at the start is confirmed, the car reroutes from its last known
            // location to the order's arrival point. getArriveLocal is split on the res_comma
            // string and read as longitude then latitude, so the pair is swapped into
            // NaviLatLng(latitude, longitude).
            case ApiCodes.REPORT_ABNORMAL_ORDER:
                if (orderModel.getOrderType() == 1) {
                    orderStatus = 1;
                } else {
                    orderStatus = 2;
                }
                updateOrderStatus(orderStatus);
                // New lists replace the ones built from the intent, so the old start point is not
                // reused.
                startPoints = new ArrayList<>();
                endPoints = new ArrayList<>();
                String[] end = orderModel.getArriveLocal().split(getString(R.string.res_comma));
                try {
                    endPoints.add(new NaviLatLng(Double.valueOf(end[1]), Double.valueOf(end[0])));
                    // Without a location fix the start list stays empty when the route is
                    // requested.
                    if (currentLocation != null) {
                        startPoints.add(currentLocation);
                    }
                    naviEngine.calculateDriveRoute(startPoints, endPoints, null, routeStrategy);
                } catch (NumberFormatException e) {
                    // malformed destination coordinates: keep the current route
                }
                break;
        }
        // Every result is forwarded with code 200, whatever the action or message.
        EventBus.getDefault().post(new SharedModels.ApiResult(200, data, action, message));
    }

    /**
     * Errors are posted on EventBus with the server status and request code, unlike onSuccess,
     * which always posts 200.
     */
    @Override
    public void onError(int status, int requestCode, String error) {
        EventBus.getDefault().post(new SharedModels.ApiResult(status, requestCode, error));
    }

}
