/*
 * Presents the driver's order-mode settings screen, with switches for each order kind, an
 * appointment time window chosen through time pickers, and up to two intercity routes chosen from
 * a city list. initData asks the presenter for the saved settings and the city loader for usable
 * cities. onSuccess sorts each reply by its type code: settings are parsed into orderSettings and
 * pushed to the views by refreshViews, and the city list becomes the names the picker dialog
 * shows. Switch listeners, time pickers and city choices all write into that same orderSettings
 * object, and the save tap reads it back into request parameters for submitSettings. Spoken
 * feedback stays silent until the first settings reply has been applied.
 */
package com.vallenex.innerdriver.ui.view.setting;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.cloud.SpeechError;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.order2.IntercityOrderState;
import com.vallenex.innerdriver.location.CityInfo;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.presenter.driver.DriverScheduleAdapter;
import com.vallenex.innerdriver.ui.presenter.order.TripCallbackAdapter;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.utils.TimeUtils;
import com.vallenex.innerdriver.utils.tts.TtsEngine;
import com.vallenex.innerdriver.utils.tts.TtsEngineFactory;
import com.vallenex.innerdriver.constant.ApiConstants;

import rx.functions.Func1;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Name:PatternActivity
 * Description: 模式设置
 */

public class PatternActivity extends BaseActivity<DriverScheduleAdapter> implements BaseView {

    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tvSave)
    TextView tvSave;
    @Bind(R.id.switchRealTime)
    Switch switchRealTime;
    @Bind(R.id.switchAppointment)
    Switch switchAppointment;
    @Bind(R.id.tvStartTime)
    TextView tvStartTime;
    @Bind(R.id.tvEndTime)
    TextView tvEndTime;
    @Bind(R.id.switchIntercity)
    Switch switchIntercity;
    @Bind(R.id.tvStartPoint1)
    TextView tvStartPoint1;
    @Bind(R.id.tvArrivalPoint1)
    TextView tvArrivalPoint1;
    @Bind(R.id.tvStartPoint2)
    TextView tvStartPoint2;
    @Bind(R.id.tvArrivalPoint2)
    TextView tvArrivalPoint2;
    @Bind(R.id.switchWay)
    Switch switchWay;
    @Bind(R.id.switchPickDeliver)
    Switch switchPickDeliver;
    @Bind(R.id.llRealTimeAndSubscribe)
    LinearLayout llRealTimeAndSubscribe;
    @Bind(R.id.llCity)
    LinearLayout llCity;

    /**
     * Single source of truth for what gets submitted. A settings reply replaces this object whole,
     * so toggles made before the reply arrives are lost and overwritten on screen by refreshViews.
     */
    private IntercityOrderState orderSettings = new IntercityOrderState();

    /**
     * Holds the most recent time picker. Each tap on a time field builds a new dialog.
     */
    private TimePickerDialog timePicker;
    private int pendingHour;
    private int pendingMinute;
    private int pendingSecond;

    /**
     * Kept in the same order as cityNames, because a dialog row index selects the displayed name
     * from cityNames and the stored area id from this list.
     */
    private List<CityInfo> cityList = new ArrayList<>();
    private String[] cityNames;
    private TripCallbackAdapter cityLoader;
    private AlertDialog cityDialog;

    private int pickerHour;
    private int pickerMinute;

    /**
     * Starts muted and is cleared only after a settings reply parses, so the switch changes made
     * while loading the screen are not announced.
     */
    private boolean ttsMuted = true;

    /**
     * Speech callbacks only log. Begin, pause, resume and completion are logged, while progress,
     * buffering and events are ignored.
     */
    private com.iflytek.cloud.SynthesizerListener ttsListener = new com.iflytek.cloud.SynthesizerListener() {

        @Override
        public void onSpeakBegin() {
            com.orhanobut.logger.Logger.i("onSpeakBegin", "开始播放");
        }

        @Override
        public void onSpeakPaused() {
            com.orhanobut.logger.Logger.i("onSpeakPaused", "暂停播放");
        }

        @Override
        public void onSpeakResumed() {
            com.orhanobut.logger.Logger.i("onSpeakResumed", "继续播放");
        }

        @Override
        public void onSpeakProgress(int i, int i1, int i2) {
        }

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {
        }

        // A null error means playback finished normally. Otherwise the error's plain description
        // is logged.
        @Override
        public void onCompleted(SpeechError speechError) {
            if (speechError == null) {
                com.orhanobut.logger.Logger.i("onCompleted", "播放完成");
            } else if (speechError != null) {
                com.orhanobut.logger.Logger.i("onCompleted", speechError.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pattern;
    }

    @Override
    protected void bindViews() {
    }

    /**
     * Each switch listener stores 1 when checked and 2 when unchecked into its own field of
     * orderSettings, then announces the change through speak, which does nothing while ttsMuted is
     * true.
     */
    @Override
    protected void setListeners() {
        title.setText("模式设置");
        switchRealTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    orderSettings.setRealTimeOrder(1);
                    speak("开启实时订单");
                } else {
                    orderSettings.setRealTimeOrder(2);
                    speak("关闭实时订单");
                }
            }
        });
        switchAppointment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    orderSettings.setAppointmentOrder(1);
                    speak("开启预约订单");
                } else {
                    orderSettings.setAppointmentOrder(2);
                    speak("关闭预约订单");
                }
            }
        });
        switchIntercity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    orderSettings.setIntercityOrder(1);
                    speak("开启城际订单");
                } else {
                    orderSettings.setIntercityOrder(2);
                    speak("关闭城际订单");
                }
            }
        });
        switchWay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    orderSettings.setMidwayOrder(1);
                    speak("开启途径派单");
                } else {
                    orderSettings.setMidwayOrder(2);
                    speak("关闭途径派单");
                }
            }
        });
        switchPickDeliver.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    orderSettings.setIntercityTakeAndSendOrder(1);
                    speak("开启城际取送派单");
                } else {
                    orderSettings.setIntercityTakeAndSendOrder(2);
                    speak("关闭城际取送派单");
                }
            }
        });

        // cityLoader stays null until this point, so initData's getUsableCity call needs this
        // method to have run first.
        cityLoader = new TripCallbackAdapter();
        cityLoader.attach(PatternActivity.this, context);
        // A businessType of 1 shows the real-time and appointment section and hides the city
        // section. Any other value does the reverse, so exactly one section is visible.
        if (ApiConstants.businessType==1){
            llRealTimeAndSubscribe.setVisibility(View.VISIBLE);
            llCity.setVisibility(View.GONE);
        }else{
            llRealTimeAndSubscribe.setVisibility(View.GONE);
            llCity.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The driver_id and token read from shared preferences go into one map that is passed to both
     * requests. Progress is shown after both are issued, and the first onSuccess or onError
     * dismisses it.
     */
    @Override
    protected void initData() {
        requestParams = new HashMap<>();
        requestParams.put("driver_id", SharedPrefsUtils.getString2(activity, "driver_id"));
        requestParams.put("token", SharedPrefsUtils.getString2(activity, "token"));
        presenter.loadSettings(requestParams);
        cityLoader.getUsableCity(requestParams);
        showProgress();
    }

    /**
     * The current hour and minute are read on every click, but they only seed the time pickers'
     * initial position. The final true argument puts the pickers in 24-hour mode.
     */
    @OnClick({R.id.left, R.id.tvStartTime, R.id.tvEndTime, R.id.tvStartPoint1, R.id.tvArrivalPoint1, R.id.tvStartPoint2, R.id.tvArrivalPoint2, R.id.tvSave})
    public void onViewClicked(View view) {
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            // The start picker checks the new start against the stored end time. With end "18:30",
            // choosing 19:05 is rejected because 18 < 19, 18:45 is rejected on the minutes, and
            // 18:30 or 17:50 is accepted. With no end time stored, any start is accepted.
            case R.id.tvStartTime://开始时间选择
                //创建TimePickerDialog对象
                timePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                        String endTime = orderSettings.getAppointmentEndTime();
                        if (!StringUtils.isEmpty(endTime)) {
                            String[] times = endTime.split(":");
                            int hour = StringUtils.toInt(times[0]);
                            int minute = StringUtils.toInt(times[1]);

                            if (hour < hourOfDay) {
                                ToastUtils.showToast(context, "结束时间不能小于开始时间");
                                return;
                            }
                            if (hourOfDay == hour) {
                                if (minute < minuteOfHour) {
                                    ToastUtils.showToast(context, "结束时间不能小于开始时间");
                                    return;
                                }
                            }
                        }
                        // Single-digit parts are padded, so 9 and 5 give "09:05". The label and
                        // the stored value get the same text, which keeps later splits on ":" at
                        // two parts.
                        tvStartTime.setText(TimeUtils.padTwoDigits(hourOfDay) + ":" + TimeUtils.padTwoDigits(minuteOfHour));
                        orderSettings.setAppointmentStartTime(TimeUtils.padTwoDigits(hourOfDay) + ":" + TimeUtils.padTwoDigits(minuteOfHour));
                    }
                }, hour, minute, true);
                timePicker.show();
                break;
            // The end picker requires a stored start time with at least two colon-separated parts.
            // Without one it prompts to pick the start first and stores nothing. An end equal to
            // the start is allowed, so with start "08:15", 08:10 is rejected while 08:15 and 09:00
            // are accepted.
            case R.id.tvEndTime://结束时间选择
                //创建TimePickerDialog对象
                timePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                        String startTime = orderSettings.getAppointmentStartTime();
                        String[] times = startTime == null ? null : startTime.split(":");
                        if (times != null && times.length >= 2) {
                            int hour = StringUtils.toInt(times[0]);
                            int minute = StringUtils.toInt(times[1]);

                            if (hourOfDay < hour) {
                                ToastUtils.showToast(context, "结束时间不能小于开始时间");
                                return;
                            }
                            if (hourOfDay == hour) {
                                if (minuteOfHour < minute) {
                                    ToastUtils.showToast(context, "结束时间不能小于开始时间");
                                    return;
                                }
                            }
                            tvEndTime.setText(TimeUtils.padTwoDigits(hourOfDay) + ":" + TimeUtils.padTwoDigits(minuteOfHour));
                            orderSettings.setAppointmentEndTime(TimeUtils.padTwoDigits(hourOfDay) + ":" + TimeUtils.padTwoDigits(minuteOfHour));
                        } else {
                            ToastUtils.showToast(context, "请先选择开始时间");
                        }
                    }
                }, hour, minute, true);
                timePicker.show();
                break;
            // Point types 1 to 4 stand for the first route's start, the first route's arrival, the
            // second route's start and the second route's arrival, in that order. showCityPicker's
            // switch uses these numbers.
            case R.id.tvStartPoint1:
                showCityPicker(1);
                break;
            case R.id.tvArrivalPoint1:
                showCityPicker(2);
                break;
            case R.id.tvStartPoint2:
                showCityPicker(3);
                break;
            case R.id.tvArrivalPoint2:
                showCityPicker(4);
                break;
            // Builds a fresh map that replaces the one from initData. Order flags go out as their
            // stored 1 or 2 values, and null times become empty strings. A locate code is added
            // only when its location object exists, so an unset route end leaves that key out of
            // the request.
            case R.id.tvSave:
                requestParams = new HashMap<>();
                requestParams.put("driver_id", SharedPrefsUtils.getString2(activity, "driver_id"));
                requestParams.put("token", SharedPrefsUtils.getString2(activity, "token"));
                requestParams.put("realTimeOrder", orderSettings.getRealTimeOrder());
                requestParams.put("appointmentOrder", orderSettings.getAppointmentOrder());
                requestParams.put("intercityOrder", orderSettings.getIntercityOrder());
                requestParams.put("midwayOrder", orderSettings.getMidwayOrder());
                requestParams.put("intercityTakeAndSendOrder", orderSettings.getIntercityTakeAndSendOrder());
                requestParams.put("appointmentStartTime", StringUtils.nullToEmpty(orderSettings.getAppointmentStartTime()));
                requestParams.put("appointmentEndTime", StringUtils.nullToEmpty(orderSettings.getAppointmentEndTime()));
                if (orderSettings.getIntercityStartLocate() != null)
                    requestParams.put("intercityStartLocate", StringUtils.nullToEmpty(orderSettings.getIntercityStartLocate().getLocateCode()));
                if (orderSettings.getIntercityEndLocate() != null)
                    requestParams.put("intercityEndLocate", StringUtils.nullToEmpty(orderSettings.getIntercityEndLocate().getLocateCode()));
                if (orderSettings.getIntercityStartLocateTwo() != null)
                    requestParams.put("intercityStartLocateTwo", StringUtils.nullToEmpty(orderSettings.getIntercityStartLocateTwo().getLocateCode()));
                if (orderSettings.getIntercityEndLocateTwo() != null)
                    requestParams.put("intercityEndLocateTwo", StringUtils.nullToEmpty(orderSettings.getIntercityEndLocateTwo().getLocateCode()));
                presenter.submitSettings(requestParams);

                // The is_setting flag is cleared as soon as the request is issued, without waiting
                // for the reply.
                SharedPrefsUtils.saveBoolean(context, "is_setting", false);
                break;
        }
    }

    /**
     * Builds a new dialog from cityNames on each call. The chosen row index sets the label from
     * cityNames and the stored code from cityList, so both arrays must come from the same city
     * reply. Only the area id is saved into orderSettings, and the name is only displayed.
     */
    private void showCityPicker(final int pointType) {
        cityDialog = new AlertDialog.Builder(context).setTitle("选择城市").setItems(cityNames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (pointType) {
                    case 1:
                        tvStartPoint1.setText(cityNames[which]);
                        // An absent location object (no route saved yet) is made here, so the code
                        // is recorded for submission.
                        if (orderSettings.getIntercityStartLocate() == null)
                            orderSettings.setIntercityStartLocate(new IntercityOrderState.StartLocate());
                        if (orderSettings != null && orderSettings.getIntercityStartLocate() != null){
                            orderSettings.getIntercityStartLocate().setLocateCode(cityList.get(which).getAreaId());
                        }
                        break;
                    // Cases 2 to 4 repeat case 1 for the other three route ends, creating that
                    // location object if it is absent before storing the area id.
                    case 2:
                        tvArrivalPoint1.setText(cityNames[which]);
                        if (orderSettings.getIntercityEndLocate() == null)
                            orderSettings.setIntercityEndLocate(new IntercityOrderState.EndLocate());
                        if (orderSettings != null && orderSettings.getIntercityEndLocate() != null) {
                            orderSettings.getIntercityEndLocate().setLocateCode(cityList.get(which).getAreaId());
                        }
                        break;
                    case 3:
                        tvStartPoint2.setText(cityNames[which]);
                        if (orderSettings.getIntercityStartLocateTwo() == null)
                            orderSettings.setIntercityStartLocateTwo(new IntercityOrderState.SecondStartLocate());
                        if (orderSettings != null && orderSettings.getIntercityStartLocateTwo() != null){
                            orderSettings.getIntercityStartLocateTwo().setLocateCode(cityList.get(which).getAreaId());
                        }
                        break;
                    case 4:
                        tvArrivalPoint2.setText(cityNames[which]);
                        if (orderSettings.getIntercityEndLocateTwo() == null)
                            orderSettings.setIntercityEndLocateTwo(new IntercityOrderState.SecondEndLocate());
                        if (orderSettings != null && orderSettings.getIntercityEndLocateTwo() != null){
                            orderSettings.getIntercityEndLocateTwo().setLocateCode(cityList.get(which).getAreaId());
                        }
                        break;
                }
            }
        }).create();
        cityDialog.show();
    }

    /**
     * Every reply first dismisses the progress indicator, then is handled according to its request
     * type code.
     */
    @Override
    public void onSuccess(Object object, int type, String message) {
        dismissProgress();
        if (type == ApiCodes.GET_PATTERN_SETTING) {
            // The reply object's string form is parsed as JSON into a settings object.
            IntercityOrderState parsed = JSONObject.parseObject(object.toString(), IntercityOrderState.class);
            // A non-null parse result replaces the current settings, and only then are views
            // refreshed and speech enabled.
            if (parsed != null) {
                orderSettings = parsed;
                // refreshViews runs while speech is still muted, so any change callbacks triggered
                // by its setChecked calls stay silent. Unmuting afterwards means only the user's
                // own toggles are spoken.
                refreshViews();
                ttsMuted = false;
            }
        } else if (type == ApiCodes.UPDATE_PATTERN_SETTING) {
            // This announcement goes straight to the engine rather than through speak, so it plays
            // regardless of ttsMuted before the screen closes.
            ToastUtils.showToast(context, "保存成功");
            getTtsEngine().speak("模式保存成功");
            finish();
        } else if (type == ApiCodes.GET_USABLE_CITY) {
            // The list is cleared before refilling so that a repeated reply replaces the cities
            // instead of appending to them.
            cityList.clear();
            cityList.addAll(JSONArray.parseArray(object.toString(), CityInfo.class));

            // Collects the city names in list order, which keeps each name at the same index as
            // its CityInfo.
            final List<String> names = new ArrayList<>();
            // map each city to its name and collect the names
            rx.Observable.from(cityList).map(new Func1() {
                @Override
                public Object call(Object cityInfo) {
                    return ((CityInfo) cityInfo).getName();
                }
            }).subscribe(new rx.functions.Action1() {
                @Override
                public void call(Object s) {
                    names.add((String) s);
                }
            });
            // No scheduler is applied to the observable, so emission completes inside subscribe
            // and names is full by the time it is copied into the array.
            cityNames = names.toArray(new String[names.size()]);

        }
    }

    /**
     * A switch is checked only when its value is exactly 1, so 2, 0 or any other value leaves it
     * unchecked. A route's labels change only when both of its ends are present, and empty names
     * fall back to the placeholder texts.
     */
    private void refreshViews() {
        if (orderSettings.getRealTimeOrder() == 1) {
            switchRealTime.setChecked(true);
        } else {
            switchRealTime.setChecked(false);
        }
        if (orderSettings.getAppointmentOrder() == 1) {
            switchAppointment.setChecked(true);
        } else {
            switchAppointment.setChecked(false);
        }
        if (orderSettings.getIntercityOrder() == 1) {
            switchIntercity.setChecked(true);
        } else {
            switchIntercity.setChecked(false);
        }
        if (orderSettings.getIntercityStartLocate() != null && orderSettings.getIntercityEndLocate() != null) {
            tvStartPoint1.setText(StringUtils.isEmpty(orderSettings.getIntercityStartLocate().getLocateName()) ? "出发点" : orderSettings.getIntercityStartLocate().getLocateName());
            tvArrivalPoint1.setText(StringUtils.isEmpty(orderSettings.getIntercityEndLocate().getLocateName()) ? "到达点" : orderSettings.getIntercityEndLocate().getLocateName());
        }
        if (orderSettings.getIntercityStartLocateTwo() != null && orderSettings.getIntercityEndLocateTwo() != null) {
            tvStartPoint2.setText(StringUtils.isEmpty(orderSettings.getIntercityStartLocateTwo().getLocateName()) ? "出发点" : orderSettings.getIntercityStartLocateTwo().getLocateName());
            tvArrivalPoint2.setText(StringUtils.isEmpty(orderSettings.getIntercityEndLocateTwo().getLocateName()) ? "到达点" : orderSettings.getIntercityEndLocateTwo().getLocateName());
        }
        // Empty appointment times show placeholder texts on screen, while orderSettings keeps the
        // empty values.
        tvStartTime.setText(StringUtils.isEmpty(orderSettings.getAppointmentStartTime()) ? "从现在" : orderSettings.getAppointmentStartTime());
        tvEndTime.setText(StringUtils.isEmpty(orderSettings.getAppointmentEndTime()) ? "结束时间" : orderSettings.getAppointmentEndTime());
        if (orderSettings.getMidwayOrder() == 1) {
            switchWay.setChecked(true);
        } else {
            switchWay.setChecked(false);
        }
        if (orderSettings.getIntercityTakeAndSendOrder() == 1) {
            switchPickDeliver.setChecked(true);
        } else {
            switchPickDeliver.setChecked(false);
        }
    }

    /**
     * Failures only dismiss progress and show the message. orderSettings and the views keep
     * whatever they held before.
     */
    @Override
    public void onError(int status, int requestCode, String message) {
        dismissProgress();
        ToastUtils.showToast(context, message);
    }

    //百度tts
    private TtsEngine getTtsEngine() {
        // Asks the factory for an engine on every call. No engine is kept in this class.
        return TtsEngineFactory.create(TtsEngineFactory.TtsEngineType.BAIDUTTS, context);
    }

    /**
     * Text is dropped while ttsMuted is true, which holds from creation until the first settings
     * reply parses.
     */
    private void speak(String content) {
        if (!ttsMuted) {
            getTtsEngine().speak(content);
        }
    }
}
