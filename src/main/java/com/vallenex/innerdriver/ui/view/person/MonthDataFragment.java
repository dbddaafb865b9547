/*
 * Fragment that shows a driver's income summary for a chosen date range as text fields and a
 * three-slice pie chart. The range starts as the start of the current month through now, both held
 * in Unix seconds. Picking either date in a DatePickerDialog validates the order and calls
 * requestData, which sends the range to the presenter. The presenter answers through onSuccess,
 * which parses an IncomeSummary, fills the text views and either draws the chart or shows the
 * no-data label. The statistics field is shared by all chart helpers and is set only by onSuccess.
 */
package com.vallenex.innerdriver.ui.view.person;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.model2.IncomeSummary;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.review.SettingsPresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.view.base.BaseFragment;
import com.vallenex.innerdriver.utils.TimeUtils;
import com.vallenex.innerdriver.utils.ToastUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @describe：月数据统计
 */
public class MonthDataFragment extends BaseFragment<SettingsPresenter> implements BaseView {
    @Bind(R.id.llStartTime)
    LinearLayout llStartTime;
    @Bind(R.id.llEndTime)
    LinearLayout llEndTime;
    @Bind(R.id.ivStartTime)
    ImageView ivStartTime;
    @Bind(R.id.ivEndTime)
    ImageView ivEndTime;
    @Bind(R.id.tvStartTime)
    TextView tvStartTime;
    @Bind(R.id.tvEndTime)
    TextView tvEndTime;
    @Bind(R.id.chartRunningWater)
    PieChart chartRunningWater;
    private DatePickerDialog datePicker;
    /**
     * Holds the last picked date, and it also seeds the date the next picker opens on.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Both bounds are Unix seconds, and 0 means not yet set, which blocks requestData.
     */
    private long startTime = 0;
    private long endTime = 0;
    @Bind(R.id.tvMoney)
    TextView tvMoney;
    @Bind(R.id.tvAward)
    TextView tvAward;
    @Bind(R.id.tvOther)
    TextView tvOther;
    @Bind(R.id.tvOrderSum)
    TextView tvOrderSum;
    @Bind(R.id.tvMileage)
    TextView tvMileage;
    @Bind(R.id.tvNodata)
    TextView tvNodata;
    /**
     * Stays null until the first successful statistics response.
     */
    private IncomeSummary statistics;

    public static MonthDataFragment newInstance() {
        // The arguments Bundle is empty, and no caller state is passed in.
        Bundle args = new Bundle();
        MonthDataFragment fragment = new MonthDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_month_data;
    }

    @Override
    protected void initData() {
        // The default range runs from the current month's start to now, and both ends are shown as
        // yyyy-MM-dd.
        startTime = TimeUtils.getMonthStartSeconds();
        endTime = System.currentTimeMillis() / 1000;
        tvStartTime.setText(TimeUtils.formatSecondsWithPattern(startTime, "yyyy-MM-dd"));
        tvEndTime.setText(TimeUtils.formatSecondsWithPattern(endTime, "yyyy-MM-dd"));
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void initTitle() {
        // This first request only goes out if initData has already set both bounds, because
        // requestData returns early on a zero bound.
        requestData();
    }

    /**
     * Each slice is a share of the total. For example, order money 600, award 300 and other 100
     * give a total of 1000 and slices of 0.6, 0.3 and 0.1.
     */
    private List<PieEntry> buildPieEntries() {
        List<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry((float) percentOf(statistics.getOrderMoney()), ""));
        entries.add(new PieEntry((float) percentOf(statistics.getAward()), ""));
        entries.add(new PieEntry((float) percentOf(statistics.getOther()), ""));
        return entries;
    }

    private void setupChart(PieChart chart, List<PieEntry> pieEntries) {
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        // The color order matches the entry order from buildPieEntries: order money, award, other.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(context.getResources().getColor(R.color.theme_color));
        colors.add(context.getResources().getColor(R.color.yellow_color));
        colors.add(context.getResources().getColor(R.color.green_color4));
        pieDataSet.setColors(colors);
        PieData pieData = new PieData(pieDataSet);
        Description description = new Description();
        description.setEnabled(false);
        chart.setDescription(description);
        // A zero value-text size hides the slice labels, and the legend is disabled, so the text
        // fields carry the numbers.
        chart.setTransparentCircleRadius(0f);
        pieDataSet.setValueLineWidth(0f);
        pieDataSet.setHighlightEnabled(true);
        pieDataSet.setValueTextSize(0f);
        chart.getLegend().setEnabled(false);
        chart.setCenterText(buildCenterText());
        chart.setData(pieData);
        chart.postInvalidate();
    }

    private CharSequence buildCenterText() {
        // With a total of 1000 this yields "￥10.0" followed by a line break and the label text.
        SpannableString s = new SpannableString("￥" + totalAmount() / 100.0 + "\n总流水");
        return s;
    }

    /**
     * Divides by totalAmount, so callers must make sure the total is non-zero. onSuccess does this
     * by calling showNoDataState first.
     */
    private double percentOf(double amount) {
        return statistics == null ? 0 : amount / totalAmount();
    }

    private float totalAmount() {
        return (float) (statistics.getOrderMoney() + statistics.getAward() + statistics.getOther());
    }

    @OnClick({R.id.llStartTime, R.id.llEndTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llStartTime:
                showDatePicker(1);
                break;
            case R.id.llEndTime:
                showDatePicker(2);
                break;
        }
    }
    //获取统计数据

    private void requestData() {
        // A zero bound means the range is incomplete, so no request and no progress indicator.
        if (startTime == 0 || endTime == 0) {
            return;
        }
        params = getParams();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        presenter.getDriverMonthStatistics(params);
        showProgress();
    }

    /**
     * 时间选择器
     *
     * @param type 1:开始时间  2：结束时间
     */
    private void showDatePicker(final int type) {
        // The listener captures type, so a single dialog builder serves both the start row and the
        // end row.
        datePicker = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The calendar is updated before parsing, so even a failed parse leaves the next
                // dialog opening on this date.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                long seconds = 0;
                try {
                    // DatePicker months are zero-based, hence month + 1. For example, month 2 and
                    // day 5 are padded to "03" and "05". The time is midnight of the picked day.
                    seconds = Long.parseLong(TimeUtils.toUnixSecondsDateTime(year + "-" + TimeUtils.padTwoDigits(month + 1) + "-" + TimeUtils.padTwoDigits(dayOfMonth) + " 00:00:00"));
                } catch (ParseException e) {
                    e.printStackTrace();
                    return;
                }
                String showTime = year + "-"
                        + TimeUtils.padTwoDigits(month + 1) + "-"
                        + TimeUtils.padTwoDigits(dayOfMonth);
                if (type == 1) {
                    // A start after the current end is rejected with a toast, and nothing changes.
                    if (endTime != 0 && seconds > endTime) {
                        ToastUtils.showToast(context, "开始时间不能大于结束时间");
                        return;
                    }
                    tvStartTime.setText(showTime);
                    startTime = seconds;
                } else {
                    // An end equal to the start is allowed, because only a strictly earlier end is
                    // rejected.
                    if (startTime != 0 && seconds < startTime) {
                        ToastUtils.showToast(context, "开始时间不能大于结束时间");
                        return;
                    }
                    tvEndTime.setText(showTime);
                    endTime = seconds;
                }
                // Reached only after a valid pick, so each accepted date triggers a new request.
                requestData();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.show();
    }

    @Override
    public void onSuccess(Object object, int code, String msg) {
        hideProgress();
        // Other response codes are ignored apart from hiding the progress indicator.
        if (code == ApiCodes.GET_DRIVER_MONTH_STATISTICS) {
            statistics = JSONObject.parseObject(object.toString(), IncomeSummary.class);
            // The money values are divided by 100 and the mileage by 1000 before display.
            tvMoney.setText("￥" + statistics.getOrderMoney() / 100.0);
            tvAward.setText("￥" + statistics.getAward() / 100.0);
            tvOther.setText("￥" + statistics.getOther() / 100.0);
            tvOrderSum.setText(statistics.getOrderCount() + "");
            tvMileage.setText(statistics.getMileage() / 1000.0 + "");
            // The chart is rebuilt only when the total is non-zero, which keeps buildPieEntries
            // from dividing by zero.
            boolean noData = showNoDataState();
            if (!noData) {
                setupChart(chartRunningWater, buildPieEntries());
            }
        }
    }

    private boolean showNoDataState() {
        // A zero total hides the chart and shows the no-data label, and a non-zero total does the
        // reverse.
        if (totalAmount() == 0) {
            tvNodata.setVisibility(View.VISIBLE);
            chartRunningWater.setVisibility(View.GONE);
            return true;
        } else {
            tvNodata.setVisibility(View.GONE);
            chartRunningWater.setVisibility(View.VISIBLE);
            return false;
        }
    }

    @Override
    public void onError(int status, int requestCode, String msg) {
        // Errors hide the progress indicator and show the server message, and they leave earlier
        // statistics on screen.
        hideProgress();
        ToastUtils.showToast(context, msg);
    }
}
