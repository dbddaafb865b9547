/*
 * Asks the presenter for a driver's history from startTime and draws the daily service scores and
 * daily order counts as two filled line charts, next to four summary figures. setListeners styles
 * both charts once through configureChart. initData sends the first request with the default
 * startTime. Each date picked in the dialog turns into a new startTime and triggers a new request.
 * onSuccess parses the reply and rebuilds both charts. The builders share the counter i and clear
 * yVals1 and yVals2 first, so a repeat reply replaces the points instead of adding to them.
 */
package com.vallenex.innerdriver.ui.view.person;

import android.app.DatePickerDialog;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.history.DailyOrderData;
import com.vallenex.innerdriver.history.DriverHistory;
import com.vallenex.innerdriver.history.OrderSummary;
import com.vallenex.innerdriver.history.ServiceScoreEntry;
import com.vallenex.innerdriver.history.ServiceScoreHistory;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.review.SettingsPresenter;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.DensityUtils;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.TimeUtils;
import com.vallenex.innerdriver.utils.ToastUtils;

import rx.Observable;
import rx.functions.Action1;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Shows one driver's service-score and order-count curves from a start time. Results arrive in
 * onSuccess and are used only when the response code is 10059.
 */
public class DataHistoryCurveActivity extends BaseActivity<SettingsPresenter> implements BaseView {

    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.ivDay)
    ImageView ivDay;
    @Bind(R.id.chartService)
    LineChart chartService;
    @Bind(R.id.tvAverageScore)
    TextView tvAverageScore;
    @Bind(R.id.tvFrequency)
    TextView tvFrequency;
    @Bind(R.id.chartOrder)
    LineChart chartOrder;
    @Bind(R.id.tvOrderSum)
    TextView tvOrderSum;
    @Bind(R.id.tvAveragePrice)
    TextView tvAveragePrice;
    @Bind(R.id.llService)
    LinearLayout llService;
    @Bind(R.id.llOrder)
    LinearLayout llOrder;
    private DriverHistory historyData;
    private ServiceScoreHistory serviceScoreData;
    /**
     * Kept as a field because the x-axis formatter reads it when the chart draws, to turn each x
     * position back into a date label.
     */
    private List<ServiceScoreEntry> serviceDayList;
    private List<DailyOrderData> orderDayList;
    /**
     * Points for chartService; cleared and refilled on each reply, never reassigned.
     */
    private List<Entry> yVals1 = new ArrayList<>();
    private List<Entry> yVals2 = new ArrayList<>();
    private OrderSummary orderHistoryData;
    private DatePickerDialog datePickerDialog;
    /**
     * Sent as startTime until a date is picked; after that it holds the string
     * TimeUtils.dateToTimestamp returned.
     */
    private String startTime = "1543593600";
    /**
     * Shared x counter for both chart builders; each builder resets it to 0 before use.
     */
    int i = 0;
    private Calendar calendar;

    {
        // Starts at the current date and keeps each picked date, so the picker reopens on the last
        // choice.
        calendar = Calendar.getInstance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_curve;
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setListeners() {
        title.setText("历史数据查询");
        // Styling is applied once here, before any data arrives; the builders later add only data
        // and label formatters.
        configureChart(chartService);
        configureChart(chartOrder);
    }

    @Override
    protected void initData() {
        loadHistoryData();
    }

    private void loadHistoryData() {
        // A fresh map for every request, so values from an earlier request don't carry over;
        // driver_id and token come from shared preferences.
        requestParams = new HashMap<>();
        requestParams.put("driver_id", SharedPrefsUtils.getString2(activity, "driver_id"));
        requestParams.put("token", SharedPrefsUtils.getString2(activity, "token"));
        requestParams.put("startTime", startTime);
        presenter.getHistoryData(requestParams);
        // The progress indicator is dismissed in both onSuccess and onError.
        showProgress();
    }

    @Override
    public void onSuccess(Object data, int requestCode, String msg) {
        // Dismissed for every reply, whether or not the code matches below.
        dismissProgress();
        if (requestCode == ApiCodes.GET_HISTORY_DATA) {
            historyData = JSONObject.parseObject(data.toString(), DriverHistory.class);
            serviceScoreData = historyData.getServiceScoreHistoryData();
            orderHistoryData = historyData.getOrderHistoryData();
            tvAverageScore.setText(serviceScoreData.getAverageScore());
            // Appending "" hands setText text; a bare int would be read as a string resource id.
            tvFrequency.setText(serviceScoreData.getScoreNum() + "");
            tvOrderSum.setText(orderHistoryData.getOrderTotalNum() + "");
            tvAveragePrice.setText(orderHistoryData.getAveragePrice() + "");
            showServiceScoreChart();
            buildOrderChart();
        }
    }

    /**
     * Fills chartService from the service list of the latest reply, or hides the chart when that
     * list is null or empty.
     */
    private void showServiceScoreChart() {
        serviceDayList = serviceScoreData.getServiceEveryDayData();
        if (serviceDayList == null || serviceDayList.size() == 0) {
            // Returns before yVals1 is touched, so the hidden chart keeps its previous data.
            chartService.setVisibility(View.GONE);
            return;
        } else {
            chartService.setVisibility(View.VISIBLE);
        }
        // Restarting at 0 makes x equal the list index the formatter uses; without it, a second
        // reply would start at the old count and its labels would all fall outside the list.
        i = 0;
        yVals1.clear();
        // Observable.from with no scheduler emits on this thread before subscribe returns, so
        // yVals1 is full before the data set is built; three days give points (0,s0), (1,s1),
        // (2,s2).
        Observable.from(serviceDayList).subscribe(new Action1<ServiceScoreEntry>() {
            @Override
            public void call(ServiceScoreEntry serviceScoreEntry) {
                Entry entry = new Entry(i++, serviceScoreEntry.getServiceScore());
                yVals1.add(entry);
            }
        });
        LineDataSet set1 = new LineDataSet(yVals1, "");
        set1.setColor(ContextCompat.getColor(context, R.color.blue_color2));
        // The line width is 0.4dp, converted to pixels.
        set1.setLineWidth((float) DensityUtils.dip2px(context, 0.4f));
        // Text size 0 hides the number drawn at each point.
        set1.setValueTextSize(0f);
        set1.setFillColor(ContextCompat.getColor(context, R.color.blue_color));
        set1.setDrawFilled(true);
        LineData data = new LineData(set1);
        chartService.setData(data);
        // Truncates v to an index and drops the first six characters of that day's date; for a
        // ten-character date string the label is its last four characters.
        chartService.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                String time = "";
                int index = (int) v;
                try {
                    time = serviceDayList.get(index).getDate().substring(6);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return time;
            }
        });
        // Redraws with the new data and formatter.
        chartService.invalidate();
    }

    /**
     * Same steps as showServiceScoreChart, for the daily order counts in yVals2 and chartOrder.
     */
    private void buildOrderChart() {
        orderDayList = orderHistoryData.getOrderEveryDayData();
        if (orderDayList == null || orderDayList.size() == 0) {
            chartOrder.setVisibility(View.GONE);
            return;
        } else {
            chartOrder.setVisibility(View.VISIBLE);
        }
        // Reset for the same reason as in showServiceScoreChart: x values must start at 0 to index
        // orderDayList.
        i = 0;
        yVals2.clear();
        // Like the service chart, this runs synchronously, so yVals2 holds every day's order count
        // before the data set is built.
        Observable.from(orderDayList).subscribe(new Action1<DailyOrderData>() {
            @Override
            public void call(DailyOrderData dailyOrderData) {
                Entry entry = new Entry(i++, dailyOrderData.getOrderNum());
                yVals2.add(entry);
            }
        });
        LineDataSet set1 = new LineDataSet(yVals2, "");
        set1.setColor(ContextCompat.getColor(context, R.color.blue_color2));
        set1.setLineWidth((float) DensityUtils.dip2px(context, 0.4f));
        set1.setValueTextSize(0f);
        set1.setFillColor(ContextCompat.getColor(context, R.color.blue_color));
        set1.setDrawFilled(true);
        LineData data = new LineData(set1);
        chartOrder.setData(data);
        // The formatter reads the orderDayList field at draw time, so labels follow the latest
        // list.
        chartOrder.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                String time = "";
                int index = (int) v;
                try {
                    time = orderDayList.get(index).getDate().substring(6);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return time;
            }
        });
        chartOrder.invalidate();
    }

    /**
     * Shared styling for both charts: no dragging, no border, description, legend or right axis.
     * The x axis is at the bottom and both axes start at 0.
     */
    private void configureChart(LineChart lineChart) {
        lineChart.setDragEnabled(false);
        lineChart.setTouchEnabled(true);
        lineChart.setDrawBorders(false);
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.blue_color2));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineWidth((float) DensityUtils.dip2px(context, 0.4f));
        xAxis.setAxisMinimum(0);
        // Step 1 keeps x labels on whole numbers; a label at 0.5 would truncate to index 0 and
        // repeat the first date.
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(true);
        //得到Y轴
        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.setZeroLineWidth(DensityUtils.dip2px(context, 0.4f));
        // Scores and counts are plotted from 0 upward, with a zero line in the chart color.
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawZeroLine(true);
        yAxis.setDrawGridLines(true);
        yAxis.setZeroLineColor(ContextCompat.getColor(context, R.color.blue_color2));
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.invalidate();
    }

    @Override
    public void onError(int status, int what, String msg) {
        // On failure the server message is shown, and the charts keep whatever they last
        // displayed.
        dismissProgress();
        ToastUtils.showToast(context, msg);
    }

    /**
     * The same four ids the binder wires with its debounced listeners.
     */
    @OnClick({R.id.left, R.id.ivDay, R.id.llService, R.id.llOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.llService:
            case R.id.llOrder:
                // Both summary panels open the same DataHistoryActivity screen.
                navigateTo(DataHistoryActivity.class);
                break;
            case R.id.ivDay:
                // A new dialog on every tap, opened on the date held in calendar.
                datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        // The picker's month is zero-based, like Calendar.MONTH, so it is stored
                        // as is; the +1 below is only for text.
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // For example, day 5 of zero-based month 2 in year Y gives "Y-03-05
                        // 00:00:00" before conversion.
                        startTime = year + "-" + TimeUtils.padZero(month + 1) + "-" + TimeUtils.padZero(dayOfMonth) + " 00:00:00";
                        try {
                            // If parsing fails, startTime keeps the formatted date text and that
                            // text is sent.
                            startTime = TimeUtils.dateToTimestamp(startTime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        tvTime.setText(year + "年" + TimeUtils.padZero(month + 1) + "月" + TimeUtils.padZero(dayOfMonth) + "日");
                        // Requests again with the new startTime; onSuccess then rebuilds both
                        // charts.
                        loadHistoryData();
                    }
                }, calendar.get(Calendar.YEAR)
                        , calendar.get(Calendar.MONTH)
                        , calendar.get(Calendar.DAY_OF_MONTH)
                );
                datePickerDialog.show();
                break;
        }
    }
}
