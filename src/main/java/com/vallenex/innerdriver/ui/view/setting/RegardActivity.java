/*
 * Screen that shows the installed app version and offers three actions: back, a server version
 * check, and opening the driver agreement. Clicks arrive through onViewClicked. The version check
 * shows progress and sends driver_id, token, type and appVersion to the presenter. onSuccess or
 * onError then ends that progress. The agreement opens AgreementActivity with a URL built from the
 * configured API base address.
 */
package com.vallenex.innerdriver.ui.view.setting;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.constant.PrefKeys;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.network.ServerConfig;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.setting.SettingPresenter;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.AppUpdateUtils;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.ToastUtils;

import java.util.HashMap;

/**
 * Shows the installed version and links to a version check and the driver agreement. Results
 * arrive through the BaseView callbacks onSuccess and onError.
 */
public class RegardActivity extends BaseActivity<SettingPresenter> implements BaseView {


    /**
     * Filled by RegardActivity$$ViewBinder from the ids below, and nulled again by its unbind.
     */
    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.mToolbar)
    Toolbar mToolbar;
    @Bind(R.id.tvVersion)
    TextView tvVersion;
    @Bind(R.id.rlVersion)
    RelativeLayout rlVersion;
    @Bind(R.id.rlAgreement)
    RelativeLayout rlAgreement;

    /**
     * Layout whose views must carry every id bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_regard;
    }

    @Override
    protected void bindViews() {

    }

    /**
     * The title and version text are filled here rather than in bindViews or initData, which are
     * both empty.
     */
    @Override
    protected void setListeners() {

        title.setText("关于");
        // A failure to read the version name is only printed, so tvVersion keeps whatever text the
        // layout gives it.
        try {
            tvVersion.setText(AppUpdateUtils.getAppVersionName(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onSuccess(Object object, int requestCode, String msg) {
        // Every result ends the progress started by the rlVersion click. Only request 10030 does
        // more: it toasts msg and hands object to the presenter's update dialog. Any other code is
        // ignored.
        dismissProgress();
        switch (requestCode) {
            case ApiCodes.UPDATE_VERSION:
                ToastUtils.showToast(context, msg);
                presenter.showUpdateDialog(object);

                break;
        }
    }

    /**
     * The three ids listed here match the three views the ViewBinder gives click listeners to, so
     * this one method serves all of them.
     */
    @OnClick({R.id.left, R.id.rlVersion, R.id.rlAgreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.rlVersion:
                // Progress starts before the request is built. It is dismissed by whichever of
                // onSuccess or onError answers.
                showProgress();
                try {
                    HashMap<String, Object> params = new HashMap<>();
                    // driver_id and token come from the values SettingActivity's logout removes,
                    // so they are only present while a driver is logged in.
                    params.put("driver_id", SharedPrefsUtils.getString2(activity, "driver_id"));
                    params.put("token", SharedPrefsUtils.getString2(activity, "token"));
                    params.put("type", PrefKeys.statusValue);
                    // appVersion is the same name shown in tvVersion, read again at click time.
                    params.put("appVersion", AppUpdateUtils.getAppVersionName(context));
                    presenter.updateVersion(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.rlAgreement:
                Bundle mBundle = new Bundle();
                // The agreement page address is apiBaseUrl with other/driver_agreement appended,
                // handed to AgreementActivity under the key url.
                mBundle.putString("url", ServerConfig.getInstance().apiBaseUrl + "other/driver_agreement");
                navigateWithExtras(AgreementActivity.class, mBundle);
                break;
        }
    }

    @Override
    public void onError(int errorCode, int requestCode, String errorMsg) {
        // Errors are handled the same for every request code: the progress ends and errorMsg is
        // toasted.
        dismissProgress();
        ToastUtils.showToast(context, errorMsg);
    }
}
