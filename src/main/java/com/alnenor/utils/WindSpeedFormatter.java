/*
 * Renders wind speeds as rounded text in the user's unit, read from DataProvider on each call.
 * Code 1 multiplies by 3.6 and code 2 by 2.23694, factors that treat the input as metres per
 * second; 0 or any other code keeps the value. formatSpeedKmh always renders km/h with a chosen
 * number of decimals.
 */
package com.alnenor.utils;

import kotlin.math.MathKt;
import com.alnenor.extension.NumberExtsKt;
import com.alnenor.huawei.R;
import com.alnenor.provider.DataProvider;

import app.resource.ResourceHelper;

public final class WindSpeedFormatter {
public static final WindSpeedFormatter INSTANCE = new WindSpeedFormatter();
    public WindSpeedFormatter() {}

    public static String formatWindSpeed(float speed) {
        int unit = DataProvider.getInstance().getWindSpeedUnit();
        String suffix;
        switch (unit) {
            case 1:
                suffix = " " + ResourceHelper.INSTANCE.getString(R.string.wind_speed_unit_km);
                // The product is a double and is rounded half up: 4.2 becomes 15.12 and prints as
                // 15.
                return MathKt.roundToInt(speed * 3.6) + suffix;
            case 2:
                suffix = " " + ResourceHelper.INSTANCE.getString(R.string.unit_wind_mph);
                return MathKt.roundToInt(speed * 2.23694) + suffix;
            case 0:
            default:
                // Code 0 and unknown codes print the rounded number followed by a marker string.
                String marker = ResourceHelper.INSTANCE.getString(R.string.wind_speed_unit_marker);
                return MathKt.roundToInt(speed) + " " + marker;
        }
    }

    public static String formatSpeedKmh(float speed, boolean isKmh, int decimal) {
        float convert = isKmh ? speed : speed * 3.6f;
        StringBuilder sb = new StringBuilder();
        // decimal 0 rounds to a whole number; other values defer to formatFloat with that many
        // decimals.
        sb.append(decimal == 0 ? (Object) MathKt.roundToInt(convert) : (Object) NumberExtsKt.formatFloat(Float.valueOf(convert), decimal));
        sb.append(" ");
        sb.append(ResourceHelper.INSTANCE.getString(R.string.wind_speed_unit_km));
        return sb.toString();
    }

    // 按mask使用默认参数：isKmh默认为false，decimal默认为1
    public static String formatSpeedKmhWithDefaults(WindSpeedFormatter instance, float speed, boolean isKmh, int decimal, int mask, Object obj) {
        // For example, mask 6 sets both bits, so the speed is multiplied by 3.6f and shown with
        // one decimal, whatever isKmh and decimal were passed.
        return instance.formatSpeedKmh(speed, (mask & 2) != 0 ? false : isKmh, (mask & 4) != 0 ? 1 : decimal);
    }
}
