/*
 * Base fragment built on LazyFragment that creates a presenter in onCreate, inflates and binds the
 * layout in onCreateView, and defers subclass setup until the main thread's queue goes idle after
 * the view exists. The presenter is detached when the view is destroyed and attached again when a
 * new view is created, tracked by presenterDetached. It also bundles shared helpers: page-based
 * pull-to-refresh, a progress dialog, runtime permission checks that end in onPermissionGranted or
 * onPermissionDenied, call and confirm dialogs, camera and gallery intents, and request parameters
 * carrying the cached driver id and token.
 */
package com.vallenex.innerdriver.ui.view.base;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hyphenate.easeui.xiaoma.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.callback.TaskCallback;
import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.view.ProgressDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseFragment<T extends BasePresenter> extends LazyFragment {
    private final String tag = BaseFragment.class.getSimpleName();
    protected Context context;
    protected Activity activity;

    protected T presenter;
    protected Gson gson;
    protected ProgressDialogFragment progressDialog;
    protected Map<String, Object> params;
    protected SmartRefreshLayout refreshLayout;
    AlertDialog dialog;
    AlertDialog.Builder alertBuilder;
    /**
     * Code of the latest permission request; onRequestPermissionsResult only acts on results
     * carrying this code.
     */
    private int requestCode = 0x99;
    /**
     * 是否是Android 10以上手机
     */
    private boolean scopedStorage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    /**
     * 分页的page
     */
    protected int page = 1;

    View rootView;

    /**
     * Set when onDestroyView detaches the presenter, so onCreateView knows to attach it again;
     * cleared whenever a view is created.
     */
    private boolean presenterDetached;

    public enum LoadType {
        REFRESH, LOADMORE
    }

    /**
     * Kind of the latest load started from the refresh layout, readable by subclasses when results
     * arrive.
     */
    protected LoadType loadType = LoadType.REFRESH;

    /**
     * Output URI of the last takePhoto call; the camera writes the picture there.
     */
    protected Uri imageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so context is already set when the presenter is attached
        // here.
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        // On the first view creation presenterDetached is false and initPresenter has already
        // attached the presenter; only a view recreated after onDestroyView attaches it again
        // here.
        if (presenterDetached && presenter != null && this instanceof BaseView) {
            presenter.attach(this, context);
        }
        presenterDetached = false;
        initExtraViews(rootView, savedInstanceState);
        return rootView;
    }

    /**
     * 初始化额外的View
     */
    protected void initExtraViews(View rootView, Bundle bundle) {
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        // initFragment runs when the main thread's message queue next goes idle, after the pending
        // work of view creation; returning false removes the handler, so it fires once per created
        // view.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                initFragment(view, savedInstanceState);
                return false;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
        this.context = context;
        gson = new Gson();
    }

    /**
     * 初始化刷新框
     */
    protected void initRefresh() {
        // The view found for R.id.swipe_layout is cast, so it must be a SmartRefreshLayout.
        refreshLayout = (SmartRefreshLayout) ViewHolder.init(activity, R.id.swipe_layout);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts over from page 1; e.g. after pages 1, 2 and 3 were loaded, a pull
                // resets page to 1 and calls loadData(1, REFRESH).
                page = 1;
                loadType = LoadType.REFRESH;
                loadData(page, LoadType.REFRESH);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the shared page counter before loading, so from page 1 two
                // load-mores call loadData(2, LOADMORE) and then loadData(3, LOADMORE).
                page++;
                loadType = LoadType.LOADMORE;
                loadData(page, LoadType.LOADMORE);
            }
        });

    }

    /**
     * Empty hook called by the refresh listeners with the page to fetch and whether it is a
     * refresh or a load-more.
     */
    protected void loadData(int page, LoadType type) {
    }

    /**
     * 初始化presenter
     */
    protected void initPresenter() {
        // The factory result is cast to T unchecked; attach happens only when a presenter came
        // back and this fragment is a BaseView.
        presenter = (T) PresenterFactory.create(this, 0);
        if (presenter != null && this instanceof BaseView) {
            presenter.attach(this, context);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases views bound in onCreateView. The presenter is detached with the view and
        // attached again when the view is recreated.
        ButterKnife.unbind(this);
        // presenter may be null when the factory returned none, hence the check.
        if (presenter != null)
            presenter.detach();
        presenterDetached = true;
    }

    /**
     * 初始化Fragment
     */
    protected void initFragment(View rootView, Bundle savedInstanceState) {
        // Hook order is data, listeners, views, then title, all running after the view exists.
        initData();
        initListeners();
        initViews(rootView, savedInstanceState);
        initTitle();
    }

    /**
     * 初始化Views
     */
    protected abstract void initViews(View rootView, Bundle savedInstanceState);

    /**
     * 初始化Data
     */
    protected abstract void initData();

    /**
     * 初始化Listeners
     */
    protected abstract void initListeners();

    /**
     * 初始化Title
     */
    protected abstract void initTitle();

    /**
     * 获取布局id
     */
    protected abstract int getLayoutId();

    protected void showProgress() {
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialogFragment();
            }
            // Shown only when not already added, visible or being removed, so repeated calls while
            // it is up keep a single dialog; showNow adds it synchronously.
            if (!progressDialog.isAdded() && !progressDialog.isVisible() && !progressDialog.isRemoving()) {
                progressDialog.showNow(getActivity().getSupportFragmentManager(), "CustomProgressDialog");
            }
        } catch (Exception e) {
            // Any failure while showing, such as getActivity returning null, is printed and
            // ignored.
            e.printStackTrace();
        }
    }

    protected void hideProgress() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            // Errors from dismiss are printed and ignored.
            e.printStackTrace();
        }
    }

    public void navigateTo(Class<?> clazz) {
        navigateTo(clazz, null);
    }

    public void navigateTo(Class<?> clazz, Bundle extras) {
        Intent it = new Intent(context, clazz);
        if (extras != null) {
            it.putExtras(extras);
        }
        context.startActivity(it);
    }

    /**
     * 请求准备，先询问是否有权限，如果有则进入到onPermissionGranted
     * ，缺少权限则请求，成功后续进入到onRequestPermissionsResult
     * ,如果成功则进入到onPermissionGranted,如果失败则进入到onPermissionDenied
     *
     * @param permissions 请求的权限
     * @param code        请求码
     */
    public void checkPermissions(String[] permissions, int code) {
        // The code is stored before checking so both the immediate grant path and the later result
        // callback report the same code; a new call before results arrive replaces it.
        requestCode = code;
        if (hasPermissions(permissions)) {
            onPermissionGranted(requestCode);
        } else {
            // Only permissions that still need a prompt are requested; the answer arrives in
            // onRequestPermissionsResult.
            List<String> deniedPermissions = getDeniedPermissions(permissions);
            requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
        }
    }

    /**
     * 判断请求权限是否都已获取
     *
     * @param permissions 权限组
     */
    private boolean hasPermissions(String[] permissions) {
        // Below API 23 permissions are granted at install time, so everything counts as held.
        if (Build.VERSION.SDK_INT >= 23) {
            for (String permission : permissions) {
                // One missing permission is enough to return false.
                if (android.support.v4.content.ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }


    /**
     * 获取被拒绝的权限组
     *
     * @param permissions 权限组
     */
    private List<String> getDeniedPermissions(String[] permissions) {
        List<String> neededPermissions = new ArrayList<>();
        for (String permission : permissions) {
            // A permission is requested again when it is not granted, or when the system reports
            // that a rationale should be shown.
            if (android.support.v4.content.ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED
                    ||
                    ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
                neededPermissions.add(permission);
            }
        }
        return neededPermissions;
    }

    /**
     * 权限获取返回结果
     *
     * @param requestCode  请求码
     * @param permissions  权限组
     * @param grantResults 结果组
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are ignored here.
        if (requestCode == this.requestCode) {
            boolean verifyPermission = verifyPermissions(grantResults);
            if (verifyPermission) {
                onPermissionGranted(this.requestCode);
            } else {
                // On denial the subclass hook runs first, then a dialog offers to open the app
                // settings.
                onPermissionDenied(this.requestCode);
                showPermissionDialog();
            }
        }
    }

    /**
     * 判断是否允许这个权限
     */
    private boolean verifyPermissions(int[] grantResults) {
        // An empty result array means the request was interrupted, so nothing counts as granted.
        if (grantResults.length == 0) {
            return false;
        }
        // Every entry must be granted; e.g. {GRANTED, DENIED} yields false.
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
        new AlertDialog.Builder(getActivity())
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // The negative button's listener does nothing beyond letting the dialog close.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppSettings();
                    }
                }).show();
    }

    /**
     * 打开应用设置界面
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI opens the settings screen on this app's own details page.
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivity(intent);
    }

    /**
     * 返回自定义的请求码，然后做具体的逻辑处理
     *
     * @param code
     */
    public void onPermissionGranted(int code) {
        Log.d(tag, "获取权限成功=" + code);
    }

    public void onPermissionDenied(int code) {
        Log.d(tag, "获取权限失败=" + code);
    }


    public void showCallDialog(final String tel) {
        final AlertDialog ad = new AlertDialog.Builder(activity, R.style.dialogFullStyle).create();
        // The dialog is shown first and its window content then replaced with the tel_view layout.
        ad.show();
        ad.setCancelable(true);
        // The back key closes it, but a tap outside does not.
        ad.setCanceledOnTouchOutside(false);

        Window window = ad.getWindow();
        window.setContentView(R.layout.tel_view);
        TextView telTv = (TextView) window.findViewById(R.id.tel_tv);
        telTv.setText(tel);
        TextView cancelTv = (TextView) window.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
        TextView submitTv = (TextView) window.findViewById(R.id.submit_tv);
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before callPhone places the call.
                ad.dismiss();
                //拨号
                callPhone(tel);
            }
        });

    }

    protected void callPhone(String tel) {
        Intent intent = new Intent();
        // ACTION_CALL places the call directly instead of opening the dialer.
        intent.setAction("android.intent.action.CALL");
        intent.setData(Uri.parse("tel:" + tel));
        startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Dialog提示框
     * @param title 标题
     * @param message 内容
     */
    public void showConfirmDialog(String title, String message, String positiveText, String negativeText, final TaskCallback callback) {
        // A new builder replaces the previous one on every call.
        alertBuilder = new AlertDialog.Builder(activity);
        alertBuilder.setMessage(message);
        alertBuilder.setTitle(title);
        // Each button is added only when its text is non-empty, so empty text for both gives a
        // dialog with no buttons.
        if (!StringUtils.isEmpty(positiveText)) {
            alertBuilder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Positive maps to onSuccess and negative to onFailure; with a null callback
                    // the button only closes the dialog.
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        }
        if (!StringUtils.isEmpty(negativeText)) {
            alertBuilder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            });
        }
        alertBuilder.create().show();
    }

    /**
     * 拍照
     *
     * @param requestCode
     */
    protected void takePhoto(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定存储位置
        ContentValues values = new ContentValues();
        // An empty row is inserted into the external images table and its URI is handed to the
        // camera as the output target, so the photo is read from imageUri afterwards.
        imageUri = context.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 选择已拍摄照片
     *
     * @param requestCode
     */
    protected void pickPhoto(int requestCode) {
        // 系统相册目录
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // 调用系统相册
        startActivityForResult(intent, requestCode);
    }

    /**
     * Cached identity values loaded from shared preferences on first use; an empty value is read
     * again on the next call.
     */
    private String driverId = "";
    private String token = "";

    protected Map<String, Object> getParams() {

        if (StringUtils.isEmpty(driverId)) {
            driverId = SharedPrefsUtils.getString2(activity, "driver_id");
        }

        if (StringUtils.isEmpty(token)) {
            token = SharedPrefsUtils.getString2(activity, "token");
        }
        // A fresh map is built on every call and also stored in params, e.g. {driver_id: cached
        // id, token: cached token}.
        params = new HashMap<>();
        params.put("driver_id", driverId);
        params.put("token", token);
        return params;
    }

    public String getDriverId() {
        if (StringUtils.isEmpty(driverId)) {
            driverId = SharedPrefsUtils.getString2(activity, "driver_id");
        }
        return driverId;
    }

    protected void setFullScreen() {
        // API 12 to 18 only hide the status bar; API 19 and up also hide the navigation bar in
        // sticky immersive mode; API 11 and below is left unchanged.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                    View.SYSTEM_UI_FLAG_FULLSCREEN); // hide status bar
        }
    }

    /**
     * 增加动画
     *
     * @param recyclerView  rv
     */
    protected void applySlowItemAnimator(RecyclerView recyclerView) {
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // All four item animations last 1000 ms, one second each.
        animator.setAddDuration(1000L);
        animator.setRemoveDuration(1000L);
        animator.setChangeDuration(1000L);
        animator.setMoveDuration(1000L);
        recyclerView.setItemAnimator(animator);
    }

}
