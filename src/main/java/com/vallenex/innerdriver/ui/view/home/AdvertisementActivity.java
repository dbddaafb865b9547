/*
 * Runs a countdown over an ad image and then routes the user onward exactly once. setListeners
 * loads the image, reads the stored token and starts a one-second Timer. Either the final tick or
 * the skip button calls openNextScreen, and an AtomicBoolean lets only the first call through.
 * Alongside this, initData asks the presenter for the auth state. onSuccess keeps the parsed
 * DriverInfo, which openNextScreen hands to the main screen, and sets the global real-order flag
 * from it.
 */
package com.vallenex.innerdriver.ui.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.entity.DriverInfo;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.service.LocationService;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.main.MainPresenter;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.ui.view.login.LoginActivity;
import com.vallenex.innerdriver.utils.ImageLoader;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.ViewFinder;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Splash screen that shows the ad image for a short countdown. It then opens GuideActivity on the
 * first launch, MainActivity if a token is stored, otherwise LoginActivity.
 */
public class AdvertisementActivity extends BaseActivity<MainPresenter> implements BaseView {

    @Bind(R.id.ivAdvertisement)
    ImageView ivAdvertisement;
    private String adUrl = "https://img.rideapp.example/app_ad/ad.png";
    private int countdown = 3;
    @Bind(R.id.tvReciprocal)
    TextView tvReciprocal;
    @Bind(R.id.llSkip)
    LinearLayout llSkip;
    String token = "";
    Timer timer;
    /**
     * The first openNextScreen call sets this. A skip tap and a timer tick can race, and the
     * compare-and-set makes the second caller return without starting another screen.
     */
    private final AtomicBoolean completed = new AtomicBoolean(false);
    /**
     * Null until a GET_AUTH_STATE response arrives; openNextScreen passes on whatever value is
     * held at that moment.
     */
    private DriverInfo authStateModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advertisement;
    }

    @Override
    protected void bindViews() {
        Intent startIntent = new Intent(context.getApplicationContext(), LocationService.class);  //启动LocationService
        startService(startIntent);
    }

    @Override
    protected void setListeners() {

        ImageLoader.loadImageNoCache(context, adUrl, ivAdvertisement);
        // The token is read once here, so openNextScreen routes on the value stored at startup.
        token = SharedPrefsUtils.getString2(context, "token");
        timer = new Timer();
        // This runs on the Timer's thread, so text updates are posted to the UI thread.
        // openNextScreen is called directly from here.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Ticks fire at 1, 2 and 3 seconds. A countdown of 3 shows "3" and becomes 2; 2
                // shows "2" and becomes 1. At 1 the next screen opens instead of showing text,
                // about three seconds in.
                if (countdown == 1) {
                    openNextScreen();
                } else {
                    // Copied into a final local because countdown is decremented right after
                    // posting, before the UI runnable runs.
                    final int shown = countdown;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Looks the view up directly when the bound field is null at the
                            // moment the text is set.
                            if (tvReciprocal == null) {
                                tvReciprocal = (TextView) ViewFinder.findActivityView(activity, R.id.tvReciprocal);
                            }
                            tvReciprocal.setText(shown + "");
                        }
                    });
                }
                countdown--;
            }
        }, 1000, 1000);
    }

    @Override
    protected void initData() {
        requestRequiredPermissions();
        presenter.getAuthState(getRequestParams());
    }

    private void openNextScreen() {
        if (!completed.compareAndSet(false, true)) {
            return;
        }
        if (timer != null) {
            // Stops further ticks so the countdown cannot fire again after a skip tap.
            timer.cancel();
        }

        // The guide flag is checked before the token, so a user with neither set sees the guide.
        if (!SharedPrefsUtils.getBoolean2(this, "guide")) {
            startActivity(new Intent(this, GuideActivity.class));
        } else if (!StringUtils.isEmpty(token)) {
            Intent intent = new Intent(this, MainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("authStateModel", authStateModel);
            intent.putExtras(bundle);
            // NEW_TASK with CLEAR_TASK starts the main screen in a fresh task, so back does not
            // return to this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @OnClick(R.id.llSkip)
    public void onViewClicked() {
        openNextScreen();
    }

    @Override
    public void onSuccess(Object data, int requestCode, String message) {

        switch (requestCode) {

            case ApiCodes.GET_AUTH_STATE:
                // Re-serialises the response to JSON and parses it into DriverInfo, mapping
                // whatever shape the presenter returned onto the entity. Any nonzero
                // haveRealOrder, for example 2, sets hasRealOrder to true.
                authStateModel = JSONObject.parseObject(JSON.toJSONString(data), DriverInfo.class);
                if (authStateModel != null) {
                    ApiConstants.hasRealOrder = (authStateModel.getHaveRealOrder() != 0);
                }
                break;
        }

    }

    @Override
    public void onError(int errcode, int requestCode, String message) {
        com.orhanobut.logger.Logger.e(message);
    }

}
