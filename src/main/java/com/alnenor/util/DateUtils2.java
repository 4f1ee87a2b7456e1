package com.alnenor.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtils2 {

    /**
     * 根据传入的格式来返回对应的当前日期格式
     *
     * @param format format
     * @return 格式化的时间
     */
    public static String getFormattedDate(String format) {
        // Uses the default locale and time zone. An invalid pattern throws
        // IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(Calendar.getInstance().getTime());
    }

    /**
     * 是否是当天首次打开
     *
     * @param key 存储Key
     * @param ctx c
     * @return true if yes,else false
     */
    public static boolean isFirstOpenToday(Context ctx, String key) {
        // Only the day of month is stored, so the same day number in the next month counts as
        // already opened. Each key gets its own preferences file, named like the entry.
        int currentDayOfMonth = getDayOfMonth();
        String dayName = "FistTimeInToday" + key;
        SharedPreferences preferences = ctx.getSharedPreferences(dayName, Context.MODE_PRIVATE);
        // The default 0 never matches a day (1–31), so the first call for a key returns true.
        int lastDayOfMonth = preferences.getInt(dayName, 0);

        if (currentDayOfMonth != lastDayOfMonth) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putInt(dayName, currentDayOfMonth);
            edit.apply();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取当前是一月中的几号
     *
     * @return 几号
     */
    public static int getDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 判断是否已超出活跃期
     * @param start 起始时间 单位为毫秒
     * @param inActive 不活跃的时间 单位为毫秒
     * @return 超出时返回 true
     */
    public static boolean isExpired(long start,long inActive){
        long current = System.currentTimeMillis();
        // The comparison is strict: exactly inActive elapsed is not expired. A start time in the
        // future never expires.
        return current - start > inActive ;
    }
}
