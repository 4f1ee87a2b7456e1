/*
 * Pairs a time string with a value string for one hourly entry. toCalendar turns the time into a
 * Calendar using a format supplied by the caller.
 */
package com.alnenor.entity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class HourlyEntity {

    private String time;
    private String value;

    public HourlyEntity(String time, String value) {
        this.time = time;
        this.value = value;
    }

    /**
     * The parse depends on the caller's format matching the stored text. A time the format cannot
     * read raises ParseException to the caller.
     */
    public Calendar toCalendar(SimpleDateFormat format) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(format.parse(time));
        return calendar;
    }

    public String getTime() {
        return time;
    }

    public String getValue() {
        return value;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setValue(String rain) {
        this.value = rain;
    }
}
