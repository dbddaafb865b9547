/*
 * Runs the driver's screen for one intercity trip that carries several passenger orders. It
 * fetches the trip's order list by banciId and startTime, keeps one current order, and renders
 * title, status text, slider labels, speech, camera and route according to that order's status. A
 * status change follows one loop: the slider opens a confirmation dialog, the confirmed dialog
 * calls a presenter, a successful reply posts a StatusHolder event, the event handler sets the
 * status locally and asks for the detail again, and the fresh list is rendered. A Timer repeats
 * drive-route searches whose results draw the overlay. order, orderList and the one-shot
 * ignoreRefresh flag are shared by all of these paths.
 */
package com.vallenex.innerdriver.ui.view.home;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.model.QueryTrackResponse;
import com.orhanobut.logger.Logger;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.ZPUserInfoModel;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.bean.account.AccountInfo;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.bean.SharedModels;
import com.vallenex.innerdriver.entity.DriverInfo2;
import com.vallenex.innerdriver.entity.IntercityOrder2;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.socket.RecordTraceSocketClient;
import com.vallenex.innerdriver.ui.view.navigation.IntercityOrderNavActivity;
import com.vallenex.innerdriver.utils.ActivityUtils;
import com.vallenex.innerdriver.utils.DensityUtils;
import com.vallenex.innerdriver.utils.ImageLoader;
import com.vallenex.innerdriver.utils.LocationNavigator;
import com.vallenex.innerdriver.utils.NavPopupHelper;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.SpanTextUtils;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.utils.TimeUtils;
import com.vallenex.innerdriver.utils.flow.FlowStep;
import com.vallenex.innerdriver.utils.format.DistanceFormatter;
import com.vallenex.innerdriver.utils.format.DriveRouteOverlay;
import com.vallenex.innerdriver.utils.format.TrackEventAdapter;
import com.vallenex.innerdriver.utils.format.TrackManager;
import com.vallenex.innerdriver.utils.tts.TtsEngine;
import com.vallenex.innerdriver.utils.tts.TtsEngineFactory;
import com.vallenex.innerdriver.view.CircleImageView;
import com.vallenex.innerdriver.view.NavSwitchDialog;
import com.vallenex.innerdriver.view.RatingDialog;
import com.vallenex.innerdriver.view.TopTitleBar;
import com.vallenex.innerdriver.view.dialog.TipDialog;
import com.vallenex.innerdriver.view.slide.SlideOrderView;
import com.vallenex.innerdriver.ui.presenter.main.MainPresenter;
import com.vallenex.innerdriver.ui.presenter.main.OrderPresenter;
import com.vallenex.innerdriver.ui.presenter.driver.DriverApiClient;
import com.vallenex.innerdriver.ui.presenter.wallet.BoardingNotifier;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;

import de.greenrobot.event.EventBus;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives asynchronous drive-route results as a RouteSearch listener. As a BaseView it receives
 * the onSuccess and onError callbacks from every presenter attached in bindViews and setListeners.
 */
public class IntercityOrderActivity extends BaseActivity<MainPresenter> implements RouteSearch.OnRouteSearchListener, BaseView {
    @Bind(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @Bind(R.id.tvStartLocal)
    TextView tvStartLocal;
    @Bind(R.id.tvEndLocal)
    TextView tvEndLocal;
    @Bind(R.id.llChat)
    LinearLayout llChat;
    @Bind(R.id.btnNav)
    Button btnNav;
    @Bind(R.id.tvStartDate)
    TextView tvStartDate;
    @Bind(R.id.rlStatus)
    RelativeLayout rlStatus;
    @Bind(R.id.tvUnRead)
    TextView tvUnRead;
    /**
     * Set once in handleArguments. Every map, camera and overlay call in this class assumes it is
     * non-null.
     */
    private AMap map;
    /**
     * Holds the span last put into tvStartDate. elapsedTask, renderOrderStatus and
     * onDriveRouteSearched all rebuild it.
     */
    private SpannableStringBuilder statusText = new SpannableStringBuilder();
    /**
     * Loads the order detail and submits ratings. It is created in setListeners and must exist
     * before requestOrderDetail runs.
     */
    BoardingNotifier detailPresenter = null;
    /**
     * Used only to fetch the chat credentials, which come back to onSuccess.
     */
    private OrderPresenter listPresenter = null;
    /**
     * Stays null until the first order-list reply. With a null list, allOrdersPending and
     * noneOnBoard return false and both finders return null.
     */
    List<IntercityOrder2> orderList = null;
    IntercityOrder2 nextOrder = null;
    RatingDialog scoreDialog = null;
    /**
     * Fetches driver info; onSuccess takes avatarUrl from that reply for the chat screen.
     */
    DriverApiClient orderPresenter = null;
    /**
     * Stays null until the chat-credential reply arrives. chatWithDriver checks it before it reads
     * the nickname or retries login.
     */
    private AccountInfo easeMobUser;
    private String avatarUrl = "";
    /**
     * Seconds since the driver reached the pickup point. The status-38 render seeds it and each
     * elapsedTask tick adds one.
     */
    private long elapsedSeconds = 0L;
    /**
     * Created while the activity is constructed, so the posted runnables run on the main thread
     * and may touch views.
     */
    Handler handler = new Handler();
    /**
     * Counts up once per second while the driver waits at a pickup point. Example: if arrival was
     * 90 s ago it is seeded with 90, and the first tick shows 91.
     */
    Runnable elapsedTask = new Runnable() {
        @Override
        public void run() {
            elapsedSeconds++;
            statusText = SpanTextUtils.build(IntercityOrderActivity.this, "等待 ",
                    R.color.base_font1,
                    TimeUtils.getElapsedText(elapsedSeconds),
                    R.color.yellow_color,
                    " 请尽快联系乘客上车",
                    R.color.base_font1);
            tvStartDate.setText(statusText);
            // Posts itself again, which keeps the loop alive until removeCallbacks in the status-2
            // render, the status-38 render or onDestroy.
            handler.postDelayed(this, 1000L);
            Logger.e("handler-----------------------------------------------");
        }
    };
    /**
     * Becomes true after the first successful status-change reply on this screen. From then on the
     * status-2 render no longer shows its toast.
     */
    boolean orderChanged;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intercity_order;
    }

    @Bind(R.id.mToolbar)
    TopTitleBar mToolbar;
    @Bind(R.id.tvStatus)
    TextView tvStatus;
    /**
     * Sent with every detail request and passed on to the navigation activity. It defaults to 0
     * when the intent does not carry it.
     */
    private int banciId;
    @Bind(R.id.slideOrder)
    SlideOrderView slideOrder;
    /**
     * The destination chosen by the last btnNav tap. NavHandler reads it, together with navName,
     * when the map-chooser popup reports a choice.
     */
    private LatLonPoint navPoint;
    private String navName;
    // 路线规划
    private RouteSearch routeSearch;
    // 起点
    public LatLonPoint startPoint;
    @Bind(R.id.tvPhone)
    TextView tvPhone;

    /**
     * The order shown on screen. It starts as the intent extra and is replaced by the matching
     * entry of each fresh list or by the next order the finders choose. Most methods read it
     * without a null check.
     */
    private IntercityOrder2 order;
    /**
     * Each show*Dialog overwrites it. The click callbacks dismiss whichever dialog this field
     * holds at that moment.
     */
    TipDialog dialog = null;
    private NavPopupHelper navHelper;
    /**
     * Created on the first chooser popup and kept for later taps.
     */
    private NavHandler navHandler;
    private TextureMapView mapView;
    private long startTime;
    /**
     * Holds the current, middle and next labels last handed to the slider.
     */
    private FlowStep slideModel;
    private TrackManager trackManager;
    /**
     * One-shot flag for a silent re-render. It is set by the CommonTypeInfo and OrderIdHolder
     * events. While set, renderOrderStatus skips speech, track start and route redraw, and the
     * status branch that checks it also resets it. The 0/36 and 50 branches neither check nor
     * reset it, so it survives those renders.
     */
    private boolean ignoreRefresh;

    @Override
    protected void bindViews() {
        orderPresenter = new DriverApiClient();
        orderPresenter.attach(this, this);
        // The current order comes from the "orderModel" extra, and later code reads it without a
        // null check.
        order = (IntercityOrder2) getIntent().getSerializableExtra("orderModel");
        banciId = getIntent().getIntExtra("banciId", 0);
        startTime = getIntent().getLongExtra("startTime", 0L);
        navHelper = new NavPopupHelper(this);
        trackManager = new TrackManager(context);
        ignoreRefresh = false;
        // The reply sets avatarUrl, which chatWithDriver later sends as the driver avatar.
        loadDriverInfo();
    }


    void loadDriverInfo() {
        orderPresenter.loadDriverInfo(getRequestParams());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge on each return to the screen, because messages may have been read
        // elsewhere in the meantime.
        updateUnreadBadge();
    }

    @Override
    protected void onNewMessages(List<EMMessage> messages) {
        super.onNewMessages(messages);
        // Also refreshes the badge when a message arrives while the screen is showing.
        updateUnreadBadge();
    }

    void updateUnreadBadge() {
        // The count covers all conversations, not just this order's passenger. Above 99 the badge
        // shows "99+", and at 0 it turns INVISIBLE, which keeps its layout space.
        int unreadCount = EMClient.getInstance().chatManager().getUnreadMessageCount();
        if (unreadCount > 0) {
            tvUnRead.setVisibility(View.VISIBLE);
            tvUnRead.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
        } else {
            tvUnRead.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Drives the screen from order's status. It may first start the trace, then runs a switch that
     * sets the title, status line, slider labels and speech and chooses a route. After the switch,
     * a footer sets btnNav and the slider. A status with no case, such as 35, changes only the
     * footer. Renders come from list replies, rating success and the rating dialog's dismiss.
     */
    void renderOrderStatus() {
        // The trace starts only for statuses other than 0, 35 and 36, only on a non-silent render,
        // and only when sid, tid and traceId are all non-zero. Each such render calls
        // startTrackWithTag again.
        if (order.getOrderStatus() != 0 && order.getOrderStatus() != 35 && order.getOrderStatus() != 36 && !ignoreRefresh
                && order.getSid() != 0 && order.getTid() != 0 && order.getTraceId() != 0) {
            trackManager.startTrackWithTag(String.valueOf(order.getSid()), String.valueOf(order.getTid()),
                    String.valueOf(order.getTraceId()));
        }
        Logger.e("status ===============" + order.getOrderStatus());
        switch (order.getOrderStatus()) {
            // These two statuses never speak and never check ignoreRefresh. They always redraw the
            // route and restart the timer, even on a silent render, and they leave the flag set
            // for the next render.
            case 0:
            case 36:
                tvStatus.setText(SpanTextUtils.build(this, "前往",
                        R.color.base_font,
                        StringUtils.emptyIfNull(order.getStartLocation()),
                        R.color.yellow_color,
                        "去接乘客",
                        R.color.base_font));
                try {
                    // The start time is in seconds and is multiplied by 1000 for the
                    // millisecond-based TimeUtils calls.
                    mToolbar.setTitleText("等待出发(" + TimeUtils.getStartDateText(order.getStartTime() * 1000L) + ")");
                    statusText = SpanTextUtils.build(this,
                            TimeUtils.getDayText(order.getStartTime() * 1000L),
                            R.color.base_font1,
                            TimeUtils.getTimeText(order.getTime()),
                            R.color.yellow_color,
                            "准时出发",
                            R.color.base_font1);
                    tvStartDate.setText(statusText);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                slideModel = new FlowStep("出发去接乘客(" + order.getTailNumber() + ")", "", "到达乘客起点(" + order.getTailNumber() + ")");
                slideOrder.setShowModel(slideModel);
                drawRoute(getDriverPoint(), getStartPoint());
                // startRouteRefresh replaces any running timer, so only one route-search loop
                // exists at a time.
                startRouteRefresh(getDriverPoint(), getStartPoint(), 15f);
                break;
            case 1:
                mToolbar.setTitleText("去接乘客");
                tvStatus.setText(SpanTextUtils.build(this, "前往",
                        R.color.base_font,
                        StringUtils.emptyIfNull(order.getStartLocation()),
                        R.color.yellow_color,
                        "去接乘客",
                        R.color.base_font));
                slideModel = new FlowStep("到达乘客起点(" + order.getTailNumber() + ")", "", "已接到乘客(" + order.getTailNumber() + ")");
                slideOrder.setShowModel(slideModel);
                // speak does nothing during a silent render, so an event-driven refresh is not
                // announced.
                speak("现在出发去" + StringUtils.emptyIfNull(order.getStartLocation()) + "接" + order.getTailNumber() + "的乘客");
                // A silent render leaves the camera and the route loop from the previous render
                // running. It then clears the one-shot flag here.
                if (!ignoreRefresh) {
                    drawRoute(getDriverPoint(), getStartPoint());
                    startRouteRefresh(getDriverPoint(), getStartPoint(), 15f);
                } else {
                    ignoreRefresh = false;
                }
                break;
            case 2:
                // Example: the first confirmation on this screen makes orderChanged true, so the
                // toast shows only for a status-2 list that arrives before any confirmation here,
                // with some order still in 0 or 36.
                if (!orderChanged && !allOrdersPending()
                        && ActivityUtils.isAlive(IntercityOrderActivity.class, this)) {
                    ToastUtils.show(context, "该乘客已上车，系统为您规划去接其他乘客");
                }
                // Leaving the pickup wait stops the counter, so tvStartDate is no longer
                // overwritten every second.
                handler.removeCallbacks(elapsedTask);
                // Taken when allOrdersPending finds no order in status 0 or 36. The screen then
                // switches to the first listed order that is not 41, 45 or 50 and heads to its
                // destination.
                if (allOrdersPending()) {// 去送
                    mToolbar.setTitleText("去送乘客");
                    nextOrder = findNextActiveOrder();
                    // order is swapped only when the id differs, and refreshOrderInfo then updates
                    // the header. The rest of this branch reads the new order, but the status-2
                    // case that was already chosen still applies.
                    if (order.getOrderId() != nextOrder.getOrderId()) {
                        order = nextOrder;
                        refreshOrderInfo();
                    }
                    slideModel = new FlowStep("出发去送乘客(" + order.getTailNumber() + ")", "", "乘客已送达(" + order.getTailNumber() + ")");
                    tvStatus.setText(SpanTextUtils.build(this, "前往",
                            R.color.base_font,
                            StringUtils.emptyIfNull(order.getEndLocation()),
                            R.color.yellow_color,
                            "去送乘客",
                            R.color.base_font));
                    speak("您已接到" + order.getTailNumber() + "的乘客,现在出发送乘客去往" + order.getEndLocation() + ",请提醒乘客系好安全带");
                    slideOrder.setShowModel(slideModel);
                    if (!ignoreRefresh) {
                        // The camera frames this order's pickup-to-destination span, while the
                        // repeated search runs from the driver's position to the destination.
                        drawRoute(getStartPoint(), getEndPoint());
                        startRouteRefresh(getDriverPoint(), getEndPoint(), 15f);
                    } else {
                        ignoreRefresh = false;
                    }
                } else {
                    mToolbar.setTitleText("去接乘客");
                    // Some order still waits in 0 or 36, so the screen switches to the first
                    // listed order whose status is not 2 or 38 and heads to its pickup.
                    nextOrder = findNextPendingOrder();
                    if (order.getOrderId() != nextOrder.getOrderId()) {
                        order = nextOrder;
                        refreshOrderInfo();
                    }
                    slideModel = new FlowStep("出发去接乘客(" + order.getTailNumber() + ")", "", "到达乘客起点(" + order.getTailNumber() + ")");
                    tvStatus.setText(SpanTextUtils.build(this, "前往",
                            R.color.base_font,
                            StringUtils.emptyIfNull(order.getStartLocation()),
                            R.color.yellow_color,
                            "去接乘客",
                            R.color.base_font));
                    speak("您已接到" + order.getTailNumber() + "的乘客,现在出发去接下一位乘客");
                    try {
                        // The day part of this line is a fixed label, not computed from the
                        // order's start time as in the 0/36 case.
                        tvStartDate.setText(SpanTextUtils.build(this,
                                "今天",
                                R.color.base_font1,
                                TimeUtils.getTimeText(order.getTime()),
                                R.color.yellow_color,
                                "准时出发",
                                R.color.base_font1));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    slideOrder.setShowModel(slideModel);
                    if (!ignoreRefresh) {
                        drawRoute(getDriverPoint(), getStartPoint());
                        startRouteRefresh(getDriverPoint(), getStartPoint(), 15f);
                    } else {
                        ignoreRefresh = false;
                    }
                }
                break;
            // Waiting at the pickup point. The slider's next label depends on whether any order
            // still waits in 0 or 36.
            case 38:
                mToolbar.setTitleText("等候乘客");
                tvStatus.setText(SpanTextUtils.build(this,
                        "您已到达",
                        R.color.base_font,
                        StringUtils.emptyIfNull(order.getStartLocation()),
                        R.color.yellow_color,
                        "",
                        R.color.base_font));
                speak("您已到达乘客起点,请尽快联系乘客上车,以免耽误行程");
                if (allOrdersPending()) {
                    slideModel = new FlowStep("已接到乘客(" + order.getTailNumber() + ")", "", "出发去送乘客");
                    slideOrder.setShowModel(slideModel);
                } else {
                    slideModel = new FlowStep("已接到乘客(" + order.getTailNumber() + ")", "", "出发去接乘客");
                    slideOrder.setShowModel(slideModel);
                }
                if (!ignoreRefresh) {
                    // Seeds the counter from the arrival time in seconds. Example: now 1000 and
                    // arrival 910 give 90. Removing the callback before posting keeps two loops
                    // from running at once, which would count twice per second.
                    elapsedSeconds = System.currentTimeMillis() / 1000 - order.getArrivePassengerTime();
                    handler.removeCallbacks(elapsedTask);
                    handler.postDelayed(elapsedTask, 1000);
                    drawRoute(getDriverPoint(), getStartPoint());
                    startRouteRefresh(getDriverPoint(), getStartPoint(), 15f);
                } else {
                    ignoreRefresh = false;
                }
                break;
            // Heading to the destination. noneOnBoard then chooses between a final-drop label and
            // a go-to-next-drop label on the slider.
            case 41:
                mToolbar.setTitleText("去送乘客");
                tvStatus.setText(SpanTextUtils.build(this,
                        "前往",
                        R.color.base_font,
                        StringUtils.emptyIfNull(order.getEndLocation()),
                        R.color.yellow_color,
                        "去送乘客",
                        R.color.base_font));
                tvStartDate.setText(SpanTextUtils.build(this,
                        "请提醒乘客系好安全带",
                        R.color.base_font1,
                        "",
                        R.color.yellow_color,
                        "",
                        R.color.base_font1));
                speak("现在出发送" + order.getTailNumber() + "的乘客,请提醒乘客系好安全带");
                if (noneOnBoard()) {
                    slideModel = new FlowStep("到达乘客终点(" + order.getTailNumber() + ")", "", "到达乘客终点(" + order.getTailNumber() + ")");
                    slideOrder.setShowModel(slideModel);
                } else {
                    slideModel = new FlowStep("到达乘客终点(" + order.getTailNumber() + ")", "", "出发去送下一位乘客");
                    slideOrder.setShowModel(slideModel);
                }
                if (!ignoreRefresh) {
                    drawRoute(getStartPoint(), getEndPoint());
                    startRouteRefresh(getDriverPoint(), getEndPoint(), 15f);
                } else {
                    ignoreRefresh = false;
                }
                break;
            // Awaiting a rating. A silent render only updates text and clears the flag, and skips
            // camera, track stop and the rating dialog.
            case 45:
                mToolbar.setTitleText("待评价");
                slideModel = new FlowStep("到达乘客终点(" + order.getTailNumber() + ")", "", "");
                slideOrder.setShowModel(slideModel);
                tvStatus.setText(SpanTextUtils.build(this,
                        "您已送达",
                        R.color.base_font,
                        "乘客(" + order.getTailNumber() + ")",
                        R.color.yellow_color,
                        "",
                        R.color.base_font));
                speak("已到达" + order.getTailNumber() + "的乘客终点," + StringUtils.emptyIfNull(order.getEndLocation()) + ",请提醒乘客下车前检查随身物品,下车请注意后方来车");
                tvStartDate.setText(SpanTextUtils.build(this,
                        "请提醒乘客带好随身物品",
                        R.color.base_font1,
                        "",
                        R.color.yellow_color,
                        "",
                        R.color.base_font1));
                if (!ignoreRefresh) {
                    zoomToRoute(getStartPoint(), getEndPoint());
                    // The trace and the trace socket stop only when no order in the list is still
                    // in status 2.
                    if (noneOnBoard()) {
                        stopTrack();
                        RecordTraceSocketClient.getInstance(this).stop();
                    }
                    // The dialog is created once and reused. Its callbacks read the order field
                    // when they fire, so they act on whichever order is current at that point.
                    if (scoreDialog == null) {
                        scoreDialog = new RatingDialog(this, new RatingDialog.OnRatingListener() {
                            @Override
                            public void onRate(float rating) {
                                requestParams = getRequestParams();
                                requestParams.put("score", (int) rating);
                                requestParams.put("orderId", order.getOrderId());
                                // The rating reply comes back to onSuccess as the rating request
                                // code, which either ends the trip or moves to the next order.
                                detailPresenter.submitRating(requestParams);

                            }

                            @Override
                            public void onDismiss() {
                                // While some order is still in status 2, closing the dialog moves
                                // to the first order not in 41, 45 or 50 and renders that order's
                                // status at once.
                                if (!noneOnBoard()) {
                                    nextOrder = findNextActiveOrder();
                                    if (order.getOrderId() != nextOrder.getOrderId()) {
                                        order = nextOrder;
                                        refreshOrderInfo();
                                    }
                                    renderOrderStatus();
                                }
                            }
                        });
                    }
                    // The dialog is shown only when ActivityUtils.isAlive reports this activity.
                    if (ActivityUtils.isAlive(IntercityOrderActivity.class, this)) {
                        scoreDialog.show();
                    }
                } else {
                    ignoreRefresh = false;
                }
                break;
            // Finished state. It does not speak, touch the trace, start route searches or look at
            // ignoreRefresh; it only frames the trip.
            case 50:
                mToolbar.setTitleText("已完成");
                slideModel = new FlowStep("到达乘客终点(" + order.getTailNumber() + ")", "", "");
                slideOrder.setShowModel(slideModel);
                tvStatus.setText(SpanTextUtils.build(this,
                        "您已送达",
                        R.color.base_font,
                        "乘客(" + order.getTailNumber() + ")",
                        R.color.yellow_color,
                        "",
                        R.color.base_font));
                tvStartDate.setText(SpanTextUtils.build(this,
                        "请提醒乘客带好随身物品",
                        R.color.base_font1,
                        "",
                        R.color.yellow_color,
                        "",
                        R.color.base_font1));
                zoomToRoute(getStartPoint(), getEndPoint());
                break;
        }
        // Statuses 45 and 50 lock the slider. btnNav stays enabled only for 45, where it opens a
        // rating dialog. Every other status resets btnNav to navigation and unlocks the slider.
        if (order.getOrderStatus() == 45 || order.getOrderStatus() == 50) {
            slideOrder.disableSlide();
            if (order.getOrderStatus() == 45) {
                btnNav.setText("去评价");
                btnNav.setEnabled(true);
            } else {
                btnNav.setText("已评价");
                btnNav.setEnabled(false);
            }
        } else {
            btnNav.setText("导航");
            btnNav.setEnabled(true);
            slideOrder.enableSlide();
        }
    }

    void speak(String text) {
        // The same silent-render check as the render branches, so one flag mutes both speech and
        // redraw.
        if (!ignoreRefresh) {
            getTtsHelper().speak(text);
        }
    }


    /**
     * Fits the camera to the rectangle spanned by the two points. Three sides get dp_100 padding
     * and the last padding argument gets dp_200, which leaves room for the bottom panel.
     */
    void zoomToRoute(LatLonPoint start, LatLonPoint end) {
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        boundsBuilder.include(DistanceFormatter.toLatLng(start));
        boundsBuilder.include(DistanceFormatter.toLatLng(end));
        map.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(),
                getResources().getDimensionPixelSize(R.dimen.dp_100),
                getResources().getDimensionPixelSize(R.dimen.dp_100),
                getResources().getDimensionPixelSize(R.dimen.dp_100),
                getResources().getDimensionPixelSize(R.dimen.dp_200)));
    }

    /**
     * Stops the trace started in renderOrderStatus; only sid is checked here.
     */
    void stopTrack() {
        // sid alone decides whether to stop; tid and traceId are passed as they are, even when
        // zero.
        if (order.getSid() != 0) {
            trackManager.stopTrackWithTag(String.valueOf(order.getSid()), String.valueOf(order.getTid()),
                    String.valueOf(order.getTraceId()));
        }
    }

    /**
     * Replaces the live view with a history view. It removes the overlays, hides the location dot,
     * centres on the pickup at zoom 8, drops start and end markers, and draws the trace recorded
     * between the order's start time and its pickup-arrival time, both scaled from seconds to
     * milliseconds.
     */
    void drawTrack() {
        map.clear(true);
        map.setMyLocationEnabled(false);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(getStartPoint().getLatitude(), getStartPoint().getLongitude()), 8f));
        DistanceFormatter.addMarker(this.context, this.map,
                R.mipmap.amap_start,
                new LatLng(getStartPoint().getLatitude(), getStartPoint().getLongitude()));
        DistanceFormatter.addMarker(this.context, this.map,
                R.mipmap.amap_end,
                new LatLng(getEndPoint().getLatitude(), getEndPoint().getLongitude()));
        trackManager.queryTrackHistory("" + order.getSid(),
                "" + order.getTid(),
                "" + order.getTraceId(),
                order.getStartTime() * 1000L,
                order.getArrivePassengerTime() * 1000L,
                new TrackEventAdapter() {
                    @Override
                    public void onQueryTrackCallback(QueryTrackResponse queryResult) {
                        super.onQueryTrackCallback(queryResult);
                        if (queryResult.isSuccess()) {
                            List<com.amap.api.track.query.entity.Track> segments = queryResult.getTracks();
                            final List<LatLng> points = new ArrayList<>();
                            // With no scheduler, Observable.from and subscribe run synchronously
                            // here, so points is full before the isEmpty check below.
                            Observable.from(segments)
                                    .flatMap(new Func1<com.amap.api.track.query.entity.Track, Observable<Point>>() {
                                        @Override
                                        public Observable<Point> call(com.amap.api.track.query.entity.Track segment) {
                                            return Observable.from(segment.getPoints());
                                        }
                                    })
                                    .subscribe(new Action1<Point>() {
                                        @Override
                                        public void call(Point point) {
                                            points.add(new LatLng(point.getLat(), point.getLng()));
                                        }
                                    });
                            // A query with no points leaves only the two markers on the map.
                            if (!points.isEmpty()) {
                                map.addPolyline(new PolylineOptions()
                                        .addAll(points)
                                        .width(DensityUtils.dp2px(context, 15f))
                                        .setCustomTexture(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.res_green_arrow_texture)))
                                        .setUseTexture(true)
                                        .lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
                                        .color(ContextCompat.getColor(context, R.color.theme_color)));
                            }
                        } else {
                            Logger.e("猎鹰", "轨迹查询失败，msg:" + queryResult.getErrorMsg());
                        }
                    }
                });
    }

    private void loginEaseMob(final String username, final String pwd) {
        // Logs in only when the chat client reports no earlier login. Progress and error are not
        // handled, so a failed login leaves chat unavailable until chatWithDriver tries again.
        if (!EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().login(username, pwd, new EMCallBack() {

                @Override
                public void onSuccess() {
                    // After login, groups and conversations are loaded into memory so that unread
                    // counts and the chat screen can see them.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                }

                @Override
                public void onProgress(int progress, String status) {
                }

                @Override
                public void onError(int code, String message) {
                }
            });
        }
    }


    private TtsEngine getTtsHelper() {
        // Asks the factory for an engine on every call; speak, onError and onDestroy all go
        // through here.
        return TtsEngineFactory.create(TtsEngineFactory.TtsEngineType.BAIDUTTS, this.context);
    }


    LatLonPoint getStartPoint() {
        // Builds a fresh point from the order's coordinate strings each time, so it follows any
        // swap of order.
        return new LatLonPoint(StringUtils.toDouble(order.getOrderStartLatitude()),
                StringUtils.toDouble(order.getOrderStartLongitude()));
    }

    LatLonPoint getEndPoint() {
        return new LatLonPoint(StringUtils.toDouble(order.getOrderArriveLatitude()),
                StringUtils.toDouble(order.getOrderArriveLongitude()));
    }


    @Override
    public void onBackPressed() {
        // Jumps to the main screen only when the current order is rated or finished and no order
        // is still in status 2. Any other case uses normal back handling.
        if (order != null && (order.getOrderStatus() == 45 || order.getOrderStatus() == 50) && noneOnBoard()) {
            goToMainActivity();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops the five-second route searches. Without it, searches could
        // still call back into a destroyed map.
        if (routeTimer != null) {
            routeTimer.cancel();
            routeTimer = null;
        }
        handler.removeCallbacks(elapsedTask);
        // Pairs with the register call in setListeners.
        EventBus.getDefault().unregister(this);
        getTtsHelper().stop();
        if (mapView != null) {
            // Forwards the destroy to the map view, which was created in handleArguments.
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 找下一个还未接到的乘客
     */
    IntercityOrder2 findNextPendingOrder() {
        // Returns the first order in list order whose status is not 2 or 38. It returns null when
        // the list is null or every order matches those two.
        IntercityOrder2 r = null;
        if (orderList != null) {
            for (IntercityOrder2 it : orderList) {
                if (it.getOrderStatus() != 2 && it.getOrderStatus() != 38) {
                    r = it;
                    break;
                }
            }
        }
        return r;
    }

    //找下一个还未送达的乘客
    IntercityOrder2 findNextActiveOrder() {
        // Returns the first order whose status is not 41, 45 or 50. It returns null when the list
        // is null or none qualifies.
        IntercityOrder2 r = null;
        if (orderList != null) {
            for (IntercityOrder2 it : orderList) {
                if (it.getOrderStatus() != 45 && it.getOrderStatus() != 41 && it.getOrderStatus() != 50) {
                    r = it;
                    break;
                }
            }
        }
        return r;
    }


    /**
     * 没有状态为 0 或 36 的订单
     */
    boolean allOrdersPending() {
        // False while orderList is null and true for an empty list. Example: statuses [2, 0] give
        // false and [2, 38] give true.
        boolean r = false;
        if (orderList != null) {
            r = true;
            for (IntercityOrder2 it : orderList) {
                if (it.getOrderStatus() == 0 || it.getOrderStatus() == 36) {
                    r = false;
                    break;
                }
            }
        }
        return r;
    }

    /**
     * 车厢内没有乘客
     */
    boolean noneOnBoard() {
        // True when no order has status 2 and false while orderList is null. Example: [41, 45]
        // gives true and [45, 2] gives false.
        boolean r = false;
        if (orderList != null) {
            r = true;
            for (IntercityOrder2 it : orderList) {
                if (it.getOrderStatus() == 2) {
                    r = false;
                    break;
                }
            }
        }
        return r;
    }

    @Override
    protected void setListeners() {
        EventBus.getDefault().register(this);
        // Keeps the display awake for the whole time the screen is open.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        detailPresenter = new BoardingNotifier();
        detailPresenter.attach(this, context);
        listPresenter = new OrderPresenter();
        listPresenter.attach(this, context);
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        slideOrder.setStatusListener(new SlideOrderView.StatusListener() {
            @Override
            public void onIndexChanged(int index) {
                // Each completed slide goes to onSlideStatus, which ignores the index and decides
                // by the current status.
                onSlideStatus(index);
            }
        });
        showProgress();
        requestOrderDetail();
        loadPresenterData();
        refreshOrderInfo();
        mToolbar.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    void refreshOrderInfo() {
        // Fills the passenger header: avatar, tail number, pickup and destination. Null location
        // strings show as empty text.
        if (order != null) {
            ImageLoader.loadHeadImage(this, order.getAvatar(), ivAvatar);
            tvPhone.setText(order.getTailNumber());
            tvStartLocal.setText(StringUtils.emptyIfNull(order.getStartLocation()));
            tvEndLocal.setText(StringUtils.emptyIfNull(order.getEndLocation()));
        }
    }

    private void loadPresenterData() {
        listPresenter.getEaseMob(getRequestParams());
    }

    void showStartDialog(boolean traceIt) {
        // traceIt only chooses the prompt; both prompts send the same receive request for the
        // current order.
        dialog = new TipDialog(this, R.style.dialogFullStyle, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Only the submit button sends the request; any other click just closes the
                // dialog.
                if (view.getId() == R.id.submit_tv) {
                    requestParams = getRequestParams();
                    requestParams.put("orderId", order.getOrderId());
                    showProgress();
                    presenter.receivePassenger(requestParams);
                }
            }
        }, traceIt ? "是否确认开启行程?" : "是否确认去接下一位乘客");
        dialog.show();
    }

    void onSlideStatus(int index) {
        // Each status opens the dialog for its next step. Status 2 picks drop-off or next pickup
        // using the same check as the render. Status 45 reacts only while someone is still on
        // board; status 50 and any other status do nothing.
        if (order.getOrderStatus() == 0 || order.getOrderStatus() == 36) {
            showStartDialog(true);
        } else if (order.getOrderStatus() == 1) {
            showPickupDialog();
        } else if (order.getOrderStatus() == 38) {
            showBoardDialog();
        } else if (order.getOrderStatus() == 2) {
            if (allOrdersPending()) {
                showDropDialog();
            } else {
                showStartDialog(false);
            }
        } else if (order.getOrderStatus() == 41) {
            showArrivedDialog();
        } else if (order.getOrderStatus() == 45 && !noneOnBoard()) {
            showDropDialog();
        }
    }

    void showBoardDialog() {
        dialog = new TipDialog(this, R.style.dialogFullStyle, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (view.getId() == R.id.submit_tv) {
                    requestParams = getRequestParams();
                    requestParams.put("orderId", order.getOrderId());
                    showProgress();
                    // A successful reply arrives in onSuccess, which posts the next status for the
                    // matching request code.
                    presenter.continuePassenger(requestParams);
                }
            }
        }, "是否确认乘客已上车?");
        dialog.show();
    }

    void showArrivedDialog() {
        dialog = new TipDialog(this, R.style.dialogFullStyle, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (view.getId() == R.id.submit_tv) {
                    requestParams = getRequestParams();
                    requestParams.put("orderId", order.getOrderId());
                    showProgress();
                    presenter.arrivePassenger(requestParams);
                }
            }
        }, "是否确认乘客已送达?");
        dialog.show();
    }

    void showDropDialog() {
        dialog = new TipDialog(this, R.style.dialogFullStyle, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (view.getId() == R.id.submit_tv) {
                    requestParams = getRequestParams();
                    requestParams.put("orderId", order.getOrderId());
                    showProgress();
                    presenter.deliverPassenger(requestParams);
                }
            }
        }, "是否确认去送乘客?");
        dialog.show();
    }

    void showPickupDialog() {
        dialog = new TipDialog(this, R.style.dialogFullStyle, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (view.getId() == R.id.submit_tv) {
                    requestParams = getRequestParams();
                    requestParams.put("orderId", order.getOrderId());
                    showProgress();
                    presenter.arrivePassengerStartLocation(requestParams);
                }
            }
        }, "是否确认到达乘客起点?");
        dialog.show();
    }

    Timer routeTimer = null;

    void startRouteRefresh(final LatLonPoint startPoint, final LatLonPoint endPoint, final float zoom) {
        // A cancelled java.util.Timer cannot take new tasks, so the old one is cancelled and a new
        // one is made.
        if (routeTimer == null) {
            routeTimer = new Timer();
        } else {
            routeTimer.cancel();
            routeTimer = null;
            routeTimer = new Timer();
        }
        // The task runs at once and then every 5000 ms on the timer's thread. It searches between
        // the two points captured here, so the driver position is read only when the loop starts.
        routeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                        startPoint, endPoint);
                // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
                // The result is delivered to onDriveRouteSearched, which redraws the overlay.
                routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
            }
        }, 0, 5000);
    }


    /**
     * Draws nothing itself: it remembers the start for the overlay and frames the camera. The
     * route line appears when the search result arrives.
     */
    void drawRoute(LatLonPoint startPoint, LatLonPoint endPoint) {
        IntercityOrderActivity.this.startPoint = startPoint;
        zoomToRoute(startPoint, endPoint);
    }

    LatLonPoint getDriverPoint() {
        // Reads the shared coordinate strings at call time, so it returns the location current at
        // that moment.
        return new LatLonPoint(StringUtils.toDouble(ApiConstants.latitude),
                StringUtils.toDouble(ApiConstants.longitude));
    }

    @Override
    protected void handleArguments(Bundle savedInstanceState) {
        super.handleArguments(savedInstanceState);
        // The map view has to receive onCreate with the saved state before getMap is called. Its
        // destroy is forwarded in onDestroy.
        mapView = (TextureMapView) findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);
        if (map == null) {
            map = mapView.getMap();
            DistanceFormatter.initMap(map, false);
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            // Refreshes the location dot every 5000 ms with a transparent accuracy circle and no
            // stroke.
            myLocationStyle.interval(5000);
            myLocationStyle.strokeWidth(0f);
            myLocationStyle.radiusFillColor(ContextCompat.getColor(this, R.color.lucency));
            myLocationStyle.myLocationType(5);
            map.setMyLocationStyle(myLocationStyle);// 设置定位蓝点的Style
            map.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        }
    }


    @Override
    protected void initData() {

    }

    void requestOrderDetail() {
        // Each call builds new params and sends the driver's position as "latitude,longitude". The
        // reply, GET_INTER_ORDER_DETAIL, replaces the list and renders again.
        requestParams = getRequestParams();
        requestParams.put("banciId", banciId);
        requestParams.put("location", ApiConstants.latitude + "," + ApiConstants.longitude);
        requestParams.put("startTime", startTime);
        detailPresenter.loadOrderDetail(requestParams);
    }


    /**
     * Request codes: 10089 carries the order list. 10047, 10090, 10048, 10091 and 10051 post
     * status 1, 38, 2, 41 and 45. 10092 confirms a rating, 10040 carries chat credentials, and
     * 10017 carries driver info. Only 10089 dismisses the progress indicator here; other codes are
     * ignored.
     */
    @Override
    public void onSuccess(Object o, int requestCode, String msg) {
        if (requestCode == ApiCodes.GET_INTER_ORDER_DETAIL) {
            dismissProgress();
            rlStatus.setVisibility(View.VISIBLE);
            // Every detail reply replaces the whole list. The current order is then matched by id,
            // and if the id is missing, order keeps its old object and data.
            orderList = JSONObject.parseArray(o.toString(), IntercityOrder2.class);
            Log.e("allOrderList---->>>>", orderList.toString());
            for (IntercityOrder2 it : orderList) {
                if (it.getOrderId() == order.getOrderId()) {
                    order = it;
                    break;
                }
            }
            renderOrderStatus();
        } else if (requestCode == ApiCodes.RECEIVE_PASSENGER) {
            orderChanged = true;
            // A status-changing reply does not render here. It posts the new status, and the event
            // handler sets it on order and asks for the detail again.
            EventBus.getDefault().post(new SharedModels.StatusHolder(1));
        } else if (requestCode == ApiCodes.ARRIVE_PASSENGER_START_LOCATION) {
            orderChanged = true;
            EventBus.getDefault().post(new SharedModels.StatusHolder(38));
        } else if (requestCode == ApiCodes.CONTINUE_PASSENGER) {
            orderChanged = true;
            EventBus.getDefault().post(new SharedModels.StatusHolder(2));
        } else if (requestCode == ApiCodes.DELIVER_PASSENGER) {
            orderChanged = true;
            EventBus.getDefault().post(new SharedModels.StatusHolder(41));
        } else if (requestCode == ApiCodes.ARRIVE_PASSENGER) {
            orderChanged = true;
            EventBus.getDefault().post(new SharedModels.StatusHolder(45));
        } else if (requestCode == ApiCodes.EVALUATE_INTER_PASSENGER) {
            ToastUtils.show(context, "评价成功");
            // With nobody on board, the trip is closed locally by setting status 50 without a
            // render. Otherwise the screen moves to the next active order and renders it.
            if (noneOnBoard()) {//如果车上已经没有乘客
                btnNav.setText("已评价");
                btnNav.setEnabled(false);
                mToolbar.setTitleText("已完成");
                order.setOrderStatus(50);
            } else {
                nextOrder = findNextActiveOrder();
                if (order.getOrderId() != nextOrder.getOrderId()) {
                    order = nextOrder;
                    refreshOrderInfo();
                }
                renderOrderStatus();
            }
        } else if (requestCode == ApiCodes.GET_EASE_MOB) {
            // Serialising to JSON and parsing back converts the presenter's untyped payload into
            // AccountInfo.
            easeMobUser = JSONObject.parseObject(JSON.toJSONString(o), AccountInfo.class);
            loginEaseMob(easeMobUser.getUsername(), easeMobUser.getPassword());
        } else if (requestCode == ApiCodes.GET_DRIVER_VO) {
            List<DriverInfo2> driverInfoList = JSONArray.parseArray(gson.toJson(o), DriverInfo2.class);
            // Only the first driver entry is used, for its avatar.
            avatarUrl = driverInfoList.get(0).getAvatar();
        }
    }

    @Override
    public void onError(int status, int requestCode, String msg) {
        // Status 202 is spoken and shown in a dialog, even during a silent refresh. Other failures
        // show a toast.
        if (status == 202) {
            getTtsHelper().speak(msg);
            dialog = new TipDialog(this, msg, true);
            dialog.show();
        } else {
            ToastUtils.show(context, msg);
        }
        dismissProgress();
    }

    void chatWithDriver() {
        // Opening chat needs an earlier login and a current order. Otherwise the driver sees a
        // toast and login is retried when credentials are already loaded.
        if (EMClient.getInstance().isLoggedInBefore() && order != null) {
            Bundle bundle = new Bundle();
            ZPUserInfoModel zpuim = new ZPUserInfoModel();
            // The passenger side of the chat comes from the order's chat account. The driver side
            // comes from avatarUrl, easeMobUser and the "phone" preference.
            zpuim.setUsername(order.getEaseMob().getUsername());//乘客环信用户名
            zpuim.setpAvatar(order.getAvatarThumb());//乘客头像
            zpuim.setdAvatar(avatarUrl);//司机头像
            zpuim.setCommonId(String.valueOf(order.getOrderId()));//订单id
            zpuim.setOrderType(String.valueOf(order.getOrderType()));//订单类型
            zpuim.setpPhone(order.getPassengerPhone());//乘客手机号
            zpuim.setpNickname(order.getEaseMob().getApplicationName());//乘客昵称
            zpuim.setdNickname(easeMobUser == null ? "" : easeMobUser.getApplicationName());//司机昵称
            zpuim.setdPhone(SharedPrefsUtils.getString(context, "phone"));//司机手机号
            bundle.putSerializable("userInfoModel", zpuim);
            navigateWithExtras(ChatActivity.class, bundle);
        } else {
            ToastUtils.show(context, "聊天系统正忙，请稍后再试");
            if (easeMobUser != null) {
                loginEaseMob(easeMobUser.getUsername(), easeMobUser.getPassword());
            }
        }
    }

    @OnClick({R.id.ivLocation, R.id.ivSafe, R.id.ivChat, R.id.ivTel, R.id.ivSwitch, R.id.btnNav})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivSwitch:
                // The dialog lists every order of the trip, but a selection only shows a toast
                // with its position.
                NavSwitchDialog switchDialog = new NavSwitchDialog(this, R.style.dialogFullStyle, orderList);
                switchDialog.setOnPositionSelectedListener(new NavSwitchDialog.OnPositionSelectedListener() {
                    @Override
                    public void onPositionSelected(int position) {
                        ToastUtils.show(context, "position == " + position);
                    }
                });
                switchDialog.show();
                break;
            case R.id.ivSafe:
                navHelper.showSafetyPopup(mToolbar, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.llContactService:
                                callPhone("4000000000");
                                break;
                            default:
                                break;

                        }
                    }
                });
                break;
            case R.id.ivTel:
                // Hands the order's secretNo to the call dialog.
                showCallDialog(order.getSecretNo());
                break;

            case R.id.ivChat:
                chatWithDriver();
                break;

            case R.id.ivLocation:
                LatLng latLng = new LatLng(Double.parseDouble(ApiConstants.latitude), Double.parseDouble(ApiConstants.longitude));
                CameraUpdate updateCamera = CameraUpdateFactory.changeLatLng(latLng);
                map.animateCamera(updateCamera);
                break;

            case R.id.btnNav:
                // At status 45 the button opens a fresh rating dialog with an empty dismiss
                // handler, so it does not move to the next order as the render's dialog does.
                if (order.getOrderStatus() == 45) {
                    new RatingDialog(this, new RatingDialog.OnRatingListener() {
                        @Override
                        public void onRate(float rating) {
                            requestParams = getRequestParams();
                            requestParams.put("score", (int) rating);
                            requestParams.put("orderId", order.getOrderId());
                            detailPresenter.submitRating(requestParams);
                        }

                        @Override
                        public void onDismiss() {
                        }
                    }).show();
                } else {
                    LatLonPoint point = null;
                    String name = "";
                    // Picks where navigation goes for each status. Statuses with no case,
                    // including 50, leave point null and the tap does nothing.
                    switch (order.getOrderStatus()) {
                        case 0:
                        case 1:
                        case 36:
                            point = getStartPoint();
                            name = order.getStartLocation();
                            break;
                        case 2:
                            if (allOrdersPending()) {// 前往目的地
                                point = getEndPoint();
                                name = order.getEndLocation();
                            } else {// 前往起点
                                point = getStartPoint();
                                name = order.getStartLocation();
                            }
                            break;
                        case 38:
                            point = getEndPoint();
                            name = order.getEndLocation();
                            break;
                        case 41:
                            if (noneOnBoard()) {
                                point = getEndPoint();
                                name = order.getEndLocation();
                            } else {
                                point = getEndPoint();
                                name = order.getEndLocation();
                            }
                            break;
                    }
                    if (point == null) {
                        break;
                    }
                    // Stored so that NavHandler can read the destination once the chooser popup
                    // answers.
                    navName = name;
                    navPoint = point;
                    // The "nav_map" preference chooses the method. 0 shows a chooser whose answer
                    // comes back through navHandler; 1 and 2 start an external app's intent when
                    // one is available; 3 opens the in-app navigation screen. Any other value does
                    // nothing.
                    if (SharedPrefsUtils.getInt(context, "nav_map") == 0) {
                        if (navHandler == null) {
                            navHandler = new NavHandler(this);
                        }
                        navHelper.showNavMapPopup(tvStartLocal, 2, navHandler, null);
                    } else if (SharedPrefsUtils.getInt(context, "nav_map") == 1) {
                        if (LocationNavigator.getInstance(context).getAmapNaviIntent(point.getLatitude(), point.getLongitude()) != null) {
                            context.startActivity(LocationNavigator.getInstance(context).getAmapNaviIntent(point.getLatitude(), point.getLongitude()));
                        }
                    } else if (SharedPrefsUtils.getInt(context, "nav_map") == 2) {
                        if (LocationNavigator.getInstance(context).getBaiduNaviIntent(point.getLatitude(), point.getLongitude()) != null) {
                            context.startActivity(LocationNavigator.getInstance(context).getBaiduNaviIntent(point.getLatitude(), point.getLongitude()));
                        }
                    } else if (SharedPrefsUtils.getInt(context, "nav_map") == 3) {
                        openNavigation(point, name);
                    }
                }
                break;
        }
    }

    private void openNavigation(LatLonPoint point, String name) {
        // The start POI is the driver's current position and name. The order and trip keys are
        // forwarded so that the navigation screen can work on the same trip.
        Poi startPoi = new Poi(ApiConstants.localName, new LatLng(StringUtils.toDouble(ApiConstants.latitude),
                StringUtils.toDouble(ApiConstants.longitude)), "");
        Poi endPoi = new Poi(name, new LatLng(point.getLatitude(), point.getLongitude()), "");
        Intent intent = new Intent(this, IntercityOrderNavActivity.class);
        intent.putExtra("startPoint", startPoi);
        intent.putExtra("endPoint", endPoi);
        intent.putExtra("orderModel", order);
        intent.putExtra("banciId", banciId);
        intent.putExtra("startTime", startTime);
        startActivity(intent);
    }

    /**
     * 返回公交结果
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {

    }

    /**
     * 返回驾车结果
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Clearing every overlay, including markers, before handling the result keeps exactly one
        // route on the map at a time.
        map.clear(true);// 清理地图上的所有覆盖物
        // Any error code other than 1000 is dropped without a message.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() != 0) {
                    final DrivePath drivePath = result.getPaths().get(0);
                    long distanceTime = drivePath.getDuration();
                    if (order.getOrderStatus() == 1) {
                        // Adds the drive duration to the start time minus 30 minutes, all in
                        // seconds. Example: start 100000 and duration 900 give 99100.
                        long needTime = distanceTime + (order.getStartTime() - 30 * 60);
                        String distanceTimeText = TimeUtils.getHourMinute(needTime);
                        statusText = SpanTextUtils.build(this,
                                "请在" + TimeUtils.getDayText(needTime * 1000L),
                                R.color.base_font1,
                                distanceTimeText,
                                R.color.yellow_color,
                                "前到达起点",
                                R.color.base_font1);
                        tvStartDate.setText(statusText);
                    } else if (order.getOrderStatus() == 2) {
                        if (allOrdersPending()) {// 去送
                            // When dropping off, the arrival estimate is now plus the drive
                            // duration. Example: now 5000 and duration 600 give 5600, which is
                            // scaled to milliseconds for the day label.
                            long needTime = System.currentTimeMillis() / 1000 + distanceTime;
                            statusText = SpanTextUtils.build(this,
                                    "预计" + TimeUtils.getDayText(needTime * 1000),
                                    R.color.base_font1,
                                    TimeUtils.getHourMinute(needTime),
                                    R.color.yellow_color,
                                    "到达目的地",
                                    R.color.base_font1);
                            tvStartDate.setText(statusText);
                        }
                    }
                    DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(this, map, drivePath,
                            result.getStartPos(),
                            result.getTargetPos(), null);
                    // startPoint is the start that drawRoute stored last, so for a drop-off it is
                    // the pickup point and not the driver's position.
                    drivingRouteOverlay.setCurrentPoint(startPoint);
                    drivingRouteOverlay.setRouteWidth(DensityUtils.dp2px(this, 7f));
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.setColorfulLine(true);
                    // Removing before adding keeps this overlay from drawing its own lines twice.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                } else {
                    ToastUtils.show(context, "没有搜索到相关数据");
                }
            } else {
                Logger.e("路线规划失败，错误码 == " + errorCode);
            }
        }
    }

    /**
     * 返回步行结果
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {

    }

    /**
     * 返回骑行结果
     */
    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {

    }

    public void onEventMainThread(SharedModels.StatusHolder holder) {
        // Runs on the main thread. It sets the new status on the current order at once, but the
        // screen re-renders only after the detail reply arrives.
        final int status = holder.getStatus();
        order.setOrderStatus(status);
        requestOrderDetail();
    }

    public void onEventMainThread(SharedModels.CommonTypeInfo info) {
        String type = info.getType();
        // Any non-empty type other than the two cancel types triggers a silent refresh. An empty
        // type or either cancel type is ignored here.
        if (!StringUtils.isEmpty(type) && !type.equals("userCancelIntercityOrder") && !type.equals("cancelIntercityOrder")) {
            ignoreRefresh = true;
            requestOrderDetail();
        }
    }

    public void onEventMainThread(SharedModels.OrderIdHolder holder) {
        // When the trip has a single order, the screen closes. Otherwise, including while the list
        // is still null, it reloads silently.
        if (orderList != null && orderList.size() == 1) {
            finish();
        } else {
            ignoreRefresh = true;
            requestOrderDetail();
        }
    }

    /**
     * Acts on the chooser popup's answer: message what 1, 2 and 3 match the "nav_map" values 1, 2
     * and 3. It reaches the activity through a WeakReference.
     */
    class NavHandler extends Handler {
        private WeakReference<IntercityOrderActivity> activityRef;

        public NavHandler(IntercityOrderActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The destination is read when the message arrives, so it is the one from the last
            // btnNav tap.
            LatLonPoint point = activityRef.get().navPoint;
            String name = activityRef.get().navName;
            switch (msg.what) {
                case 1:
                    if (LocationNavigator.getInstance(activityRef.get().context).getAmapNaviIntent(point.getLatitude(), point.getLongitude()) != null) {
                        activityRef.get().context.startActivity(LocationNavigator.getInstance(activityRef.get().context)
                                .getAmapNaviIntent(point.getLatitude(), point.getLongitude()));
                    }
                    break;
                case 2:
                    if (LocationNavigator.getInstance(activityRef.get().context).getBaiduNaviIntent(point.getLatitude(), point.getLongitude()) != null) {
                        activityRef.get().context.startActivity(LocationNavigator.getInstance(activityRef.get().context)
                                .getBaiduNaviIntent(point.getLatitude(), point.getLongitude()));
                    }
                    break;
                case 3:
                    openNavigation(point, name);
                    break;
            }
        }
    }
}
