/*
 * Keeps a sunrise time as its given text and, when that text parses as hour and minute, as a
 * millisecond timestamp.
 */
package com.alnenor.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Sunrise {
    private final SimpleDateFormat destDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * 时间
     */
    private String time;
    /**
     * 时间戳
     */
    private Long timeStamp;

    /**
     * Only hours and minutes are parsed, so the date part is 1 January 1970 in the default time
     * zone; in a UTC zone "06:30" gives 23400000. On a parse failure the text is still stored and
     * timeStamp keeps its earlier value, which is null if it was never set.
     */
    public void setTime(String time) {
        this.time = time;
        try {
            Date date = destDateFormat.parse(time);
            if (date != null) {
                this.timeStamp = date.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public String getTime() {
        return time;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }
}
