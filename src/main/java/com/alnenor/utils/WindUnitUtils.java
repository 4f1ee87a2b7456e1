/*
 * Gives the unit label, the converted whole number, or both together for a wind speed, all keyed
 * on the DataProvider unit code read on each call. Code 1 converts by 3.6 and code 2 by 2.23694,
 * while 0 and unknown codes keep the value. For code 0, the combined formatter uses a separate
 * marker string rather than the label that getWindUnit returns.
 */
package com.alnenor.utils;

import kotlin.math.MathKt;
import com.alnenor.huawei.R;
import com.alnenor.provider.DataProvider;

import app.resource.ResourceHelper;

public final class WindUnitUtils {
public static final WindUnitUtils INSTANCE = new WindUnitUtils();
    public WindUnitUtils() {}


    public final String getWindUnit() {
        switch (DataProvider.getInstance().getWindSpeedUnit()) {
            case 0:
                return ResourceHelper.INSTANCE.getString(R.string.unit_wind_meters);
            case 1:
                return ResourceHelper.INSTANCE.getString(R.string.wind_speed_unit_km);
            case 2:
                return ResourceHelper.INSTANCE.getString(R.string.unit_wind_mph);
            default:
                return ResourceHelper.INSTANCE.getString(R.string.unit_wind_meters);
        }
    }

    /**
     * Converts first, then rounds half up: 10 under code 2 is 22.3694 and yields 22.
     */
    public final int convertWindSpeed(float speed) {
        switch (DataProvider.getInstance().getWindSpeedUnit()) {
            case 0:
                return MathKt.roundToInt(speed);
            case 1:
                return MathKt.roundToInt(speed * 3.6);
            case 2:
                return MathKt.roundToInt(speed * 2.23694);
            default:
                return MathKt.roundToInt(speed);
        }
    }

    /**
     * Same branches and output as WindSpeedFormatter.formatWindSpeed, but as an instance method.
     */
    public final String formatWindSpeedWithUnit(float speed) {
        String suffix;
        switch (DataProvider.getInstance().getWindSpeedUnit()) {
            case 1:
                suffix = " " + ResourceHelper.INSTANCE.getString(R.string.wind_speed_unit_km);
                return MathKt.roundToInt(speed * 3.6) + suffix;
            case 2:
                suffix = " " + ResourceHelper.INSTANCE.getString(R.string.unit_wind_mph);
                return MathKt.roundToInt(speed * 2.23694) + suffix;
            case 0:
            default:
                String marker = ResourceHelper.INSTANCE.getString(R.string.wind_speed_unit_marker);
                return MathKt.roundToInt(speed) + " " + marker;
        }
    }
}
