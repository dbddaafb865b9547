/*
 * Runs the navigation screen a driver uses while serving one order. It reads the order from the
 * intent, starts AMap turn-by-turn navigation and shows a slide control whose position follows the
 * order's progress. Sliding to the next step sends a request through the presenters. onSuccess
 * then moves the local status, the slide position and the navigation forward, for example
 * re-planning the route to the drop-off once the passenger is aboard. Ordinary orders (types 1 and
 * 2) and appointment orders (type 3) use different step indices and requests. restoreOrderStatus
 * turns the status the order arrived with into the matching screen state when the screen opens.
 */
package com.vallenex.innerdriver.ui.view.navigation;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.enums.SoundQuality;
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
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.vallenex.innerdriver.MyApplication;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.base.BaseModel;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.bean.SharedModels.OrderFilter;
import com.vallenex.innerdriver.bean.SharedModels.OrderStatus;
import com.vallenex.innerdriver.bean.SharedModels.Spare;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.order.DriverOrderDetail;
import com.vallenex.innerdriver.order.OrderDetail;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.wallet.BoardingNotifier;
import com.vallenex.innerdriver.ui.presenter.main.MainPresenter;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.NavPopupHelper;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.utils.TimeUtils;
import com.vallenex.innerdriver.utils.flow.FlowStepFactory;
import com.vallenex.innerdriver.utils.flow.FlowSteps;
import com.vallenex.innerdriver.utils.format.DistanceFormatter;
import com.vallenex.innerdriver.utils.format.RouteCalculator;
import com.vallenex.innerdriver.utils.tts.TtsEngine;
import com.vallenex.innerdriver.utils.tts.TtsEngineFactory;
import com.vallenex.innerdriver.utils.LocationNavigator;
import com.vallenex.innerdriver.view.slide.SlideOrderView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own navigation and navigation-view listener, and its own BaseView for both
 * presenters, so every result arrives in onSuccess or onError here.
 */
public class RouteNaviActivity extends BaseActivity<MainPresenter> implements AMapNaviListener, AMapNaviViewListener,BaseView
{
	
	/**
	 * Replaced by a freshly built view on each recalculateRoute, so other code must read this
	 * field rather than hold an earlier reference.
	 */
	AMapNaviView naviView;
    /**
     * Kept so that a view rebuilt in recalculateRoute is created with the same state bundle as the
     * first one.
     */
    private Bundle savedInstanceState;
    /**
     * Nothing is ever added here, so route planning always runs with no intermediate stops.
     */
    private List<NaviLatLng> wayPoints = new ArrayList<>();
    /**
     * Holds exactly one destination after each recalculateRoute, which clears it before adding the
     * new end point.
     */
    private List<NaviLatLng> endPoints = new ArrayList<>();
    RelativeLayout naviContainer;
    AMapNavi naviEngine;
    private LatLonPoint startPoint;
    private LatLonPoint arrivePoint;
    /**
     * Built from the last known device position in ApiConstants, and used as the origin for the
     * pickup-distance updates.
     */
    private LatLonPoint currentPoint;
    SlideOrderView slideOrderView;
    //3为预约订单，其他取订单自身类型
    private int orderType = 0;
    /**
     * Supplies the step labels passed with every slideOrderView.setData call, so the slide index
     * and the labels stay aligned for the current order type.
     */
    private FlowSteps statusProvider;
    /**
     * Exactly one of order and appointmentOrder is set, chosen by the runtime class of the intent
     * extra. Code for types 1 and 2 reads only order, and code for type 3 reads only
     * appointmentOrder.
     */
    private OrderDetail order;
    private DriverOrderDetail appointmentOrder;
    private int orderId = 0;
    BoardingNotifier orderActionPresenter;
    BaseModel orderInfo;
    /**
     * Read from the "gps" extra, defaulting to false. It picks real GPS navigation over emulated
     * navigation every time navigation starts.
     */
    boolean gpsMode;

    @Override
    protected int getLayoutId() {
        // requestWindowFeature must run before any content is set, so it is called where the
        // layout id is supplied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_basic_navi;
    }

    @Override
    protected void bindViews() {
        // If the orderInfo extra is neither order class, orderType and orderId stay 0 and neither
        // order field is set.
        gpsMode = getIntent().getBooleanExtra("gps", false);
        orderInfo = (BaseModel) getIntent().getSerializableExtra("orderInfo");
        if (orderInfo instanceof OrderDetail) {
            order = (OrderDetail) orderInfo;
            orderType = order.getOrderType();
            orderId = order.getOrderId();
        } else if (orderInfo instanceof DriverOrderDetail) {
            appointmentOrder = (DriverOrderDetail) orderInfo;
            // Appointment orders always get type 3 here, whatever type the order object itself
            // carries. The order's own type is sent separately in the type 3 requests.
            orderType = 3;
            orderId = appointmentOrder.getOrderId();
        }
        statusProvider = FlowStepFactory.create(orderType);
    }

    @Override
    protected void handleArguments(Bundle argument) {
        super.handleArguments(argument);
        naviView = findViewById(R.id.navi_view);
        // The navigation view needs its lifecycle calls forwarded. This onCreate is matched by
        // onResume, onPause and onDestroy below.
        naviView.onCreate(argument);
        naviView.setAMapNaviViewListener(this);
        naviView.setTrafficLine(true);
        // The same mode value, 1, is set again on each view rebuilt in recalculateRoute.
        naviView.setNaviMode(1);
        naviView.setViewOptions(DistanceFormatter.getNaviViewOptions());
        savedInstanceState = argument;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListeners() {
        slideOrderView = findViewById(R.id.slideOrder);
        // Navigation starts here without a planned route. Later routes are planned in
        // recalculateRoute, whose success callback starts navigation again.
        naviEngine = AMapNavi.getInstance(MyApplication.getInstance());
        naviEngine.setUseInnerVoice(true);
        naviEngine.setSoundQuality(SoundQuality.High_Quality);
        if (gpsMode)
            naviEngine.startNavi(AMapNavi.GPSNaviMode);
        else
            naviEngine.startNavi(AMapNavi.EmulatorNaviMode);
        naviContainer = findViewById(R.id.layout);
        orderActionPresenter = new BoardingNotifier();
        orderActionPresenter.attach(this, context);
        // Every branch sends a request and then waits for onSuccess or onError. The slide view
        // itself does not move the local status.
        slideOrderView.setStatusListener(new SlideOrderView.StatusListener() {
            @Override
            public void onIndexChanged(int index) {
                // Index meaning depends on order type. Type 1 uses 1 arrival, 2 confirmPassengerGetOn, 3
                // confirmPassengerGetOff. Type 2 puts startOrder at 1 and shifts the rest up by one.
                if (orderType == 1) {
                    // These shared params are only sent by the get-on and get-off branches; "local"
                    // is built as "longitude,latitude". The index-specific branches rebuild the
                    // params from scratch.
                    requestParams = getRequestParams();
                    requestParams.put("orderId", orderId);
                    requestParams.put("localName", ApiConstants.localName);
                    requestParams.put("local", ApiConstants.longitude + "," + ApiConstants.latitude);
                    if (index == 1) {
                        requestParams = getRequestParams();
                        requestParams.put("orderId", orderId);
                        requestParams.put("longitude", ApiConstants.longitude);
                        requestParams.put("latitude", ApiConstants.latitude);
                        orderActionPresenter.submitArrival(requestParams);
                        showProgress();
                    } else if (index == 2) {
                        presenter.confirmPassengerGetOn(requestParams);
                        showProgress();
                    } else if (index == 3) {
                        presenter.confirmPassengerGetOff(requestParams);
                        showProgress();
                    }
                } else if (orderType == 2) {
                    requestParams = getRequestParams();
                    requestParams.put("orderId", orderId);
                    requestParams.put("localName", ApiConstants.localName);
                    requestParams.put("local", ApiConstants.longitude + "," + ApiConstants.latitude);
                    if (index == 1) {
                        requestParams = getRequestParams();
                        requestParams.put("orderId", orderId);
                        orderActionPresenter.bookReceivePassenger(requestParams);
                    } else if (index == 2) {
                        requestParams = getRequestParams();
                        requestParams.put("orderId", orderId);
                        requestParams.put("longitude", ApiConstants.longitude);
                        requestParams.put("latitude", ApiConstants.latitude);
                        orderActionPresenter.submitArrival(requestParams);
                        showProgress();
                    } else if (index == 3) {
                        presenter.confirmPassengerGetOn(requestParams);
                        showProgress();
                    } else if (index == 4) {
                        presenter.confirmPassengerGetOff(requestParams);
                        showProgress();
                    }
                } else if (orderType == 3) {
                    // The type 3 branch sends orderId and orderType only, with no position fields.
                    // A slide index outside 1 and 2 sends nothing.
                    appointmentOrder = (DriverOrderDetail) orderInfo;
                    requestParams = getRequestParams();
                    requestParams.put("orderId", appointmentOrder.getOrderId());
                    requestParams.put("orderType", appointmentOrder.getOrderType());
                    if (index == 1) {
                        presenter.continuePassenger(requestParams);
                    } else if (index == 2) {
                        presenter.arrivePassenger(requestParams);
                    }
                }
            }
        });
        // Must run last, after slideOrderView is found, because restoring the status calls
        // slideOrderView.setData.
        restoreOrderStatus();
    }

    private void showWaitingStatus(long arriveTime) {
        // For type 1 the waiting step is status and slide index 1. For type 2 it is 2, one later
        // because of the extra startOrder step. Type 3 only gets the countdown.
        if (orderType == 1) {
            setOrderStatus(1);
            slideOrderView.setData(1, statusProvider.getSteps());
        } else if (orderType == 2) {
            setOrderStatus(2);
            slideOrderView.setData(2, statusProvider.getSteps());
        }
        showWaitTime(arriveTime);
        // Waiting at the pickup ends the pickup-distance updates started by showRouteProgress.
        RouteCalculator.getInstance(context).stop();
    }

    private void showWaitTime(long arriveTime) {
        // arriveTime is in epoch seconds and is the moment the wait is counted from.
        LocationNavigator.getInstance(context).startCountdown(arriveTime, new LocationNavigator.OnTickListener() {
            @Override
            public void onTick(String s) {
                // The wait label is shown only while the order is still in its waiting status.
                // Once showOnBoardStatus moves the status on, later ticks change nothing. order is
                // read only when orderType is 1 or 2, where it is set.
                if ((orderType == 1 && order.getOrderStatus() == 1) || (orderType == 2 && order.getOrderStatus() == 2)) {
                    // The tick text s is wrapped in green font markup, so s = "05:12" becomes
                    // "您已等待" followed by 05:12 in green.
                    s = "您已等待<font color = \"#006600\">" + s + "</font>";
                    slideOrderView.setBottomShow(Html.fromHtml(s));
                }
            }
        });
    }

    @Override
    public void onSuccess(Object result, int code, String message) {
        if (code == ApiCodes.ARRIVE_START) {
            // Passes epoch seconds, the same unit restoreOrderStatus gets from StringUtils.toSeconds,
            // so the wait is counted from now.
            showWaitingStatus(System.currentTimeMillis() / 1000);
        } else if (code == ApiCodes.REPORT_ABNORMAL_ORDER) {
            // An abnormal-order report that succeeds leads to the same waiting state as a normal
            // arrival.
            showWaitingStatus(System.currentTimeMillis() / 1000);
        } else if (code == ApiCodes.BOOK_RECEIVE_PASSENGER) {
            // For type 2 this is the reply to slide index 1, startOrder. The order enters its trip
            // status 1 and moves toward the pickup.
            startTrip();
        } else if (code == ApiCodes.CONFIRM_PASSENGER_GET_ON) {
            ToastUtils.showToast(context, "乘客已上车");
            showOnBoardStatus();
            if (order != null && !StringUtils.isEmpty(order.getArriveLocal())) {
                // getArriveLocal is "longitude,latitude", so "116.40,39.90" gives
                // NaviLatLng(39.90, 116.40), and navigation is re-planned to the drop-off.
                recalculateRoute(new NaviLatLng(Double.parseDouble(order.getArriveLocal().split(",")[1]), Double.parseDouble(order.getArriveLocal().split(",")[0])));
                showProgress();
            }
        } else if (code == ApiCodes.CONFIRM_PASSENGER_GET_OFF) {
            ToastUtils.showToast(context, "乘客已到达");
            finish();
        } else if (code == ApiCodes.CONTINUE_PASSENGER) {
            ToastUtils.showToast(context, "乘客已上车");
            // Appointment orders report progress as OrderFilter events with type 1, status 0 after
            // boarding and status 1 after arrival.
            postOrderStatus(1, 0);
            if (appointmentOrder != null && !StringUtils.isEmpty(appointmentOrder.getOrderArriveLatitude())) {
                // Appointment orders keep latitude and longitude in separate fields, so no string
                // splitting is needed here. The check covers only the latitude.
                recalculateRoute(new NaviLatLng(Double.parseDouble(appointmentOrder.getOrderArriveLatitude()), Double.parseDouble(appointmentOrder.getOrderArriveLongitude())));
                showProgress();
            }
        } else if (code == ApiCodes.ARRIVE_PASSENGER) {
            ToastUtils.showToast(context, "乘客已到达");
            postOrderStatus(1, 1);
            finish();
        }
        // Runs for every result code, including codes not handled above, so the progress indicator
        // shown when a request was sent is always dismissed.
        dismissProgress();
    }

    @Override
    public void finish() {
        // Every exit through finish, including onNaviCancel and both arrival replies, posts an
        // empty OrderStatus event after the activity is finished.
        super.finish();
        EventBus.getDefault().post(new OrderStatus());
    }

    private void postOrderStatus(int type, int status) {
        OrderFilter orderStatus = new OrderFilter();
        orderStatus.setOrderType(type);
        orderStatus.setOrderStatus(status);
        EventBus.getDefault().post(orderStatus);
    }

    @Override
    public void onError(int status, int code, String content) {
        // Only a failed abnormal-order report is handled. The popup lets the driver confirm
        // arrival anyway, which sends confirmArrival with the current position. Other errors are
        // ignored here.
        if (code == ApiCodes.REPORT_ABNORMAL_ORDER) {
            new NavPopupHelper(context).showDrivingLicencePopup(naviContainer, content, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.tvPerfectionm:
                            requestParams = getRequestParams();
                            requestParams.put("orderId", orderId);
                            requestParams.put("longitude", ApiConstants.longitude);
                            requestParams.put("latitude", ApiConstants.latitude);
                            orderActionPresenter.confirmArrival(requestParams);
                            showProgress();
                            break;
                    }
                }
            }, "取消", "确认到达");
        }
    }

    private void restoreOrderStatus() {
        // Appointment orders use their own status directly as the slide index. Types 1 and 2 map
        // status to screen state below, and parse the order's coordinates first.
        if (orderType == 3) {
            appointmentOrder = (DriverOrderDetail) orderInfo;
            int orderStatus = appointmentOrder.getOrderStatus();
            slideOrderView.setData(orderStatus, statusProvider.getSteps());
        } else {
            parseLocations();
            // Status means different steps per type. Type 2 has one more step, so for example
            // status 2 is on board for type 1 but waiting for type 2. A type 1 order with status
            // 4, or any status above 4, leaves the screen as set up.
            switch (order.getOrderStatus()) {
                case 0:
                    showRouteProgress();
                    break;
                case 1:
                    if (orderType == 1) {
                        // The wait is counted from the order's stored arrival time, not from now,
                        // so a reopened screen shows the full wait so far.
                        showWaitingStatus(StringUtils.toSeconds(order.getArriveAppointmentTime()));
                    } else if (orderType == 2) {
                        startTrip();
                    }
                    break;
                case 2:
                    if (orderType == 1) {
                        showOnBoardStatus();
                    } else if (orderType == 2) {
                        showWaitingStatus(StringUtils.toSeconds(order.getArriveAppointmentTime()));
                    }
                    break;
                case 3:
                    if (orderType == 1) {
                        setFinalOrderStatus();
                    } else if (orderType == 2) {
                        showOnBoardStatus();
                    }
                    break;
                case 4:
                    if (orderType == 1) {
                    } else if (orderType == 2) {
                        setFinalOrderStatus();
                    }
                    break;
            }
        }
    }


    /**
     * Sets the final status for the order's own type (3 or 4) without redrawing the slide view. It
     * also clears the active-trip flag set by startTrip.
     */
    private void setFinalOrderStatus() {
        // order.getOrderType() is the same value bindViews stored in orderType for these orders.
        if (order.getOrderType() == 1) {
            setOrderStatus(3);
        } else if (order.getOrderType() == 2) {
            setOrderStatus(4);
        }
        if (ApiConstants.tripActive) {
            ApiConstants.tripActive = false;
        }
    }

    private void showOnBoardStatus() {
        // Boarding ends the wait countdown, so the wait label stops updating.
        LocationNavigator.getInstance(context).stopCountdown();
        if (orderType == 1) {
            setOrderStatus(2);
            slideOrderView.setData(2, statusProvider.getSteps());
        } else if (orderType == 2) {
            setOrderStatus(3);
            slideOrderView.setData(3, statusProvider.getSteps());
        }
        OrderStatus orderStatus = new OrderStatus();
        // Status 1 is posted whatever the order type. The type's own status is set only on the
        // local order.
        orderStatus.setOrderStatus(1);
        EventBus.getDefault().post(orderStatus);
    }

    /**
     * Marks a trip as active and sets status 1. setFinalOrderStatus clears the flag again.
     */
    private void startTrip() {
        // An empty Spare event is posted before the flag is set and the slide view is moved to
        // index 1.
        EventBus.getDefault().post(new Spare());
        ApiConstants.tripActive = true;
        setOrderStatus(1);
        slideOrderView.setData(1, statusProvider.getSteps());
    }

    private void setOrderStatus(int orderStatus) {
        // For appointment orders order is null, so local status changes are skipped and only the
        // slide view moves.
        if (order != null) {
            order.setOrderStatus(orderStatus);
        }
    }

    private void showRouteProgress() {
        try {
            // Status 0 is the drive to the pickup. For type 1 the remaining distance and time to
            // the start point are shown live, while type 2 only shows the slide step.
            slideOrderView.setData(0, statusProvider.getSteps());
            if (orderType == 1) {
                //计算距离上车地距离,实时显示
                RouteCalculator.getInstance(context).calculate(currentPoint, startPoint, new RouteCalculator.RouteProgressListener() {
                    @Override
                    public void onProgress(float distance, float duration) {
                        // duration is cast to long before formatting, so 125.7 becomes 125, and
                        // both values are shown in green.
                        String format = String.format("剩余<font color = \"#006600\">%s</font>，<font color = \"#006600\">%s</font>", DistanceFormatter.formatDistance(distance), TimeUtils.formatDuration((long) duration));
                        slideOrderView.setBottomShow(Html.fromHtml(format));
                    }
                });
            }
        } catch (Exception e) {
            // Any failure here, for example from missing points, leaves the slide view as already
            // set and only prints the stack trace.
            e.printStackTrace();
        }
    }

    private void parseLocations() {
        try {
            //解析订单定位点,格式为(经度，纬度)
            if (!StringUtils.isEmpty(order.getStartLocal())) {
                // Because the stored string is longitude first, index 1 is passed as latitude and
                // index 0 as longitude.
                startPoint = new LatLonPoint(Double.parseDouble(order.getStartLocal().split(",")[1]), Double.parseDouble(order.getStartLocal().split(",")[0]));
            }
            if (!StringUtils.isEmpty(order.getArriveLocal())) {
                arrivePoint = new LatLonPoint(Double.parseDouble(order.getArriveLocal().split(",")[1]), Double.parseDouble(order.getArriveLocal().split(",")[0]));
            }
            currentPoint = new LatLonPoint(StringUtils.toDouble(ApiConstants.latitude), StringUtils.toDouble(ApiConstants.longitude));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private TtsEngine createTtsEngine() {
        // Asks the factory for a text-to-speech engine of the Baidu type, bound to this context.
        return TtsEngineFactory.create(TtsEngineFactory.TtsEngineType.BAIDUTTS, context);
    }

    @Override
    public void onResume() {
        super.onResume();
        naviView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        naviView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The navigation view is destroyed, navigation stops and this listener is removed. The
        // countdown and route helpers come from getInstance and would otherwise keep running after
        // the screen closes.
        naviView.onDestroy();
        naviEngine.stopNavi();
        naviEngine.removeAMapNaviListener(this);
        LocationNavigator.getInstance(context).stopCountdown();
        RouteCalculator.getInstance(context).stop();
    }

    @Override
    public void onInitNaviFailure() {

    }

    private void recalculateRoute(NaviLatLng end) {
        // Only one destination is ever planned, so the previous one is dropped first.
        endPoints.clear();
        endPoints.add(end);
        //释放之前的资源
        naviView.onDestroy();
        naviContainer.removeView(naviView);
        naviEngine.destroy();

        naviEngine = AMapNavi.getInstance(MyApplication.getInstance());
        // Registering here is what delivers onCalculateRouteSuccess for this planning request,
        // which then starts navigation.
        naviEngine.addAMapNaviListener(this);
        naviEngine.setUseInnerVoice(true);
        //路线规划
        naviEngine.calculateDriveRoute(endPoints, wayPoints, 10);
        AMapNaviView aMapNaviView = new AMapNaviView(context, DistanceFormatter.getNaviViewOptions());
        aMapNaviView.onCreate(savedInstanceState);
        naviContainer.addView(aMapNaviView);
        aMapNaviView.setNaviMode(1);
        aMapNaviView.setAMapNaviViewListener(this);
        naviView = aMapNaviView;
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        // Uses the same GPS or emulator choice as the first start in setListeners.
        if (gpsMode)
            naviEngine.startNavi(AMapNavi.GPSNaviMode);
        else
            naviEngine.startNavi(AMapNavi.EmulatorNaviMode);
    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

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
    public void onCalculateRouteFailure(int i) {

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

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviCancel() {
        // Cancelling navigation closes the screen through finish, which also posts the OrderStatus
        // event.
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        // Returns false and takes no action of its own on the back button.
        return false;
    }

    @Override
    public void onNaviMapMode(int i) {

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

    @Override
    @Deprecated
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
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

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
     * This overload does nothing. Only the AMapCalcRouteResult overload above starts navigation
     * after a route is planned.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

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
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onNaviViewLoaded() {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    /**
     * The remaining view callbacks are left empty.
     */
    @Override
    public void onNaviViewShowMode(int i) {

    }
}
