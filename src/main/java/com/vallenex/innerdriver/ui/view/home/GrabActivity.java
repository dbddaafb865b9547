/*
 * Shows one queued order to a driver, lets the driver grab or ignore it within timed phases, and
 * then loads the next queued order or closes. showOrder fills the texts, draws the start-to-end
 * drive route on the map and plays an alert. When the alert ends, two chained drive searches
 * measure the pickup leg and then the whole trip, and a summary is spoken. A wait countdown and
 * then a grab countdown gate the grab button through canGrab, while event-bus messages can mark
 * the order taken or cancelled. Server replies reach onSuccess and onError, which dispatch on
 * request code.
 */
package com.vallenex.innerdriver.ui.view.home;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.iflytek.cloud.InitListener;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.callback.TaskCallback;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.bean.SharedModels;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.order.OrderDetail;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.login.LoginPresenter;
import com.vallenex.innerdriver.ui.presenter.main.MainPresenter;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.common.log.Logger;
import com.vallenex.innerdriver.utils.MathUtils;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.TimeUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.utils.ViewFinder;
import com.vallenex.innerdriver.utils.format.DriveRouteOverlay;
import com.vallenex.innerdriver.utils.tts.TtsEngine;
import com.vallenex.innerdriver.utils.tts.TtsEngineFactory;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own RouteSearch listener for the distance searches started by searchRoute,
 * and it is also the presenter view that receives server replies. The search that draws the route
 * on the map uses a separate anonymous listener.
 */
public class GrabActivity extends BaseActivity<MainPresenter>
        implements RouteSearch.OnRouteSearchListener, BaseView {
    @Bind(R.id.delete_img)
    ImageView deleteImg;
    @Bind(R.id.llMap)
    LinearLayout llMap;
    @Bind(R.id.llBack)
    LinearLayout llBack;
    @Bind(R.id.start_addr_tv)
    TextView startAddrTv;
    @Bind(R.id.start_addr_ll)
    LinearLayout startAddrLl;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.end_addr_tv)
    TextView endAddrTv;
    @Bind(R.id.end_addr_ll)
    LinearLayout endAddrLl;
    @Bind(R.id.content_rl)
    LinearLayout contentRl;
    @Bind(R.id.time_tv)
    TextView timeTv;
    @Bind(R.id.grab_ll)
    LinearLayout grabLl;
    @Bind(R.id.tvHint)
    TextView tvHint;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvDispatchFee)
    TextView tvDispatchFee;
    @Bind(R.id.tvRemark)
    TextView tvRemark;
    @Bind(R.id.tvDrivingDistance)
    TextView tvDrivingDistance;
    @Bind(R.id.grabOrderTimeHead)
    TextView grabOrderTimeHead;
    @Bind(R.id.grabOrderTimeEnd)
    TextView grabOrderTimeEnd;
    @Bind(R.id.grabDistance)
    TextView grabDistance;
    @Bind(R.id.grabTime)
    TextView grabTime;
    @Bind(R.id.grabTotalDistance)
    TextView grabTotalDistance;
    @Bind(R.id.grabDistanceOutLayout)
    ConstraintLayout grabDistanceOutLayout;
    @Bind(R.id.grabOrderTimeAndNumTv)
    TextView grabOrderTimeAndNumTv;
    /**
     * The driver position, read from ApiConstants when the alert starts. onDriveRouteSearched runs
     * the trip-length search only after this has been set.
     */
    private LatLng currentLatLng;
    /**
     * Pickup and drop-off points parsed from the order's "longitude,latitude" strings; they are
     * reused for the second distance search.
     */
    private LatLng startLatLng;
    private LatLng endLatLng;

    /**
     * Driving distances in meters, each taken from the first path of a route result: the first is
     * to the passenger, the second from start to end.
     */
    private float passengerDistance;
    private float totalDistance;
    private MediaPlayer mp;
    private TtsEngine ttsEngine;
    private AMap aMap;
    private MapView mapView;
    private OrderDetail orderModel;
    private DrivePath drivePath;
    private RouteSearch routeSearch;
    private LoginPresenter orderHelper;
    private DriveRouteResult driveRouteResult;
    private final String tag = GrabActivity.class.getSimpleName();
    private String driverId = "";
    private String token = "";
    private CountDownTimer waitCountdown;
    private CountDownTimer closeCountdown;
    /**
     * orderGrabbed is set when an event says the order was taken, and canGrab turns true only when
     * the wait countdown runs out. A grab tap needs canGrab true and orderGrabbed false.
     */
    private boolean orderGrabbed = false;
    private boolean canGrab = false;
    /**
     * Set to 1 for type 2 orders so that the pickup-distance result does not overwrite the start
     * time shown in grabDistance; it is 0 for the other types.
     */
    private int appointmentFlag = 0;

    /**
     * Event-bus handler for status changes of queued orders. An event for any order other than the
     * one on screen only removes that id from the queue. For the shown order, tag 1 means it was
     * taken and tag 2 that it was cancelled; either tag blocks the grab and starts the close
     * countdown, which ends in grabNextOrder. Other tags change nothing.
     */
    public void onEventMainThread(SharedModels.TaggedOrder order) {

        // An empty id, no order on screen, or an id that differs from the shown order's id all
        // count as an event for some other order.
        if (StringUtils.isEmpty(order.getOrderId()) || orderModel == null || StringUtils.parseInt(order.getOrderId()) != orderModel.getOrderId()) {
            // The queue holds PendingOrders, so the one with this id is looked up.
            for (java.util.Iterator<com.vallenex.innerdriver.data.order.PendingOrder> it = ApiConstants.orderQueue.iterator(); it.hasNext(); ) {
                if (it.next().getOrderId().equals(order.getOrderId())) {
                    it.remove();
                }
            }
            return;
        }

        if (order.getTag() == 1) {
            orderGrabbed = true;
            grabLl.setBackgroundColor(ContextCompat.getColor(context, R.color.red_color));
            tvTitle.setText("订单被抢");
            canGrab = false;
            startCloseCountdown();
        } else if (order.getTag() == 2) {
            grabLl.setBackgroundColor(ContextCompat.getColor(context, R.color.red_color));
            tvTitle.setText("订单已取消");
            canGrab = false;
            // The wait and grab countdowns are stopped here so that neither can call onWaitTimeout
            // or grabNextOrder while the close countdown runs.
            cancelTimers();
            startCloseCountdown();
        }
    }

    /**
     * All three timers are cancelled before the start, so a countdown left over from a previously
     * shown order cannot keep ticking alongside the new one.
     */
    private void restartWaitCountdown() {
        cancelTimers();
        startWaitCountdown();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grab;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while an order is shown, so the countdowns stay visible.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The map view is not one of the bound fields. It is looked up here, and it receives the
        // activity's lifecycle calls in onResume, onPause, onSaveInstanceState and onDestroy.
        mapView = (MapView) ViewFinder.findActivityView(activity, R.id.mapView);
        // mapView.onCreate must run before initMap reads the map from it.
        mapView.onCreate(savedInstanceState);
        initMap();
    }

    @Override
    protected void bindViews() {
        // Without this extra, orderModel stays null. showOrder then skips the texts and the route
        // work but still starts the wait countdown, while later reads such as those in
        // onViewClicked use orderModel directly.
        if (getIntent().hasExtra("orderModel")) {
            orderModel = (OrderDetail) getIntent().getSerializableExtra("orderModel");
        }
        // This LoginPresenter, attached to this view, is used only to send the ignore request;
        // grab and order-detail requests go through presenter.
        orderHelper = new LoginPresenter();
        orderHelper.attach(this, context);
    }

    @Override
    protected void setListeners() {
        // The alert sound that startOrderPrompt plays; its completion listener starts the distance
        // searches.
        mp = MediaPlayer.create(context, R.raw.dingding);
        // driverId and token are read once here and sent with the grab and next-order requests.
        // hasValidInfo reads driver_id from storage again instead of using this field.
        driverId = SharedPrefsUtils.getString(activity, "driver_id");
        token = SharedPrefsUtils.getString(activity, "token");
        // Registering here lets onEventMainThread receive TaggedOrder events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        initRouteSearchAndShowOrder();
    }

    @Override
    protected void initData() {

    }

    /**
     * 初始化地图并关闭倾斜、旋转手势和缩放按钮
     */
    private void initMap() {

        // The null check keeps a second call from fetching the map again and reapplying its
        // settings.
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings mUiSettings = aMap.getUiSettings();
            mUiSettings.setTiltGesturesEnabled(false);
            mUiSettings.setRotateGesturesEnabled(false);
            mUiSettings.setZoomControlsEnabled(false);
        }
    }


    private void initRouteSearchAndShowOrder() {

        // The speech engine must exist before anything calls stopSpeech or speakOrder, because
        // both use it without a null check.
        ttsEngine = TtsEngineFactory.create(TtsEngineFactory.TtsEngineType.BAIDUTTS, context);
        routeSearch = new RouteSearch(this);
        // This listener only draws the route on the map. Distances are computed in the activity's
        // own onDriveRouteSearched through searchRoute, which uses a separate RouteSearch.
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
                // The map is cleared on every result, including a failed one, so an old route
                // never stays visible under a new order.
                aMap.clear();
                // Only a result code of 1000 is handled; any other code leaves the map cleared and
                // shows no message.
                if (i == 1000) {
                    if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                        if (driveRouteResult.getPaths().size() > 0) {
                            GrabActivity.this.driveRouteResult = driveRouteResult;
                            // Only the first path is drawn, and any other paths in the result are
                            // left out.
                            drivePath = GrabActivity.this.driveRouteResult.getPaths().get(0);
                            DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(context, aMap, drivePath,
                                    GrabActivity.this.driveRouteResult.getStartPos(),
                                    GrabActivity.this.driveRouteResult.getTargetPos(), null);
                            drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                            drivingRouteOverlay.setTrafficVisible(true);//是否用颜色展示交通拥堵情况
                            drivingRouteOverlay.addToMap();
                            drivingRouteOverlay.zoomToSpan();//缩放地图以显示路线
                            drivingRouteOverlay.refresh();
                        } else if (driveRouteResult.getPaths() == null) {
                            ToastUtils.show(context, "路线规划失败");
                        }
                    } else {
                        ToastUtils.show(context, "路线规划失败");
                    }
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }
        });

        // Runs after routeSearch has been assigned, because searchRouteByPoints skips its request
        // while routeSearch is null.
        showOrder(orderModel);
    }

    /**
     * Each call creates a fresh RouteSearch with the activity as listener, so the result lands in
     * onDriveRouteSearched and is read according to routeQueryStage. The query uses the same
     * arguments as searchRouteByPoints.
     */
    private void searchRoute(LatLng start, LatLng end) {
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(start.latitude, start.longitude),
                new LatLonPoint(end.latitude, end.longitude));
        RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo, 0,
                null, null, "");
        routeSearch.calculateDriveRouteAsyn(driveRouteQuery);//异步路径规划驾车模式查询
    }

    private void startOrderPrompt(float getDistance) {

        mp.start();
        // The position comes from strings in ApiConstants, parsed by StringUtils.
        double curLatitude = StringUtils.parseDouble(ApiConstants.latitude);
        double curLongitude = StringUtils.parseDouble(ApiConstants.longitude);
        currentLatLng = new LatLng(curLatitude, curLongitude);//当前的经纬度
        // getStartLocal holds "longitude,latitude". For "10.5,20.25", index 1 gives latitude 20.25
        // and index 0 gives longitude 10.5.
        String[] startLocalArray = orderModel.getStartLocal().split(",");
        LatLng userLatLng = new LatLng(Double.parseDouble(startLocalArray[1]), Double.parseDouble(startLocalArray[0]));
        Logger.debug(tag, "startLocal " + startLocalArray);
        // The search waits until the sound ends, so the spoken summary from speakOrder follows the
        // alert instead of overlapping it.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                // All three branches set routeQueryStage to endRouteCode in the same callback that
                // starts searchRoute. The search result arrives later, so it is read as the pickup
                // leg.
                if (orderModel.getOrderType() == 2) {
                    // The start time is in seconds and is multiplied by 1000 for the millisecond
                    // helpers, so 90 becomes 90000.
                    long millTime = StringUtils.parseLong(orderModel.getStartTime()) * 1000;
                    grabOrderTimeEnd.setText(GrabActivity.this.getString(R.string.res_appointment) + " " + TimeUtils.getRelativeDay(millTime));
                    appointmentFlag = 1;
                    searchRoute(currentLatLng, userLatLng);
                    // With appointmentFlag at 1, this start time stays in grabDistance, because
                    // onDriveRouteSearched skips its pickup-distance text.
                    grabDistance.setText(TimeUtils.formatStringTimestamp(GrabActivity.this.orderModel.getStartTime(), "HH:mm"));
                    grabTime.setText("时间");
                    grabDistanceOutLayout.setVisibility(View.VISIBLE);
                    routeQueryStage = endRouteCode;
                } else if (orderModel.getOrderType() == 3) {
                    grabOrderTimeEnd.setText(R.string.res_intercity);
                    String orderack = TimeUtils.getRelativeDayMonthDay(StringUtils.parseLong(GrabActivity.this.orderModel.getStartTime()) * 1000);
                    String time = TimeUtils.formatStringTimestamp(GrabActivity.this.orderModel.getStartTime(), "HH:mm");
                    String countNumver = "";
                    // A passenger count of "0" shows the charter text instead of a count; "3"
                    // shows as "3人".
                    if (GrabActivity.this.orderModel.getPassengerNum().equals("0")) {
                        countNumver = "包车";
                    } else {
                        countNumver = GrabActivity.this.orderModel.getPassengerNum() + "人";
                    }
                    // The distance block is hidden for this type, but both searches still run,
                    // because speakOrder is reached only from the second result.
                    grabDistanceOutLayout.setVisibility(View.INVISIBLE);
                    grabOrderTimeAndNumTv.setText(orderack + time + "用车，" + countNumver);
                    routeQueryStage = endRouteCode;
                    appointmentFlag = 0;
                    searchRoute(currentLatLng, userLatLng);
                } else {
                    grabDistanceOutLayout.setVisibility(View.VISIBLE);
                    // These orders hide the time heading; grabDistance and grabTime later receive
                    // the pickup distance and its unit.
                    grabOrderTimeHead.setVisibility(View.GONE);
                    grabOrderTimeEnd.setText(R.string.res_realtime);
                    routeQueryStage = endRouteCode;
                    appointmentFlag = 0;
                    searchRoute(currentLatLng, userLatLng);
                    Logger.debug(tag, "curLatLng" + "  latitude  " + currentLatLng.latitude + " longitude " + currentLatLng.longitude + "\n userLatLng " + "latitude" + userLatLng.latitude + " longitude " + userLatLng.longitude);
                }
            }
        });
    }

    /**
     * Fills the order texts and starts the map route and the alert-sound chain. Whether or not
     * order is null, it always resets the grab state and restarts the wait countdown.
     */
    private void showOrder(final OrderDetail order) {
        if (order != null) {
            startAddrTv.setText(order.getStartName());
            endAddrTv.setText(order.getArriveName());
            if (order.getDispatchFee() != 0) {
                tvDispatchFee.setVisibility(View.VISIBLE);
                // The fee is in hundredths, so 250 is shown as 2.5 next to the fee label.
                tvDispatchFee.setText("调度费" + (order.getDispatchFee() / 100.0) + "元");
            } else {
                tvDispatchFee.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(order.getRemark())) {
                tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText(order.getRemark());
            } else {
                tvRemark.setVisibility(View.GONE);
            }
        }
        // Both coordinate strings must be non-empty. Otherwise there is no route, no sound and no
        // spoken summary, though the wait countdown still starts.
        if (order != null && !StringUtils.isEmpty(order.getStartLocal()) && !StringUtils.isEmpty(order.getArriveLocal())) {


            // The first comma field is longitude and the second is latitude, so each LatLonPoint
            // takes index 1 first and then index 0.
            searchRouteByPoints(new LatLonPoint(Double.parseDouble(order.getStartLocal().split(",")[1]), Double.parseDouble(order.getStartLocal().split(",")[0])),
                    new LatLonPoint(Double.parseDouble(order.getArriveLocal().split(",")[1]), Double.parseDouble(order.getArriveLocal().split(",")[0])));

            //获取起点 终点 坐标

            startLatLng = new LatLng(Double.parseDouble(order.getStartLocal().split(",")[1]), Double.parseDouble(order.getStartLocal().split(",")[0]));

            endLatLng = new LatLng(Double.parseDouble(order.getArriveLocal().split(",")[1]), Double.parseDouble(order.getArriveLocal().split(",")[0]));

            // startLatLng and endLatLng must be set before this call, because the second distance
            // search reads them.
            startOrderPrompt(AMapUtils.calculateLineDistance(startLatLng, endLatLng));

        }
        // The reset means a newly shown order, such as one reloaded through GET_ORDER_INFO, starts
        // with the grab blocked until the wait countdown ends.
        orderGrabbed = false;
        canGrab = false;
        restartWaitCountdown();
    }

    /**
     * 开始搜索路径规划方案
     */
    private void searchRouteByPoints(LatLonPoint mStartPoint, LatLonPoint mEndPoint) {

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);

        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");// 第一个参数表示路径规划的起点和终点，

        // Before initRouteSearchAndShowOrder creates routeSearch, the request is skipped with no
        // message.
        if (routeSearch != null) {

            routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划

        }
    }

    @OnClick({R.id.delete_img, R.id.llMap, R.id.grab_ll, R.id.llBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete_img:
                // Types 1 and 2 need a confirmed ignore request, and the move to the next order
                // happens only when IGNORE_ORDER_PUSH succeeds. Type 3 moves on at once without a
                // request, and other types do nothing.
                if (orderModel.getOrderType() == 1 || orderModel.getOrderType() == 2) {
                    showConfirmDialog("提示", "是否忽略此订单？", "确定", "取消",
                            new TaskCallback() {
                                @Override
                                public void onSuccess() {
                                    requestParams = getRequestParams();
                                    requestParams.put("orderId", orderModel.getOrderId());
                                    orderHelper.ignoreOrderPush(requestParams);
                                    showProgress();
                                }

                                @Override
                                public void onFailure() {
                                }
                            });
                } else if (orderModel.getOrderType() == 3) {
                    stopSpeech();
                    grabNextOrder();
                }
                break;
            case R.id.llMap:
                showMapView();
                break;
            case R.id.llBack:
                showListView();
                break;
            case R.id.grab_ll:
                // Blocks taps during the wait countdown and after an event has marked the order
                // taken or cancelled.
                if (!canGrab || orderGrabbed) {
                    return;
                }

                stopSpeech();
                showProgress();
                // The response and error handlers, or a grab that sends no request, turn the
                // button back on.
                disableGrabButton(); // 禁用抢单按钮，防止重复点击
                submitGrab(String.valueOf(orderModel.getOrderId()), orderModel.getOrderType());
                break;
        }
    }

    /**
     * 禁用抢单按钮
     */
    private void disableGrabButton() {
        grabLl.setEnabled(false);
    }

    /**
     * 启用抢单按钮
     */
    private void enableGrabButton() {
        grabLl.setEnabled(true);
    }

    /**
     * 停止语音播报
     */
    private void stopSpeech() {
        ttsEngine.stop();
    }

    /**
     * Builds, but does not start, a 5-second timer that ticks each second and is driven by
     * waitSeconds. Starting from 4, the ticks show 3s, 2s and 1s, and the fourth tick reaches 0
     * and calls onWaitTimeout. A later tick only takes the count below 0, which displays nothing.
     */
    private void prepareWaitCountdown() {
        tvHint.setText("后开始抢单");
        tvTitle.setText("等待抢单");
        grabLl.setBackgroundColor(ContextCompat.getColor(context, R.color.base_font1));
        waitCountdown = new CountDownTimer(5000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                if (!activity.isFinishing()) {
                    // The count lives in a field and drops by one per tick rather than using
                    // millisUntilFinished, so startWaitCountdown must set waitSeconds before the
                    // timer starts.
                    waitSeconds--;
                    if (waitSeconds == 0) {
                        Log.e("robbingTime****---->>>", "" + waitSeconds);
                        onWaitTimeout();
                    } else if (waitSeconds > 0) {
                        timeTv.setText(waitSeconds + "s");
                    }
                }
            }

            @Override
            public void onFinish() {
                if (!activity.isFinishing()) {
                }
            }
        };
    }

    //抢单前等待倒计时模块------------------------------------------------------------start-----------

    private void startWaitCountdown() {
        // Must be set before prepareWaitCountdown and start; no other timer reads this counter.
        waitSeconds = 4;
        prepareWaitCountdown();
        waitCountdown.start();
    }

    //抢单前等待倒计时模块----------------------------------------------------------end-----------------------


    //抢单倒计时自动关闭模块----------------------------------------------------------start---------------
    private CountDownTimer grabCountdown;

    /**
     * Builds the grab-phase timer, 18 seconds in 1-second steps, which counts down countTime.
     * Starting from 16, the ticks show 15s down to 1s, and the tick that reaches 0 shows nothing.
     * The next tick, at -1, stops speech and moves to the next order, and that removal cancels
     * this timer.
     */
    private void prepareAutoCloseCountdown() {
        tvHint.setText("自动关闭");
        tvTitle.setText("抢单");
        grabLl.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow_color));
        grabCountdown = new CountDownTimer(18000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                if (!activity.isFinishing()) {
                    Log.i("udesksdk&&&", "" + countTime);
                    countTime -= 1;

                    if (countTime < 0) {
                        Log.e("countTime****---->>>2", "" + countTime);
                        stopSpeech();
                        grabNextOrder();
                    } else if (countTime > 0) {
                        timeTv.setText(countTime + "s");
                    }
                }
            }

            @Override
            public void onFinish() {

                if (!activity.isFinishing()) {
                }
            }
        };
    }


    /**
     * Tick counters for the wait and grab timers, -1 until their countdown starts; the method that
     * starts each timer sets its counter.
     */
    private int waitSeconds = -1;
    private int countTime = -1;

    /**
     * Called from the wait timer's tick; it opens the grab and starts the auto-close countdown.
     * The wait timer is not cancelled here, so any tick it has left only pushes waitSeconds below
     * 0.
     */
    private void onWaitTimeout() {

        canGrab = true;
        // 16 gives 15 visible seconds plus one silent tick before the order is dropped, all within
        // the timer's 18-second span.
        countTime = 16;
        prepareAutoCloseCountdown();
        grabCountdown.start();
    }

    //抢单倒计时自动关闭模块---------------------------------------------------------end----------------------------------------


    //4秒自动关闭模块----------------------------------------------------------start---------------------------------------

    private void prepareCloseCountdown() {
        tvHint.setText("自动关闭");
        grabLl.setBackgroundColor(ContextCompat.getColor(context, R.color.red_color));
        closeCountdown = new CountDownTimer(5000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                if (!activity.isFinishing()) {

                    closeTime -= 1;

                    if (closeTime == 0) {
                        stopSpeech();
                        grabNextOrder();
                    } else if (closeTime > 0) {
                        timeTv.setText(closeTime + "s");
                    }
                }
            }

            @Override
            public void onFinish() {
                if (!activity.isFinishing()) {
                }
            }
        };
    }

    /**
     * -1 until startCloseCountdown sets it to 4; only the close timer counts it down.
     */
    private int closeTime = -1;

    /**
     * Entered when an event marks the shown order taken or cancelled; the red background and the
     * hint replace the grab state.
     */
    private void startCloseCountdown() {
        closeTime = 4;
        prepareCloseCountdown();
        closeCountdown.start();
    }

    //4秒自动关闭模块----------------------------------------------------------end---------------------------------------------
    private void showMapView() {
        // Map mode and list mode swap mapView with the order content, and each shows whichever of
        // llMap and llBack switches back.
        mapView.setVisibility(View.VISIBLE);
        llMap.setVisibility(View.GONE);
        llBack.setVisibility(View.VISIBLE);
        contentRl.setVisibility(View.GONE);
    }

    private void showListView() {
        mapView.setVisibility(View.GONE);
        llMap.setVisibility(View.VISIBLE);
        llBack.setVisibility(View.GONE);
        contentRl.setVisibility(View.VISIBLE);
    }

    /**
     * Ends the whole grab flow. It clears HomeFragment's in-progress flag and discards every
     * queued order, not just the current one, before closing.
     */
    private void finishGrab() {
        HomeFragment.grabInProgress = false;
        ApiConstants.orderQueue.clear();
        finish();
    }

    private void submitGrab(String orderId, int orderType) {
        // Without a driver id or a current position, no request is sent; a toast is shown and the
        // button is turned back on.
        if (hasValidInfo()) {
            Map<String, Object> map = new HashMap<>();
            // The request carries the driver id and token read in setListeners, and the position
            // as "longitude,latitude", the same order that the order coordinates use.
            map.put("driver_id", driverId);
            map.put("token", token);
            map.put("orderId", orderId);
            map.put("orderType", orderType);
            map.put("local", ApiConstants.longitude + "," + ApiConstants.latitude);
            presenter.grabOrder(map);
        } else {
            ToastUtils.show(context, "抢单失败");
            dismissProgress();
            enableGrabButton();
        }

    }

    /**
     * Checks the stored driver id rather than the driverId field, plus both ApiConstants
     * coordinates; if any one is empty, the check fails.
     */
    private boolean hasValidInfo() {
        if (StringUtils.isEmpty(SharedPrefsUtils.getString(activity, "driver_id")) || StringUtils.isEmpty(ApiConstants.longitude) || StringUtils.isEmpty(ApiConstants.latitude)) {
            return false;
        }
        return true;
    }

    /**
     * Handles server replies by request code. Order details reload the screen; a grab success
     * posts the order and closes, except that type 1 first fetches the driver's order; a
     * successful ignore moves to the next order. Other codes are ignored.
     */
    @Override
    public void onSuccess(Object response, int code, String message) {
        if (code == ApiCodes.GET_ORDER_INFO) {
            dismissProgress();
            // The response is serialized to JSON and parsed back as an OrderDetail, then shown on
            // the UI thread, where showOrder restarts the whole wait-then-grab sequence for it.
            orderModel = JSONObject.parseObject(JSON.toJSONString(response), OrderDetail.class);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showOrder(orderModel);
                }
            });
        } else if (code == ApiCodes.GRAB_ORDER) {
            ToastUtils.show(context, "抢到单了");
            Log.d("@@@@@@@@@@@", "10002");
            // Types 2 and 3 post the grabbed order and close right away, while type 1 asks for the
            // driver's order first. Other types only show the toast.
            if (orderModel.getOrderType() == 1) {
                Log.d("@@@@@@@@@@@", "111111111");
                // The screen stays until the order's details (10010) arrive: a finishing screen
                // sends no request.
                requestParams = getRequestParams();
                requestParams.put("orderType", orderModel.getOrderType());
                requestParams.put("orderId", orderModel.getOrderId());
                presenter.getOrderByDriverId(requestParams);

            } else if (orderModel.getOrderType() == 2) {
                Log.d("@@@@@@@@@@@", "22222222222");
                postGrabbedOrder(orderModel);
                enableGrabButton();
            } else if (orderModel.getOrderType() == 3) {
                postGrabbedOrder(orderModel);
                enableGrabButton();
            }
        } else if (code == ApiCodes.GET_ORDER_BY_DRIVER_ID) {
            Log.d("@@@@@@@@@@@", "10010");
            dismissProgress();
            // The first element of the list is used, so the list must not be empty.
            List<OrderDetail> orderList = JSONArray.parseArray(gson.toJson(response), OrderDetail.class);
            Intent intent = new Intent(this, OrderReceivingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderModel", (Serializable) orderList.get(0));
            intent.putExtras(bundle);
            // The new-task and clear-task flags replace the current back stack with the order
            // screen, and postGrabbedOrder then finishes this screen as well.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            enableGrabButton();
            postGrabbedOrder(orderModel);

        } else if (code == ApiCodes.IGNORE_ORDER_PUSH) {
            Log.d("@@@@@@@@@@@", "10079");
            dismissProgress();
            ToastUtils.show(context, "忽略成功");
            stopSpeech();
            // Speech is stopped before moving on, so the old order's summary is not spoken over
            // the next one.
            grabNextOrder();
        }
    }

    /**
     * 移除当前订单
     */
    private void removeCurrentOrder() {
        // Assumes the shown order is at the head of the queue. If the removal throws, the
        // exception is printed and cancelTimers is skipped.
        try {// 删除本地缓存里的当前订单
            ApiConstants.orderQueue.remove(0);
            cancelTimers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a CutOrderInfo carrying the grabbed order for other event-bus subscribers, then ends
     * the flow through finishGrab, which also empties the queue.
     */
    private void postGrabbedOrder(OrderDetail orderModel) {
        SharedModels.CutOrderInfo CutOrderInfo = new SharedModels.CutOrderInfo();
        CutOrderInfo.setGrabOrderModel(orderModel);
        EventBus.getDefault().post(CutOrderInfo);
        finishGrab();
    }

    @Override
    public void onError(int status, int requestCode, String message) {
        dismissProgress();
        enableGrabButton();
        // Under 400, only 10016 and 10002 move on. Any other 400 code just dismisses the progress
        // and turns the button back on.
        if (status == 400) {//请求失败
            if (requestCode == ApiCodes.GET_ORDER_BY_ORDER_ID) {
                grabNextOrder();
            } else if (requestCode == ApiCodes.GRAB_ORDER) {
                ToastUtils.show(context, message);
                // The server message is both shown and spoken, and then the next order is loaded.
                ttsEngine.speak(message);
                grabNextOrder();
                enableGrabButton();
            }

        } else if (requestCode == ApiCodes.GET_ORDER_BY_DRIVER_ID) {
            ToastUtils.show(context, message);
            enableGrabButton();
        } else if (requestCode == ApiCodes.GET_ORDER_INFO) {
            grabNextOrder();
        } else {
            ToastUtils.show(context, message);
        }

    }

    /**
     * Drops the current order. If others remain, it saves the next id and requests that order with
     * status 0 and the driver's position; otherwise it closes the flow. The reply is handled in
     * onSuccess or onError according to its code.
     */
    private void grabNextOrder() {

        removeCurrentOrder();// 移除当前订单

        if (ApiConstants.orderQueue.size() > 0) {
            // The next id is saved under "orderId" in shared preferences before the request is
            // sent.
            SharedPrefsUtils.saveString(activity, "orderId", String.valueOf(ApiConstants.orderQueue.get(0).getOrderId()));
            Map<String, Object> map = new HashMap<>();
            map.put("orderId", ApiConstants.orderQueue.get(0).getOrderId());
            map.put("status", 0);
            map.put("longitude", ApiConstants.longitude);
            map.put("latitude", ApiConstants.latitude);
            map.put("driver_id", driverId);
            map.put("token", token);
            map.put("order_type", ApiConstants.orderQueue.get(0).getOrderType());
            presenter.deleteAddress(map);
            showProgress();
        } else {
            finishGrab();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is cleared here too, so it resets even when the activity ends without going
        // through finishGrab. The map, speech, timers, event bus and player are then released.
        HomeFragment.grabInProgress = false;
        mapView.onDestroy();
        stopSpeech();
        cancelTimers();
        EventBus.getDefault().unregister(this);
        releasePlayer();
    }

    /**
     * 停止声音播放，释放播放器资源
     */
    private void releasePlayer() {
        // Setting mp to null makes a second call do nothing.
        if (mp != null) {
            mp.stop();
            mp.reset();
            mp.release();
            mp = null;
        }
    }

    /**
     * Each timer is null until it is first prepared, hence the checks; cancelling a timer that has
     * already finished has no effect.
     */
    private void cancelTimers() {
        if (closeCountdown != null) {
            closeCountdown.cancel();
        }
        if (grabCountdown != null) {
            grabCountdown.cancel();
        }
        if (waitCountdown != null) {
            waitCountdown.cancel();
        }
    }

    @Override
    public void onResume() {
        // Any exception from the resume calls is printed instead of being passed on.
        try {
            super.onResume();
            //在activity执行onResume时必须调用mMapView.onResume()
            mapView.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView.onPause()
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }


    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    /**
     * Types 1 and 2 append the distance part from buildDistanceText, which needs both distances. Type
     * 3 speaks the time, seat type and addresses instead. Any other type speaks an empty string.
     */
    private void speakOrder() {

        String orderResultString = "";
        switch (orderModel.getOrderType()) {
            case 1:
                orderResultString = String.format(getString(R.string.res_grab_order_speaker_head), getString(R.string.res_realtime)) + buildDistanceText();
                break;
            case 2:
                orderResultString = String.format(getString(R.string.res_grab_order_speaker_head), getString(R.string.res_appointment)) + buildDistanceText();
                break;
            case 3:
                // Long.parseLong, unlike the StringUtils parsers used elsewhere, throws on a start
                // time that is not a plain number; the seconds are turned into milliseconds.
                String orderTime = TimeUtils.getRelativeDayTime(Long.parseLong(orderModel.getStartTime()) * 1000);
                // A passenger count of "0" gives the charter text; "2" gives the carpool text
                // followed by 2 and the person sign.
                String countType = orderModel.getPassengerNum().equals("0") ? "包车" : "拼车" + orderModel.getPassengerNum() + "人";
                orderResultString = String.format(getString(R.string.res_grab_order_speaker_head), getString(R.string.res_intercity)) +
                        orderTime + "," + countType + "," + "从" + orderModel.getStartName() + "去往" + orderModel.getArriveName();
                break;
        }
        // Even an empty text is passed to the engine, which happens for order types the switch
        // does not list.
        ttsEngine.speak(orderResultString);
    }

    /**
     * Builds the distance part of the summary for types 1 and 2. The center template gets the
     * pickup distance, its unit and both address names, and the end template gets the trip length.
     */
    String buildDistanceText() {
        String orderResultString = "";
        // A pickup distance of 1000 m or more is given in kilometres through MathUtils.divide,
        // with 1 as its last argument. Below that the raw float is used, so 850 m reads "850.0"
        // with the meter unit.
        if (passengerDistance >= 1000) {
            orderResultString += String.format(getString(R.string.res_grab_order_speaker_center), String.valueOf(MathUtils.divide(passengerDistance, 1000, 1)), getString(R.string.res_kilometer), orderModel.getStartName(), orderModel.getArriveName());
        } else {
            orderResultString += String.format(getString(R.string.res_grab_order_speaker_center), String.valueOf(passengerDistance), getString(R.string.res_meter), orderModel.getStartName(), orderModel.getArriveName());

        }
        if (totalDistance >= 1000) {
            orderResultString += (String.format(getString(R.string.res_grab_order_speaker_end), String.valueOf(MathUtils.divide(totalDistance, 1000, 1)), getString(R.string.res_kilometer)));
        } else {
            orderResultString += (String.format(getString(R.string.res_grab_order_speaker_end), String.valueOf(MathUtils.divide(totalDistance, 1000, 1)), getString(R.string.res_kilometer)));


        }
        return orderResultString;

    }

    /**
     * The stage switches from endRouteCode to startRouteCode after the pickup result, so the next
     * result from searchRoute is read as the trip length.
     */
    private int routeQueryStage = 202;// 203 表示查询接乘客的距离，202 表示查询行程总距离
    private final int startRouteCode = 202;
    private final int endRouteCode = 203;

    /**
     * Receives both distance searches started by searchRoute. The pickup result stores
     * passengerDistance, shows it unless appointmentFlag is 1, and starts the start-to-end search.
     * The trip result stores totalDistance, shows it and speaks the summary. A result code other
     * than 1000, or a result with no paths, ends the chain without speech.
     */
    @Override

    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

        if (i == 1000) {

            if (driveRouteResult.getPaths().size() > 0) {
                float driverRouteDistance = driveRouteResult.getPaths().get(0).getDistance();

                if (routeQueryStage == endRouteCode) {
                    passengerDistance = driverRouteDistance;
                    routeQueryStage = startRouteCode;
                    if (appointmentFlag != 1) {
                        if (passengerDistance >= 1000) {
                            grabDistance.setText(String.valueOf(MathUtils.divide(passengerDistance, 1000, 1)));
                            grabTime.setText(getString(R.string.grab_distance_km));
                        } else {
                            // Below 1000 m the value is cast to int, so 850.6 shows as 850 with
                            // the meter label. At 2345 m the kilometre text comes from
                            // MathUtils.divide instead.
                            grabDistance.setText(String.valueOf((int) passengerDistance));
                            grabTime.setText(getString(R.string.grab_distance_meter));
                        }
                    }

                    // startOrderPrompt sets currentLatLng before starting its search, so this
                    // check passes for results from that chain.
                    if (currentLatLng != null) {
                        searchRoute(startLatLng, endLatLng);
                    }
                } else if (routeQueryStage == startRouteCode) {
                    totalDistance = driverRouteDistance;
                    if (totalDistance >= 1000) {
                        grabTotalDistance.setText(String.valueOf(MathUtils.divide(totalDistance, 1000, 1)));
                        tvDrivingDistance.setText(getString(R.string.grab_driving_distance_km));
                    } else {
                        grabTotalDistance.setText(String.format(String.valueOf((int) totalDistance)));
                        tvDrivingDistance.setText(getString(R.string.grab_driving_distance_meter));
                    }
                    // The spoken summary waits for this second result because buildDistanceText
                    // needs both distances.
                    speakOrder();
                    Logger.debug(tag, "passengerDistance  " + passengerDistance + "totalDistance " + driverRouteDistance);
                }
            }
        }
    }

    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != 0) {
                ToastUtils.show(GrabActivity.this.context, "初始化失败,错误码：" + code);
            }
        }
    };

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }
}
