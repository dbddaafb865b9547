/*
 * Runs the driver's home screen: a list of current orders and pushed messages, a receive-orders
 * toggle, and today's income, order count, score and online time. User taps and EventBus events
 * turn into presenter requests carrying driver_id and token. Their results arrive in onSuccess or
 * onError, which branch on the request code to update orderList, the adapter and the header views.
 * A driver status of "1" starts the location upload and the order socket, whose callbacks feed new
 * and scanned orders back into requests; status "0" stops them. selectedIndex, set on each item
 * click, tells later results which order they belong to.
 */
package com.vallenex.innerdriver.ui.view.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.services.core.LatLonPoint;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.model.ZPUserInfoModel;
import com.vallenex.innerdriver.MyApplication;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.HomeAdapter;
import com.vallenex.innerdriver.adapter.base.ItemChildClickListener;
import com.vallenex.innerdriver.bean.account.AccountInfo;
import com.vallenex.innerdriver.callback.TaskCallback;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.entity.ChatInfoModel;
import com.vallenex.innerdriver.entity.DriverInfo2;
import com.vallenex.innerdriver.bean.entity.DriverProfileInfo;
import com.vallenex.innerdriver.bean.entity.DriverScheduleInfo;
import com.vallenex.innerdriver.entity.DriverStats;
import com.vallenex.innerdriver.entity.DriverStatusInfo;
import com.vallenex.innerdriver.entity.IntercityOrder2;
import com.vallenex.innerdriver.bean.SharedModels;
import com.vallenex.innerdriver.model.message.MessageModel;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.order.DriverOrderDetail;
import com.vallenex.innerdriver.order.OrderDetail;
import com.vallenex.innerdriver.socket.DriverLocationSocketClient;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.driver.DriverApiClient;
import com.vallenex.innerdriver.ui.presenter.driver.DriverFileAdapter;
import com.vallenex.innerdriver.ui.presenter.main.MainPresenter;
import com.vallenex.innerdriver.ui.presenter.main.OrderPresenter;
import com.vallenex.innerdriver.ui.view.base.BaseFragment;
import com.vallenex.innerdriver.ui.view.base.helper.ActivityHelper;
import com.vallenex.innerdriver.ui.view.mine.CarManagerActivity;
import com.vallenex.innerdriver.ui.view.mine.MyMsgDetailActivity;
import com.vallenex.innerdriver.ui.view.setting.PatternActivity;
import com.vallenex.innerdriver.utils.ActivityUtils;
import com.vallenex.innerdriver.utils.AppUtils;
import com.vallenex.innerdriver.utils.ExceptionLinearLayoutManager;
import com.vallenex.innerdriver.utils.LocationNavigator;
import com.vallenex.innerdriver.utils.NavPopupHelper;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.utils.TimeUtils;
import com.vallenex.innerdriver.utils.anim.AnimUtils;
import com.vallenex.innerdriver.utils.flow.FlowStepFactory;
import com.vallenex.innerdriver.utils.flow.FlowSteps;
import com.vallenex.innerdriver.utils.format.NaviViewProvider;
import com.vallenex.innerdriver.utils.format.NearbyUploader;
import com.vallenex.innerdriver.utils.format.TrackManager;
import com.vallenex.innerdriver.utils.executor.ScheduledExecutorHolder;
import com.vallenex.innerdriver.utils.tts.TtsEngine;
import com.vallenex.innerdriver.utils.tts.TtsEngineFactory;
import com.vallenex.innerdriver.view.RunningNumberTextView;
import com.vallenex.innerdriver.view.SocketStatusView;
import com.vallenex.innerdriver.view.dialog.TipDialog;
import com.vallenex.innerdriver.view.order.OrderReceivingView;
import com.vallenex.innerdriver.view.slide.SlideOrderView;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class HomeFragment extends BaseFragment<MainPresenter> implements View.OnClickListener, AMap.InfoWindowAdapter
        , AMap.OnInfoWindowClickListener, AMap.OnMarkerClickListener, BaseView {

    /**
     * Static, so every instance shares it. It is set to true just before GrabActivity is opened
     * from a GET_ORDER_INFO result. While it is true, onSuccess ignores every GET_ORDER_INFO
     * result.
     */
    public static boolean grabInProgress = false;

    /**
     * These fields are filled by HomeFragment$$ViewBinder and set back to null in onDestroyView.
     * For that reason the socket callbacks null-check orderRece and socketStatus before using
     * them.
     */
    @Bind(R.id.orderRece)
    OrderReceivingView orderRece;
    @Bind(R.id.recyOrder)
    RecyclerView recyOrder;
    @Bind(R.id.llIncome)
    LinearLayout llIncome;
    @Bind(R.id.noDataView)
    View noDataView;
    @Bind(R.id.tvOnlineTime)
    TextView tvOnlineTime;
    @Bind(R.id.socketStatus)
    SocketStatusView socketStatus;

    private RunningNumberTextView incomeText;
    private TextView todayOrderText;
    private TextView gradeText;
    private HomeAdapter orderAdapter;
    /**
     * driverId and token stay empty strings until initData reads them from shared preferences.
     * They are then put into most request maps built here.
     */
    private String driverId = "";
    private String token = "";
    private TrackManager socketHelper;
    /**
     * This is the adapter's backing list, so a position in it is also an adapter position. It
     * mixes order rows with message rows, which are type 2 and carry a msgModel.
     */
    private List<DriverOrderDetail> orderList = new ArrayList<>();
    /**
     * Position of the last item clicked. createSlideView and the RECEIVE_PASSENGER, board, arrive,
     * chat and read-message results all read orderList at this index, so the list must still line
     * up when they run.
     */
    private int selectedIndex = 0;
    private NavPopupHelper popupHelper;
    /**
     * The number the call popup dials. It is set from the clicked order's secret number and
     * replaced by the secretPhone field of an UPDATE_INTER_PHONE result.
     */
    private String secretPhone;
    private NavigationHandler navHandler;
    /**
     * Target of the last navigation request. NavigationHandler reads it when the nav-map popup
     * later picks an app.
     */
    private LatLonPoint navPoint;

    /**
     * Order from the last CutOrderInfo event. The ivChat click, requestOrderChat and permission
     * request 5 read it.
     */
    private OrderDetail grabOrder;
    private OrderPresenter chatPresenter;
    private ChatInfoModel driverChatInfo;
    private ChatInfoModel orderChatInfo;
    private DriverFileAdapter infoPresenter;

    /**
     * Comes from the isCheckFace argument. initTitle sends driver status "0" when it is true and
     * "1" when it is false.
     */
    private boolean checkFaceFlag = true;
    private DriverApiClient msgPresenter;
    /**
     * postStatus of the last scanned order. While it is true, the next RECEIVE_DRIVER_ORDER result
     * looks for the matching shift, may show the push dialog, and then clears it.
     */
    private Boolean waitingStart = false;
    private DriverOrderDetail matchedOrder;
    private String pendingOrderId = "";
    /**
     * Set as text from the banciId of a SEND_ORDER_INVITATION result. It is then compared against
     * each order's banciId converted with String.valueOf.
     */
    private String pendingBanciId = "";
    TipDialog eventTipDialog = null;
    AccountInfo loginModel;
    private String driverName = "";
    List<MessageModel> msgList;
    /**
     * Holds the url field of the CHECK_FACE_BASE result. Value 1 makes the next successful upload
     * only speak and move it to 2. It is also passed to DiscernCameraActivity as isHasStandard.
     */
    int standardStatus;
    /**
     * The status most recently sent by setDriverStatus. UPDATE_DRIVER_STATUS compares this field,
     * not the response, with "1" to decide whether to start or stop receiving.
     */
    private String driverStatus = "";
    /**
     * Becomes true only after a successful status "1" update and false after any other status
     * update. The llAppointment click requires it.
     */
    private boolean faceChecked;
    private String navLocation = "";
    /**
     * Handle of the periodic home-stats refresh. It is cancelled before a new one is scheduled and
     * again in onDestroy.
     */
    private ScheduledFuture<?> noticeTask;

    /**
     * initData calls getArguments().getBoolean without a null check. A HomeFragment created
     * without this factory therefore has no arguments and fails in initData.
     */
    public static HomeFragment newInstance(boolean showPermissionDialog) {
        Bundle args = new Bundle();
        args.putBoolean("isCheckFace", showPermissionDialog);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * contentLayout is the anchor view for the nav-map chooser popup. grabLayout is looked up but
     * not read anywhere in this class.
     */
    private RelativeLayout contentLayout;
    private RelativeLayout grabLayout;
    /**
     * Both values are read from shared preferences in initData. They are passed unchanged to
     * TrackManager when tracking starts and stops with the socket.
     */
    String serviceId;
    String terminalId;

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The onEventMainThread methods below receive events only while this registration lasts.
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        // The keep-screen-on flag goes on the host activity's window and is not cleared here, so
        // it lasts as long as that window.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        checkFaceFlag = getArguments().getBoolean("isCheckFace");
        popupHelper = new NavPopupHelper(context);
        socketHelper = new TrackManager(context);
        serviceId = SharedPrefsUtils.getString2(context, "service_id");
        terminalId = SharedPrefsUtils.getString2(context, "terminal_id");
        driverId = SharedPrefsUtils.getString2(activity, "driver_id");
        token = SharedPrefsUtils.getString2(activity, "token");
        // The handler holds the fragment only through a WeakReference. onDestroy removes its
        // pending messages.
        navHandler = new NavigationHandler(this);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // bindViews uses orderRece and recyOrder, so the @Bind fields must already be bound when
        // this runs.
        bindViews(view);
        // Each of the three extra clients is attached to this fragment as its view. Their results
        // arrive in the same onSuccess and onError, told apart only by request code.
        msgPresenter = new DriverApiClient();
        msgPresenter.attach(this, context);
        infoPresenter = new DriverFileAdapter();
        infoPresenter.attach(this, context);
        chatPresenter = new OrderPresenter();
        chatPresenter.attach(this, context);
        initRefresh();
        // The refresh layout stays set up but pull-to-refresh is switched off. onSuccess and
        // onError still call finishRefresh and finishLoadMore on it.
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * The popup shows the driver's own phone masked. tvCall dials secretPhone, which the caller
     * sets just before this. Confirming a number sends it with orderId to updateInterPhone.
     */
    private void showCallPopup(View view, String originPhone, final int orderId) {
        popupHelper.showPrivacyPhonePopup(view, StringUtils.maskPhone(originPhone), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tvCall:
                        popupHelper.dismissPopup();
                        callPhone(secretPhone);
                        break;
                }
            }
        }, new NavPopupHelper.PhoneCallback() {
            @Override
            public void onCall(String selectedPhone) {
                popupHelper.dismissPopup();
                // params is the shared base field and is overwritten here. The UPDATE_INTER_PHONE
                // result then dials the secretPhone it returns.
                params = getParams();
                params.put("orderId", orderId);
                params.put("phone", selectedPhone);
                presenter.updateInterPhone(params);
            }
        });
    }

    private void bindViews(View rootView) {
        incomeText = (RunningNumberTextView) rootView.findViewById(R.id.income_tv);
        todayOrderText = (TextView) rootView.findViewById(R.id.today_order_tv);
        gradeText = (TextView) rootView.findViewById(R.id.grade_tv);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.content_rl);
        grabLayout = (RelativeLayout) rootView.findViewById(R.id.grab_rl);
        ActivityHelper.getInstance().canShow(context, true);
        orderRece.setOrderReceClickLisenter(new OrderReceivingView.ReceiveListener() {
            @Override
            public void onStateSelected(int status, int activityStatus) {
                // States reported by OrderReceivingView: 0 opens the safety popup with a
                // contact-service call. 1 speaks and sends status "0". 2 starts the permission and
                // face-check flow or the settings dialog. 3 opens PatternActivity.
                if (status == 0) {
                    popupHelper.showSafetyPopup(orderRece, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.llContactService:
                                    callPhone("4000000000");
                                    break;
                            }
                        }
                    });
                } else if (status == 1) {
                    getTtsHelper().speak(context.getResources().getString(R.string.stopReceiving));
                    setDriverStatus("0");
                } else if (status == 2) {
                    boolean isFrist = SharedPrefsUtils.getBoolean2(context, "is_setting");
                    Log.e("isFrist--->>>>>>", "" + isFrist);
                    // When the is_setting preference is false, the location permission request
                    // (code 1) starts a chain in onPermissionGranted. That chain asks for camera
                    // and storage permission and then opens face capture.
                    if (isFrist == false) {
                        checkPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                    } else {
                        showSettingDialog();
                    }
                } else if (status == 3) {
                    navigateTo(PatternActivity.class);
                }
            }
        });
        // The adapter is built over orderList itself, so changing the list and calling a notify
        // method is how rows change on screen.
        orderAdapter = new HomeAdapter(orderList, context);
        recyOrder.setLayoutManager(new ExceptionLinearLayoutManager(context));
        recyOrder.setAdapter(orderAdapter);
        applySlowItemAnimator(recyOrder);
        orderAdapter.setItemChildClickListener(new ItemChildClickListener() {
            @Override
            public void onItemChildClick(int viewType, int position, View view) {
                // An empty list means the click came from a row that no longer exists. The handler
                // shows an error toast and stops.
                if (orderList == null || orderList.size() == 0) {
                    ToastUtils.showToast(context, "数据有误");
                    return;
                }
                // A position at or past the end of the list is ignored without any message.
                if (orderList.size() > position) {
                    final DriverOrderDetail order = orderList.get(position);
                    // selectedIndex is set before the null check and before any request. A
                    // response keyed on selectedIndex therefore refers to this position even if
                    // the row was null.
                    selectedIndex = position;
                    if (order == null) {
                        ToastUtils.showToast(context, "数据有误");
                        return;
                    }
                    // tvReception calls showOrderPanel, which sends receivePassenger. Its
                    // RECEIVE_PASSENGER result marks this order as status 1.
                    if (viewType == R.id.tvReception) {
                        showOrderPanel(order);
                    } else if (viewType == R.id.llAppointment) {
                        // llAppointment works only after a successful status "1" update. Its
                        // GET_ORDER_BY_DRIVER_ID result opens OrderReceivingActivity.
                        if (faceChecked) {
                            params = getParams();
                            params.put("orderType", order.getOrderType());
                            params.put("orderId", order.getOrderId());
                            presenter.getOrderByDriverId(params);
                            showProgress();
                        } else {
                            Toast.makeText(context, "请先进行人脸识别并开始接单", Toast.LENGTH_SHORT).show();
                        }
                    } else if (viewType == R.id.ivNavigation) {
                        // The destination depends on order status. Status 1 (set after
                        // RECEIVE_PASSENGER) uses the start coordinates, and status 2 (set after
                        // boarding) uses the arrival coordinates. Any other status starts no
                        // navigation.
                        if (order.getOrderStatus() == 1) {
                            navPoint = new LatLonPoint(StringUtils.parseDouble(order.getOrderStartLatitude()),
                                    StringUtils.parseDouble(order.getOrderStartLongitude()));
                            navLocation = order.getStartLocation();
                            navigate(navPoint, navLocation);
                        } else if (order.getOrderStatus() == 2) {
                            navPoint = new LatLonPoint(StringUtils.parseDouble(order.getOrderArriveLatitude()),
                                    StringUtils.parseDouble(order.getOrderArriveLongitude()));
                            navLocation = order.getEndLocation();
                            navigate(navPoint, navLocation);
                        }
                    } else if (viewType == R.id.ivPhone) {
                        // An empty number or "0" is rejected. Otherwise the popup shows the
                        // driver's own stored phone, masked, and tvCall dials the order's secret
                        // number.
                        if (StringUtils.isEmpty(order.getPhone()) || order.getPhone().equals("0")) {
                            ToastUtils.showToast(context, "号码错误");
                            return;
                        }
                        String originPhone = SharedPrefsUtils.getString2(context, "phone");
                        secretPhone = order.getSecretNo();
                        showCallPopup(recyOrder, originPhone, order.getOrderId());
                    } else if (viewType == R.id.ivChat) {
                        // The GET_USER_EASE_MOB result opens the chat. It uses selectedIndex to
                        // find this order's id and type.
                        params = new HashMap<String, Object>();
                        params.put("driver_id", driverId);
                        params.put("token", token);
                        params.put("orderId", order.getOrderId());
                        params.put("orderType", order.getOrderType());
                        chatPresenter.getUserEaseMob(params);
                        showProgress();
                    } else if (viewType == R.id.ivClose) {
                        // Only message rows carry a msgModel, so this does nothing on an order
                        // row. The message is closed by its relationId.
                        if (order.getMsgModel() != null) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("driver_id", driverId);
                            params.put("token", token);
                            params.put("relationId", order.getMsgModel().getRelationId());
                            msgPresenter.closeMessage(params);
                            showProgress();
                        }
                    } else if (viewType == R.id.tvSubmit) {
                        // Both branches first ask for confirmation. Status 1 sends
                        // continuePassenger and status 2 sends arrivePassenger; the results mark
                        // the order boarded or remove it.
                        if (order.getOrderStatus() == 1) {
                            showConfirmDialog("提示", "确认乘客已上车?", "确定", "取消", new TaskCallback() {
                                @Override
                                public void onSuccess() {
                                    params = new HashMap<String, Object>();
                                    params.put("driver_id", driverId);
                                    params.put("token", token);
                                    params.put("orderId", order.getOrderId());
                                    params.put("orderType", order.getOrderType());
                                    presenter.continuePassenger(params);
                                }

                                @Override
                                public void onFailure() {
                                }
                            });
                        } else if (order.getOrderStatus() == 2) {
                            showConfirmDialog("提示", "确认乘客已到达?", "确定", "取消", new TaskCallback() {
                                @Override
                                public void onSuccess() {
                                    params = new HashMap<String, Object>();
                                    params.put("driver_id", driverId);
                                    params.put("token", token);
                                    params.put("orderId", order.getOrderId());
                                    params.put("orderType", order.getOrderType());
                                    presenter.arrivePassenger(params);
                                }

                                @Override
                                public void onFailure() {
                                }
                            });
                        }
                    } else if (viewType == R.id.llMsg) {
                        // Marks the message read. The READ_MESSAGE result then opens
                        // MyMsgDetailActivity with the msgModel found at selectedIndex.
                        if (order.getMsgModel() != null) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("driver_id", driverId);
                            params.put("token", token);
                            params.put("mesId", order.getMsgModel().getMesId());
                            params.put("relationId", order.getMsgModel().getRelationId());
                            msgPresenter.markMessageRead(params);
                            showProgress();
                        }
                    } else if (viewType == R.id.llOrder) {
                        // The whole order row opens WaitStartActivity directly, passing the order
                        // as a Serializable under orderModel.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderModel", order);
                        navigateTo(WaitStartActivity.class, bundle);
                    }
                }
            }
        });
    }

    /**
     * The content view is set on the window after show(), so it replaces the dialog's default
     * content. Cancel only dismisses; submit opens PatternActivity and then dismisses.
     */
    private void showSettingDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.show();
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_setting_layout);
        TextView cancelBtn = (TextView) window.findViewById(R.id.cancel_tv);
        TextView submitBtn = (TextView) window.findViewById(R.id.submit_tv);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(PatternActivity.class);
                alertDialog.dismiss();
            }
        });
    }

    private void navigate(LatLonPoint point, String NavLocation) {
        // The nav_map preference picks the route. 0 opens the chooser popup, which reports back
        // through navHandler. 1 uses the AMap intent and 2 the Baidu intent. 3 uses in-app AMap
        // navigation. Any other value does nothing.
        if (SharedPrefsUtils.getInt2(context, "nav_map") == 0) {
            popupHelper.showNavMapPopup(contentLayout, 2, navHandler, null);
        } else if (SharedPrefsUtils.getInt2(context, "nav_map") == 1) {
            // When the intent lookup returns null, nothing is started and no message is shown.
            if (LocationNavigator.getInstance(context).getAmapNaviIntent(point.getLatitude(), point.getLongitude()) != null) {
                context.startActivity(LocationNavigator.getInstance(context).getAmapNaviIntent(point.getLatitude(), point.getLongitude()));
            }
        } else if (SharedPrefsUtils.getInt2(context, "nav_map") == 2) {
            if (LocationNavigator.getInstance(context).getBaiduNaviIntent(point.getLatitude(), point.getLongitude()) != null) {
                context.startActivity(LocationNavigator.getInstance(context).getBaiduNaviIntent(point.getLatitude(), point.getLongitude()));
            }
        } else if (SharedPrefsUtils.getInt2(context, "nav_map") == 3) {
            startAmapNavi(point, NavLocation);
        }
    }

    SlideOrderView slideOrderView;
    FlowSteps slideTheme;

    private void startAmapNavi(LatLonPoint point, String NavLocation) {
        // The start point is the current position kept in ApiConstants as strings and parsed to
        // doubles. The end point is the requested point, labelled with NavLocation.
        Poi start = new Poi(ApiConstants.localName, new LatLng(StringUtils.parseDouble(
                ApiConstants.latitude), StringUtils.parseDouble(ApiConstants.longitude)), "");
        Poi end = new Poi(NavLocation, new LatLng(point.getLatitude(), point.getLongitude()), "");
        AmapNaviParams params = new AmapNaviParams(start, null, end, AmapNaviType.DRIVER, AmapPageType.NAVI);
        params.setUseInnerVoice(true);
        // The navigation page asks the provider for a bottom view. createSlideView supplies a
        // slider bound to the order at selectedIndex.
        AmapNaviPage.getInstance().showRouteActivity(MyApplication.getInstance(), params, new NaviViewProvider() {
            @Override
            public View getCustomNaviBottomView() {
                return createSlideView();
            }
        });
    }

    /**
     * The slider follows the last clicked order. Its starting position comes from that order's
     * status, and each later index change sends the matching boarding or arrival request.
     */
    private SlideOrderView createSlideView() {
        final DriverOrderDetail order = orderList.get(selectedIndex);
        slideOrderView = new SlideOrderView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        slideOrderView.setLayoutParams(layoutParams);
        // slideOrderView is kept in a field. exitNavigation uses it to tell whether the in-app
        // navigation page was opened.
        slideTheme = FlowStepFactory.create(3);
        slideOrderView.setData(order.getOrderStatus(), slideTheme.getSteps());
        slideOrderView.setStatusListener(new SlideOrderView.StatusListener() {
            @Override
            public void onIndexChanged(int currentIndex) {
                params = getParams();
                params.put("orderId", order.getOrderId());
                params.put("orderType", order.getOrderType());
                // Slider index 2 sends the same request as the "passenger on board" confirmation
                // (continuePassenger), and index 3 the same as the arrival confirmation (arrivePassenger).
                // Other indexes send nothing.
                if (currentIndex == 2) {
                    presenter.continuePassenger(params);
                } else if (currentIndex == 3) {
                    presenter.arrivePassenger(params);
                }
            }
        });
        return slideOrderView;
    }

    private void showOrderPanel(DriverOrderDetail order) {
        // The income header is hidden and the toggle shows state 3 before the request is sent. The
        // list switches to serving the order before the server confirms it.
        llIncome.setVisibility(View.GONE);
        recyOrder.setVisibility(View.VISIBLE);
        orderRece.setShowState(3);
        Map<String, Object> params = new HashMap<>();
        params.put("driver_id", driverId);
        params.put("token", token);
        params.put("orderId", order.getOrderId());
        params.put("orderType", order.getOrderType());
        presenter.receivePassenger(params);
    }

    @Override
    protected void initTitle() {
        // initTitle sends four requests: face-base check, order reload, driver status, and the
        // periodic stats refresh. Their results can arrive in any order.
        params = getParams();
        infoPresenter.checkFaceBase(params);
        reloadOrders();
        if (checkFaceFlag) {
            setDriverStatus("0");
        } else {
            setDriverStatus("1");
        }
        showProgress();
        // Calls getDriverHomePage once at once and then every 5 * 60 = 300 seconds on the shared
        // executor. A later call to initTitle replaces the earlier task.
        if (noticeTask != null) {
            noticeTask.cancel(false);
        }
        noticeTask = ScheduledExecutorHolder.getInstance().getExecutor().scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // This runs on the executor thread, not the main thread, and builds a fresh params
                // map on each run.
                presenter.getDriverHomePage(getParams());
            }
        }, 0, 5 * 60, TimeUnit.SECONDS);
    }

    @Override
    protected void loadData(int type, LoadType refreshMode) {
        // This is the refresh path. It reloads both the home stats and the order list.
        super.loadData(type, refreshMode);
        params = getParams();
        presenter.getDriverHomePage(params);
        reloadOrders();
    }

    public void onEventMainThread(SharedModels.StatusHolder holder) {
        // Only status 41 reloads here. The StatusHolder(1) that showPushDialog posts is ignored by
        // this handler.
        if (holder.getStatus() == 41) {
            reloadOrders();
        }
    }

    public void onEventMainThread(SharedModels.UploadResult result) {
        // Tag 0 means the upload succeeded. With standardStatus 1 it only speaks and moves to 2,
        // so the first success goes 1 to 2. Any later success sends status "1" and starts
        // receiving. Tag 1 offers a way to CarManagerActivity.
        if (result.getTag() == 0) {
            if (standardStatus == 1) {
                getTtsHelper().speak(context.getResources().getString(R.string.inputFaceSuccess));
                standardStatus = 2;
            } else {
                setDriverStatus("1");
                showProgress();
                getTtsHelper().speak(context.getResources().getString(R.string.startReceiving));
            }
        } else if (result.getTag() == 1) {
            showConfirmDialog("温馨提示", result.getErrorMsg(), "去认证", "取消", new TaskCallback() {
                @Override
                public void onSuccess() {
                    navigateTo(CarManagerActivity.class);
                }

                @Override
                public void onFailure() {
                }
            });
        }
    }

    public void onEventMainThread(SharedModels.Void event) {
        // Refetches messages using ApiConstants.driverId rather than this fragment's driverId
        // field, with the fixed arguments 6 and 2.
        msgPresenter.fetchMessages(ApiConstants.driverId, token, 6, 2);
    }

    public void onEventMainThread(SharedModels.OrderIdWrapper wrapper) {
        reloadOrders();
    }

    public void onEventMainThread(SharedModels.CutOrderInfo cutOrderInfo) {
        grabOrder = cutOrderInfo.getGrabOrderModel();
        // Type 1 sets the global orderGrabbing flag and stops the socket. Types 2 and 3 reload the
        // list and announce success. Any other type does nothing.
        if (grabOrder.getOrderType() == 1) {
            ApiConstants.orderGrabbing = true;
            disconnectSocket();
        } else if (grabOrder.getOrderType() == 2) {
            reloadOrders();
            getTtsHelper().speak(getString(R.string.res_grab_success));
            showProgress();
        } else if (grabOrder.getOrderType() == 3) {
            reloadOrders();
            getTtsHelper().speak(getString(R.string.res_grab_success));
            showProgress();
        }
    }

    /**
     * Every event first reloads via receiveDriverOrder. An unrecognised type still shows the dialog and
     * speaks, with empty content.
     */
    public void onEventMainThread(final SharedModels.CommonTypeInfo commonTypeInfo) {
        reloadOrders();
        final String type = commonTypeInfo.getType();
        String content = "";
        // An empty type has already triggered a reload before this return. It shows no dialog.
        if (StringUtils.isEmpty(type)) return;
        if (type.equals("sendIntercityOrder")) {
            content = this.context.getResources().getString(R.string.sendIntercityOrder);
        }
        if (type.equals("cancelIntercityOrder")) {
            content = this.context.getResources().getString(R.string.cancelIntercityOrder);
        }
        if (type.equals("userCancelIntercityOrder")) {
            content = this.context.getResources().getString(R.string.userCancelIntercityOrder);
        }
        if (type.equals("passengerPay")) {
            content = this.context.getResources().getString(R.string.passengerPay);
            // passengerPay and interPassengerConfirmArrival also refresh the home stats, because
            // income and order counts change with them.
            params = getParams();
            presenter.getDriverHomePage(params);
        }
        if (type.equals("userCancelAppointmentOrder")) {
            content = this.context.getResources().getString(R.string.userCancelAppointmentOrder);
        }
        if (type.equals("interPassengerConfirmArrival")) {
            content = this.context.getResources().getString(R.string.res_inter_passenger_confirm_arrival);
            presenter.getDriverHomePage(getParams());
        }
        if (type.equals("userPayIntercityOrder")) {
            content = this.context.getResources().getString(R.string.res_inter_passenger_pay);
        }
        // The dialog is attached to the application's current activity, so it appears over
        // whatever screen is in front.
        MyApplication application = (MyApplication) getActivity().getApplication();
        eventTipDialog = new TipDialog(application.currentActivity(), content,
                new TipDialog.OnKnowListener() {
                    @Override
                    public void onKnow() {
                        // The three cancel types also post an OrderIdHolder with the commonId.
                        // Every type reloads the list again once acknowledged.
                        if (type.equals("cancelIntercityOrder") ||
                                type.equals("userCancelIntercityOrder")
                                || type.equals("userCancelAppointmentOrder")) {
                            EventBus.getDefault().post(new SharedModels.OrderIdHolder(commonTypeInfo.getCommonId()));
                        }
                        reloadOrders();
                    }
                });
        eventTipDialog.show();
        getTtsHelper().speak(content);
    }

    /**
     * This shows no dialog. It only requests receiveDriverOrder and is used throughout as
     * the reload after order events.
     */
    public void reloadOrders() {
        Map<String, Object> params = getParams();
        presenter.receiveDriverOrder(params);
    }

    private void sendScanOrder(String orderId) {
        // Nothing is sent when ApiConstants.activeOrders is empty. Otherwise the first active
        // order's id is saved to preferences, while the scanned number is what gets sent.
        int activeOrder = ApiConstants.activeOrders.size();
        if (activeOrder > 0) {
            SharedPrefsUtils.saveString(context, "orderId", String.valueOf(ApiConstants.activeOrders.get(0).getOrderId()));
            Map<String, Object> params = new HashMap<>();
            params.put("orderId", orderId);
            params.put("token", token);
            params.put("driver_id", driverId);
            Log.e("map----->>>>", "orderId=" + orderId);
            // Creates and attaches a presenter if none exists, so a socket callback can still send
            // a request.
            if (presenter == null) {
                presenter = new MainPresenter();
                presenter.attach(this, context);
            }
            presenter.sendOrderInvitation(params);
        }
    }

    /**
     * The GET_EASE_MOB result logs into the chat client. This is used to retry after a chat
     * attempt finds it logged out.
     */
    private void loadChatInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("driver_id", driverId);
        params.put("token", token);
        chatPresenter.getEaseMob(params);
    }

    public void requestDriverStatus() {
        params = getParams();
        presenter.getDriverStatus(params);
    }

    /**
     * Callers pass whether WaitStartActivity is open as postStatus. If it is open, submit posts
     * StatusHolder(1); if not, submit opens WaitStartActivity with matchedOrder.
     */
    public void showPushDialog(final Context context, final Boolean postStatus) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setCancelable(false);
        View customView = View.inflate(context, R.layout.dialog_push_layout, null);
        final TextView submitBtn = (TextView) customView.findViewById(R.id.submit_tv);
        final TextView cancelBtn = (TextView) customView.findViewById(R.id.cancel_tv);
        alertDialog.setView(customView);
        final AlertDialog pushDialog = alertDialog.create();
        // The dialog uses an overlay window type so it can appear over other apps. API 26 and
        // newer use TYPE_APPLICATION_OVERLAY; older versions use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pushDialog.getWindow().setType((WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY));
        } else {
            pushDialog.getWindow().setType((WindowManager.LayoutParams.TYPE_SYSTEM_ALERT));
        }
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (postStatus) {
                    EventBus.getDefault().post(new SharedModels.StatusHolder(1));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderModel", matchedOrder);
                    navigateTo(WaitStartActivity.class, bundle);
                }
                pushDialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushDialog.dismiss();
            }
        });
        pushDialog.show();
    }

    @Override
    public void onSuccess(Object data, int code, String message) {
        if (code == ApiCodes.RECEIVE_DRIVER_ORDER) {
            JSONObject object = JSONObject.parseObject(data.toString());
            // The list is cleared and refilled from driverOrder after presenter filtering. Any
            // message rows disappear until the next GET_MESSAGES result adds them back.
            orderList.clear();
            List<DriverOrderDetail> lists = JSONArray.parseArray(object.getString("driverOrder"), DriverOrderDetail.class);
            List<DriverOrderDetail> orders = presenter.filterOrders(lists);
            orderList.addAll(orders);
            presenter.notifyReceiving(orders, orderRece);
            orderAdapter.notifyItemsChanged();
            refreshLayout.finishRefresh();
            if (waitingStart) {
                // The last order whose banciId text equals pendingBanciId wins. For example, with
                // pendingBanciId "12" and two orders in shift 12, the second becomes matchedOrder.
                // If none match, matchedOrder keeps its earlier value.
                for (DriverOrderDetail orderModel : orderList) {
                    if (String.valueOf(orderModel.getBanciId()).equals(pendingBanciId)) {
                        matchedOrder = orderModel;
                    }
                }
                Log.e("进行到---》》》2", "网络请求1 getInterOrderDetail");
                Log.e("进行到---》》》2.1", orderList.toString());
                Log.e("进行到---》》》2.2", pendingOrderId);
                Log.e("进行到---》》》2.3", String.valueOf(matchedOrder));
                final Boolean waitStartOpen = ActivityUtils.isActivityOpen(WaitStartActivity.class, context);
                // Both branches show the dialog when canShow allows it and clear waitingStart.
                // They differ only in the value passed as postStatus, which is waitStartOpen.
                if (ActivityUtils.isActivityOpen(WaitStartActivity.class, context)) {
                    Log.e("进行到---》》》2.4", "发消息给  城际等待出发界面去刷新");
                    boolean isOpen = ActivityHelper.getInstance().canShow(context, true);
                    Log.e("进行到---》》》2.6", "" + isOpen);
                    if (isOpen) {
                        showPushDialog(context, waitStartOpen);
                    }
                    waitingStart = false;
                } else {
                    Log.e("进行到---》》》2.5", "跳转到  城际等待出发界面");
                    boolean isOpen = ActivityHelper.getInstance().canShow(context, true);
                    Log.e("进行到---》》》2.6", "" + isOpen);
                    if (isOpen) {
                        showPushDialog(context, waitStartOpen);
                    }
                    waitingStart = false;
                }
            }
            // The empty view replaces the list only when the filtered result is empty.
            if (orderList != null && orderList.size() == 0) {
                noDataView.setVisibility(View.VISIBLE);
                recyOrder.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.GONE);
                recyOrder.setVisibility(View.VISIBLE);
            }
        } else if (code == ApiCodes.GET_ORDER_BY_DRIVER_ID) {
            // Only the first element is used and passed on as orderModel.
            List<OrderDetail> orderModels = JSONArray.parseArray(gson.toJson(data), OrderDetail.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderModel", orderModels.get(0));
            navigateTo(OrderReceivingActivity.class, bundle);
        } else if (code == ApiCodes.GET_USER_EASE_MOB) {
            orderChatInfo = JSONObject.parseObject(JSON.toJSONString(data), ChatInfoModel.class);
            // If the chat client is logged in, the chat opens for the order at selectedIndex.
            // Otherwise a toast is shown and loadChatInfo logs in, so a later tap can succeed.
            if (EMClient.getInstance().isLoggedInBefore()) {
                Bundle bundle = new Bundle();
                PersonFragment person = ((MainActivity) activity).getPersonFragment();
                DriverInfo2 driverInfo = person == null ? null : person.getDriverInfo();
                if (driverInfo != null) {
                    orderChatInfo.setSendHeadIcon(driverInfo.getAvatar());
                }
                // The title is the username from the eighth character onward.
                orderChatInfo.setShowTitle(orderChatInfo.getUsername().substring(7));
                orderChatInfo.setOrderType(String.valueOf(ApiConstants.chatOrderType));
                // ChatActivity reads the chat partner as a ZPUserInfoModel under "userInfoModel".
                ZPUserInfoModel userInfo = new ZPUserInfoModel();
                userInfo.setUsername(orderChatInfo.getUsername());
                userInfo.setpNickname(orderChatInfo.getShowTitle());
                userInfo.setdAvatar(orderChatInfo.getSendHeadIcon());
                userInfo.setCommonId(String.valueOf(orderList.get(selectedIndex).getOrderId()));
                userInfo.setOrderType(String.valueOf(orderList.get(selectedIndex).getOrderType()));
                bundle.putSerializable("userInfoModel", userInfo);
                navigateTo(ChatActivity.class, bundle);
            } else {
                ToastUtils.showToast(context, "聊天系统正忙，请稍后再试");
                loadChatInfo();
            }
        } else if (code == ApiCodes.ARRIVE_PASSENGER) {
            ToastUtils.showToast(context, "乘客已到达");
            getTtsHelper().speak("乘客已到达");
            // onPassengerArrived removes the row at selectedIndex and resets the screen to the
            // non-serving state.
            onPassengerArrived();
        } else if (code == ApiCodes.CONTINUE_PASSENGER) {
            ToastUtils.showToast(context, "乘客已上车");
            getTtsHelper().speak("乘客已上车");
            // onPassengerBoarded moves the selected order to status 2, so its navigation button
            // now targets the arrival point.
            onPassengerBoarded();
        } else if (code == ApiCodes.RECEIVE_PASSENGER) {
            ToastUtils.showToast(context, "去接乘客");
            DriverOrderDetail order = orderList.get(selectedIndex);
            // Status 1 and row type 1 mark the order as being picked up. The socket is stopped so
            // no new orders are pushed while serving.
            order.setOrderStatus(1);
            order.setType(1);
            disconnectSocket();
            orderAdapter.notifyItemChanged(selectedIndex);
        } else if (code == ApiCodes.GET_MESSAGES) {
            msgList = JSONArray.parseArray(JSON.toJSONString(data), MessageModel.class);
            // Old message rows are removed first so that repeated fetches do not duplicate them.
            // Order rows stay in place ahead of the new ones.
            Iterator<DriverOrderDetail> iterator = orderList.iterator();
            while (iterator.hasNext()) {
                DriverOrderDetail next = iterator.next();
                if (next.getMsgModel() != null) {
                    iterator.remove();
                }
            }
            // Append each message as its own list item
            rx.Observable.from(msgList).subscribe(new rx.functions.Action1() {
                @Override
                public void call(Object messages) {
                    DriverOrderDetail ordermodel = new DriverOrderDetail();
                    ordermodel.setMsgModel((MessageModel) messages);
                    ordermodel.setType(2);
                    orderList.add(ordermodel);
                }
            });
            orderAdapter.notifyItemsChanged();
        } else if (code == ApiCodes.GET_DRIVER_HOME_PAGE) {
            DriverStats driverStats = JSONObject.parseObject(gson.toJson(data), DriverStats.class);
            // todayIncome is in cents. intValue then division by 100.0 gives yuan, so 12345
            // becomes "123.45" before formatting to two decimals.
            float number = AppUtils.formatToTwoDecimals("" + driverStats.getTodayIncome().intValue() / 100.0);
            incomeText.setNumber(number);
            todayOrderText.setText(driverStats.getTodayOrder() + "");
            gradeText.setText(driverStats.getScore() + "");
            tvOnlineTime.setText(TimeUtils.formatHoursShort(driverStats.getOnlineTime()));
        } else if (code == ApiCodes.GET_DRIVER_STATUS) {
            List<DriverStatusInfo> statusList = JSONArray.parseArray(gson.toJson(data), DriverStatusInfo.class);
            DriverStatusInfo statusInfo = statusList.get(0);
            // The status is saved before the switch. Status 0 shows state 0, 1 starts receiving,
            // and 2 and 3 show the serving state 3.
            SharedPrefsUtils.saveInt(activity, "driver_status", statusInfo.getDriverStatus());
            switch (statusInfo.getDriverStatus()) {
                case 0:
                    orderRece.setShowState(0);
                    break;
                case 1:
                    // The start announcement is skipped when the toggle already shows tag 1, so a
                    // repeat status report stays silent.
                    if (orderRece.getShowTag() != 1) {
                        getTtsHelper().speak(context.getResources().getString(R.string.startReceiving));
                    }
                    orderRece.setShowState(1);
                    initSocket();
                    break;
                case 2:
                    orderRece.setShowState(3);
                    break;
                case 3:
                    orderRece.setShowState(3);
                    break;
            }
        } else if (code == ApiCodes.UPDATE_DRIVER_STATUS) {
            // The decision uses the status this fragment requested, not the response body. Each
            // update result reads whatever was sent last.
            if (driverStatus.equals("1")) {
                initSocket();
                faceChecked = true;
                orderRece.setShowState(1);
            } else {
                disconnectSocket();
                faceChecked = false;
                orderRece.setShowState(0);
            }
        } else if (code == ApiCodes.GET_DISTANCE_TIME_AND_TRACE) {
            List<DriverScheduleInfo> scheduleInfoModels = JSONArray.parseArray(gson.toJson(data), DriverScheduleInfo.class);
            if (scheduleInfoModels.size() > 0) {
                DriverScheduleInfo info = scheduleInfoModels.get(0);
            }
        } else if (code == ApiCodes.GET_ORDER_INFO) {
            if (!grabInProgress) {
                // When isAppInBackground returns true, a type 1 order is marked cut, and no grab
                // screen is opened for any type.
                if (isAppInBackground(context)) {
                    grabInProgress = false;
                    OrderDetail orderModel = JSONObject.parseObject(JSON.toJSONString(data), OrderDetail.class);
                    if (orderModel.getOrderType() == 1) {
                        ApiConstants.markCutOrder(orderModel.getOrderId());
                        // This return skips the hideProgress call at the end of onSuccess.
                        return;
                    }
                } else {
                    final OrderDetail orderModel = JSONObject.parseObject(JSON.toJSONString(data), OrderDetail.class);
                    if (orderModel.getOrderType() == 3) {
                        // Skip an intercity order that starts at the same time as an empty shift
                        for (DriverOrderDetail driverOrderModel : orderList) {
                            // A type 3 order is dropped when an order in the list has a nonzero
                            // banciId, passengerNum "0" and the same start time as text. For
                            // example, start time "08:00" matches ""+startTime "08:00".
                            if (driverOrderModel.getBanciId() != 0 && driverOrderModel.getPassengerNum().equals("0")) {
                                if (orderModel.getStartTime().equals("" + driverOrderModel.getStartTime())) {
                                    com.orhanobut.logger.Logger.e("城际订单被拦截了");
                                    ApiConstants.markCutOrder(orderModel.getOrderId());
                                    return;
                                }
                            }
                        }

                    }
                    grabInProgress = true;
                    // GrabActivity is opened with CLEAR_TOP through runOnUiThread, so the start
                    // happens on the main thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderModel", orderModel);
                            Intent intent = new Intent(activity, GrabActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                }
            }
        } else if (code == ApiCodes.CHECK_FACE_BASE) {
            DriverProfileInfo infoModel = JSONObject.parseObject(JSON.toJSONString(data), DriverProfileInfo.class);
            // The url field is read as an int status. The driver name is stored both here and in
            // ApiConstants.
            standardStatus = infoModel.getUrl();
            driverName = ApiConstants.driverName = infoModel.getDriver_name();
        } else if (ApiCodes.DELETE_MESSAGE == code) {
            // A successful delete refetches messages, and that result rebuilds the message rows.
            ToastUtils.showToastRes(context, R.string.msgDeleteSuc);
            msgPresenter.fetchMessages(ApiConstants.driverId, token, 6, 2);
            showProgress();
        } else if (ApiCodes.READ_MESSAGE == code) {
            Intent intent = new Intent(context, MyMsgDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The message comes from orderList at selectedIndex, the row that was tapped.
            intent.putExtra("model", orderList.get(selectedIndex).getMsgModel());
            startActivity(intent);
        } else if (ApiCodes.GET_EASE_MOB == code) {
            // loginModel is kept so the ivChat click can retry the login later.
            loginModel = JSONObject.parseObject(JSON.toJSONString(data), AccountInfo.class);
            loginChat(loginModel.getUsername(), loginModel.getPassword());
        } else if (ApiCodes.GO_TO_PASSENGER_START == code) {
            // driverChatInfo must be set by this result before the ivChat click can open a chat.
            driverChatInfo = JSONObject.parseObject(JSON.toJSONString(data), ChatInfoModel.class);
        } else if (ApiCodes.UPDATE_INTER_PHONE == code) {
            refreshLayout.finishLoadMore();
            JSONObject object = JSONObject.parseObject(data.toString());
            // The returned secretPhone replaces the field and is dialled only when it is not
            // empty.
            secretPhone = object.getString("secretPhone");
            if (!StringUtils.isEmpty(secretPhone)) {
                callPhone(secretPhone);
            }
        } else if (code == ApiCodes.SEND_ORDER_INVITATION) {
            JSONObject object = JSONObject.parseObject(data.toString());
            Log.e("进行到---》》》3", object.toString());
            Log.e("Model---->>>>>>", JSONObject.parseObject(JSON.toJSONString(data), IntercityOrder2.class).toString());
            // A missing banciId gives Integer null, which becomes the text "null" and matches no
            // order. The reload result performs the matching while waitingStart is true.
            pendingBanciId = object.getInteger("banciId") + "";
            reloadOrders();
        }
        // Every branch ends here except the returns inside GET_ORDER_INFO.
        hideProgress();
    }

    /**
     * 判断当前应用程序处于前台还是后台
     */
    public static boolean isAppInBackground(Context context) {
        // Returns false when this app is in the foreground and true otherwise. SDK 21 and newer
        // look for a foreground process listing this package. Older versions check the package of
        // the top task's top activity.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (android.os.Build.VERSION.SDK_INT > 20) {
            List<ActivityManager.RunningAppProcessInfo> tasks = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : tasks) {
                if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : runningAppProcessInfo.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            return false;
                        }
                    }
                }
            }
        } else {
            List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
            ComponentName componentInfo = taskList.get(0).topActivity;
            if (componentInfo.getPackageName().equals(context.getPackageName())) {
                return false;
            }
        }
        return true;
    }

    private void onPassengerBoarded() {
        // Status 2 marks the passenger as aboard. Any open in-app navigation is closed before the
        // row refreshes.
        DriverOrderDetail order = orderList.get(selectedIndex);
        order.setOrderStatus(2);
        order.setType(1);
        exitNavigation();
        orderAdapter.notifyItemChanged(selectedIndex);
    }

    private void onPassengerArrived() {
        // The row is removed locally first so the adapter can animate the removal. The reload then
        // brings the list back in line with the server.
        orderList.remove(selectedIndex);
        exitNavigation();
        orderAdapter.notifyItemRemoved(selectedIndex);
        reloadOrders();
        // State 0 returns the toggle to not receiving. The income header and stats are refreshed
        // because the trip changed them.
        orderRece.setShowState(0);
        llIncome.setVisibility(View.VISIBLE);
        presenter.getDriverHomePage(getParams());
    }

    private void exitNavigation() {
        // slideOrderView is set only when in-app navigation built its bottom view, so external
        // navigation apps are left alone.
        if (slideOrderView != null) {
            AmapNaviPage.getInstance().exitRouteActivity();
            AmapNaviPage.destroy();
        }
        slideOrderView = null;
    }

    private void requestOrderChat() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("driver_id", driverId);
        // grabOrder must not be null here. The only caller checks it first.
        params.put("orderId", grabOrder.getOrderId());
        params.put("token", token);
        chatPresenter.goToPassengerStart(params);
    }

    @Override
    public void onError(int status, int requestCode, String message) {
        // Progress and refresh indicators are ended for every failure. GET_EASE_MOB and
        // GET_ORDER_INFO then fail silently; every other code shows the message.
        hideProgress();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        if (requestCode == ApiCodes.GET_EASE_MOB || requestCode == ApiCodes.GET_ORDER_INFO) {
            return;
        }
        if (requestCode == ApiCodes.UPDATE_INTER_PHONE) {
            ToastUtils.showToast(context, message);
            return;
        }
        ToastUtils.showToast(context, message);
        Log.e("message--->>1", "" + status);
        Log.e("message--->>2", message);
    }

    private void setDriverStatus(String status) {
        // The status is stored before the request. The UPDATE_DRIVER_STATUS result reads this
        // field to decide between starting and stopping.
        driverStatus = status;
        Map<String, Object> params = new HashMap<>();
        params.put("driver_id", driverId);
        params.put("token", token);
        params.put("driverStatus", driverStatus);
        presenter.updateDriverStatus(params);
        showProgress();
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        super.onPermissionDenied(requestCode);
        // Request 1 is the location permission from the start-receiving path. Denying it stops
        // that chain.
        if (requestCode == 1) {
            ToastUtils.showToast(context, "请开启定位权限");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivChat:
                // If chat is not ready, the click retries whichever steps it can, the login or
                // fetching chat info, and asks the driver to try again.
                if (!EMClient.getInstance().isLoggedInBefore() || driverChatInfo == null || grabOrder == null
                        || StringUtils.isEmpty(grabOrder.getPassengerPhone())) {
                    ToastUtils.showToast(context, "聊天系统正忙，请稍后再试");
                    if (loginModel != null) {
                        loginChat(loginModel.getUsername(), loginModel.getPassword());
                    }
                    if (grabOrder != null) {
                        requestOrderChat();
                    }
                    return;
                }
                Bundle bundle = new Bundle();
                PersonFragment person = ((MainActivity) activity).getPersonFragment();
                DriverInfo2 driverInfo = person == null ? null : person.getDriverInfo();
                if (driverInfo != null) {
                    driverChatInfo.setSendHeadIcon(driverInfo.getAvatar());
                }
                // The title is the passenger phone from the eighth character onward, which assumes
                // at least seven characters.
                driverChatInfo.setShowTitle(grabOrder.getPassengerPhone().substring(7));
                driverChatInfo.setOrderId(String.valueOf(grabOrder.getOrderId()));
                driverChatInfo.setOrderType(String.valueOf(ApiConstants.chatOrderType));
                bundle.putSerializable("chatInfoModel", driverChatInfo);
                navigateTo(ChatActivity.class, bundle);
                break;
        }
    }

    private void loginChat(String username, String password) {
        // A successful login loads groups and conversations. Errors and progress are ignored, and
        // a later chat tap triggers the retry.
        EMClient.getInstance().login(username, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
            }

            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the @Bind fields are null, although socket callbacks may still arrive.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Code 1 (location granted) requests camera and storage as code 2. Code 2 opens face
        // capture with standardStatus and the driver name. Code 5 dials grabOrder's secret phone,
        // or the passenger phone when that is empty.
        switch (requestCode) {
            case 1:
                checkPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        2);
                break;
            case 2:
                Bundle bundle = new Bundle();
                bundle.putInt("isHasStandard", standardStatus);
                bundle.putString("driveName", driverName);
                navigateTo(DiscernCameraActivity.class, bundle);
                break;
            case 5:
                if (StringUtils.isEmpty(grabOrder.getSecretPhone())) {
                    showCallDialog(grabOrder.getPassengerPhone());
                } else {
                    showCallDialog(grabOrder.getSecretPhone());
                }
                break;
        }
    }

    /**
     * These map callbacks return null and false and do nothing on click, leaving the map's own
     * handling in place.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * An empty orderNumber is sent as order_type 1. The orderId always comes from the first queued
     * pushed order (ApiConstants.orderQueue, which the grab screen works through).
     */
    private void reportLocation(String orderNumber) {
        // Nothing is sent when ApiConstants.orderQueue is empty. An empty orderNumber is sent as
        // order_type 1; otherwise it is sent as given, for example "2" stays "2".
        if (ApiConstants.orderQueue.size() > 0) {
            SharedPrefsUtils.saveString(context, "orderId", String.valueOf(ApiConstants.orderQueue.get(0).getOrderId()));
            Map<String, Object> params = new HashMap<>();
            params.put("orderId", ApiConstants.orderQueue.get(0).getOrderId());
            params.put("order_type", StringUtils.isEmpty(orderNumber) ? 1 : orderNumber);
            params.put("longitude", ApiConstants.longitude);
            params.put("latitude", ApiConstants.latitude);
            params.put("driver_id", driverId);
            params.put("token", token);
            if (presenter == null) {
                presenter = new MainPresenter();
                presenter.attach(this, context);
            }
            presenter.loadMap(params);
        }
    }

    public void disconnectSocket() {
        // This stops the nearby upload and the socket and hides the indicator. Stopping receiving,
        // taking an order, a type 1 grab and onDestroy all reach it.
        NearbyUploader.getInstance(context).stopNearbyService(driverId);
        DriverLocationSocketClient.getInstance(context).stop();
        if (socketStatus != null) {
            socketStatus.setVisibility(View.GONE);
        }
    }

    private void startHeartbeat() {
        // 10000 is the interval argument passed to NearbyUploader.
        NearbyUploader.getInstance(context).startUpload(driverId, 10000);
    }

    /**
     * This is called on every status 1 result, so it can run more than once. synchronized keeps
     * two calls from interleaving.
     */
    private synchronized void initSocket() {
        startHeartbeat();
        socketStatus.setVisibility(View.VISIBLE);
        AnimUtils.startPulse(socketStatus);
        DriverLocationSocketClient.getInstance(context).connect(new DriverLocationSocketClient.DriverOrderListener() {
            @Override
            public void onConnected() {
                onSocketConnected();
            }

            @Override
            public void onError() {
                onSocketDisconnected();
            }

            @Override
            public void onNewOrder(String orderNumber) {
                reportLocation(orderNumber);
            }

            @Override
            public void onScanOrder(String orderId, String orderNumber, Boolean postStatus) {
                // The scan sets waitingStart before sending the invitation. The later reload
                // result then knows to look for the matching shift.
                waitingStart = postStatus;
                pendingOrderId = orderNumber;
                Log.e("scan---->>>>", "" + String.valueOf(waitingStart));
                Log.e("orderId---->>>>", orderNumber);
                sendScanOrder(orderNumber);
            }
        });
    }

    private void onSocketDisconnected() {
        // Exceptions here are printed, not thrown, so a socket callback after teardown cannot
        // crash the app.
        try {
            if (socketStatus != null) {
                socketStatus.setStatus(0);
            }
            if (orderRece != null) {
                orderRece.stopWave();
            }
            socketHelper.stopTrack(serviceId, terminalId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSocketConnected() {
        try {
            if (socketStatus != null) {
                socketStatus.setStatus(1);
            }
            if (orderRece != null) {
                orderRece.startWave();
            }
            // Tracking starts and stops with the socket connection, using the service and terminal
            // ids read in initData.
            socketHelper.startTrack(serviceId, terminalId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling with false lets a refresh that is already running finish.
        if (noticeTask != null) {
            noticeTask.cancel(false);
        }
        disconnectSocket();
        try {
            EventBus.getDefault().unregister(this);
            // Clearing pending messages keeps a late nav-map choice from running after the
            // fragment is destroyed.
            navHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The chooser popup posts a message: 1 opens the AMap intent, 2 the Baidu intent, and 3 in-app
     * navigation to navPoint with the outer navLocation.
     */
    class NavigationHandler extends Handler {
        private WeakReference<HomeFragment> fragmentRef;

        public NavigationHandler(HomeFragment mFragment) {
            fragmentRef = new WeakReference<>(mFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LatLonPoint point = fragmentRef.get().navPoint;
            switch (msg.what) {
                case 1:
                    if (LocationNavigator.getInstance(fragmentRef.get().context).getAmapNaviIntent(point.getLatitude(), point.getLongitude()) != null) {
                        (fragmentRef.get().context).startActivity(LocationNavigator.getInstance(fragmentRef.get().context).getAmapNaviIntent(point.getLatitude(), point.getLongitude()));
                    }
                    break;
                case 2:
                    if (LocationNavigator.getInstance(fragmentRef.get().context).getBaiduNaviIntent(point.getLatitude(), point.getLongitude()) != null) {
                        (fragmentRef.get().context).startActivity(LocationNavigator.getInstance(fragmentRef.get().context).getBaiduNaviIntent(point.getLatitude(), point.getLongitude()));
                    }
                    break;
                case 3:
                    startAmapNavi(point, navLocation);
                    break;
            }
        }
    }

    public OrderReceivingView getOrderReceivingView() {
        return orderRece;
    }

    /**
     * Each call asks the factory for a Baidu-type TTS engine using the current context.
     */
    private TtsEngine getTtsHelper() {
        return TtsEngineFactory.create(TtsEngineFactory.TtsEngineType.BAIDUTTS, context);
    }
}
