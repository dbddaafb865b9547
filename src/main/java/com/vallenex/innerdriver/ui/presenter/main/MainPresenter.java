/*
 * Main-screen presenter. Most of its methods forward a parameter map unchanged to an ApiRequester
 * call; the rest handle the update prompt, in-app APK download through a bound DownloadService,
 * trace recording via LBSTraceClient, opening a security or app-settings screen, and scanning
 * driver order lists. The update flow runs in order: showUpdateDialog parses the reply into
 * driverInfo and shows UpdateDialog, updateClickListener handles that dialog's close and update
 * buttons, and downloadConnection starts the download once the service binds. These three share
 * driverInfo, updateDialog, downloadBinder and downloading, and every part uses the context stored
 * by attach.
 */
package com.vallenex.innerdriver.ui.presenter.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceStatusListener;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.gson.Gson;
import com.vallenex.innerdriver.DownloadService;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.order.DriverOrderDetail;
import com.vallenex.innerdriver.entity.VersionInfo;
import com.vallenex.innerdriver.ui.trip.OrderContract;
import com.vallenex.innerdriver.utils.AppUpdateUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.view.UpdateDialog;
import com.vallenex.innerdriver.view.order.OrderReceivingView;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MainPresenter extends OrderContract.OrderPresenter {


    /**
     * This override and the ones after it, through checkSignature, send their map as-is to the
     * inherited requester, which is null before attach and after detach.
     */
    @Override
    public void updateJPushRegistrationId(Map<String, Object> params) {
        presenter.updateJPushRegistrationId(params);
    }

    @Override
    public void getAuthState(Map<String, Object> params) {
        presenter.getAuthState(params);
    }

    @Override
    public void getDriverStatus(Map<String, Object> params) {
        presenter.getDriverStatus(params);
    }

    @Override
    public void getDriverHomePage(Map<String, Object> params) {
        presenter.getDriverHomePage(params);
    }

    @Override
    public void receiveDriverOrder(Map<String, Object> params) {
        presenter.receiveDriverOrder(params);
    }

    @Override
    public void receivePassenger(Map<String, Object> params) {
        presenter.receivePassenger(params);
    }

    @Override
    public void continuePassenger(Map<String, Object> params) {
        presenter.continuePassenger(params);
    }

    @Override
    public void arrivePassenger(Map<String, Object> params) {
        presenter.arrivePassenger(params);
    }

    @Override
    public void getOrderByDriverId(Map<String, Object> params) {
        presenter.getOrderByDriverId(params);
    }

    @Override
    public void updateDriverStatus(Map<String, Object> params) {
        presenter.updateDriverStatus(params);
    }

    @Override
    public void confirmPassengerGetOn(Map<String, Object> params) {
        presenter.confirmPassengerGetOn(params);
    }

    @Override
    public void confirmPassengerGetOff(Map<String, Object> params) {
        presenter.confirmPassengerGetOff(params);
    }

    @Override
    public void loadMap(Map<String, Object> params) {
        presenter.getOrderInfo(params);
    }



    @Override
    public void getOrderByOrderId(Map<String, Object> params) {
        presenter.getOrderByOrderId(params);
    }

    @Override
    public void deleteAddress(Map<String, Object> params) {
        presenter.getOrderInfo(params);
    }

    @Override
    public void sendOrderInvitation(Map<String, Object> params) {
        presenter.sendOrderInvitation(params);
    }

    @Override
    public void updateInterPhone(Map<String, Object> params) {
        presenter.updateInterPhone(params);
    }

    @Override
    public void arrivePassengerStartLocation(Map<String, Object> params) {
        presenter.arrivePassengerStartLocation(params);
    }

    @Override
    public void deliverPassenger(Map<String, Object> params) {
        presenter.deliverPassenger(params);
    }


    @Override
    public void grabOrder(Map<String, Object> params) {
        presenter.grabOrder(params);
    }

    @Override
    public void updateVersion(Map<String, Object> params) {
        presenter.updateVersion(params);
    }

    @Override
    public void checkSignature(Map<String, Object> params) {
        // The request goes to check2ndPackage; the requester method's name differs from this
        // override's name.
        presenter.check2ndPackage(params);
    }
    // 版本更新 弹窗
    private UpdateDialog updateDialog;
    /**
     * Holds the version reply parsed by the last showUpdateDialog. updateClickListener and
     * downloadConnection read its URL and status, so showUpdateDialog must run before either can
     * fire.
     */
    public VersionInfo driverInfo;

    /**
     * Parses the reply into driverInfo and compares it with the installed version name. It shows a
     * full-screen UpdateDialog wired to updateClickListener only when the reply is newer and the
     * Activity is still alive.
     */
    public void showUpdateDialog(Object result) {
        new Gson().toJson(result);
       // Writes result out as fastjson text and reads it back as VersionInfo, so a map-shaped
       // reply becomes a typed object through matching field names.
       driverInfo = JSONObject.parseObject(JSON.toJSONString(result), VersionInfo.class);
        try {
            String appVersionName = AppUpdateUtils.getAppVersionName(context);
            // The dialog is shown when compareVersion returns -1, or returns 0 while
            // getAndriodMinorVersion is above 1. For example, a result of 0 with minor version 2
            // shows it, while a result of 0 with minor version 1 or a result of 1 does not.
            if (AppUpdateUtils.compareVersion(appVersionName, driverInfo.getAndriod_num()) == -1 || (AppUpdateUtils.compareVersion(appVersionName, driverInfo.getAndriod_num()) == 0 && 1 < driverInfo.getAndriodMinorVersion())) {
                // This casts context to Activity, so a non-Activity context throws and lands in
                // the catch. Checking isFinishing keeps a dialog from opening on a closing screen.
                if (!((Activity) context).isFinishing()) {
                    updateDialog = new UpdateDialog(context, R.style.dialogFullStyle, updateClickListener, driverInfo.getAndriod_content(), driverInfo.getAndriod_num());
                    updateDialog.show();
                }
            }
        } catch (Exception e) {
            // Any failure in parsing, comparing, casting or building the dialog is printed and
            // swallowed, and no dialog appears.
            e.printStackTrace();
        }

    }

    //进度条百分比
    NumberProgressBar progressBar;

    private void showProgressDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.version_dialog);
        ImageView ivClose =(ImageView) window.findViewById(R.id.ivClose);
        TextView tvUpdate =(TextView)window.findViewById(R.id.tvUpdate) ;
         progressBar =(NumberProgressBar) window.findViewById(R.id.progressBar);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Handles clicks from UpdateDialog by view id. It needs driverInfo and updateDialog from
     * showUpdateDialog, since both are used without a null check in the close branch and in the
     * status check.
     */
    public View.OnClickListener updateClickListener = new View.OnClickListener() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ivClose:
                    // 状态为 "0" 时可关闭弹窗，否则提示强制更新
                    if (driverInfo.getAndriod_status().equals("0")) {
                        updateDialog.dismiss();
                    } else {
                        ToastUtils.showToast(context, "此次更新为强制更新");
                    }
                    break;
                // An .apk URL is downloaded in-app through DownloadService; any other URL is
                // handed to an ACTION_VIEW intent, which usually opens it in a browser.
                case R.id.tvUpdate:
                    // 判断是下载包还是跳转浏览器去下载
                    if (driverInfo != null && driverInfo.getAndriod_url() != null) {
                        if (driverInfo.getAndriod_url().endsWith(".apk")) {
                            Intent bindIntent = new Intent(context, DownloadService.class);
                            //开始下载
                            if (!downloading) {
                                // The bindService result is stored as downloading. The first click
                                // binds with BIND_AUTO_CREATE, and the download starts later in
                                // onServiceConnected. A later click with a connected binder shows
                                // progress again and calls startDownload directly.
                                downloading = context.bindService(bindIntent, downloadConnection, context.BIND_AUTO_CREATE);
                            } else if (downloadBinder != null) {
                                updateDialog.showProgress();
                                downloadBinder.startDownload(driverInfo.getAndriod_url());
                            }
                            // The status text and progress area update on every .apk click,
                            // whether this click bound the service or restarted the download.
                            updateDialog.updateText.setText("正在下载中");
                            updateDialog.progressLayout.setVisibility(View.VISIBLE);
                        } else {
                            Uri uri = Uri.parse(driverInfo.getAndriod_url());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(intent);
                        }
                    }
                    // For status "0" the dialog closes once the download or browser step has been
                    // launched; for any other status it stays open.
                    if (driverInfo.getAndriod_status().equals("0")) {
                        updateDialog.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected. The update click reuses it
     * only when downloading is already true.
     */
    private DownloadService.DownloadBinder downloadBinder;
    /**
     * Becomes true once bindService succeeds and is never set back to false in this class.
     */
    private boolean downloading;
    /**
     * Links the bound DownloadService to the update dialog. When the bind is first established, it
     * stores the binder, shows progress and starts the download.
     */
    private ServiceConnection downloadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            downloadBinder = (DownloadService.DownloadBinder) iBinder;
            if (updateDialog != null) {
                updateDialog.showProgress();
            }
            // 开始下载 并且不自动安装
            if (downloadBinder != null) {
                // Auto-install is switched off before startDownload is called, so the setting is
                // already in place when the download begins.
                downloadBinder.setInstallAfterDownload(false);
                downloadBinder.startDownload(driverInfo.getAndriod_url());
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Only the binder is cleared. downloading stays true, so a later .apk click takes
            // neither the bind branch nor the startDownload branch.
            downloadBinder = null;
        }
    };





    /*
     * 轨迹服务
     */
    private LBSTraceClient traceClient = null;

    /*
     *  关闭轨迹
     */
    public void stopTrace(){
        // Both trace methods fetch the LBSTraceClient instance from context on first use, so
        // attach must have run. A stop before any start still obtains a client and calls stopTrace
        // on it.
        if(traceClient == null){
            traceClient = LBSTraceClient.getInstance(context);
        }
        traceClient.stopTrace();
    }

    /*
        开启轨迹
     */
    public void startTrace(TraceStatusListener traceListener){

        if(traceClient == null){
            traceClient = LBSTraceClient.getInstance(context);
        }
        // The listener goes straight to the client, which reports the trace status to it.
        traceClient.startTrace(traceListener);
    }

    /*
        后台管理跳转
     */
    public void openPhoneSecurity(){
        // Tries two hard-coded vendor security-app packages in turn and launches the first one
        // that has a launch intent. If neither has one, it opens this app's details page in system
        // settings.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
        if (intent != null) {
            context.startActivity(intent);
        }else {
            intent = context.getPackageManager().getLaunchIntentForPackage("com.oppo.safe");
            if (intent != null) {

                context.startActivity(intent);
            } else {
                // FLAG_ACTIVITY_NEW_TASK is set only on this fallback intent, which lets it start
                // even when context is not an Activity.
                intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // On SDK 9 and above the standard app-details action is used with a package: URI.
                // Below that, the settings app's InstalledAppDetails activity is targeted by class
                // name, with the package name passed as an extra. The two branches cover every SDK
                // value.
                if (Build.VERSION.SDK_INT >= 9) {
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= 8) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
                }
                context.startActivity(intent);
            }
        }
    }
    /**
     * 是否包含 orderType 为 1 的订单
     */
    public boolean hasNewOrder(List<DriverOrderDetail> orders) {
        // Returns true at the first order whose orderType is 1 and stops scanning there. An empty
        // list gives false.
        boolean notify = false;
        for (DriverOrderDetail ord : orders) {
            if (ord.getOrderType() == 1) {
                notify = true;
                break;
            }
        }
        return notify;
    }
    /**
     * 订单数据过滤
     */
    public List<DriverOrderDetail> filterOrders(List<DriverOrderDetail> orderList) {

        // Edits the caller's list in place through Iterator.remove and returns that same list, so
        // the list must allow removal. An orderType 1 order survives only when its orderStatus is
        // 3; kept type-1 orders get type 4, and type-2 orders get type 3.
        Iterator<DriverOrderDetail> ord = orderList.iterator();
        while (ord.hasNext()) {
            DriverOrderDetail orderDetail = ord.next();
            // Example: with [type 1 status 2, type 1 status 3, type 2] the first is removed, the
            // second stays with type 4 and the third stays with type 3. The type is still set on a
            // removed item, but that item is already out of the list.
            if (orderDetail.getOrderType() == 1 && orderDetail.getOrderStatus() != 3) {
                ord.remove();
            }
            if (orderDetail.getOrderType() == 1) {
                orderDetail.setType(4);
            }
            if (orderDetail.getOrderType() == 2) {
                orderDetail.setType(3);
            }
        }
        return orderList;
    }

    /**
     * Sets the receiving view's show state to 3 at the first order with orderType 3 and
     * orderStatus 2. If no order matches, the view is left unchanged.
     */
    public void notifyReceiving(List<DriverOrderDetail> orders,OrderReceivingView orderRecei) {
        for (DriverOrderDetail ord : orders) {

            if (ord.getOrderType() == 3 && ord.getOrderStatus() == 2) {
                orderRecei.setShowState(3);
                break;
            }
        }
    }

}
