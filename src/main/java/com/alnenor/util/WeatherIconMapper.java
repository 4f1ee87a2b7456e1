/*
 * Turns a localized weather description into a three-number code string, and turns code numbers
 * into a sky-icon drawable. mapDescToCode compares desc against string resources, so matching
 * follows the current locale, and it returns null for descriptions it does not list.
 * getWeatherIconRes picks the icon from icon1 and, for rain, from icon3. Only the clear and
 * partly-cloudy icons have night versions, chosen from the device clock.
 */
package com.alnenor.util;

import android.content.Context;

import com.alnenor.huawei.R;

import java.util.Calendar;

/**
 * 天气图标映射工具类
 */
public class WeatherIconMapper {

    /**
     * 根据描述映射到天气代码
     */
    public static String mapDescToCode(Context context, String desc) {
        // desc must be non-null, since equals is called on it. The day and night clear strings
        // both map to the same code.
        if (desc.equals(context.getString(R.string.clear_day)) || desc.equals(context.getString(R.string.clear_night))) {
            return "0,0,0";
        } else if (desc.equals(context.getString(R.string.cloudy))) {
            return "2,0,3";
        } else if (desc.equals(context.getString(R.string.rain_light))) {
            return "3,1,1";
        } else if (desc.equals(context.getString(R.string.rain_heavy))) {
            return "3,1,3";
        } else if (desc.equals(context.getString(R.string.snow))) {
            return "4,2,2";
        } else if (desc.equals(context.getString(R.string.haze))) {
            return "5,6,1";
        }else {
            return null;
        }
    }

    /**
     * 根据天气代码获取天气图标
     */
    public static int getWeatherIconRes(int icon1, int icon2, int icon3) {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Only hours 19 to 23 count as night; for example, 05:00 gives hour 5 and a day icon.
        boolean isNight = hour > 18;

        // Returned when icon1 is outside 0 to 5. icon2 is never read.
        int iconRes = R.drawable.skyicon_sunshine;

        if (icon1 == 0) {
            return isNight ? R.drawable.skyicon_sunshine_night : R.drawable.skyicon_sunshine;
        } else if (icon1 == 1) {
            return isNight ? R.drawable.skyicon_partly_cloud_night : R.drawable.skyicon_partly_cloud;
        } else if (icon1 == 2) {
            return R.drawable.skyicon_cloud;
        } else if (icon1 == 3) {
            // Only icon3 equal to 3 selects normal rain; for example, code "3,1,3" gives
            // rain_normal and "3,1,1" gives rain_light.
            if (icon3 == 3) {
                return R.drawable.skyicon_rain_normal;
            } else {
                return R.drawable.skyicon_rain_light;
            }
        } else if (icon1 == 4) {
            return R.drawable.skyicon_snow;
        } else if (icon1 == 5) {
            return R.drawable.skyicon_haze;
        }

        return  iconRes;
    }


}
