/*
 * Static date and time helpers built on Calendar and SimpleDateFormat in the device's default time
 * zone: they format timestamps and durations as text, reformat date strings, read today's date
 * parts, compute month bounds, and test how far a timestamp lies from now. Each call creates its
 * own Calendar or formatter, so the class keeps no state beyond its millisecond constants. The
 * day-window checks compare day-of-year when both instants fall in the same year and fall back to
 * elapsed milliseconds across a year boundary.
 */
package com.alnenor.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {
    public static final long MILLIS_PER_SECOND = 1000;
    public static final long MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
    public static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    public static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;

    /**
     * Today's month and day as two-digit numbers around the Chinese month and day characters.
     */
    public static String getCurrentDateChinese() {
        Calendar calendar = Calendar.getInstance();
        return new SimpleDateFormat("MM月dd日", Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * Splits milliseconds into whole minutes and leftover seconds and pads each to two digits:
     * 125000 ms gives 2 and 5, so "02:05". Minutes are not capped at 59, so 6000000 ms gives
     * "100:00".
     */
    public static String formatMinutesSeconds(long milliseconds) {
        String minutes = "" + milliseconds / MILLIS_PER_MINUTE;
        String seconds = "" + milliseconds % MILLIS_PER_MINUTE / MILLIS_PER_SECOND;

        if (minutes.length() < 2) {
            minutes = "0" + minutes;
        }
        if (seconds.length() < 2) {
            seconds = "0" + seconds;
        }
        return minutes + ":" + seconds;
    }

    /**
     * Turns 'yyyy-MM-dd' into 'yyyy.MM.dd'; the input must split into at least three
     * dash-separated parts, any parts after the third are dropped, and fewer than three throw
     * ArrayIndexOutOfBoundsException.
     */
    public static String formatDateDotted(String oldDate) {
        if (TextUtils.isEmpty(oldDate)) {
            return "";
        }
        String[] dates = oldDate.split("-");
        return dates[0] + "." + dates[1] + "." + dates[2];
    }

    /**
     * The dot is escaped because split takes a regex, where a bare '.' would match every character
     * and leave no parts.
     */
    public static String formatDateDashed(String oldDate) {
        if (TextUtils.isEmpty(oldDate)) {
            return "";
        }
        String[] dates = oldDate.split("\\.");
        return dates[0] + "-" + dates[1] + "-" + dates[2];
    }


    public static int getDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int getMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added to return 1 to 12.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    /**
     * The pattern follows SimpleDateFormat syntax and is applied in the default locale and time
     * zone.
     */
    public static String formatDate(long timestamp, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(new Date(timestamp));
    }

    public static String formatDateChinese(long timestamp) {
        // Single-letter M and d drop leading zeros, so month 3 and day 5 render as 3月5日 rather
        // than 03月05日.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年M月d日");
        return dateFormat.format(new Date(timestamp));
    }

    /**
     * Negative input yields "01"; 0 to 9 gain a leading zero (7 gives "07"); 10 and above are
     * returned unchanged.
     */
    public static String padTwoDigits(int value) {
        if (value < 0) {
            return "01";
        } else if (value < 10) {
            return "0" + value;
        }
        return String.valueOf(value);
    }

    /**
     * month is the zero-based Calendar.MONTH: the code moves to the first of that month and steps
     * back one day, landing on the last day of the previous month at 23:59:59. So month 2 returns
     * the end of February, and month 0 rolls back into December of year - 1. Passing a 1-based
     * month such as getMonth()'s 3 therefore yields the end of month 3 itself. Milliseconds are
     * not reset and keep the current clock's value.
     */
    public static Date getMonthEndDate(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.add(Calendar.DATE, -1);
        return calendar.getTime();
    }

    /**
     * Returns 00:00:00 on the first of zero-based month; milliseconds are not cleared.
     * Calendar.DATE and DAY_OF_MONTH are the same field, so the final set keeps day 1.
     */
    public static Date getMonthStartDate(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        calendar.set(Calendar.DATE, 1);
        return calendar.getTime();
    }

    public static boolean isFutureYearMonth(Integer year, Integer month, Integer day) {
        // day is not read; true when year is after this year, or equal with month (1-based, like
        // getMonth) after this month. Comparing Integer to int unboxes, so a null year or month
        // throws NullPointerException.
        return year > DateUtils2.getYear() || (year == DateUtils2.getYear() && month > DateUtils2.getMonth());
    }

    /**
     * 是否在最近N天内
     */
    public static boolean isWithinDays(long timeStamp, int days) {
        // Within one calendar year only the day-of-year difference counts, so days = 1 accepts
        // only today, and a later date in the same year gives a negative difference and is
        // accepted.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_YEAR);

        long now = System.currentTimeMillis();
        calendar.setTimeInMillis(now);
        int nowYear = calendar.get(Calendar.YEAR);
        int nowDay = calendar.get(Calendar.DAY_OF_YEAR);

        if (year == nowYear) {
            int diffday = nowDay - day;
            if (diffday >= days) {
                return false;
            } else {
                return true;
            }
        } else {
            if (nowYear > year) {
                // For any earlier year, elapsed milliseconds decide: days = 3 accepts
                // anything under 259,200,000 ms.
                long diff = now - timeStamp;
                if (diff >= days * MILLIS_PER_DAY) {
                    return false;
                } else {
                    return true;
                }
            } else {
                // A timestamp in a later year than now is rejected.
                return false;
            }
        }
    }

    /**
     * 是否处于安装后的指定天数内（不含安装当天）
     */
    public static boolean isInInstallDays(long timeStamp, int days) {
        // Accepts day differences 1 through days - 1: with days = 3, one or two calendar days
        // after the timestamp pass, while the same day and the third day do not.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_YEAR);

        long now = System.currentTimeMillis();
        calendar.setTimeInMillis(now);
        int nowYear = calendar.get(Calendar.YEAR);
        int nowDay = calendar.get(Calendar.DAY_OF_YEAR);

        if (year == nowYear) {
            int diffday = nowDay - day;
            LogUtils.INSTANCE.logDebug("isInInstallDays", "diffday=" + diffday);
            if (diffday >= 1 && diffday <= days - 1) {
                return true;
            } else {
                return false;
            }
        } else {
            if (nowYear > year) {
                // Two or more years apart is out of range; only the adjacent year falls back to
                // elapsed milliseconds, accepted from one day up to (days - 1) days inclusive.
                if (nowYear - year > 1) {
                    return false;
                } else {
                    long diff = now - timeStamp;
                    if (diff >= MILLIS_PER_DAY && diff <= (days-1) * MILLIS_PER_DAY) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } else {
                return false;
            }
        }
    }


    /**
     * 距离给定时间是否已达到设定天数
     */
    public static boolean isAtLeastDaysOld(long timeStamp, int days) {
        // In the same year, true once day-of-year has advanced by at least days, so days = 0 is
        // true for any timestamp earlier in the year or on the same day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_YEAR);

        long now = System.currentTimeMillis();
        calendar.setTimeInMillis(now);
        int nowYear = calendar.get(Calendar.YEAR);
        int nowDay = calendar.get(Calendar.DAY_OF_YEAR);

        if (year == nowYear) {
            int diffday = nowDay - day;
            LogUtils.INSTANCE.logDebug("isInTargetTime", "diffday=" + diffday);
            if (diffday >= days) {
                return true;
            } else {
                return false;
            }
        } else {
            if (nowYear > year) {
                // More than one year apart is old enough; the adjacent year compares elapsed
                // milliseconds with a strict greater-than, unlike the >= used within a year.
                if (nowYear - year > 1) {
                    return true;
                } else {
                    long diff = now - timeStamp;
                    if (diff > days * MILLIS_PER_DAY) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } else {
                // Timestamps in a future year are never old enough.
                return false;
            }
        }
    }

    /**
     * 多少天之前
     */
    public static boolean isOlderThanDays(long timesTamp, int days) {
        // Pure elapsed-time check without calendar days: with days = 2 it is true only after more
        // than 172,800,000 ms, and a future timestamp gives a negative diff and false.
        long  now = System.currentTimeMillis();
        long diff = now - timesTamp;
        if (diff > days * MILLIS_PER_DAY) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 是否在同一天
     */
    public static boolean isSameDay(long time1, long time2) {
        // Fields are read in the default time zone, so two instants a minute apart across local
        // midnight count as different days.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(new Date(time1));
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(new Date(time2));
        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);    //判断年份是否相同
        boolean isSameMonth = isSameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);    //判断月份是否相同
        return isSameMonth && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);   //判断日期是否相同
    }


    /**
     * 是否是为今天
     */
    public static boolean isToday(long time1) {
        return isSameDay(time1, System.currentTimeMillis());
    }

    /**
     * 毫秒转成秒
     */
    public static long toSeconds(long time) {
        return time / MILLIS_PER_SECOND;
    }

    /**
     * 格式化时间
     */
    public static String formatDuration(long duration) {
        // 剩余小时不为0的话
        if (duration >= 3600) {
            // 计算小时
            int hour = (int) (duration / 3600);
            // 剩余分钟为0的话
            if (((int) (duration % 3600)) < 60) {
                // duration is in seconds, split into hours, minutes and seconds, each padded to
                // two digits, with hours unbounded. Here the remainder is under a minute: 3605
                // gives hour 1 and remainder 5, so "01:00:05".
                return duration % 3600 < 10 ? (hour < 10 ? "0" + hour : hour) + ":00:0" + (duration % 3600) : (hour < 10 ? "0" + hour : hour) + ":00:" + (duration % 3600);
            }
            // 剩余分钟不为0的话
            else {
                // 计算分钟
                int minute = (int) ((duration % 3600) / 60);
                // 剩余秒数小于10的情况
                if (duration % 60 < 10) {
                    // 3725 gives hour 1, remainder 125, minute 2 and second 5, rendered
                    // "01:02:05".
                    return minute < 10 ? (hour < 10 ? "0" + hour : hour) + ":0" + minute + ":0" + duration % 60 : (hour < 10 ? "0" + hour : hour) + ":" + minute + ":0" + duration % 60;
                }
                // 剩余秒数不小于10的情况
                else {
                    // duration % 60 equals the seconds within the current minute because 3600 is a
                    // multiple of 60.
                    return minute < 10 ? (hour < 10 ? "0" + hour : hour) + ":0" + minute + ":" + (int) (duration % 60) : (hour < 10 ? "0" + hour : hour) + ":" + minute + ":" + duration % 60;
                }
            }
        }
        // 小时为0的话
        else {
            // 不足一小时但超过一分钟
            if (duration >= 60) {
                // 计算分钟
                int minute = (int) (duration / 60);
                // 剩余秒数小于10的情况
                if (duration % 60 < 10) {
                    // Under an hour the minutes are not split further: 125 gives minute 2 and
                    // second 5, so "02:05".
                    return minute < 10 ? "0" + minute + ":0" + (int) (duration % 60) : minute + ":0" + (int) (duration % 60);
                }
                // 剩余秒数不小于10的情况
                else {
                    return minute < 10 ? "0" + minute + ":" + (int) (duration % 60) : minute + ":" + (int) (duration % 60);
                }
            }
            //只有秒的情况
            else {
                // Below a minute the minute field is fixed at "00": 7 gives "00:07".
                return duration < 10 ? "00:0" + (int) duration : "00:" + (int) (duration);
            }
        }
    }

    /**
     * Picks the coarsest unit reached: six or more 30-day months (2,592,000 s each) show year and
     * month, one to five show month and day, and anything shorter shows days, hours or minutes
     * ago.
     */
    public static String formatTimeAgo(long timestamp) {
        long now = System.currentTimeMillis();
        // Non-positive or future timestamps, like anything under 60 seconds old, are shown as
        // '刚刚'.
        if (timestamp <= 0 || now < timestamp) {
            return "刚刚";
        }
        long diff = (now - timestamp) / 1000;
        if (diff < 60) {
            return "刚刚";
        }
        // Each unit is floored separately from total seconds and checked largest first, so 90,000
        // s (25 h) gives month 0 and day 1 and returns '1天前' before hours are considered.
        long month = diff / 2592000;
        long day = diff / (3600 * 24);
        long hour = diff / 3600;
        long minute = diff / 60;

        if (month >= 6) {
            return new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(new Date(timestamp));
        }
        if (month >= 1) {
            return new SimpleDateFormat("MM月dd日", Locale.getDefault()).format(new Date(timestamp));
        }
        if (day >= 1) {
            return day + "天前";
        }
        if (hour >= 1) {
            return hour + "小时前";
        }
        if (minute >= 1) {
            return minute + "分钟前";
        }

        return "刚刚";
    }
}
