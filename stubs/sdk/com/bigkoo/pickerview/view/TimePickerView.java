// Stand-in for Android-PickerView's TimePickerView: year/month/day/hour/minute/second wheels kept within a date range.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar start;
    private final Calendar end;
    private Calendar current;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : limit(1900, 0, 1, 0, 0, 0);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : limit(2100, 11, 31, 23, 59, 59);
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                update(fromWheels());
                if (TimePickerView.this.options.timeSelectChangeListener != null) {
                    TimePickerView.this.options.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
                }
            }
        };
        for (int i = 0; i < FIELDS.length; i++) {
            final String label = options.timeLabels != null && i < options.timeLabels.length ? options.timeLabels[i] : null;
            wheels[i] = addWheel(options.centerLabel ? label : null);
            final boolean year = FIELDS[i] == Calendar.YEAR;
            final boolean month = FIELDS[i] == Calendar.MONTH;
            final boolean append = !options.centerLabel && label != null;
            wheels[i].setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    int shown = month ? value + 1 : value;
                    String text = !year && shown < 10 ? "0" + shown : String.valueOf(shown);
                    return append ? text + label : text;
                }
            });
            boolean visible = options.type != null && i < options.type.length && options.type[i];
            wheels[i].setVisibility(visible ? View.VISIBLE : View.GONE);
            wheels[i].setOnValueChangedListener(listener);
        }
        update(options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance());
    }

    private static Calendar limit(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, minute, second);
        return c;
    }

    /** The date the wheels show; a day past the month's end falls back to its last day. */
    private Calendar fromWheels() {
        Calendar c = (Calendar) current.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (FIELDS[i] != Calendar.DAY_OF_MONTH) {
                c.set(FIELDS[i], wheels[i].getValue());
            }
        }
        c.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    /** Keeps date within the range and gives each wheel the bounds that the fields before it allow. */
    private void update(Calendar date) {
        if (date.before(start)) {
            date = (Calendar) start.clone();
        } else if (date.after(end)) {
            date = (Calendar) end.clone();
        }
        current = date;
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = atStart ? start.get(field) : date.getActualMinimum(field);
            int max = atEnd ? end.get(field) : date.getActualMaximum(field);
            int value = date.get(field);
            wheels[i].setMinValue(min);
            wheels[i].setMaxValue(max);
            wheels[i].setValue(value);
            atStart = atStart && value == start.get(field);
            atEnd = atEnd && value == end.get(field);
        }
    }

    public void setDate(Calendar date) {
        update((Calendar) date.clone());
    }

    @Override
    protected void returnData(View clickView) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(current.getTime(), clickView);
        }
    }
}
