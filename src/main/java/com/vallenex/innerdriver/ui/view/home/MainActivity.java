package com.vallenex.innerdriver.ui.view.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.common.log.Logger;
import com.tinkerpatch.sdk.TinkerPatch;
import com.vallenex.innerdriver.MyApplication;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.model2.AuthTypeModel;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.constant.PrefKeys;
import com.vallenex.innerdriver.entity.DriverInfo;
import com.vallenex.innerdriver.entity.DriverStatusInfo;
import com.vallenex.innerdriver.bean.SharedModels;
import com.vallenex.innerdriver.order.OrderDetail;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.network.ServerConfig;
import com.vallenex.innerdriver.network.websocket.TrackSocket;
import com.vallenex.innerdriver.network.websocket.TrackSocketListener;
import com.vallenex.innerdriver.push.JGReceiver;
import com.vallenex.innerdriver.socket.DriverLocationSocketClient;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.driver.DriverApiClient;
import com.vallenex.innerdriver.ui.presenter.driver.DriverRecordAdapter;
import com.vallenex.innerdriver.ui.presenter.main.MainPresenter;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.ui.view.mine.CarManagerActivity;
import com.vallenex.innerdriver.ui.view.mine.ZPMessageCenterActivity;
import com.vallenex.innerdriver.ui.view.setting.SettingActivity;
import com.vallenex.innerdriver.utils.ActivityUtils;
import com.vallenex.innerdriver.utils.AppUpdateUtils;
import com.vallenex.innerdriver.utils.AppUtils;
import com.vallenex.innerdriver.utils.BackgroundLocationManager;
import com.vallenex.innerdriver.utils.FragmentSwitcher;
import com.vallenex.innerdriver.utils.NavPopupHelper;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.utils.keepalive.DefendService;
import com.vallenex.innerdriver.utils.keepalive.KeepAliveHelper;
import com.vallenex.innerdriver.utils.keepalive.KeepAliveMonitor;
import com.vallenex.innerdriver.utils.keepalive.SinglePixelManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import okio.ByteString;

public class MainActivity extends BaseActivity<MainPresenter> implements BaseView {

    private HomeFragment homeFragment;
    private PersonFragment personFragment;
    private AuditFragment auditFragment;
    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.right)
    RadioButton right;
    @Bind(R.id.left_rl)
    RelativeLayout left_rl;
    @Bind(R.id.right_rl)
    RelativeLayout right_rl;
    @Bind(R.id.imgDot)
    ImageView imgDot;

    @Bind(R.id.noNetView)
    View noNetView;
    @Bind(R.id.llLoading)
    LinearLayout llLoading;
    @Bind(R.id.llNoData)
    LinearLayout llNoData;

    private JGReceiver pushReceiver;

    private long lastBackPressTime;
    private long currentBackPressTime;

    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";

    private FragmentSwitcher fragmentSwitcher;
    private FragmentManager fragmentManager;

    private OrderDetail apiLoader;
    private DriverInfo authModel;
    private DriverApiClient statusHelper;//司机操作相关Helper
    DriverRecordAdapter locationPresenter = null;
    int mesReadFlag = -1;
    int noticeReadFlag = -1;

    void showLoadingView() {
        noNetView.setVisibility(View.VISIBLE);
        llContent.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
    }

    void showNoDataView() {
        noNetView.setVisibility(View.VISIBLE);
        llContent.setVisibility(View.GONE);
        llLoading.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
    }

    void showContent() {
        llContent.setVisibility(View.VISIBLE);
        noNetView.setVisibility(View.GONE);
    }

    private static final int permissionRequestCode2 = 0x56;

    private static final String requiredPermissions2[] = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    public void onEventMainThread(SharedModels.Filler filler) {
        showAudit(1, "");
        authState = 2;
    }

    public void onEventMainThread(SharedModels.Marker marker) {
        requestHomeData();
    }

    private void requestHomeData() {
        presenter.getAuthState(getRequestParams());
    }

    public void onEventMainThread(SharedModels.Spare spare) {
        if (homeFragment != null) {
            homeFragment.disconnectSocket();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTrack();
        EventBus.getDefault().unregister(this);
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
            keepAliveMonitor.unregister();
            DriverLocationSocketClient.getInstance(context).stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void bindViews() {
        showLoadingView();
        ActivityUtils.addActivity(activity);
        fragmentSwitcher = new FragmentSwitcher();
        fragmentManager = getSupportFragmentManager();
        ApiConstants.driverId = SharedPrefsUtils.getString2(activity, "driver_id");
        ApiConstants.token = SharedPrefsUtils.getString2(activity, "token");
        if (getIntent().hasExtra("authStateModel")) {
            authModel = (DriverInfo) getIntent().getExtras().getSerializable("authStateModel");
            handleAuthState();
        } else {
            requestHomeData();
        }
        if (getIntent().hasExtra("isCheckFace")) {
            checkFace = getIntent().getExtras().getBoolean("isCheckFace");
        }

        httpClient = new OkHttpClient().newBuilder()
                .pingInterval(15, TimeUnit.SECONDS).retryOnConnectionFailure(true)
                .readTimeout(20, TimeUnit.SECONDS).writeTimeout(20, TimeUnit.SECONDS).connectTimeout(20, TimeUnit.SECONDS)
                .build();
        requestPermissionsIfNeeded(requiredPermissions2, permissionRequestCode2);
        requestRequiredPermissions();
        statusHelper = new DriverApiClient();
        statusHelper.attach(this,context);

        locationPresenter = new DriverRecordAdapter();
        locationPresenter.attach(this, this);
    }

    private SinglePixelManager singlePixelManager;
    private KeepAliveMonitor keepAliveMonitor;
    private void startKeepAlive() {
        try {
            KeepAliveHelper.getInstance().start(this, DefendService.class);
            singlePixelManager = SinglePixelManager.getInstance(this);
            keepAliveMonitor = new KeepAliveMonitor(this);
            keepAliveMonitor.register(keepAliveListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private KeepAliveMonitor.KeepAliveListener keepAliveListener = new KeepAliveMonitor.KeepAliveListener() {
        @Override
        public void onScreenOn() {
            singlePixelManager.finishPixelActivity();
        }

        @Override
        public void onScreenOff() {
            singlePixelManager.startPixelActivity();
        }

        @Override
        public void onUserPresent() {

        }
    };

    //这里注册EventBus
    @Override
    protected void setListeners() {
        EventBus.getDefault().register(this);
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }


    //切换Tab/////////////////////////////////////////////////////////////////////////
    private int leftMode = 0;//0 首页  1 个人中心

    private void switchTab(int tab) {
        switch (tab) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance(checkFace);
                }
                fragmentSwitcher.switchFragment(fragmentSwitcher.currentFragment, homeFragment, R.id.llContent, fragmentManager);
                left.setBackgroundResource(R.mipmap.gerenzhongxinnomalcopy);
                right.setBackgroundResource(R.mipmap.xiaoxi);
                updateMessageDot();
                tvTitle.setText("速达司机");
                break;
            case 1:
                if (personFragment == null) {
                    personFragment = PersonFragment.newInstance(authTypeList);
                }
                fragmentSwitcher.switchFragment(fragmentSwitcher.currentFragment, personFragment, R.id.llContent, fragmentManager);
                left.setBackgroundResource(R.mipmap.fanhui);
                right.setBackgroundResource(R.mipmap.shezhi);
                imgDot.setVisibility(View.INVISIBLE);
                tvTitle.setText("个人中心");
                break;
            case 2:
                if (auditFragment == null) {
                    auditFragment = new AuditFragment();
                }
                fragmentSwitcher.switchFragment(fragmentSwitcher.currentFragment, auditFragment, R.id.llContent, fragmentManager);
                left.setBackgroundResource(R.mipmap.gerenzhongxinnomalcopy);
                right.setBackgroundResource(R.mipmap.shezhi);
                imgDot.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private boolean checkFace = true;

    @Override
    protected void initData() {
        TinkerPatch.with().fetchPatchUpdate(true);
        registerPushReceiver();
        Map<String, Object> pushAndVersionParams = getRequestParams();
        if (!StringUtils.isEmpty(JPushInterface.getRegistrationID(this))) {
            pushAndVersionParams.put("registrationId", JPushInterface.getRegistrationID(this));
            presenter.updateJPushRegistrationId(pushAndVersionParams);
        }
        SharedPrefsUtils.saveString(context, "time", AppUtils.getCurrentDate());
        try {
            pushAndVersionParams = getRequestParams();
            pushAndVersionParams.put("type", PrefKeys.statusValue);
            pushAndVersionParams.put("appVersion", AppUpdateUtils.getAppVersionName(context));
            pushAndVersionParams.put("app", "android");
            String cityName = ApiConstants.city;
            if (!StringUtils.isEmpty(cityName)) {
                pushAndVersionParams.put("cityName", cityName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenter.updateVersion(pushAndVersionParams);
        Map<String, Object> signatureParams = new HashMap<>();
        signatureParams = getRequestParams();
        signatureParams.put("sign", getSignature(context));
        Logger.e("sign", getSignature(context));
        presenter.checkSignature(signatureParams);
        statusHelper.getDriverCarInfo(getRequestParams());
    }

    void requestUnreadState() {
        requestParams = getRequestParams();
        locationPresenter.queryUnreadState(requestParams);
    }


    private String getSignature(Context context) {
        /** 通过包管理器获得指定包名包含签名的包信息 **/
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);
        for (PackageInfo info : packageInfos) {
            if (info.packageName.equals(getPackageName())) {
                String signature = AppUtils.md5(info.signatures[0].toCharsString());
                return signature;
            }
        }
        return null;
    }

    private List<AuthTypeModel> authTypeList = new ArrayList<>();


    /**
     * 认证审核界面
     *
     * @param authState
     * @param reason
     */
    private void showAudit(int authState, String reason) {
        if (auditFragment == null) {
            auditFragment = AuditFragment.newInstance(authState, reason, authModel);
            fragmentManager.beginTransaction().add(R.id.llContent, auditFragment).commit();
            fragmentSwitcher.currentFragment = auditFragment;
            left.setBackgroundResource(R.mipmap.gerenzhongxinnomalcopy);
            right.setBackgroundResource(R.mipmap.shezhi);
            imgDot.setVisibility(View.INVISIBLE);
        } else {
            auditFragment.showAuditState(authState, reason, authModel);
        }
    }

    private int authState = 0;

    /**
     * 首页
     */
    private void showHome() {
        if (homeFragment == null) {
            homeFragment = HomeFragment.newInstance(checkFace);
            if (fragmentSwitcher.currentFragment == null) {
                fragmentSwitcher.currentFragment = homeFragment;
                fragmentManager.beginTransaction().add(R.id.llContent, homeFragment).commit();
            }
            fragmentSwitcher.switchFragment(fragmentSwitcher.currentFragment, homeFragment, R.id.llContent, fragmentManager);
            left.setBackgroundResource(R.mipmap.gerenzhongxinnomalcopy);
            right.setBackgroundResource(R.mipmap.xiaoxi);
            updateMessageDot();
        } else {
            fragmentSwitcher.switchFragment(fragmentSwitcher.currentFragment, homeFragment, R.id.llContent, fragmentManager);
        }
    }


    @Override
    public void onSuccess(Object object, int code, String info) {
        if (code == ApiCodes.GET_AUTH_STATE) {
            authModel = JSONObject.parseObject(JSON.toJSONString(object), DriverInfo.class);
            handleAuthState();
        } else if (code == ApiCodes.UPDATE_VERSION) {
            presenter.showUpdateDialog(object);
        } else if (code == ApiCodes.GET_DRIVER_CAR_INFO) {
            authTypeList.clear();
            authTypeList.addAll(JSONArray.parseArray(object.toString(), AuthTypeModel.class));
            if (authTypeList == null || authTypeList.size() == 0) {
                return;
            }
            ApiConstants.authType = authTypeList.get(0).getAuthType();
        } else if (code == ApiCodes.GET_DRIVER_STATUS) {
            List<DriverStatusInfo> list = JSONArray.parseArray(object.toString(), DriverStatusInfo.class);
            int driverStatus = list.get(0).getDriverStatus();
            switch (driverStatus) {
                default:
                    break;
            }
        } else if (code == ApiCodes.FIND_READ_MESSAGES) {
            JSONObject jsonObject = JSONObject.parseObject(object.toString());
            noticeReadFlag = jsonObject.getIntValue("noticRead");
            mesReadFlag = jsonObject.getIntValue("mesRead");
            Log.e("消息---》》》》", jsonObject.toJSONString());
            int count = EMClient.getInstance().chatManager().getUnreadMessageCount();
            if (noticeReadFlag == 1 && mesReadFlag == 1 && (count == 0)) {
                imgDot.setVisibility(View.INVISIBLE);
            } else {
                imgDot.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected void onNewMessages(List<EMMessage> messages) {
        super.onNewMessages(messages);
        updateMessageDot();
    }

    void updateMessageDot() {
        int count = EMClient.getInstance().chatManager().getUnreadMessageCount();
        if (noticeReadFlag == -1 || mesReadFlag == -1) {
            imgDot.setVisibility(View.INVISIBLE);
            return;
        }
        if (noticeReadFlag == 1 && mesReadFlag == 1 && (count == 0)) {
            imgDot.setVisibility(View.INVISIBLE);
        } else {
            imgDot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        requestUnreadState();
    }

    @Override
    public void onError(int errorCode, int requestCode, String errorMsg) {
        if (requestCode != ApiCodes.UPDATE_VERSION || errorCode != 400) {
            if (ApiCodes.CHECK_2ND_PACKAGE == requestCode) {
                if (errorCode == 400) {
                    showKickedOutDialog();
                }
            } else if (ApiCodes.GET_AUTH_STATE == requestCode) {
                showNoDataView();
            } else {
                ToastUtils.showToast(context, errorMsg);
            }
        }
        dismissProgress();
    }

    @Override
    public void onNetworkLost() {
        super.onNetworkLost();
        showNoDataView();
    }

    private void showKickedOutDialog() {
        AlertDialog twiceDialog = new AlertDialog.Builder(this, R.style.dialogFullStyle).create();
        twiceDialog.show();
        twiceDialog.setCancelable(false);
        twiceDialog.setCanceledOnTouchOutside(false);
        Window window = twiceDialog.getWindow();
        window.setContentView(R.layout.twice_view);
        new Thread(new Runnable() {//开启线程
            public void run() {
                try {
                    Thread.sleep(5000);//休眠五秒钟
                    MainActivity.this.finish();
                    System.exit(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void registerPushReceiver() {
        pushReceiver = new JGReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        intentFilter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(pushReceiver, intentFilter);
    }

    @OnClick({R.id.left, R.id.left_rl, R.id.right, R.id.right_rl, R.id.tvRetry})
    void onClicks(View v) {
        switch (v.getId()) {
            case R.id.left:
            case R.id.left_rl:
                if (leftMode == 0) {
                    if (authState == 1) {
                        switchTab(1);
                        leftMode = 1;
                    } else if (authState == 2) {
                        ToastUtils.showToast(context, "请先通过审核");
                    } else {
                        ToastUtils.showToast(context, "网络开了个小差，请稍后再试");
                        requestHomeData();
                    }
                } else {
                    switchTab(0);
                    leftMode = 0;
                }
                break;
            case R.id.right:
            case R.id.right_rl:
                if (authState == 1) {
                    if (leftMode == 0) {
                        navigateTo(ZPMessageCenterActivity.class);
                    } else {
                        navigateTo(SettingActivity.class);
                    }
                } else {
                    navigateTo(SettingActivity.class);
                }
                break;
            case R.id.tvRetry:
                showLoadingView();
                requestHomeData();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        currentBackPressTime = System.currentTimeMillis();
        if ((currentBackPressTime - lastBackPressTime) < 2000) {
            finish();
            MyApplication.getInstance().exit();
            BackgroundLocationManager.getInstance(context).stopBackgroundLocation();
        } else {
            ToastUtils.showToast(context, "再按一次退出程序");
            lastBackPressTime = currentBackPressTime;
        }
    }

    public HomeFragment getHomeFragment() {
        return homeFragment;
    }

    public PersonFragment getPersonFragment() {
        return personFragment;
    }

    private static Timer trackTimer = new Timer();
    private static TrackSocket trackSocket;
    private OkHttpClient httpClient;

    public static void stopTrack() {
        if (trackSocket != null) {
            trackSocket.stopConnect();
        }
        if (trackTimer != null) {
            trackTimer.cancel();
        }
    }

    private void startTrack() {
        stopTrack();
        trackSocket = new TrackSocket.TrackSocketBuilder(activity).wsUrl("ws://" + ServerConfig.getInstance().socketAddress + "/ws/driverTrack").needReconnect(true).client(httpClient).build();
        trackSocket.startConnect();
        trackSocket.setListener(new TrackSocketListener() {
            @Override
            public void onOpen(Response response) {
                super.onOpen(response);
                if (trackTimer != null) {
                    trackTimer.cancel();
                }
                trackTimer = new Timer();
                trackTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        sendTrackLocation();
                    }
                }, 0, 20000);
            }

            @Override
            public void onMessage(String s) {
                String code = s.substring(1, 5);
                super.onMessage(s);
            }

            @Override
            public void onMessage(ByteString byteString) {
                super.onMessage(byteString);
            }

            @Override
            public void onReconnect() {
                super.onReconnect();
            }

            @Override
            public void onClosing(int i, String s) {
                super.onClosing(i, s);
            }

            @Override
            public void onClosed(int i, String s) {
                super.onClosed(i, s);
            }

            @Override
            public void onFailure(Throwable t, Response response) {
                super.onFailure(t, response);
            }
        });
    }


    private void sendTrackLocation() {
        if (isTrackReady()) {
            Map<String, Object> params = new HashMap<>();
            params.put("driverId", ApiConstants.driverId);
            params.put("longitude", ApiConstants.longitude);
            params.put("latitude", ApiConstants.latitude);
            params.put("direction", ApiConstants.direction);
            params.put("speed", ApiConstants.speed);
            if (authModel != null) {
                params.put("type", authModel.getAuth_type());
            }
            boolean send = trackSocket.send(gson.toJson(params));
            if (!send) {
            }
        }
    }

    private boolean isTrackReady() {
        return !StringUtils.isEmpty(ApiConstants.driverId) && !StringUtils.isEmpty(ApiConstants.longitude) && !StringUtils.isEmpty(ApiConstants.latitude) && trackSocket != null;
    }

    /**
     * 根据authModel处理认证状态
     */
    private void handleAuthState() {
        if (null == authModel) {
            requestHomeData();
            return;
        }
        showContent();
        SharedPrefsUtils.saveInt(activity, "isRegister", authModel.getIsRegister());
        SharedPrefsUtils.saveString(activity, "service_id", authModel.getSid());
        SharedPrefsUtils.saveString(activity, "terminal_id", authModel.getTid());
        SharedPrefsUtils.saveString(activity, "auth_status", String.valueOf(authModel.getAuth_status()));
        final int firstPass = authModel.getFirstPass();
        final int authCheckState = authModel.getAuth_status();
        ApiConstants.businessType = authModel.getDriverType();
        int zhipictureIsExpired = authModel.getLicenseExpired();
        if (firstPass == 0) {
            //未认证
            showAudit(0, "");
            authState = 2;
        } else if (firstPass == 1) {
            //认证成功
            startKeepAlive();
            ApiConstants.hasRealOrder = authModel.getHaveRealOrder() != 0;
            if (ApiConstants.hasRealOrder) {
                if (authModel.getRealOrderModel() != null) {//有实时订单
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderModel", authModel.getRealOrderModel());
                    navigateWithExtras(OrderReceivingActivity.class, bundle);
                    finish();
                } else {
                    ToastUtils.showToast(context, "实时订单数据有误");
                }
            } else {
                showHome();
            }
            authState = 1;
            startTrack();
        } else if (authCheckState == 2) {
            //认证审核中
            showAudit(1, "");
            authState = 2;
        } else if (authCheckState == 3) {
            //认证失败
            showAudit(2, authModel.getReason());
            authState = 2;
        } else {
            authState = 2;
        }
        if (zhipictureIsExpired == 1) {
            tipDialog = new NavPopupHelper(context);
            tipDialog.showDrivingLicencePopup(left, "您的驾驶证已过期，请尽快重新上传，审核通过后即可恢复接单。", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tvPerfectionm:
                            navigateTo(CarManagerActivity.class);
                            break;
                    }
                }
            }, "下次再说", "去完善");
        }
    }

    NavPopupHelper tipDialog;

}
