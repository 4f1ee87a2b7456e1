/*
 * Turns an epoch-millisecond time into a localized short weekday name taken from string resources.
 * The caller uses the single shared INSTANCE; the day is computed in the device's default time
 * zone, so one instant can give different days on different devices.
 */
package com.alnenor.util;

import androidx.annotation.NonNull;
import com.alnenor.huawei.R;
import com.alnenor.utils.ResourceUtil;

import java.util.Calendar;


public final class WeekdayFormatter {

    @NonNull
    public final static WeekdayFormatter INSTANCE = new WeekdayFormatter();

    @NonNull
    public final String formatWeekday(long time) {
        // Calendar.getInstance uses the default time zone and locale, so the weekday depends on
        // the device settings.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Stays empty only if DAY_OF_WEEK returns a value outside the seven Calendar constants
        // below.
        String weekday = "";
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                // For example 0L is a Thursday in UTC but still Wednesday in a zone behind UTC,
                // giving week_wed.
                weekday = ResourceUtil.INSTANCE.getString(R.string.week_sun);
                break;
            case Calendar.MONDAY:
                weekday = ResourceUtil.INSTANCE.getString(R.string.week_mon);
                break;
            case Calendar.TUESDAY:
                weekday = ResourceUtil.INSTANCE.getString(R.string.week_tue);
                break;
            case Calendar.WEDNESDAY:
                weekday = ResourceUtil.INSTANCE.getString(R.string.week_wed);
                break;
            case Calendar.THURSDAY:
                weekday = ResourceUtil.INSTANCE.getString(R.string.week_thur);
                break;
            case Calendar.FRIDAY:
                weekday = ResourceUtil.INSTANCE.getString(R.string.week_fri);
                break;
            case Calendar.SATURDAY:
                weekday = ResourceUtil.INSTANCE.getString(R.string.week_sat);
                break;
        }
        return weekday;
    }
}
