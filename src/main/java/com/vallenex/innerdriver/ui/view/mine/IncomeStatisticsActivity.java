/*
 * Shows the total order count and income for a chosen date span. Three preset buttons fill the
 * start and end texts with today alone, the last 8 days or the last 16 days, ending today in
 * GMT+8, and request statistics at once. The two date texts instead open pickers, and
 * queryByDateRange sends a request only once both hold a date. Views are looked up by findViews,
 * which setListeners calls, and each successful reply fills the totals from the first record.
 */
package com.vallenex.innerdriver.ui.view.mine;

import android.app.DatePickerDialog;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.location.record.IncomeSummary;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.driver.DriverApiClient;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 收入统计
 */

public class IncomeStatisticsActivity extends BaseActivity<DriverApiClient> implements View.OnClickListener, BaseView {


    private ImageView backButton;
    private TextView titleView;
    private TextView daysView;
    private RelativeLayout chooseDayLayout;
    private Button oneDayButton;
    private Button sevenDaysButton;
    private Button fifteenDaysButton;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView totalIncomeView;
    private TextView totalCountView;
    private LinearLayout totalLayout;
    private DatePickerDialog startDatePicker;
    /**
     * Shared by both date pickers: each opens at the date this holds and writes the picked date
     * back, so the end picker starts from the start date just chosen.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Formats the one-day date in GMT+8, the zone getDateRange reads the current date in.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_statistics;
    }

    @Override
    protected void bindViews() {
    }

    @Override
    protected void setListeners() {
        // All view lookups and click listeners are set up here, so the view fields stay null until
        // this runs.
        findViews();
    }

    @Override
    protected void initData() {

    }


    /**
     * FUNCTION : 初始化view
     */
    private void findViews() {
        backButton = (ImageView) findViewById(R.id.left);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("收入统计");

        daysView = (TextView) findViewById(R.id.days_tv);
        chooseDayLayout = (RelativeLayout) findViewById(R.id.choose_day_rl);
        chooseDayLayout.setOnClickListener(this);
        startTimeView = (TextView) findViewById(R.id.start_time_tv);
        startTimeView.setOnClickListener(this);
        endTimeView = (TextView) findViewById(R.id.end_time_tv);
        endTimeView.setOnClickListener(this);

        totalIncomeView = (TextView) findViewById(R.id.total_income_tv);
        totalCountView = (TextView) findViewById(R.id.total_count_tv);
        totalLayout = (LinearLayout) findViewById(R.id.total_ll);
        oneDayButton = (Button) findViewById(R.id.one_day_bn);
        oneDayButton.setOnClickListener(this);
        sevenDaysButton = (Button) findViewById(R.id.seven_days_bn);
        sevenDaysButton.setOnClickListener(this);
        fifteenDaysButton = (Button) findViewById(R.id.fifteen_days_bn);
        fifteenDaysButton.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                // The back arrow with id left just closes the activity.
                finish();
                break;
            case R.id.one_day_bn:
                highlightDayButton(R.id.one_day_bn);
                Date date = new Date(System.currentTimeMillis());
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
                // The same date is used for both ends, so the query covers a single day.
                String today = dateFormat.format(date);
                startTimeView.setText(today);
                endTimeView.setText(today);
                showProgress();
                // showProgress is dismissed again in onSuccess or onError when the reply arrives.
                presenter.getIncomeStatistics(today, today);
                break;
            case R.id.seven_days_bn:
                highlightDayButton(R.id.seven_days_bn);
                // getDateRange returns "today,earliest"; with 8 the earliest is seven days back,
                // so index 1 becomes the start and index 0 the end.
                String sevenDays = getDateRange(8);
                startTimeView.setText(sevenDays.split(",")[1]);
                endTimeView.setText(sevenDays.split(",")[0]);
                showProgress();
                presenter.getIncomeStatistics(sevenDays.split(",")[1], sevenDays.split(",")[0]);
                break;
            case R.id.fifteen_days_bn:
                highlightDayButton(R.id.fifteen_days_bn);
                // With 16 the span runs from fifteen days back up to today.
                String fifteenDays = getDateRange(16);
                startTimeView.setText(fifteenDays.split(",")[1]);
                endTimeView.setText(fifteenDays.split(",")[0]);
                showProgress();
                presenter.getIncomeStatistics(fifteenDays.split(",")[1], fifteenDays.split(",")[0]);
                break;
            case R.id.start_time_tv:
                startDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // monthOfYear is zero-based, so 1 is added before display, giving a
                        // year-month-day text.
                        startTimeView.setText(year + "-" + TimeUtils.padTwoDigits(monthOfYear + 1) + "-" + TimeUtils.padTwoDigits(dayOfMonth));
                        queryByDateRange();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                startDatePicker.show();
                break;
            case R.id.end_time_tv:
                // The end date can only be picked once the start text no longer reads "开始日期".
                if ("开始日期".equals(startTimeView.getText().toString().trim())) {
                    ToastUtils.showToast(context, "请先选择开始日期");
                    return;
                }
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        endTimeView.setText(year + "-" + TimeUtils.padTwoDigits(monthOfYear + 1) + "-" + TimeUtils.padTwoDigits(dayOfMonth));
                        queryByDateRange();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();

                break;
            default:
                break;
        }
    }


    /**
     * FUNCTION : 按所选日期区间查询收入
     */
    private void queryByDateRange() {
        String startTime = startTimeView.getText().toString().trim();
        String endTime = endTimeView.getText().toString().trim();
        // Both ends must be non-empty and neither may still read "开始日期", so picking just one date
        // sends no request.
        if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime) && !endTime.equals("开始日期") && !startTime.equals
                ("开始日期")) {
            presenter.getIncomeStatistics(startTimeView.getText().toString().trim(), endTimeView.getText().toString().trim());
            showProgress();
        }
    }

    /**
     * FUNCTION : 改变日期按钮的背景和文字颜色
     */
    private void highlightDayButton(int buttonId) {
        // All three buttons are first reset to grey with base_font1 text, so only the one whose id
        // is passed ends up green with white text.
        oneDayButton.setBackgroundResource(R.drawable.fillet_edit_grey);
        sevenDaysButton.setBackgroundResource(R.drawable.fillet_edit_grey);
        fifteenDaysButton.setBackgroundResource(R.drawable.fillet_edit_grey);
        oneDayButton.setTextColor(ContextCompat.getColor(context, R.color.base_font1));
        sevenDaysButton.setTextColor(ContextCompat.getColor(context, R.color.base_font1));
        fifteenDaysButton.setTextColor(ContextCompat.getColor(context, R.color.base_font1));
        // buttonId is looked up in the layout and cast to Button, so it must be the id of a Button
        // there.
        Button button = (Button) findViewById(buttonId);
        button.setBackgroundResource(R.drawable.fillet_edit_green);
        button.setTextColor(ContextCompat.getColor(context, R.color.white_color));
    }

    /**
     * FUNCTION : 获取日期区间，如近7天  近15天
     *
     * @param dateSize 天数（含今天）
     * @return 今天与最早一天的日期，以逗号分隔
     */
    public String getDateRange(int dateSize) {
        // Reads today's day, month and year in GMT+8, then builds dateSize dates walking back one
        // day at a time, and returns the first and last joined by a comma.
        List<String> dateList = new ArrayList<>();
        Calendar startDate = Calendar.getInstance();
        final TimeZone timeZone = TimeZone.getTimeZone("GMT+8:00");
        startDate.setTimeZone(timeZone);
        // 当前日期
        int curDate = startDate.get(Calendar.DAY_OF_MONTH);
        int curMonth = startDate.get(Calendar.MONTH);
        int curYear = startDate.get(Calendar.YEAR);
        for (int i = 0; i < dateSize; i++) {
            // The calendar is cleared and reset to today on every pass, then moved back i days
            // with add, which rolls over month and year boundaries; from the 2nd of a month, i = 3
            // lands on the previous month's second-last day.
            startDate.clear();
            startDate.set(Calendar.MONTH, curMonth);
            startDate.set(Calendar.DATE, curDate);
            startDate.set(Calendar.YEAR, curYear);
            startDate.add(Calendar.DAY_OF_MONTH, -i);

            // Calendar.MONTH is zero-based, hence the +1 before padding.
            String month = String.valueOf(startDate.get(Calendar.MONTH) + 1);
            String date = String.valueOf(startDate.get(Calendar.DAY_OF_MONTH));
            String curSelectDate = startDate.get(Calendar.YEAR) + "-" + TimeUtils.padZero(month) + "-" +
                    TimeUtils.padZero(date);
            dateList.add(curSelectDate);
        }
        // With dateSize 1 both parts are today; with 0 the list is empty and get(0) throws
        // IndexOutOfBoundsException.
        String selectDate = dateList.get(0) + "," + dateList.get(dateList.size() - 1);
        return selectDate;
    }

    @Override
    public void onSuccess(Object obj, int reqType, String msg) {
        switch (reqType) {
            case ApiCodes.GET_INCOME_STATISTICS:
                dismissProgress();
                // The reply is parsed as a JSON array and only its first element is shown; an
                // empty array makes get(0) throw.
                List<IncomeSummary> incomeBeanList = JSONArray.parseArray(obj.toString(), IncomeSummary.class);
                // The totals section is made visible on the first successful reply.
                totalLayout.setVisibility(View.VISIBLE);
                totalCountView.setText(incomeBeanList.get(0).getOrderCount() + "");
                // Income is divided by 100.0f for display, so 12345 is shown as 123.45.
                totalIncomeView.setText(incomeBeanList.get(0).getIncome() / 100.0f + "");
                break;
        }
    }

    @Override
    public void onError(int ret_code, int requestCode, String msg) {
        // On failure the progress is dismissed and the message is shown; the totals keep their
        // previous values.
        dismissProgress();
        ToastUtils.showToast(context, msg);
    }
}
