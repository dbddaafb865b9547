/*
 * Forwards the offline-order and intercity-city request maps to the presenter unchanged. It also
 * builds the three-level data for a date, hour and minute picker. loadItems returns a raw list
 * whose index 0 holds the date options, index 1 the hour labels per date and index 2 the minute
 * labels per hour per date. Each hour and minute label is padded to two digits by padNumber.
 */
package com.vallenex.innerdriver.ui.presenter.driver;

import com.vallenex.innerdriver.model2.TimePickerOption;
import com.vallenex.innerdriver.ui.contract.home.ListContract;
import com.vallenex.innerdriver.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 列表相关请求交给数据层处理，并生成时间选择器的数据
 */
public class TimeSlotProvider extends ListContract.View2 {

    /**
     * Lookup table for numbers 0 to 9 only, so padNumber must check the range before indexing.
     */
    private static final String[] TWO_DIGITS =
            {"00", "01", "02", "03", "04", "05", "06", "07", "08", "09"};


    /**
     * These request methods add nothing to the map, so the caller must supply every key.
     */
    @Override
    public void getOfflineOrderList(Map<String, Object> data) {
        presenter.getOfflineOrderList(data);
    }

    @Override
    public void getInterBanciCity(Map<String, Object> data) {
        presenter.getInterBanciCity(data);
    }

    @Override
    public void cancelOfflineOrder(Map<String, Object> data) {
        presenter.cancelOfflineOrder(data);
    }

    @Override
    public void confirmOfflinePay(Map<String, Object> data) {
        presenter.confirmOfflinePayment(data);
    }

    @Override
    public void createOfflineOrder(Map<String, Object> data) {
        presenter.createOfflineOrder(data);
    }

    @Override
    /**
     * 生成日期、小时、分钟三级选项及其显示文字
     */
    public List loadItems() {

        // All three lists are filled in the same date order, so index d in each one refers to the
        // same day.
        List<TimePickerOption> showDates = new ArrayList<>();//天显示
        List<List<String>> showHours = new ArrayList<>();//时显示
        List<List<List<String>>> showMinutes = new ArrayList<>();//分显示

        String[] datesSummary = new String[]{"昨天", "今天", "明天"};
        List<TimePickerOption> options = new ArrayList<>();
        //昨天、今天、明天三个日期选项
        for (int i = 0; i < 3; i++) {

            TimePickerOption dateOption = new TimePickerOption();
            // i - 1 gives offsets -1, 0 and 1 for i = 0, 1 and 2, which line up with the three
            // labels in datesSummary.
            dateOption.setShow(TimeUtils.getMonthDayOffset(i-1)+"("+datesSummary[i]+")");
            dateOption.setName(TimeUtils.getDateOffset(i-1));

            List<TimePickerOption.HourOption> hourOptions = new ArrayList<>();

            List<String> show02 = new ArrayList<>();
            // Each day gets 24 hour lists of 60 labels, which makes 1440 minute labels per day and
            // 4320 over the three days.
            List<List<String>> show03 = new ArrayList<>();

            for (int j = 0; j < 24; j++) {

                TimePickerOption.HourOption hourOption = new TimePickerOption.HourOption();
                hourOption.setShow(padNumber(j));

                List<TimePickerOption.HourOption.MinuteOption> minuteOptions = new ArrayList<>();

                List<String> show01 = new ArrayList<>();

                for (int k = 0; k < 60; k++) {

                    TimePickerOption.HourOption.MinuteOption minuteOption =
                            new TimePickerOption.HourOption.MinuteOption();

                    minuteOption.setShow(padNumber(k));

                    minuteOptions.add(minuteOption);
                    show01.add(minuteOption.getShow());
                }

                show03.add(show01);

                hourOption.setMinutes(minuteOptions);

                hourOptions.add(hourOption);

                show02.add(hourOption.getShow());
            }

            showMinutes.add(show03);

            showHours.add(show02);

            dateOption.setHours(hourOptions);

            options.add(dateOption);
        }

        showDates.addAll(options);

        // The list is untyped because it mixes three element types, so callers must cast each
        // index themselves.
        List list = new ArrayList<>();
        list.add(showDates);
        list.add(showHours);
        list.add(showMinutes);

        return list;
    }

    /**
     * Returns the table entry for 0 to 9 and String.valueOf for anything else. For example, 7
     * gives "07", 45 gives "45" and -3 gives "-3".
     */
    private String padNumber(int number) {

        if (number < 0 || number > 9) {
            return String.valueOf(number);
        }

        return TWO_DIGITS[number];
    }
}
