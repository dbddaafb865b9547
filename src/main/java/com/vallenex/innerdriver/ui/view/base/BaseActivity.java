/*
 * Generic base activity, typed by its presenter, that chains the creation hooks and adds shared
 * helpers. Paging state (pageIndex, loadMode) is shared between the refresh layout's listeners and
 * loadPage. The chat message listener and the network receiver are registered in onResume and
 * removed in onPause, so only the front screen hears them. For permissions,
 * requestPermissionsIfNeeded stores a code and either calls onPermissionGranted at once or asks
 * the system; onRequestPermissionsResult sends only that code's result to the granted or denied
 * hook. The progress and loading dialog helpers switch to the UI thread themselves.
 */
package com.vallenex.innerdriver.ui.view.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.callback.TaskCallback;
import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.view.home.MainActivity;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.view.ProgressDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the app's screens, after BaseFragment. onCreate sets the layout from getLayoutId(),
 * binds the views, creates and attaches the presenter, then calls handleArguments, bindViews,
 * setListeners and initData in that order.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {
    /**
     * Uses BaseActivity.class, so every subclass logs under the same tag.
     */
    private final String tag = BaseActivity.class.getSimpleName();
    /**
     * The code of requestRequiredPermissions; its result goes to no hook.
     */
    private static final int REQUIRED_PERMISSIONS_CODE = 0x98;
    private static final String[] REQUIRED_PERMISSIONS = {
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Set to this activity in onCreate, like activity below, before any hook runs.
     */
    protected Context context;
    protected Activity activity;
    protected T presenter;
    protected Gson gson;
    protected Map<String, Object> requestParams;
    protected SmartRefreshLayout refreshLayout;
    /**
     * 分页的page
     */
    protected int pageIndex = 1;
    /**
     * Replaced by each takePhoto call, so only the latest capture's uri is kept.
     */
    protected Uri photoUri;

    public enum RefreshMode {
        REFRESH, LOADMORE
    }

    /**
     * Set by loadPage, so it matches the latest page request.
     */
    protected RefreshMode loadMode = RefreshMode.REFRESH;

    private ProgressDialogFragment progressDialog;
    /**
     * Created once and reused; later calls only change its message.
     */
    private ProgressDialog loadingDialog;
    /**
     * Holds the code of the latest requestPermissionsIfNeeded call; results for other codes go to
     * no hook.
     */
    private int permissionRequestCode = -1;

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(final List<EMMessage> messages) {
            // runOnUiThread runs the batch at once when already on the UI thread and posts it
            // otherwise.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onNewMessages(messages);
                }
            });
        }
    };

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null manager or no active network counts as lost; regaining a connection calls no
            // hook.
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                onNetworkLost();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        gson = new Gson();
        // The layout must be set before ButterKnife binds and before bindViews looks views up.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // The presenter is ready before the hooks run: several screens use it in bindViews or
        // setListeners.
        initPresenter();
        handleArguments(savedInstanceState);
        bindViews();
        setListeners();
        initData();
    }

    /**
     * 初始化presenter
     */
    protected void initPresenter() {
        // Null for a raw BaseActivity or a presenter type that cannot be built. Attach happens
        // only when this activity implements BaseView.
        presenter = (T) PresenterFactory.create(this, 0);
        // A presenter is created even for a screen that is not a BaseView, but it is left
        // unattached.
        if (presenter != null && this instanceof BaseView) {
            presenter.attach(this, context);
        }
    }

    /**
     * Runs before bindViews with the saved state, e.g. for a map view's onCreate.
     */
    protected void handleArguments(Bundle savedInstanceState) {
    }

    /**
     * 获取布局id
     */
    protected abstract int getLayoutId();

    protected abstract void bindViews();

    protected abstract void setListeners();

    protected abstract void initData();

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the removals in onPause; registerReceiver and unregisterReceiver must stay
        // balanced, or unregistering fails.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        unregisterReceiver(networkReceiver);
    }

    /**
     * Chat messages received while this screen is in front, on the UI thread.
     */
    protected void onNewMessages(List<EMMessage> messages) {
    }

    /**
     * The device lost its network connection while this screen is in front.
     */
    public void onNetworkLost() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the views ButterKnife bound in onCreate.
        ButterKnife.unbind(this);
        if (presenter != null) {
            presenter.detach();
        }
        // The progress fragment goes with this activity; the loading dialog's window must be
        // closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 初始化刷新框
     */
    protected void initRefresh() {
        // Layouts without swipe_layout get no paging listeners, and refreshLayout stays null.
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.swipe_layout);
        if (refreshLayout == null) {
            return;
        }
        // Refresh resets pageIndex to 1 and load-more increments it before loadPage.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Example: a refresh asks for page 1, then two load-mores ask for pages 2 and 3;
                // the next refresh goes back to 1.
                pageIndex = 1;
                loadPage(pageIndex, RefreshMode.REFRESH);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                pageIndex++;
                loadPage(pageIndex, RefreshMode.LOADMORE);
            }
        });
    }

    /**
     * Subclasses call super first and then send the request for pageIndex.
     */
    protected void loadPage(int page, RefreshMode mode) {
        // Stored again here, so a direct call also updates the shared paging state.
        pageIndex = page;
        loadMode = mode;
    }

    /**
     * A new map with driver_id and token, read from the preferences on each call.
     */
    protected Map<String, Object> getRequestParams() {
        Map<String, Object> params = new HashMap<>();
        // Both values are read as stored; a missing one goes into the map as whatever getString2
        // returns.
        params.put("driver_id", SharedPrefsUtils.getString2(this, "driver_id"));
        params.put("token", SharedPrefsUtils.getString2(this, "token"));
        return params;
    }

    public String getDriverId() {
        return SharedPrefsUtils.getString2(this, "driver_id");
    }

    /**
     * May be called from any thread.
     */
    protected void showProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing is shown once the activity is finishing.
                if (isFinishing()) {
                    return;
                }
                // Shows are not counted: a second call while one is shown does nothing, and a
                // single dismissProgress closes it.
                if (progressDialog != null && progressDialog.isAdded()) {
                    return;
                }
                // A new one each time: a dismissed one may still be on its way out.
                progressDialog = new ProgressDialogFragment();
                try {
                    // showNow commits at once; a failure such as a transaction after the state was
                    // saved is printed and ignored.
                    progressDialog.showNow(getSupportFragmentManager(), "CustomProgressDialog");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * May be called from any thread.
     */
    protected void dismissProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog == null) {
                    return;
                }
                try {
                    // Allowing state loss lets this work after onSaveInstanceState.
                    progressDialog.dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cleared so the next showProgress creates a new fragment.
                progressDialog = null;
            }
        });
    }

    /**
     * A loading dialog with a message. May be called from any thread.
     */
    protected void showLoadingDialog(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (loadingDialog == null) {
                    loadingDialog = new ProgressDialog(BaseActivity.this);
                    // A touch outside does not close it, but the back key still cancels it.
                    loadingDialog.setCanceledOnTouchOutside(false);
                }
                loadingDialog.setMessage(message);
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        });
    }

    protected void dismissLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    public void navigateTo(Class<?> clazz) {
        // Same as navigateWithExtras with no extras.
        navigateWithExtras(clazz, null);
    }

    public void navigateWithExtras(Class<?> clazz, Bundle extras) {
        Intent it = new Intent(this, clazz);
        if (extras != null) {
            it.putExtras(extras);
        }
        startActivity(it);
    }

    /**
     * Back to the main screen, closing the screens above it.
     */
    protected void goToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // With a MainActivity already in the task, CLEAR_TOP closes the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Asks for the permissions the app works with (location, phone state, storage) that are not
     * granted yet.
     */
    protected void requestRequiredPermissions() {
        // Below API 23 the list is empty, so nothing is requested.
        List<String> denied = getDeniedPermissions(REQUIRED_PERMISSIONS);
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(this, denied.toArray(new String[denied.size()]), REQUIRED_PERMISSIONS_CODE);
        }
    }

    /**
     * 先询问是否有权限，如果有则进入到startLocationService，缺少权限则请求，
     * 成功后进入到startLocationService，失败则进入到onPermissionDenied
     *
     * @param permissions 请求的权限
     * @param requestCode 请求码
     */
    public void requestPermissionsIfNeeded(String[] permissions, int requestCode) {
        // Overwrites any earlier code, so only the latest call's result reaches the hooks.
        permissionRequestCode = requestCode;
        if (hasPermissions(permissions)) {
            // Already granted: the hook runs at once, with no system dialog.
            onPermissionGranted(requestCode);
        } else {
            List<String> denied = getDeniedPermissions(permissions);
            ActivityCompat.requestPermissions(this, denied.toArray(new String[denied.size()]), requestCode);
        }
    }

    /**
     * 判断请求权限是否都已获取
     */
    protected boolean hasPermissions(String[] permissions) {
        return getDeniedPermissions(permissions).isEmpty();
    }

    private List<String> getDeniedPermissions(String[] permissions) {
        List<String> denied = new ArrayList<>();
        // Below API 23, permissions are granted at install, so every permission counts as held.
        if (Build.VERSION.SDK_INT >= 23) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
        }
        return denied;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super hands the results of fragments' requests on to them.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other codes, such as REQUIRED_PERMISSIONS_CODE, stop after super.
        if (requestCode == permissionRequestCode) {
            if (verifyPermissions(grantResults)) {
                onPermissionGranted(requestCode);
            } else {
                onPermissionDenied(requestCode);
                // The settings dialog follows the denied hook each time.
                showPermissionDialog();
            }
        }
    }

    private boolean verifyPermissions(int[] grantResults) {
        // An interrupted request delivers empty results, which count as denied.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 权限获取失败，显示弹窗
     */
    private void showPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: uri opens this app's own details page in the system
                        // settings.
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                }).show();
    }

    /**
     * The permissions of requestPermissionsIfNeeded are granted.
     */
    public void onPermissionGranted(int requestCode) {
        Log.d(tag, "获取权限成功=" + requestCode);
    }

    public void onPermissionDenied(int requestCode) {
        Log.d(tag, "获取权限失败=" + requestCode);
    }

    public void showCallDialog(final String tel) {
        // show() must come first: the alert installs its own layout when first shown.
        final AlertDialog ad = new AlertDialog.Builder(this, R.style.dialogFullStyle).create();
        ad.show();
        ad.setCancelable(true);
        ad.setCanceledOnTouchOutside(false);

        Window window = ad.getWindow();
        // Replaces the alert's content with tel_view, whose views are then looked up in the
        // window.
        window.setContentView(R.layout.tel_view);
        TextView telTv = (TextView) window.findViewById(R.id.tel_tv);
        telTv.setText(tel);
        window.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
        window.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
                //拨号
                callPhone(tel);
            }
        });
    }

    protected void callPhone(String tel) {
        Intent intent = new Intent();
        // The CALL action places the call directly rather than opening the dialer with the number.
        intent.setAction("android.intent.action.CALL");
        intent.setData(Uri.parse("tel:" + tel));
        startActivity(intent);
    }

    /**
     * Dialog提示框; a button whose text is empty is left out.
     */
    public void showConfirmDialog(String title, String message, String positiveText, String negativeText, final TaskCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle(title);
        if (!StringUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (callback != null) {
                        // The positive button maps to onSuccess and the negative one to onFailure;
                        // closing the dialog any other way calls neither.
                        callback.onSuccess();
                    }
                }
            });
        }
        if (!StringUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            });
        }
        builder.create().show();
    }

    /**
     * 拍照; the picture is written to photoUri.
     */
    protected void takePhoto(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // An empty MediaStore row is inserted first to get the uri the camera writes into.
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 选择已拍摄照片
     */
    protected void pickPhoto(int requestCode) {
        // The chosen image's uri comes back in the result intent for requestCode.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 增加动画
     */
    protected void setItemAnimation(RecyclerView recyclerView) {
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Every kind of item animation is set to 1000 ms.
        animator.setAddDuration(1000L);
        animator.setRemoveDuration(1000L);
        animator.setChangeDuration(1000L);
        animator.setMoveDuration(1000L);
        recyclerView.setItemAnimator(animator);
    }
}
