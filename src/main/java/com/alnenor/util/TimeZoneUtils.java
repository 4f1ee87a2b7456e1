/*
 * Formats a time zone offset in milliseconds as a sign followed by two-digit hours and minutes,
 * optionally prefixed with GMT and separated by a colon. getGmtOffset uses the default zone's raw
 * offset, which ignores daylight saving, and getOffset uses the zone's offset at the current
 * instant.
 */
package com.alnenor.util;

import java.util.TimeZone;

/**
 * 时区工具类
 *
 */
public class TimeZoneUtils {

    /**
     * Append a zero-padded number to a StringBuilder.
     * @param sb 拼接的字符串
     * @param width 拼接宽度
     * @param value 拼接的数
     */
    public static void appendZeroPadded(StringBuilder sb, int width,
                                         int value) {
        String string = Integer.toString(value);
        // Pads only up to width; a longer number is appended whole, so width 2 with 123 gives 123.
        for (int i = 0; i < width - string.length(); i++) {
            sb.append('0');
        }
        sb.append(string);
    }

    /**
     * 生成时区偏移字符串
     * @param includeGmt 是否要以GMT开头
     * @param includeMinuteSeparator 分钟分隔符
     * @param offsetMillis 偏移毫秒数
     * @return 时区字符串
     */
    public static String formatOffset(boolean includeGmt, boolean includeMinuteSeparator,
                                       int offsetMillis) {
        // Integer division drops seconds; for example -12600000 ms is -210 minutes, giving sign
        // '-', hours 03 and minutes 30, so GMT-03:30.
        int offsetMinutes = offsetMillis / 60000;
        int sign;
        if (offsetMinutes < 0) {
            sign = '-';
            offsetMinutes = -offsetMinutes;
        }else{
            sign = '+';
        }

        StringBuilder builder = new StringBuilder(9);
        if (includeGmt) {
            builder.append("GMT");
        }
        builder.append((char) sign);
        appendZeroPadded(builder, 2, offsetMinutes / 60);
        if (includeMinuteSeparator) {
            builder.append(':');
        }
        appendZeroPadded(builder, 2, offsetMinutes % 60);
        return builder.toString();
    }

    public static String getGmtOffset() {
        return formatOffset(true, true, TimeZone.getDefault().getRawOffset());
    }

    public static String getOffset() {
        return formatOffset(false, true, TimeZone.getDefault().getOffset(System.currentTimeMillis()));
    }




    public static void printTimeZoneOffset(String[] args) {
        System.out.print(getGmtOffset());
    }
}
