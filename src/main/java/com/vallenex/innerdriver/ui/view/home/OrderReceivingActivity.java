/*
 * Runs the driver's screen for a single accepted order, from setting out to pickup through the
 * trip to payment and rating. orderType (1 shows "现在", 2 shows "预约") together with the order's
 * status picks the stage in dispatchOrderStatus, and each stage sets the toolbar, hint text, slide
 * step, route target, location tracking and fare socket. Swipes on the slide control go to
 * handleSlideAction, which confirms by dialog and calls a presenter; presenter results arrive as
 * ApiResult events and go to onSuccess or onError, which move the stage on and then ask for the
 * order again. Cancel, payment and close events from EventBus and the fare socket can end the
 * screen at any stage. Instance state is shared across all of this through orderModel, orderId,
 * orderType, the inherited requestParams map and the global ApiConstants.inService flag.
 */
package com.vallenex.innerdriver.ui.view.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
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
import com.amap.api.track.query.entity.Track;
import com.amap.api.track.query.model.QueryTrackResponse;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.ZPUserInfoModel;
import com.vallenex.innerdriver.MyApplication;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.bean.account.AccountInfo;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.entity.ChatInfoModel;
import com.vallenex.innerdriver.entity.DriverInfo2;
import com.vallenex.innerdriver.bean.SharedModels;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.order.OrderDetail;
import com.vallenex.innerdriver.order.SettlementModel;
import com.vallenex.innerdriver.socket.RecordTraceSocketClient;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.driver.DriverApiClient;
import com.vallenex.innerdriver.ui.presenter.main.MainPresenter;
import com.vallenex.innerdriver.ui.presenter.main.OrderPresenter;
import com.vallenex.innerdriver.ui.presenter.wallet.BoardingNotifier;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.ui.view.navigation.BuildInNavActivity;
import com.vallenex.innerdriver.utils.BackgroundLocationManager;
import com.vallenex.innerdriver.utils.DensityUtils;
import com.vallenex.innerdriver.utils.ImageLoader;
import com.vallenex.innerdriver.utils.LocationNavigator;
import com.vallenex.innerdriver.utils.NavPopupHelper;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.utils.TimeUtils;
import com.vallenex.innerdriver.utils.anim.AnimUtils;
import com.vallenex.innerdriver.utils.format.DistanceFormatter;
import com.vallenex.innerdriver.utils.format.DriveRouteOverlay;
import com.vallenex.innerdriver.utils.format.RouteCalculator;
import com.vallenex.innerdriver.utils.format.TrackEventAdapter;
import com.vallenex.innerdriver.utils.format.TrackManager;
import com.vallenex.innerdriver.utils.flow.FlowStepFactory;
import com.vallenex.innerdriver.utils.flow.FlowSteps;
import com.vallenex.innerdriver.utils.tts.TtsEngine;
import com.vallenex.innerdriver.utils.tts.TtsEngineFactory;
import com.vallenex.innerdriver.view.CircleImageView;
import com.vallenex.innerdriver.view.TopTitleBar;
import com.vallenex.innerdriver.view.dialog.OrderCancleDialog;
import com.vallenex.innerdriver.view.order.OrderPayView;
import com.vallenex.innerdriver.view.slide.SlideOrderView;

import de.greenrobot.event.EventBus;

import rx.functions.Func1;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OrderReceivingActivity extends BaseActivity<MainPresenter> implements RouteSearch.OnRouteSearchListener, BaseView {
    /**
     * serviceStage is set to MAX_PASSENGER_TAP_MODE (2) when an immediate order's boarding is
     * confirmed; SERVICE_IN_CAR_MODE is a further stage value kept beside it.
     */
    private static final int MAX_PASSENGER_TAP_MODE = 2, SERVICE_IN_CAR_MODE = 3;
    Marker marker;
    /*textView*/
    @Bind(R.id.tvNamePhone)
    TextView tvNamePhone;
    @Bind(R.id.tvStartLocal)
    TextView tvStartLocal;
    @Bind(R.id.tvEndLocal)
    TextView tvEndLocal;
    @Bind(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @Bind(R.id.tvOrderStatusHint)
    TextView tvOrderStatusHint;
    /*image*/
    @Bind(R.id.ivTel)
    ImageView ivTel;
    @Bind(R.id.ivChat)
    ImageView ivChat;
    @Bind(R.id.ivPassengerIcon)
    CircleImageView ivPassengerIcon;
    @Bind(R.id.tvRealTimeFare)
    TextView tvRealTimeFare;
    @Bind(R.id.slideOrder)
    SlideOrderView slideOrder;
    @Bind(R.id.ivNavigation)
    ImageView ivNavigation;
    @Bind(R.id.llChat)
    LinearLayout llChat;
    @Bind(R.id.llSpecialRealCost)
    LinearLayout llSpecialRealCost;
    @Bind(R.id.rlHint)
    RelativeLayout rlHint;
    @Bind(R.id.orderPay)
    OrderPayView orderPay;
    @Bind(R.id.mToolbar)
    TopTitleBar mToolbar;
    @Bind(R.id.llBottom)
    LinearLayout llBottom;
    @Bind(R.id.ivSafe)
    ImageView ivSafe;
    @Bind(R.id.tvUnRead)
    TextView tvUnRead;
    /**
     * Timer that repeats the drive route search every 5000 ms; drawRoute replaces it, and
     * finishTrip and onDestroy cancel it and set it to null.
     */
    Timer routeTimer;
    /**
     * Optional second slide control built by createSlideOrderView; it stays null until then, which
     * is why each update checks it before mirroring slideOrder.
     */
    private SlideOrderView floatSlideOrder;
    /*data*/
    private TextureMapView mapView;
    private AMap aMap;
    /**
     * The order being served; set from the intent extra, by setOrderDetail, and overwritten whole
     * by each GET_ORDER_BY_ORDER_ID reply.
     */
    private OrderDetail orderModel;
    /**
     * orderId and orderType are copied from orderModel only inside setOrderDetail, so replacing
     * orderModel from a server reply leaves both as they were.
     */
    private int orderId = 0;
    /**
     * 1 and 2 pick every stage branch below; for any other value most branches do nothing and
     * slideState stays null.
     */
    private int orderType = 0;
    private RouteSearch routeSearch;
    private DriveRouteResult driveRouteResult;
    /**
     * Latch so the traffic layer is switched on once, on the first route result that arrives while
     * the trip is unfinished.
     */
    private boolean trafficShown = false;
    private String serviceId;
    private String terminalId;
    private String traceId;
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    private DriverApiClient routePresenter;
    private BoardingNotifier statusPresenter;
    private OrderPresenter detailPresenter;
    private TrackManager trackService;
    /**
     * Step list for both slide controls, made by FlowStepFactory from the order type in
     * setOrderDetail.
     */
    private FlowSteps slideState;
    private int serviceStage = 1;
    /**
     * Number the driver typed into the bind popup; it is copied into orderModel only after
     * UPDATE_PHONE succeeds.
     */
    private String driverPhone;
    private NavPopupHelper dialogHelper;
    private SettlementModel settlement;
    /**
     * One-shot guard: once a cancel dialog for this order is shown, later cancel events neither
     * speak nor show another dialog.
     */
    private boolean canShowCancelDialog = true;
    /**
     * Start marker handed to the route overlay: the driver's position when the screen was built,
     * then the pickup point once the driver has arrived there.
     */
    private LatLonPoint myLocation;
    /**
     * navPoint and navName hold the destination picked at the last navigation tap, so NavHandler
     * can read them later when a map is chosen in the popup.
     */
    private LatLonPoint navPoint;
    private String navName;
    private String driverAvatar = "";
    private ChatInfoModel chatInfo;
    private AccountInfo imUser;
    private NavHandler navHandler;
    /**
     * Times of the last two back presses, compared in onBackPressed for the two-press exit.
     */
    private long lastBackTime;
    private long currentBackTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_receiving;
    }

    /*乘客已付款时显示支付面板*/
    public void onEventMainThread(SharedModels.OrderIdWrapper event) {
        // Only a payment for this screen's order counts; the event's string id is converted with
        // StringUtils.toInt before the compare, an empty id is ignored, and a match shows the pay
        // panel at status 1 and speaks the payment.
        String orderId = event.getOrderId();
        if (!StringUtils.isEmpty(orderId)) {
            if (this.orderId == StringUtils.toInt(orderId)) {
                orderPay.setVisibility(View.VISIBLE);
                orderPay.setStatus(1);
                getVoiceHelper().speak("乘客已付款");
            }
        }
    }

    /**
     * Opens MainActivity and then finishes, so back from there does not return to this order.
     */
    public void returnToMain() {
        startActivity(new Intent(OrderReceivingActivity.this, MainActivity.class));
        OrderReceivingActivity.this.finish();
    }

    /**
     * While the guard is open the voice message is spoken on every call, but the dialog appears
     * only when commonId is empty or equals this order's id; a non-numeric commonId makes parseInt
     * throw before anything is shown.
     */
    private void showCancelDialog(String commonId, String voiceContent, CharSequence msg) {
        if (canShowCancelDialog) {
            getVoiceHelper().speak(voiceContent);
            if (StringUtils.isEmpty(commonId) || (Integer.parseInt(commonId) == orderModel.getOrderId())) {
                // The guard closes before the dialog is built, so a second cancel event for this
                // order cannot stack another dialog.
                canShowCancelDialog = false;
                OrderCancleDialog cancelDialog = new OrderCancleDialog(context, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog's button stops fare recording and location upload; it leaves
                        // the screen only when inService was set, clearing the flag first so the
                        // next screen sees no active trip.
                        RecordTraceSocketClient.getInstance(context).stopRecording();
                        trackService.stopUploadTimer();
                        if (ApiConstants.inService) {
                            ApiConstants.inService = false;
                            goToMainActivity();
                            OrderReceivingActivity.this.finish();
                        }
                    }
                });
                // Returning true consumes every key, back included, so together with the
                // outside-touch setting the dialog's own button is the only way to close it.
                cancelDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return true;
                    }
                });
                cancelDialog.setCanceledOnTouchOutside(false);
                // Nothing is shown while the activity is finishing; setContent below still runs on
                // the dialog either way.
                if (!activity.isFinishing()) {
                    cancelDialog.show();
                }
                cancelDialog.setContent(msg);
            }
        }
    }

    /*订单被乘客或系统取消时，显示取消弹窗*/
    public void onEventMainThread(SharedModels.CommonTypeInfo event) {
        // Cancels are told apart by their type text; the appointment-cancel branch is left empty,
        // and "passengerCancelOrder", which subscribeRealTimeFare posts, matches none of the three
        // and is ignored here too.
        String eventType = event.getType();
        String commonId = event.getCommonId();
        if (!StringUtils.isEmpty(eventType) && eventType.equals("userCancelAppointmentOrder")) {

        } else if (!StringUtils.isEmpty(eventType) && eventType.equals("userCancelARealTimeOrder")) {
            showCancelDialog(commonId, getString(R.string.res_cancel_order_by_passenger_you_can_connect_customer), getText(R.string.res_cancel_order_by_passenger));
        } else if (!StringUtils.isEmpty(eventType) && eventType.equals("systemCancelOrder")) {
            showCancelDialog(commonId, getString(R.string.res_cancel_order_by_system_you_can_connect_customer), getText(R.string.res_cancel_order_by_system));
        }
    }

    /**
     * Closes this screen when the event names this order; the id must be numeric or parseInt
     * throws, and an empty id is ignored.
     */
    public void onEventMainThread(SharedModels.OrderIdHolder event) {
        if (!StringUtils.isEmpty(event.getOrderId())) {
            if (Integer.parseInt(event.getOrderId()) == orderModel.getOrderId()) {
                this.finish();
            }
        }
    }

    @Override
    protected void bindViews() {
        //保持屏幕常亮
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The three helpers are each attached to this activity as their view and context before
        // any request is made through them.
        statusPresenter = new BoardingNotifier();
        statusPresenter.attach(this, context);
        detailPresenter = new OrderPresenter();
        detailPresenter.attach(this, context);
        routePresenter = new DriverApiClient();
        routePresenter.attach(this, context);
        // Without the extra, orderModel stays null, setOrderDetail then skips it and orderId stays
        // 0 for the requests that follow.
        if (getIntent().hasExtra("orderModel")) {
            orderModel = (OrderDetail) getIntent().getExtras().getSerializable("orderModel");
        }
        dialogHelper = new NavPopupHelper(context);
        trackService = new TrackManager(context);
        // Snapshot taken once here; the route overlay uses it as its start marker until
        // showArrivedPickup swaps in the pickup point.
        myLocation = currentLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view has to receive the activity's resume, pause and destroy calls to run its
        // rendering.
        mapView.onResume();
        // On every resume the badge shows the total unread count across all conversations, not
        // just this passenger's.
        updateUnreadBadge();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onNewMessages(List<EMMessage> messages) {
        // chatInfo is replaced by a model holding only the sender of the first new message, and
        // the badge is then narrowed to that conversation.
        super.onNewMessages(messages);
        if (chatInfo != null) {
            Log.e("list--------->>>>>>>>>0", chatInfo.toString());
        }
        Log.e("list--------->>>>>>>>>", messages.toString());
        Log.e("list--------->>>>>>>>>2", messages.size() + "");
        Log.e("list--------->>>>>>>>>3", messages.get(0).getFrom() + "");
        chatInfo = new ChatInfoModel();
        chatInfo.setUsername(messages.get(0).getFrom());
        refreshUnreadForChat(chatInfo);
    }

    /**
     * Total over all conversations with a capped label: 150 unread shows "99+", 7 shows "7", and 0
     * hides the badge while keeping its space (INVISIBLE).
     */
    void updateUnreadBadge() {
        int unRead;
        unRead = EMClient.getInstance()
                .chatManager()
                .getUnreadMessageCount();

        if (unRead > 0) {
            tvUnRead.setVisibility(View.VISIBLE);
            tvUnRead.setText(unRead > 99 ? "99+" : String.valueOf(unRead));
        } else {
            tvUnRead.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Begins with the total and narrows it to one conversation when chatInfoModel is given; with
     * null it gives the same result as updateUnreadBadge.
     */
    void refreshUnreadForChat(ChatInfoModel chatInfoModel) {
        int unRead;
        unRead = EMClient.getInstance()
                .chatManager()
                .getUnreadMessageCount();
        if (chatInfoModel != null) {
            Log.e("chatInfoModel--->>>>", chatInfoModel.getUsername());
            unRead = EMClient.getInstance()
                    .chatManager()
                    .getConversation(chatInfoModel.getUsername())
                    .getUnreadMsgCount();
        }
        Log.e("count-------->>>>", unRead + "");
        if (unRead > 0) {
            tvUnRead.setVisibility(View.VISIBLE);
            tvUnRead.setText(unRead > 99 ? "99+" : String.valueOf(unRead));
        } else {
            tvUnRead.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same badge rule applied to the conversation id saved under "otherId" by onSuccess; when
     * nothing is saved the count stays 0 and the badge hides.
     */
    void refreshUnreadForSavedChat() {
        String otherId = SharedPrefsUtils.getString2(context, "otherId");
        Log.e("count----->>>1", otherId + "");
        int count = 0;
        if (otherId != null) {
            count = EMClient.getInstance()
                    .chatManager()
                    .getConversation(otherId)
                    .getUnreadMsgCount();
            Log.e("count----->>>2", count + "");
        }
        if (count > 0) {
            tvUnRead.setVisibility(View.VISIBLE);
            tvUnRead.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            tvUnRead.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void setListeners() {
        // While an order is in service the toolbar's back button is hidden, so the toolbar gives
        // no way out mid-order.
        if (ApiConstants.inService) {
            mToolbar.hideLeftButton();
        } else {
            mToolbar.showLeftButton();
        }
        // Registers the onEventMainThread handlers; onDestroy unregisters, so each bind is paired
        // with one destroy.
        EventBus.getDefault().register(this);
        // Each new swipe position on the slide control runs the matching stage action.
        slideOrder.setStatusListener(new SlideOrderView.StatusListener() {
            @Override
            public void onIndexChanged(int index) {
                handleSlideAction(index);
            }
        });
        orderPay.setOrderPayListener(new OrderPayView.OrderPayListener() {
            @Override
            public void onCloseClick(int ivCloseViewId) {
                switch (ivCloseViewId) {
                    // Only the close icon leaves the pay panel: it opens MainActivity and finishes
                    // this screen.
                    case R.id.ivClose:
                        goToMainActivity();
                        finish();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSubmit(int score) {
                // The rating goes out with the current orderId; a successful EVALUATE_PASSENGER
                // reply then sets the panel to status 3.
                requestParams = getRequestParams();
                requestParams.put("score", score);
                requestParams.put("orderId", orderId);
                statusPresenter.submitScore(requestParams);
            }
        });

        // Results of drawRoute's searches come back to onDriveRouteSearched on this activity.
        routeSearch = new RouteSearch(activity);
        routeSearch.setRouteSearchListener(this);
        // The intent's order is shown at once and a fresh copy is asked for; the progress
        // indicator closes when the GET_ORDER_BY_ORDER_ID reply arrives, whether it succeeds or
        // fails.
        showProgress();
        setOrderDetail(orderModel);
        requestOrderDetail();
    }

    private void showArriveStartDialog() {
        // Confirms arrival at the pickup point before reporting it with the current coordinates.
        new AlertDialog.Builder(this)
                .setTitle(R.string.res_warm)
                .setMessage(R
                        .string.res_confirm_arrive_start)
                .setNegativeButton(R.string.res_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.res_confirm, new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Both order types send the same arrival fields, replacing the map
                        // handleSlideAction built; only immediate orders show progress while
                        // waiting.
                        if (orderType == 1) {
                            requestParams = getRequestParams();
                            requestParams.put("orderId", orderId);
                            requestParams.put("longitude", ApiConstants.longitude);
                            requestParams.put("latitude", ApiConstants.latitude);
                            statusPresenter.reportArrival(requestParams);
                            showProgress();
                        } else {
                            requestParams = getRequestParams();
                            requestParams.put("orderId", orderId);
                            requestParams.put("longitude", ApiConstants.longitude);
                            requestParams.put("latitude", ApiConstants.latitude);
                            statusPresenter.reportArrival(requestParams);
                        }
                    }
                }).create().show();
    }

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
                        // confirmPassengerGetOn sends whatever the shared requestParams holds when
                        // the button is tapped, normally the orderId, localName and local map
                        // built by handleSlideAction, unless another request has replaced it in
                        // between.
                        if (orderType == 1) {
                            serviceStage = MAX_PASSENGER_TAP_MODE;
                            presenter.confirmPassengerGetOn(requestParams);
                            showProgress();
                        } else {
                            presenter.confirmPassengerGetOn(requestParams);
                            showProgress();
                        }
                    }
                })
                .create().show();
    }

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
                        // As with boarding, drop-off sends the current contents of the shared
                        // requestParams map.
                        if (orderType == 1) {
                            presenter.confirmPassengerGetOff(requestParams);
                            showProgress();
                        } else {
                            presenter.confirmPassengerGetOff(requestParams);
                            showProgress();
                        }
                    }
                }).create().show();
    }

    private void handleSlideAction(int index) {
        // Immediate orders map swipe steps 1, 2 and 3 to arrive at pickup, passenger on board and
        // arrive at destination; booked orders put start pickup at 1 and shift the other three to
        // 2, 3 and 4. "local" is "longitude,latitude", e.g. "116.40,39.90".
        if (orderType == 1) {
            requestParams = getRequestParams();
            requestParams.put("orderId", orderId);
            requestParams.put("localName", ApiConstants.localName);
            requestParams.put("local", ApiConstants.longitude + "," + ApiConstants.latitude);
            if (index == 1) {
                showArriveStartDialog();
            } else if (index == 2) {
                showMeetPassengerDialog();
            } else if (index == 3) {
                showArriveEndDialog();
            }
        } else if (orderType == 2) {
            requestParams = getRequestParams();
            requestParams.put("orderId", orderId);
            requestParams.put("localName", ApiConstants.localName);
            requestParams.put("local", ApiConstants.longitude + "," + ApiConstants.latitude);
            if (index == 1) {
                // The start-pickup request is rebuilt with only orderId; a successful
                // BOOK_RECEIVE_PASSENGER reply runs startPickup.
                requestParams = getRequestParams();
                requestParams.put("orderId", orderId);
                statusPresenter.bookReceivePassenger(requestParams);
            } else if (index == 2) {
                showArriveStartDialog();
            } else if (index == 3) {
                showMeetPassengerDialog();
            } else if (index == 4) {
                showArriveEndDialog();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops everything the stages may have started: event handlers, the remaining-distance
        // calculation, location upload, the fare socket, voice, the wait countdown, the map and
        // route polling.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        RouteCalculator.getInstance(context).cancel();
        trackService.stopUploadTimer();
        RecordTraceSocketClient.getInstance(context).stopRecording();
        getVoiceHelper().stop();
        LocationNavigator.getInstance(context).stopCountdown();
        mapView.onDestroy();
        if (routeTimer != null) {
            routeTimer.cancel();
            routeTimer = null;
        }
    }

    @Override
    protected void handleArguments(Bundle savedInstanceState) {
        super.handleArguments(savedInstanceState);
        // The map view is created here with the saved state; aMap is read once and set up by
        // DistanceFormatter.initMap.
        mapView = (TextureMapView) findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
            DistanceFormatter.initMap(aMap, true);
        }
    }

    @Override
    protected void initData() {
        // Three independent requests: the IM account used for login, the chat partner used for
        // unread counts, and the driver profile whose avatar is passed to chat.
        loadDriverInfoFromPresenter();
        requestOrderStatus();
        routePresenter.loadDriverInfo(getRequestParams());
    }

    private void requestOrderStatus() {
        // Sends goToPassengerStart with this orderId; onSuccess reads the GO_TO_PASSENGER_START
        // reply as chat-partner data and saves its username.
        requestParams = getRequestParams();
        requestParams.put("orderId", orderId);
        detailPresenter.goToPassengerStart(requestParams);
    }

    /**
     * Asks for the current state of this order (tag 10016); the reply replaces orderModel.
     */
    private void requestOrderDetail() {
        requestParams = getRequestParams();
        requestParams.put("orderId", orderId);
        presenter.getOrderByOrderId(requestParams);
    }

    private void loadDriverInfoFromPresenter() {
        detailPresenter.getEaseMob(this.getRequestParams());
    }

    public void setOrderDetail(OrderDetail mOrderModel) {
        // A null order changes nothing; otherwise the ids, header texts, order type and step list
        // are taken from it before the stage is chosen.
        if (mOrderModel != null) {
            orderModel = mOrderModel;
            orderId = orderModel.getOrderId();
            serviceId = orderModel.getServiceId();
            terminalId = orderModel.getTerminalId();
            traceId = orderModel.getTraceId();
            if (!StringUtils.isEmpty(mOrderModel.getPassengerPhone())) {
                // Shows the digits after the seventh: "13812345678" becomes "尾号5678"; a number of
                // seven characters or fewer leaves the text as it was.
                if (mOrderModel.getPassengerPhone().length() > 7) {
                    tvNamePhone.setText("尾号" + (mOrderModel.getPassengerPhone().substring(7)));
                }
            }
            ImageLoader.loadHeadImage(context, mOrderModel.getAvatar(), ivPassengerIcon);
            tvStartLocal.setText(mOrderModel.getStartName());
            tvEndLocal.setText(mOrderModel.getArriveName());
            orderType = mOrderModel.getOrderType();
            if (orderType == 1) {
                tvOrderStatus.setText("现在");
                slideState = FlowStepFactory.create(1);
            } else if (orderType == 2) {
                tvOrderStatus.setText("预约");
                slideState = FlowStepFactory.create(2);
            }

            // Has to run before dispatchOrderStatus, whose stages draw routes to startPoint and
            // endPoint.
            parseRouteLocations();

            // Tracking and live fare are skipped for finished orders (immediate status 3, booked
            // status 4) and for booked orders not yet started (status 0). Tracking is also not
            // started here during the trip stage (immediate 2, booked 3), where
            // dispatchOrderStatus starts a tagged track instead.
            if (!(orderType == 1 && mOrderModel.getOrderStatus() == 3)) {
                if (!((orderType == 2) && (mOrderModel.getOrderStatus() == 4 || mOrderModel.getOrderStatus() == 0))) {
                    if ((orderType == 1 && mOrderModel.getOrderStatus() != 2)
                            || (orderType == 2 && mOrderModel.getOrderStatus() != 3)) {
                        trackService.startTrack(serviceId, terminalId);
                    }
                    subscribeRealTimeFare();
                }
            }
            dispatchOrderStatus();
        }
    }

    //登录环信账号
    private void loginIm(final String username, final String password) {
        // Skips login when the IM client reports an earlier login; on success it loads groups and
        // conversations so unread counts and chat have local data. The error callback does
        // nothing, so a failed login is tried again only from onPermissionGranted.
        if (!EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().login(username, password, new EMCallBack() {
                @Override
                public void onSuccess() {
                    EMClient.getInstance()
                            .groupManager()
                            .loadAllGroups();
                    EMClient.getInstance()
                            .chatManager()
                            .loadAllConversations();
                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }
    }

    private void dispatchOrderStatus() {
        // Immediate orders: 0 pending, 1 at pickup, 2 on trip, 3 finished, 4 paid. Booked orders:
        // 0 waiting to set out, 1 going to pickup, 2 at pickup, 3 on trip, 4 finished. Any other
        // value changes nothing.
        switch (orderModel.getOrderStatus()) {
            case 0:
                onOrderPending(orderModel);
                break;
            case 1:
                if (orderType == 1) {
                    showArrivedPickup(StringUtils.toLong(orderModel.getArriveAppointmentTime()));
                } else if (orderType == 2) {
                    startPickup();
                }
                break;
            case 2:
                if (orderType == 1) {
                    statusPresenter.announceDeparture(orderModel, trackService);
                    trackService.startTrackWithTag(orderModel.getServiceId(), orderModel.getTerminalId(), orderModel.getTraceId());
                    // onCarTime is in seconds; multiplying by 1000L gives the milliseconds the
                    // location upload expects, e.g. 1700000000 becomes 1700000000000.
                    startTrip(orderModel.getOnCarTime() * 1000L);
                } else if (orderType == 2) {
                    showArrivedPickup(StringUtils.toLong(orderModel.getArriveAppointmentTime()));
                }
                break;
            case 3:
                if (orderType == 1) {
                    // Fees are in cents: 2350 becomes "23.5". Total fee and mileage go to the pay
                    // panel, unpaid fee to the fare text.
                    finishTrip(String.valueOf(orderModel.getTotalFee() / 100.0f),
                            DistanceFormatter.formatDistance(orderModel.getMileage()),
                            String.valueOf(orderModel.getUnpaidFee() / 100.0f),
                            orderModel.getOffCarTime() * 1000L);
                } else if (orderType == 2) {
                    statusPresenter.announceDeparture(orderModel, trackService);
                    trackService.startTrackWithTag(orderModel.getServiceId(), orderModel.getTerminalId(), orderModel.getTraceId());
                    startTrip(orderModel.getOnCarTime() * 1000L);
                }
                break;
            case 4:
                if (orderType == 1) {
                    ToastUtils.show(context, "乘客已付款，请刷新首页订单");
                } else if (orderType == 2) {
                    finishTrip(String.valueOf(orderModel.getTotalFee() / 100.0f),
                            DistanceFormatter.formatDistance(orderModel.getMileage()),
                            String.valueOf(orderModel.getUnpaidFee() / 100.0f),
                            orderModel.getOffCarTime() * 1000L);
                }
                break;
            default:
                break;
        }

    }

    private void subscribeRealTimeFare() {
        // Opens the per-order fare socket. Prices come in cents, so 1580 shows "15.8元"; a cancel
        // from the socket is posted on EventBus and also opens the dialog here.
        RecordTraceSocketClient.getInstance(context).startOrderTrace(orderId, new RecordTraceSocketClient.TraceListener() {
            @Override
            public void onPriceUpdate(int price) {
                // After unbind clears the field, the view is looked up again from the activity
                // before the text is set.
                if (tvRealTimeFare == null) {
                    tvRealTimeFare = (TextView) activity.findViewById(R.id.tvRealTimeFare);
                }
                Thread.currentThread();
                tvRealTimeFare.setText(price / 100.0f + "元");
            }

            @Override
            public void onPassengerCancel(String orderId) {
                EventBus.getDefault().post(new SharedModels.CommonTypeInfo("passengerCancelOrder", orderId));
                showCancelDialog(orderId, getString(R.string.res_cancel_order_by_passenger_you_can_connect_customer), getText(R.string.res_cancel_order_by_passenger));
            }
        });
    }

    private void parseRouteLocations() {
        // Locations are "longitude,latitude": "116.40,39.90" gives LatLonPoint(39.90, 116.40).
        // Malformed text is only logged and leaves that point as it was before.
        try {
            if (!StringUtils.isEmpty(orderModel.getStartLocal())) {
                startPoint = new LatLonPoint(Double.parseDouble(orderModel.getStartLocal().split(",")[1]),
                        Double.parseDouble(orderModel.getStartLocal().split(",")[0]));
            }
            if (!StringUtils.isEmpty(orderModel.getArriveLocal())) {
                endPoint = new LatLonPoint(Double.parseDouble(orderModel.getArriveLocal().split(",")[1]),
                        Double.parseDouble(orderModel.getArriveLocal().split(",")[0]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private LatLonPoint currentLocation() {
        // Built anew from the global ApiConstants coordinates on each call, so every route search
        // starts from the latest known position.
        return new LatLonPoint(StringUtils.toDouble(ApiConstants.latitude),
                StringUtils.toDouble(ApiConstants.longitude));
    }

    private void startPickup() {
        // Booked-order pickup start: tracking and fare begin, inService is set and the back button
        // hidden, step 1 is shown, distance to pickup is tracked, and the route points to
        // startPoint.
        trackService.startTrack(serviceId, terminalId);
        subscribeRealTimeFare();
        EventBus.getDefault().post(new SharedModels.Spare());
        mToolbar.setTitleText("去接乘客");
        mToolbar.hideLeftButton();
        ApiConstants.inService = true;
        showChatPanel();
        updateSlideState(1);
        showRemainingInfo();
        String phone = passengerPhoneOf(orderModel);
        // The hint uses the last four characters of the passenger phone, "13812345678" giving
        // "5678", so the phone needs at least four characters.
        String priceHint = "去<font color = \"#006600\">%s</font>接尾号%s的乘客";
        priceHint = String.format(priceHint, orderModel.getStartName(),
                phone.substring(phone.length() - 4));
        tvOrderStatusHint.setText(Html.fromHtml(priceHint));
        drawRoute(startPoint);
    }

    private void updateSlideState(int orderStatus) {
        // Keeps orderModel's status and both slide controls on the same value and step list; the
        // wait countdown and the navigation target read this status.
        setOrderStatus(orderStatus);
        slideOrder.setData(orderStatus, slideState.getSteps());
        if (floatSlideOrder != null) {
            floatSlideOrder.setData(orderStatus, slideState.getSteps());
        }
    }

    private String passengerPhoneOf(OrderDetail order) {
        return order.getPassengerPhone();
    }

    private String secretPhoneOf(OrderDetail order) {
        return order.getSecretPhone();
    }

    private String driverPhoneOf(OrderDetail order) {
        return order.getDriverPhone();
    }

    private void onOrderPending(OrderDetail orders) {
        // Pending stage. Immediate orders are announced by voice and show remaining distance;
        // booked orders show the departure time made relative from bookTime seconds.
        try {
            String phone = passengerPhoneOf(orders);
            updateSlideState(0);
            drawRoute(startPoint);
            showChatPanel();
            if (orderType == 1) {
                mToolbar.setTitleText("去接乘客");
                String jsString = phone.substring(phone.length() - 4, phone.length());
                // The last four characters are spoken with commas between them, so "5678" is read
                // as "5,6,7,8" one digit at a time.
                String[] split = jsString.split("");
                getVoiceHelper().speak("抢单成功，请现在出发去" + orders.getStartName() + "接尾号" +
                        split[0] + "," + split[1] + "," + split[2] + "," + split[3] + "的乘客");
                String priceHint = "去<font color = \"#006600\">%s</font>接尾号%s的乘客";
                priceHint = String.format(priceHint, orders.getStartName(),
                        phone.substring(phone.length() - 4));
                tvOrderStatusHint.setText(Html.fromHtml(priceHint));
                showRemainingInfo();
            } else if (orderType == 2) {
                mToolbar.setTitleText("等待出发");
                String priceHint = "<font color = \"#006600\">%s</font>出发，请提前与乘客联系";
                priceHint = String.format(priceHint, TimeUtils.getRelativeDayTime(StringUtils.toLong(orders.getBookTime()) * 1000L));
                tvOrderStatusHint.setText(Html.fromHtml(priceHint));
            }
        } catch (Exception e) {
            // Any failure here, such as a short phone number, is only logged and the rest of the
            // stage is left undone.
            e.printStackTrace();
        }
    }

    private void showRemainingInfo() {
        // Measures from the current position to pickup; each progress report rewrites the slide's
        // bottom text with remaining distance and time. It is cancelled on arrival and in
        // onDestroy.
        RouteCalculator.getInstance(context).calculate(currentLocation(), startPoint, new RouteCalculator.RouteProgressListener() {
            @Override
            public void onProgress(float distance, float duration) {
                String priceHint = "剩余<font color = \"#006600\">%s</font>，<font color = \"#006600\">%s</font>";
                priceHint = String.format(priceHint, DistanceFormatter.formatDistance(distance),
                        TimeUtils.formatDuration((long) duration));
                slideOrder.setBottomShow(Html.fromHtml(priceHint));
            }
        });
    }

    private void showArrivedPickup(long waitTime) {
        // Arrival stage: step 1 for immediate and 2 for booked, which is the status the wait
        // countdown's ticks check. The distance updates stop, the overlay start moves to pickup
        // and the route now points to the destination.
        statusPresenter.notifyArrival();
        showChatPanel();
        mToolbar.setTitleText("等待乘客上车");
        if (orderType == 1) {
            updateSlideState(1);
        } else if (orderType == 2) {
            updateSlideState(2);
        }
        // waitTime is arriveAppointmentTime when restoring from the order, or the current time in
        // seconds after ARRIVE_START or REPORT_ABNORMAL_ORDER.
        startWaitCountdown(waitTime);
        tvOrderStatusHint.setText("您已到达乘客起点，请电话联系乘客");
        RouteCalculator.getInstance(context).cancel();
        myLocation = startPoint;
        drawRoute(endPoint);
    }

    private void startTrip(long startTime) {
        // Trip stage: the wait countdown stops, the socket switches to price mode, and location
        // upload starts from startTime in milliseconds; the slide moves to status 2 or 3 and the
        // special-cost panel replaces chat.
        LocationNavigator.getInstance(context).stopCountdown();
        RecordTraceSocketClient.getInstance(context).enablePriceMode();
        RecordTraceSocketClient.getInstance(context).cancelPriceTimer();
        trackService.startLocationUpload(serviceId, terminalId, traceId, startTime, orderId, new TrackManager.FinishCallback() {
            @Override
            public void onFinished() {
            }
        });
        if (orderType == 1) {
            updateSlideState(2);
        } else if (orderType == 2) {
            updateSlideState(3);
        }
        mToolbar.setTitleText("去送乘客");
        drawRoute(endPoint);
        String phone = passengerPhoneOf(orderModel);
        String priceHint = "去<font color = \"#006600\">%s</font>送尾号<font color = \"#006600\">%s</font>的乘客";
        priceHint = String.format(priceHint,
                orderModel.getArriveName(),
                phone.substring(phone.length() - 4));
        tvOrderStatusHint.setText(Html.fromHtml(priceHint));
        showSpecialCost();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    private void finishTrip(String totalFee, String distance, String tripFee, long endTime) {
        // Final stage: it stops recording, upload and route polling, replays the driven path,
        // leaves service and shows the pay panel. The status is set straight through
        // setOrderStatus, so the slide controls are hidden rather than advanced.
        mToolbar.setTitleText("行程结束");
        tvOrderStatus.setText("已送达");
        if (orderModel.getOrderType() == 1) {
            setOrderStatus(3);
        } else if (orderModel.getOrderType() == 2) {
            setOrderStatus(4);
        }
        RecordTraceSocketClient.getInstance(context).stopRecording();
        trackService.stopUploadTimer();
        if (routeTimer != null) {
            routeTimer.cancel();
            routeTimer = null;
        }
        aMap.clear();
        aMap.setMyLocationEnabled(false);
        // Centres on startPoint at zoom 16 and marks start and end, so both points must have been
        // parsed.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()), 16));
        DistanceFormatter.addMarker(context, aMap, R.mipmap.amap_start, new LatLng(startPoint.getLatitude(), startPoint.getLongitude()));
        DistanceFormatter.addMarker(context, aMap, R.mipmap.amap_end, new LatLng(endPoint.getLatitude(), endPoint.getLongitude()));
        // Path history runs from boarding (onCarTime seconds times 1000) to endTime, both in
        // milliseconds.
        trackService.queryTrackHistory(serviceId, terminalId, traceId, orderModel.getOnCarTime() * 1000L, endTime, new TrackEventAdapter() {
            @Override
            public void onQueryTrackCallback(QueryTrackResponse event) {
                if (event.isSuccess()) {
                    List<Track> data = event.getTracks();
                    final List<LatLng> points = new ArrayList<>();
                    // from and flatMap run without a scheduler, so every track's points are
                    // collected synchronously before the isEmpty check below.
                    rx.Observable.from(data).flatMap(new Func1() {
                        @Override
                        public Object call(Object item) {
                            Track track = (Track) item;
                            return rx.Observable.from(track.getPoints());
                        }
                    }).subscribe(new rx.functions.Action1() {
                        @Override
                        public void call(Object item) {
                            Point location = (Point) item;
                            points.add(new LatLng(location.getLat(), location.getLng()));
                        }
                    });
                    if (!points.isEmpty()) {
                        aMap.addPolyline(new PolylineOptions().addAll(points)
                                .width(DensityUtils.dpToPx(context, 15))
                                .setCustomTexture(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.res_green_arrow_texture)))
                                .setUseTexture(true)
                                .lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
                                .color(ContextCompat.getColor(context, R.color.theme_color)));
                    }
                } else {
                    com.orhanobut.logger.Logger.e("猎鹰", "查询轨迹失败");
                }
            }
        });
        // Turns the toolbar back button into a way home and clears inService, so later back
        // presses take the non-service path.
        if (ApiConstants.inService) {
            mToolbar.showLeftButton();
            mToolbar.setBtnLeftOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToMainActivity();
                    finish();
                }
            });
            ApiConstants.inService = false;
        }
        rlHint.setVisibility(View.GONE);
        slideOrder.setVisibility(View.GONE);
        orderPay.setStatus(0);
        orderPay.setVisibility(View.VISIBLE);
        AnimUtils.animateIn(orderPay);
        orderPay.setPriceInfo(totalFee, distance);
        // The fare text shows the unpaid fee while the pay panel shows the total and the distance.
        tvRealTimeFare.setText(tripFee + "元");
    }

    /**
     * Results posted from presenters. Code 200 goes to onSuccess, anything else to
     * onError.
     */
    public void onEventMainThread(SharedModels.ApiResult event) {
        // Null events are ignored; each other event is routed by its code.
        if (event != null) {
            // Set before the code check, so a failed boarding confirm on an immediate order also
            // moves serviceStage to 2.
            if (event.getTag() == ApiCodes.CONFIRM_PASSENGER_GET_ON && orderModel.getOrderType() == 1) {
                serviceStage = 2;
            }
            if (event.getCode() == 200) {
                onSuccess(event.getModel(), event.getTag(), event.getMsg());
            } else {
                onError(event.getCode(), event.getTag(), event.getMsg());
            }
        }
    }

    @Override
    public void onSuccess(Object result, int tag, String msg) {
        // The order's own refresh ends here, so it does not ask for itself again. It only updates
        // the order: the step it is on has already run.
        if (tag == ApiCodes.GET_ORDER_BY_ORDER_ID) {
            orderModel = JSONObject.parseObject(JSON.toJSONString(result), OrderDetail.class);
            dismissProgress();
            return;
        }
        // ARRIVE_START and REPORT_ABNORMAL_ORDER both start the wait countdown from the current
        // time in seconds.
        if (tag == ApiCodes.ARRIVE_START) {
            showArrivedPickup(System.currentTimeMillis() / 1000L);
        } else if (tag == ApiCodes.GET_DRIVER_VO) {
            // Only the first driver's avatar is kept; it becomes the driver avatar passed to chat.
            List<DriverInfo2> drivers = JSONArray.parseArray(gson.toJson(result), DriverInfo2.class);
            driverAvatar = drivers.get(0).getAvatar();
        } else if (ApiCodes.GO_TO_PASSENGER_START == tag) {/*环信聊天*/
            chatInfo = JSONObject.parseObject(JSON.toJSONString(result), ChatInfoModel.class);
            if (chatInfo != null) {
                // A null username is stored as "", which refreshUnreadForSavedChat still treats as an id.
                String otherId = chatInfo.getUsername() == null ? "" : chatInfo.getUsername();
                SharedPrefsUtils.saveString(context, "otherId", otherId);
            }
            refreshUnreadForChat(chatInfo);
        } else if (tag == ApiCodes.GET_EASE_MOB) {/*获取环信账号*/
            imUser = JSONObject.parseObject(JSON.toJSONString(result), AccountInfo.class);
            loginIm(imUser.getUsername(), imUser.getPassword());
        } else if (tag == ApiCodes.UPDATE_PHONE) {
            ToastUtils.show(context, "绑定成功");
            orderModel.setDriverPhone(driverPhone);
            // The reply's text is parsed as JSON for secretPhone; when present, the call resumes
            // through permission code 2.
            String data = JSONObject.parseObject(result.toString()).getString("secretPhone");
            orderModel.setSecretPhone(data);
            if (!StringUtils.isEmpty(secretPhoneOf(orderModel))) {
                requestPermissionsIfNeeded(new String[]{"android.permission.CALL_PHONE"}, 2);
            }
        } else if (tag == ApiCodes.BOOK_RECEIVE_PASSENGER) {
            startPickup();
        } else if (tag == ApiCodes.CONFIRM_PASSENGER_GET_ON) {
            statusPresenter.announceDeparture(orderModel, trackService);
            // The boarding time is stored in seconds while startTrip receives milliseconds;
            // finishTrip multiplies the stored seconds by 1000 for its history query.
            trackService.restartTrack(serviceId, terminalId, traceId);
            orderModel.setOnCarTime(System.currentTimeMillis() / 1000L);
            startTrip(System.currentTimeMillis());
        } else if (tag == ApiCodes.CONFIRM_PASSENGER_GET_OFF) {
            // Settlement fees replace the order's fees for the pay panel, and the current time
            // marks the end of the path query.
            settlement = JSONObject.parseObject(result.toString(), SettlementModel.class);
            TtsEngineFactory.create(TtsEngineFactory.TtsEngineType.BAIDUTTS, context)
                    .speak("已到达目的地，请靠边停车，欢迎下次继续乘坐示例专车，祝您生活愉快");
            trackService.stopTrackWithTag(orderModel.getServiceId(), orderModel.getTerminalId(), orderModel.getTraceId());
            finishTrip(String.valueOf(settlement.getTotalFee() / 100.0f), DistanceFormatter.formatDistance
                    (settlement.getMileage()), String.valueOf(settlement.getUnpaidFee() / 100.0f), System
                    .currentTimeMillis());


        } else if (tag == ApiCodes.EVALUATE_PASSENGER) {
            ToastUtils.show(context, "评价成功");
            orderPay.setStatus(3);
        } else if (tag == ApiCodes.REPORT_ABNORMAL_ORDER) {
            showArrivedPickup(System.currentTimeMillis() / 1000L);
        }
        // Every handled tag except the refresh itself ends with a new fetch of the order, so
        // orderModel matches the server after each step.
        requestOrderDetail();
    }

    @Override
    public void onError(int status, int tag, String msg) {
        // A failed refresh only closes progress and does not ask again, so errors cannot loop.
        if (tag == ApiCodes.GET_ORDER_BY_ORDER_ID) {
            dismissProgress();
            return;
        }
        // Refreshes details first so the order matches the server after a failed step.
        requestOrderDetail();
        // An abnormal-arrival refusal offers confirming anyway: the tvPerfectionm button resends
        // the arrival with abnormalOrder=1 through confirmArrival.
        if (tag == ApiCodes.REPORT_ABNORMAL_ORDER) {
            dialogHelper.showDrivingLicencePopup(mToolbar, msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tvPerfectionm:
                            requestParams = getRequestParams();
                            requestParams.put("orderId", orderId);
                            requestParams.put("longitude", ApiConstants.longitude);
                            requestParams.put("latitude", ApiConstants.latitude);
                            requestParams.put("abnormalOrder", 1);
                            statusPresenter.confirmArrival(requestParams);
                            showProgress();
                            break;
                        default:
                            break;
                    }
                }
            }, "取消", "确认到达");
        } else {
            ToastUtils.show(context, msg);
        }
    }

    /**
     * 创建一个悬浮的滑动操作控件
     */
    private SlideOrderView createSlideOrderView() {
        floatSlideOrder = new SlideOrderView(context);
        // The params object is slideOrder's own, so the width and height set here also apply to
        // slideOrder.
        ViewGroup.LayoutParams mLayoutParams = slideOrder.getLayoutParams();
        mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        floatSlideOrder.setLayoutParams(mLayoutParams);
        // Starts on slideOrder's current step so both controls show the same stage.
        floatSlideOrder.setData(slideOrder.getIndex(), slideState.getSteps());
        floatSlideOrder.setStatusListener(new SlideOrderView.StatusListener() {
            @Override
            public void onIndexChanged(int index) {
                handleSlideAction(index);
            }
        });
        return floatSlideOrder;
    }

    private void startWaitCountdown(long waitTime) {
        // Tick text is written only while the order sits at its arrival status (immediate 1,
        // booked 2); once updateSlideState moves it on, ticks no longer change the text.
        LocationNavigator.getInstance(context).startCountdown(waitTime, new LocationNavigator.OnTickListener() {
            @Override
            public void onTick(String time) {
                if ((orderType == 1 && orderModel.getOrderStatus() == 1) || (orderType == 2 && orderModel.getOrderStatus() == 2)) {
                    String format = "您已等待<font color = \"#006600\">" + time + "</font>";
                    if (slideOrder != null) {
                        slideOrder.setBottomShow(Html.fromHtml(format));
                    }
                    if (floatSlideOrder != null) {
                        floatSlideOrder.setBottomShow(Html.fromHtml(format));
                    }
                }
            }
        });
    }

    /**
     * 开始搜索路径规划方案
     */
    public void drawRoute(final LatLonPoint target) {
        // Polls a drive route from the current position to target and draws each result in
        // onDriveRouteSearched.
        if (currentLocation() == null) {
            ToastUtils.show(context, "起点未设置");
        } else {
            if (target == null) {
                ToastUtils.show(context, "终点未设置");
            }
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation().getLatitude(), currentLocation().getLongitude()), 16));
            // Any earlier timer is cancelled first so only one search loop runs; a cancelled Timer
            // cannot schedule again, hence the new one.
            if (routeTimer == null) {
                routeTimer = new Timer();
            } else {
                routeTimer.cancel();
                routeTimer = null;
                routeTimer = new Timer();
            }

            // The first search runs at once, then every 5000 ms on the timer's thread;
            // currentLocation is read each run, so the origin follows the driver while target
            // stays fixed.
            routeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(currentLocation(), target);
                    RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
                    routeSearch.calculateDriveRouteAsyn(query);
                }
            }, 0, 5000);
        }
    }

    private void setOrderStatus(int orderStatus) {
        // Does nothing while no order is loaded.
        if (orderModel != null) {
            orderModel.setOrderStatus(orderStatus);
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int i) {
        // The previous overlay is cleared on every result before the new one is drawn.
        aMap.clear(true);

        // Traffic is shown only while the trip is unfinished: immediate status below 3, booked
        // below 4.
        boolean shouldFlash = (orderModel.getOrderType() == 1 && orderModel.getOrderStatus() < 3)
                ||
                (orderModel.getOrderType() == 2 && orderModel.getOrderStatus() < 4);
        if (shouldFlash) {
            if (!trafficShown) {
                trafficShown = true;
                DistanceFormatter.showTraffic(context, aMap);
            }
        }
        // Anything other than 1000 is logged with its code and nothing is drawn.
        if (i == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    driveRouteResult = result;
                    // Only the first path of the result is drawn.
                    final DrivePath drivePath = driveRouteResult.getPaths()
                            .get(0);
                    DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(
                            activity,
                            aMap,
                            drivePath,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos(),
                            null);
                    // The overlay's start marker is myLocation, not the origin the search used.
                    drivingRouteOverlay.setStartPoint(myLocation);
                    drivingRouteOverlay.setRouteWidth(DensityUtils.dpToPx(context, 7));
                    drivingRouteOverlay.setTrafficVisible(false);
                    drivingRouteOverlay.setZoomToSpan(true);
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                } else if (result.getPaths() == null) {
                    ToastUtils.show(context, context.getResources().getString(R.string.no_result));
                }

            } else {
                ToastUtils.show(context, context.getResources().getString(R.string.no_result));
            }
        } else {
            com.orhanobut.logger.Logger.e("路径规划失败，错误码： " + i);
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int i) {

    }

    private TtsEngine getVoiceHelper() {
        // A fresh lookup through TtsEngineFactory on each call, used for every spoken prompt here.
        return TtsEngineFactory.create(TtsEngineFactory.TtsEngineType.BAIDUTTS, context);
    }

    /**
     * The ViewBinder wires these same four ids to this method with debounced listeners.
     */
    @OnClick({R.id.btnNav, R.id.ivTel, R.id.ivChat, R.id.ivSafe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTel:
                if (orderModel != null) {
                    // The popup shows the driver's number formatted. Its call button asks for
                    // CALL_PHONE under code 2, which dials the order's secret number; entering a
                    // new number binds it through submitPhone.
                    dialogHelper.showPrivacyPhonePopup(mToolbar, StringUtils.formatPhone(driverPhoneOf(orderModel)), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tvCall:
                                    requestPermissionsIfNeeded(new String[]{"android.permission.CALL_PHONE"}, 2);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }, new NavPopupHelper.PhoneCallback() {
                        @Override
                        public void onCall(String phone) {
                            driverPhone = phone;
                            requestParams = getRequestParams();
                            requestParams.put("orderId", orderId);
                            requestParams.put("phone", phone);
                            statusPresenter.submitPhone(requestParams);
                            showProgress();
                            dialogHelper.dismissPopup();
                        }
                    });
                }
                break;
            case R.id.ivChat:
                // Chat opens only after microphone permission is granted, in onPermissionGranted
                // case 1.
                requestPermissionsIfNeeded(new String[]{"android.permission.RECORD_AUDIO"}, 1);
                break;
            case R.id.ivSafe:
                dialogHelper.showSafetyPopup(mToolbar, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.llContactService:
                                // Code 3 dials the service line once the call permission is
                                // granted.
                                requestPermissionsIfNeeded(new String[]{"android.permission.CALL_PHONE"}, 3);
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            case R.id.btnNav:
                LatLonPoint mLatLonPoint;
                String name;
                // After boarding (immediate status 2 or more, booked 3 or more) navigation goes to
                // the destination; before that, to pickup.
                if ((orderModel.getOrderType() == 1 && orderModel.getOrderStatus() >= 2) || (orderModel.getOrderType() == 2 && orderModel.getOrderStatus() >= 3)) {
                    mLatLonPoint = endPoint;
                    name = orderModel.getArriveName();
                } else {
                    mLatLonPoint = startPoint;
                    name = orderModel.getStartName();
                }
                // Saved for NavHandler, which runs only after a map is chosen in the popup.
                navName = name;
                navPoint = mLatLonPoint;
                // The "nav_map" setting: 0 asks with a popup, 1 and 2 launch the two external map
                // intents, 3 opens the built-in navigation screen; other values do nothing.
                if (SharedPrefsUtils.getInt2(context, "nav_map") == 0) {
                    if (navHandler == null) {
                        navHandler = new NavHandler(this);
                    }
                    dialogHelper.showNavMapPopup(tvStartLocal, 2, navHandler, null);
                } else if (SharedPrefsUtils.getInt2(context, "nav_map") == 1) {
                    // An intent is launched only when LocationNavigator returns one; a null result
                    // ends the tap silently.
                    if (LocationNavigator.getInstance(context).getAmapNaviIntent(mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude()) != null) {
                        context.startActivity(LocationNavigator.getInstance(context).getAmapNaviIntent(mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude()));
                    }
                } else if (SharedPrefsUtils.getInt2(context, "nav_map") == 2) {
                    if (LocationNavigator.getInstance(context).getBaiduNaviIntent(mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude()) != null) {
                        context.startActivity(LocationNavigator.getInstance(context).getBaiduNaviIntent(mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude()));
                    }
                } else if (SharedPrefsUtils.getInt2(context, "nav_map") == 3) {
                    navigateBuiltIn(mLatLonPoint, name);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionGranted(int requestArgs) {
        // Request codes: 1 opens chat, 2 calls the order's secret number, 3 calls the service
        // line.
        super.onPermissionGranted(requestArgs);
        switch (requestArgs) {
            case 1:
                // Chat needs both an IM login and a known chat partner; otherwise login is tried
                // again and the partner asked for again through requestOrderStatus.
                if (EMClient.getInstance().isLoggedInBefore() && chatInfo != null) {
                    Bundle bundle = new Bundle();
                    ZPUserInfoModel userInfoModel = new ZPUserInfoModel();
                    userInfoModel.setUsername(chatInfo.getUsername());
                    userInfoModel.setpAvatar(orderModel.getAvatar());
                    userInfoModel.setdAvatar(driverAvatar);
                    userInfoModel.setCommonId(String.valueOf(orderId));
                    userInfoModel.setOrderType(String.valueOf(orderModel.getOrderType()));
                    userInfoModel.setpPhone(orderModel.getPassengerPhone());
                    // Both nicknames are set from imUser's application name, so imUser must have
                    // been loaded by GET_EASE_MOB.
                    userInfoModel.setpNickname(imUser.getApplicationName());
                    userInfoModel.setdNickname(imUser.getApplicationName());
                    userInfoModel.setdPhone(SharedPrefsUtils.getString2(context, "phone"));
                    bundle.putSerializable("userInfoModel", userInfoModel);
                    navigateWithExtras(ChatActivity.class, bundle);
                } else {
                    ToastUtils.show(context, "聊天系统正忙，请稍后再试");
                    if (imUser != null) {
                        loginIm(imUser.getUsername(), imUser.getPassword());
                    }
                    requestOrderStatus();
                }

                break;
            case 2:
                callPhone(secretPhoneOf(orderModel));
                break;
            case 3:
                callPhone("4000000000");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionDenied(int requestArgs) {
        super.onPermissionDenied(requestArgs);
        if (requestArgs == 1) {
            ToastUtils.show(context, "请开启麦克风权限");
        } else if (requestArgs == 2 || requestArgs == 3) {
            ToastUtils.show(context, "请开启拨打电话权限");
        }
    }

    private void navigateBuiltIn(LatLonPoint mLatLonPoint, String name) {
        // The start point is the driver's latest global position and place name; the order goes
        // along so the navigation screen has it.
        Poi start = new Poi(ApiConstants.localName, new LatLng(StringUtils.toDouble(ApiConstants.latitude), StringUtils.toDouble(ApiConstants.longitude)), "");
        Poi end = new Poi(name, new LatLng(mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude()), "");
        Intent intent = new Intent(this, BuildInNavActivity.class);
        intent.putExtra("startPoint", start);
        intent.putExtra("endPoint", end);
        intent.putExtra("orderModel", orderModel);
        startActivity(intent);
    }

    private void showChatPanel() {
        llSpecialRealCost.setVisibility(View.GONE);
        llChat.setVisibility(View.VISIBLE);
    }

    private void showSpecialCost() {
        llSpecialRealCost.setVisibility(View.VISIBLE);
        llChat.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // In service, two presses within 2000 ms exit the whole app and stop background location:
        // presses at 10.0 s and 11.5 s exit, while at 10.0 s and 12.5 s the second only shows the
        // hint again and counts as a new first press.
        if (ApiConstants.inService) {
            currentBackTime = System.currentTimeMillis();
            if (currentBackTime - lastBackTime < 2000L) {
                this.finish();
                MyApplication.getInstance().exit();
                BackgroundLocationManager.getInstance(context).stopBackgroundLocation();
            } else {
                ToastUtils.show(context, "再按一次退出程序");
                lastBackTime = currentBackTime;
            }
        } else {
            // When this is the only screen in its task, back opens MainActivity instead of closing
            // the task.
            if (isTaskRoot()) {
                goToMainActivity();
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Takes the map chosen in the navigation popup; msg.what 1, 2 and 3 match "nav_map" values 1,
     * 2 and 3 in onViewClicked.
     */
    class NavHandler extends Handler {
        private WeakReference<OrderReceivingActivity> activityRef;

        public NavHandler(OrderReceivingActivity va) {
            activityRef = new WeakReference<>(va);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // navPoint and navName were stored by onViewClicked before the popup was shown.
            LatLonPoint mLatLonPoint = activityRef.get().navPoint;
            String name = activityRef.get().navName;
            switch (msg.what) {
                case 1:
                    if (LocationNavigator.getInstance(activityRef.get().context).getAmapNaviIntent(mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude()) != null) {
                        activityRef.get().context.startActivity(LocationNavigator.getInstance(activityRef.get().context).getAmapNaviIntent(mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude()));
                    }
                    break;
                case 2:
                    if (LocationNavigator.getInstance(activityRef.get().context).getBaiduNaviIntent(mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude()) != null) {
                        activityRef.get().context.startActivity(LocationNavigator.getInstance(activityRef.get().context).getBaiduNaviIntent(mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude()));
                    }
                    break;
                case 3:
                    navigateBuiltIn(mLatLonPoint, name);
                    break;
                default:
                    break;
            }
        }
    }
}
