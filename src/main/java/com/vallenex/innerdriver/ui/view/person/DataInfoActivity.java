/*
 * Sends two requests as soon as data loads: the rates request through the inherited presenter and
 * the home-page statistics request through a second MainPresenter. Replies come back in either
 * order and are told apart by response code. One fills the three rate fields; the other fills
 * income, today's orders and grade. The progress indicator is shown once and dismissed by
 * whichever reply or error comes first.
 */
package com.vallenex.innerdriver.ui.view.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.model2.DriverRates;
import com.vallenex.innerdriver.entity.DriverStats;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.main.MainPresenter;
import com.vallenex.innerdriver.ui.presenter.review.SettingsPresenter;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.AppUtils;

/**
 * Data-center screen. It fills rates and today's figures from two separate requests answered
 * through one onSuccess.
 */
public class DataInfoActivity extends BaseActivity<SettingsPresenter> implements BaseView {

    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tvGrade)
    TextView tvGrade;
    @Bind(R.id.tvIncome)
    TextView tvIncome;
    @Bind(R.id.tvTodayOrder)
    TextView tvTodayOrder;
    @Bind(R.id.tvGoodEvaluteRate)
    TextView tvGoodEvaluteRate;
    @Bind(R.id.tvOrderComplateRate)
    TextView tvOrderComplateRate;
    @Bind(R.id.tvComplaintRate)
    TextView tvComplaintRate;
    @Bind(R.id.llToday)
    LinearLayout llToday;
    @Bind(R.id.llOrderReceiving)
    LinearLayout llOrderReceiving;
    private DriverRates infoData;
    /**
     * Second presenter, separate from the inherited one; it must be attached in bindViews before
     * initData uses it.
     */
    private MainPresenter statsPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_info;
    }

    @Override
    protected void bindViews() {
        // Attached to this view, so its replies also land in onSuccess and are told apart by
        // response code.
        statsPresenter = new MainPresenter();
        statsPresenter.attach(this, context);
    }

    @Override
    protected void setListeners() {
        title.setText("数据中心");
    }

    @Override
    protected void initData() {
        // Shown once for both requests.
        showProgress();
        // getRequestParams is called once for each request, so the two requests don't share one
        // map.
        presenter.getDriverOrderScore(getRequestParams());
        statsPresenter.getDriverHomePage(getRequestParams());
    }

    @Override
    public void onSuccess(Object data, int requestCode, String msg) {
        if (requestCode == ApiCodes.GET_DRIVER_ORDER_SCORE) {
            infoData = JSONObject.parseObject(data.toString(), DriverRates.class);
            tvGoodEvaluteRate.setText(infoData.getGoodEvaluteRate());
            tvOrderComplateRate.setText(infoData.getOrderComplateRate());
            tvComplaintRate.setText(infoData.getComplaintRate());
        } else if (requestCode == ApiCodes.GET_DRIVER_HOME_PAGE) {
            // This reply is first turned into JSON with gson and then parsed, whereas the rates
            // reply is parsed from data.toString().
            DriverStats statsData = JSONObject.parseObject(gson.toJson(data), DriverStats.class);
            // Cents are divided by 100.0 before formatting, for example 12345 becomes "123.45".
            tvIncome.setText(AppUtils.formatToTwoDecimals(statsData.getTodayIncome().intValue() / 100.0 + "") + "");
            tvTodayOrder.setText(statsData.getTodayOrder() + "");
            // Appending "" gives setText text instead of a number.
            tvGrade.setText(statsData.getScore() + "");
        }
        // Runs for any reply code, so the first reply to arrive hides the indicator while the
        // other is still pending.
        dismissProgress();
    }

    @Override
    public void onError(int status, int what, String msg) {
        dismissProgress();
        // A failure of either request shows its message; fields already filled stay as they are.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only left is handled; the two bound layouts have no click action.
     */
    @OnClick({R.id.left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
        }
    }
}
