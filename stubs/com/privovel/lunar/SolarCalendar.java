// Stand-in for the app maker's lunar calendar library (not fetched): the Gregorian festivals and weekday
// of a day, worked out by cn.6tail:lunar.
package com.privovel.lunar;

import com.nlf.calendar.Solar;

import java.util.Date;
import java.util.List;

public class SolarCalendar {
    private final Solar solar;

    public SolarCalendar(Date date) {
        solar = Solar.fromDate(date);
    }

    public List<String> getFestivals() { return solar.getFestivals(); }

    /** 0 = Sunday ... 6 = Saturday. */
    public int getWeek() { return solar.getWeek(); }
}
