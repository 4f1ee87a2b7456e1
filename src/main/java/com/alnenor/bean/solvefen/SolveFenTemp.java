/*
 * Immutable daily temperature summary holding a nullable date string plus average, maximum and
 * minimum doubles. Each raw value has a Rounded counterpart that passes it through
 * NumberExtsKt.round and then WeatherUtil.toDisplayTemperature. The Rounded getters therefore
 * return int display values, while the plain getters keep the raw doubles.
 */
package com.alnenor.bean.solvefen;

import androidx.annotation.Nullable;
import com.alnenor.extension.NumberExtsKt;
import com.alnenor.util.WeatherUtil;


public final class SolveFenTemp {
    @Nullable
    private final String date;
    private final double avg;
    private final double max;
    private final double min;

    public SolveFenTemp(@Nullable String date, double avg, double max, double min) {
        this.date = date;
        this.avg = avg;
        this.max = max;
        this.min = min;
    }

    public final double getAvg() {
        return avg;
    }

    /**
     * Computed on every call with nothing cached; max and min are never checked against avg.
     */
    public final int getAvgRounded() {
        return WeatherUtil.toDisplayTemperature(NumberExtsKt.round(avg));
    }

    @Nullable
    public final String getDate() {
        return date;
    }

    public final double getMax() {
        return max;
    }

    public final int getMaxRounded() {
        return WeatherUtil.toDisplayTemperature(NumberExtsKt.round(max));
    }

    public final double getMin() {
        return min;
    }

    public final int getMinRounded() {
        return WeatherUtil.toDisplayTemperature(NumberExtsKt.round(min));
    }
}
