// Stand-in for the app maker's lunar calendar library (not fetched): the Chinese lunar date of a day,
// worked out by cn.6tail:lunar. Month/day names are like 正 / 初二; year, month and day texts of the
// almanac line are 甲辰 (year in gan-zhi), 龙 (zodiac), 正, 初二.
package com.privovel.lunar;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.HolidayUtil;

import java.util.Date;
import java.util.List;

public class LunarCalendar {
    private final Lunar lunar;

    public LunarCalendar(Date date) {
        lunar = Lunar.fromDate(date);
    }

    /** Lunar month 1-12, negative for a leap month. */
    public int getMonth() { return lunar.getMonth(); }

    public int getDay() { return lunar.getDay(); }

    public List<String> getFestivals() { return lunar.getFestivals(); }

    /** The solar term starting on this day, or "". */
    public String getJieQi() { return lunar.getJieQi(); }

    public String getLunarMonth() { return lunar.getMonthInChinese(); }

    public String getLunarDayName() { return lunar.getDayInChinese(); }

    public String lunarMonthText() { return lunar.getMonthInChinese(); }

    public String lunarDayText() { return lunar.getDayInChinese(); }

    public String getChineseMonth() { return lunar.getMonthInChinese(); }

    public String getChineseDay() { return lunar.getDayInChinese(); }

    public String getMonthName() { return lunar.getMonthInChinese(); }

    public String getDayName() { return lunar.getDayInChinese(); }

    public String getYearText() { return lunar.getYearInGanZhi(); }

    public String getYearAliasText() { return lunar.getYearShengXiao(); }

    public String getMonthText() { return lunar.getMonthInChinese(); }

    public String getDayText() { return lunar.getDayInChinese(); }

    /** The public holiday break this day is a rest day of, or null; dayCount is its day in the break (1 = first). */
    public Holiday getHoliday() {
        Solar s = lunar.getSolar();
        com.nlf.calendar.Holiday h = HolidayUtil.getHoliday(s.getYear(), s.getMonth(), s.getDay());
        if (h == null || h.isWork()) return null;
        int count = 1;
        for (Solar d = s.next(-1); ; d = d.next(-1)) {
            com.nlf.calendar.Holiday p = HolidayUtil.getHoliday(d.getYear(), d.getMonth(), d.getDay());
            if (p == null || p.isWork() || !h.getName().equals(p.getName())) break;
            count++;
        }
        return new Holiday(h.getName(), count);
    }

    public static class Holiday {
        private final String text;
        private final int dayCount;

        Holiday(String text, int dayCount) { this.text = text; this.dayCount = dayCount; }

        public String getText() { return text; }

        public int getDayCount() { return dayCount; }
    }
}
