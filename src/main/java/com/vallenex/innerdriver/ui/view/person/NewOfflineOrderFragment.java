/*
 * Holds the form for entering an offline trip: start and arrival city, passenger count, phone,
 * fare, charter choice and departure time. On setup it asks the presenter for the city list used
 * by the city picker and loads the day, hour and minute options for the departure picker.
 * Submitting sends the form through the presenter, and results come back through onSuccess or
 * onError, keyed by request code. A created order either opens a payment-code dialog or asks
 * whether the fare was collected offline, and a yes leads to a payment confirmation. The hosting
 * OfflineOrderActivity is then told to refresh its trip list and switch tabs.
 */
package com.vallenex.innerdriver.ui.view.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.location.CityInfo;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.bean.SharedModels;
import com.vallenex.innerdriver.model2.TimePickerOption;
import com.vallenex.innerdriver.model2.OrderListResponse.OrderItem;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.driver.TimeSlotProvider;
import com.vallenex.innerdriver.ui.view.base.BaseFragment;
import com.vallenex.innerdriver.utils.AppUtils;
import com.vallenex.innerdriver.utils.PriceTextWatcher;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.TimeUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.view.LoadingDialog;
import com.vallenex.innerdriver.view.dialog.TipDialog;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NewOfflineOrderFragment extends BaseFragment<TimeSlotProvider> implements BaseView {

    @Bind(R.id.edtStartCity)
    EditText edtStartCity;
    @Bind(R.id.edtArriveCity)
    EditText edtArriveCity;
    @Bind(R.id.edtPassengerNum)
    EditText edtPassengerNum;
    @Bind(R.id.edtMobile)
    EditText edtMobile;
    @Bind(R.id.edtCost)
    EditText edtCost;
    @Bind(R.id.rgBaoChe)
    RadioGroup rgBaoChe;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_offline_order;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Registration is undone in onDestroy. Until then, OrderIdWrapper events reach
        // onEventMainThread on the main thread.
        EventBus.getDefault().register(this);
        params = getParams();
        // The reply arrives in onSuccess under GET_INTER_BANCI_CITY and fills cityList. Until it
        // arrives, the city picker only shows a toast.
        presenter.getInterBanciCity(params);
        loadTimePickerOptions();
        // The watcher is given the fare field itself, so it can act on that field's text as the
        // user types.
        edtCost.addTextChangedListener(new PriceTextWatcher(edtCost));
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initTitle() {

    }

    /**
     * An OrderIdWrapper event closes the payment-code dialog if it is still showing. The event's
     * contents are not read.
     */
    public void onEventMainThread(SharedModels.OrderIdWrapper orderIdWrapper) {
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Checks the fields in screen order and reports only the first empty one, returning false. The
     * mobile value is passed in but is not checked.
     */
    boolean validateInput(String startCity, String arriveCity, String passengerNum, String mobile, String cost) {
        if (TextUtils.isEmpty(startCity)) {
            ToastUtils.show(context, "请输入出发城市");
            return false;
        }
        if (TextUtils.isEmpty(arriveCity)) {
            ToastUtils.show(context, "请输入到达城市");
            return false;
        }
        if (TextUtils.isEmpty(passengerNum)) {
            ToastUtils.show(context, "请输入乘车人数");
            return false;
        }
        // A lone "." is rejected along with empty text, because btnSubmit passes the fare to
        // Double.parseDouble and "." is not a valid number.
        if (TextUtils.isEmpty(cost) || ".".equals(cost)) {
            ToastUtils.show(context, "请输入车费金额");
            return false;
        }
        return true;
    }

    void resetForm() {
        edtArriveCity.setText("");
        edtStartCity.setText("");
        edtCost.setText("");
        edtMobile.setText("");
        edtPassengerNum.setText("");
        rgBaoChe.check(R.id.rbNo);
        // Clearing departTime makes the next submit fall back to the current time, which matches
        // the label put back on tvDate.
        tvDate.setText("现在");
        departTime = null;
    }

    void payOrder(OrderItem item) {
        // A freePayMent of 1 means no code is shown; the driver is asked whether the fare was
        // taken offline. Any other value shows the payment code with the order's URL and the fare
        // from edtCost, formatted to two decimals.
        if (item.getFreePayMent() == 1) {
            showCollectDialog(item);
        } else {
            showQrDialog(item.getPayUrl(), String.valueOf(AppUtils.formatToTwoDecimals(edtCost.getText().toString().trim())));
        }
    }

    /**
     * A null item does nothing. Otherwise it confirms payment for the item's downId, sent as
     * commonId, along with the current longitude and latitude, and the reply comes back under
     * CONFIRM_OFFLINE_PAYMENT.
     */
    void finishOrder(OrderItem item) {
        if (item != null) {
            params = getParams();
            params.put("commonId", item.getDownId());
            params.put("payLocation", ApiConstants.longitude + "," + ApiConstants.latitude);
            showProgress();
            presenter.confirmOfflinePay(params);
        }
    }

    /**
     * Every reply first hides the progress shown before the request, then dispatches on
     * requestCode. Unknown codes are ignored.
     */
    @Override
    public void onSuccess(Object response, int requestCode, String msg) {
        hideProgress();
        if (requestCode == ApiCodes.CREATE_OFFLINE_ORDER) {//下单成功返回二维码
            // The response is converted to a JSON string and parsed back, which turns whatever
            // object the presenter delivered into an OrderItem.
            OrderItem item = JSONObject.parseObject(JSON.toJSONString(response), OrderItem.class);
            if (item != null) {
                // Must run before resetForm below, because the code dialog reads the
                // price from edtCost, which the reset clears.
                payOrder(item);
                ((OfflineOrderActivity) getActivity()).refreshTripList();
                resetForm();
            } else {
                ToastUtils.show(context, "未获取到二维码");
            }
        } else if (requestCode == ApiCodes.GET_INTER_BANCI_CITY) {
            // The list order here is the order of the city picker's wheel, so picker index
            // options1 maps straight back into cityList.
            cityList = JSONObject.parseArray(JSON.toJSONString(response), CityInfo.class);
        } else if (requestCode == ApiCodes.CONFIRM_OFFLINE_PAYMENT) {
            ((OfflineOrderActivity) getActivity()).refreshTripList();
            ((OfflineOrderActivity) getActivity()).showTripListTab();
            ToastUtils.show(context, msg);
        }
    }

    /**
     * Every failure only hides the progress and shows the server's message. The form keeps its
     * contents, so the user can submit again.
     */
    @Override
    public void onError(int status, int requestCode, String msg) {
        hideProgress();
        ToastUtils.show(context, msg);
    }

    List<CityInfo> cityList;
    LoadingDialog loadingDialog = null;

    /**
     * An empty URL shows nothing. While a code dialog is still showing, a later call keeps it and
     * does not replace it with a new URL or price.
     */
    void showQrDialog(String qrUrl, String orderPrice) {
        if (TextUtils.isEmpty(qrUrl)) {
            return;
        }
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(context, qrUrl, orderPrice);
            loadingDialog.show();
        }
    }

    TipDialog confirmDialog = null;
    OrderItem collectItem;

    /**
     * The dialog is built once and reused. Its listener reads the collectItem field rather than
     * this call's argument, so storing the item first lets a reused dialog act on the latest
     * order.
     */
    void showCollectDialog(OrderItem item) {
        collectItem = item;
        if (confirmDialog == null) {
            confirmDialog = new TipDialog(getContext(), "收款提示", "该行程是否已线下收款？", "已收款", "稍后再收", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming sends the payment confirmation for the stored order. Postponing
                    // just switches to the trip list. Either way the dialog closes.
                    if (v.getId() == R.id.submit_tv) {
                        finishOrder(collectItem);
                    } else if (v.getId() == R.id.cancel_tv) {
                        ((OfflineOrderActivity) getActivity()).showTripListTab();
                    }
                    confirmDialog.dismiss();
                }
            });
        }
        confirmDialog.show();
    }

    /**
     * Price is sent in cents: "25.5" becomes 2550. Any fraction below a cent is rounded to the nearest cent.
     */
    @OnClick(R.id.btnSubmit)
    void btnSubmit() {
        String startCity = StringUtils.getText(edtStartCity);
        String arriveCity = StringUtils.getText(edtArriveCity);
        String passengerNum = StringUtils.getText(edtPassengerNum);
        String mobile = StringUtils.getText(edtMobile);
        String cost = StringUtils.getText(edtCost);
        // Only the rbYes button counts as a charter. Any other choice, including no checked button
        // (-1), is sent as 0.
        int cb = rgBaoChe.getCheckedRadioButtonId();
        boolean isContract = cb == R.id.rbYes;
        if (validateInput(startCity, arriveCity, passengerNum, mobile, cost)) {
            params = getParams();
            params.put("startName", startCity);
            params.put("arriveName", arriveCity);
            params.put("isContract", isContract ? 1 : 0);
            params.put("passengerNumber", passengerNum);
            params.put("passengerPhone", mobile);
            params.put("orderPrice", (int) Math.round(Double.parseDouble(cost) * 100));
            params.put("payLocation", ApiConstants.longitude + "," + ApiConstants.latitude);
            // A departure time left unpicked, or cleared by resetForm, is sent as the current time
            // in the same pattern the picker produces.
            params.put("departTime", departTime == null ? TimeUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss") : departTime);
            showProgress();
            presenter.createOfflineOrder(params);
        }
    }

    @OnClick(R.id.btnDefault)
    void btnDefault() {
        ToastUtils.show(context, "跳转到一键生成界面");
        // The toast is shown just before navigating to DefaultTtipActivity.
        navigateTo(DefaultTtipActivity.class);
    }

    @Bind({R.id.edtStartCity, R.id.edtArriveCity, R.id.edtPassengerNum, R.id.edtMobile, R.id.edtCost})
    List<EditText> editTexts;

    @Bind(R.id.linePassengerNum)
    View linePassengerNum;
    @Bind(R.id.llPassengerNum)
    LinearLayout llPassengerNum;

    @OnClick({R.id.tvChooseStartCity, R.id.tvChooseArriveCity})
    void tvChooseStartCity(final View v) {
        // Hides the soft keyboard over all five inputs so it does not cover the picker.
        AppUtils.hideSoftInput(context, editTexts);
        if (cityList == null || cityList.size() == 0) {
            ToastUtils.show(context, "未获取到城市信息");
            return;
        }
        final List<String> list = new ArrayList();
        for (CityInfo info : cityList) {
            list.add(info.getCityName());
        }
        // The id is copied into a final local because the selection callback's own View parameter
        // hides v.
        final int viewId = v.getId();
        com.bigkoo.pickerview.view.OptionsPickerView cityPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (viewId == R.id.tvChooseStartCity) {
                    edtStartCity.setText(cityList.get(options1).getCityName());
                } else {
                    edtArriveCity.setText(cityList.get(options1).getCityName());
                }
            }
        }).setCancelColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.green_color2))
                .setSubmitColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.green_color2))
                .setLineSpacingMultiplier(1.6f)
                .build();
        cityPicker.setPicker(list);
        cityPicker.show();
    }

    @Bind(R.id.tvChooseStartCity)
    TextView tvChooseStartCity;
    @Bind(R.id.tvDate)
    TextView tvDate;
    com.bigkoo.pickerview.view.TimePickerView datePicker;

    /**
     * Used only by initDatePicker to write the chosen time into tvDate.
     */
    private String formatDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    /**
     * Opens on the current hour and minute of day index 1. At least two day entries must have been
     * loaded by loadTimePickerOptions.
     */
    @OnClick(R.id.llDate)
    void llDate() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        //默认选中当前的时和分
        int hourIndex = 0;
        // Looks for the current hour among the hour strings of day index 1. If the strings were
        // "13","14","15", then at 14:37 hourIndex becomes 1. With no match it stays 0.
        for (int i = 0; i < hourList.get(1).size(); i++) {
            if (hour == Integer.parseInt(hourList.get(1).get(i))) {
                hourIndex = i;
                break;
            }
        }
        int minuteIndex = 0;
        // Searches the minutes under the chosen hour in the same way. If the minute isn't listed,
        // for example 37 when the list only holds multiples of ten, minuteIndex stays 0.
        for (int j = 0; j < minuteList.get(1).get(hourIndex).size(); j++) {
            if (minute == Integer.parseInt(minuteList.get(1).get(hourIndex).get(j))) {
                minuteIndex = j;
                break;
            }
        }
        AppUtils.hideSoftInput(context, editTexts);
        timePicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The label shown joins the day's display text with the hour and minute.
                // departTime instead fills the offline_order_date string with the day's name, hour
                // and minute, and that value is what btnSubmit sends.
                String text = dateHours.get(options1).getShow() + hourList.get(options1).get(options2) + "时" + minuteList.get(options1).get(options2).get(options3) + "分";
                departTime = getString(R.string.offline_order_date, dateHours.get(options1).getName(), hourList.get(options1).get(options2), minuteList.get(options1).get(options2).get(options3));
                tvDate.setText(text);
            }
        }).setLayoutRes(R.layout.offline_custom_time, new com.bigkoo.pickerview.listener.CustomListener() {

            @Override
            public void customLayout(View v) {
                TextView tvSubmit = (TextView) v.findViewById(R.id.tvSubmit);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData delivers the current wheel positions to onOptionsSelect
                        // before the picker closes. Cancel only closes it, so tvDate and
                        // departTime keep their earlier values.
                        timePicker.returnData();
                        timePicker.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePicker.dismiss();
                    }
                });
            }
        })
                .setSelectOptions(1, hourIndex, minuteIndex)
                .setLabels("", "时", "分")
                .build();
        timePicker.setPicker(dateHours, hourList, minuteList);
        timePicker.show();
    }

    /**
     * The three lists run in parallel: dateHours[i] is a day, hourList[i] holds that day's hours,
     * and minuteList[i][j] holds the minutes for hour j of day i, matching the picker's three
     * linked wheels.
     */
    List<TimePickerOption> dateHours = new ArrayList<>();
    List<List<String>> hourList = new ArrayList<>();
    List<List<List<String>>> minuteList = new ArrayList<>();
    String departTime = null;
    com.bigkoo.pickerview.view.OptionsPickerView timePicker;

    void loadTimePickerOptions() {
        // loadItems must return the day, hour and minute lists at positions 0, 1 and 2. With fewer
        // than three entries, or null, the fields keep their current lists.
        List list = presenter.loadItems();
        if (list != null && list.size() >= 3) {
            dateHours = (List<TimePickerOption>) list.get(0);
            hourList = (List<List<String>>) list.get(1);
            minuteList = (List<List<List<String>>>) list.get(2);
        }
    }

    void initDatePicker() {
        final Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // set changes only the date fields, so the range starts at today's current time of day and
        // ends at the same time two days later.
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
        Calendar endDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE) + 2);
        //时间选择器
        datePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvDate.setText(formatDate(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.offline_custom_time, new com.bigkoo.pickerview.listener.CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tvSubmit);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                datePicker.returnData();
                                datePicker.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                datePicker.dismiss();
                            }
                        });
                    }
                })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Scrolling to a time before when the picker was built snaps the wheels
                        // back to that moment.
                        if (date.getTime() < selectedDate.getTime().getTime())
                            datePicker.setDate(selectedDate);
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.6f)
                .isCenterLabel(false)
                .build();

        datePicker.show();
    }
}
