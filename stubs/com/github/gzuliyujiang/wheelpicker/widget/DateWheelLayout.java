// Stand-in for AndroidPicker's wheel picker (not served here): year, month and day wheels kept
// within a range; the month and day lists follow the chosen year and month.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;
import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class DateWheelLayout extends BaseWheelLayout {
    private final WheelView yearWheel, monthWheel, dayWheel;
    private DateEntity start, end;
    private OnDateSelectedListener listener;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        yearWheel = addWheel();
        monthWheel = addWheel();
        dayWheel = addWheel();
        yearWheel.setOnWheelChangedListener((v, p) -> onWheelSelected());
        monthWheel.setOnWheelChangedListener((v, p) -> onWheelSelected());
        dayWheel.setOnWheelChangedListener((v, p) -> onWheelSelected());
    }

    /** 0: year, month and day; 1: year and month; 2: month and day; -1: none. */
    public void setDateMode(int mode) {
        yearWheel.setVisibility(mode == 0 || mode == 1 ? VISIBLE : GONE);
        monthWheel.setVisibility(mode == -1 ? GONE : VISIBLE);
        dayWheel.setVisibility(mode == 0 || mode == 2 ? VISIBLE : GONE);
    }

    public void setDateFormatter(DateFormatter formatter) {
        yearWheel.setFormatter(item -> formatter.formatYear((Integer) item));
        monthWheel.setFormatter(item -> formatter.formatMonth((Integer) item));
        dayWheel.setFormatter(item -> formatter.formatDay((Integer) item));
    }

    public void setRange(DateEntity start, DateEntity end, DateEntity defaultValue) {
        this.start = start;
        this.end = end;
        setDefaultValue(defaultValue != null ? defaultValue : start);
    }

    public void setDefaultValue(DateEntity value) {
        if (value == null) return;
        if (start == null) {
            start = value;
            end = value;
        }
        if (value.compareTo(start) < 0) value = start;
        if (value.compareTo(end) > 0) value = end;
        yearWheel.setData(numbers(start.getYear(), end.getYear()));
        yearWheel.setDefaultPosition(value.getYear() - start.getYear());
        fillMonthsAndDays(value.getMonth(), value.getDay());
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) { this.listener = listener; }

    public int getSelectedYear() { return selected(yearWheel); }

    public int getSelectedMonth() { return selected(monthWheel); }

    public int getSelectedDay() { return selected(dayWheel); }

    private static int selected(WheelView wheel) {
        Object item = wheel.getCurrentItem();
        return item == null ? 0 : (Integer) item;
    }

    private void onWheelSelected() {
        fillMonthsAndDays(getSelectedMonth(), getSelectedDay());
        if (listener != null) listener.onDateSelected(getSelectedYear(), getSelectedMonth(), getSelectedDay());
    }

    private void fillMonthsAndDays(int month, int day) {
        int year = getSelectedYear();
        int minMonth = year == start.getYear() ? start.getMonth() : 1;
        int maxMonth = year == end.getYear() ? end.getMonth() : 12;
        month = Math.max(minMonth, Math.min(month, maxMonth));
        monthWheel.setData(numbers(minMonth, maxMonth));
        monthWheel.setDefaultPosition(month - minMonth);
        int minDay = year == start.getYear() && month == start.getMonth() ? start.getDay() : 1;
        int maxDay = year == end.getYear() && month == end.getMonth() ? end.getDay()
                : new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        day = Math.max(minDay, Math.min(day, maxDay));
        dayWheel.setData(numbers(minDay, maxDay));
        dayWheel.setDefaultPosition(day - minDay);
    }

    private static List<Integer> numbers(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(i);
        return list;
    }
}
