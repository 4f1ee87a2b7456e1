/*
 * Historical weather for one calendar day, keyed by integer day, month and year, with nullable
 * Float values for prate, average, maximum and minimum temperature, and wind speed. Gson reads the
 * temperatures and wind speed from snake_case keys such as t_2m and t_max. The date fields are
 * final, while each of the five measurements has a setter, so a measurement can be replaced or
 * cleared after construction. The class is Serializable, as is HistoryTempEntity, which holds a
 * list of these.
 */
package com.alnenor.entity.history;

import com.google.gson.annotations.SerializedName;
import androidx.annotation.Nullable;
import java.io.Serializable;



public final class HistoryTempDetailEntity implements Serializable {

    private final int day;

    private final int month;

    private final int year;

    /**
     * Boxed Float rather than float, so null can mark a missing value, and callers must check for
     * null before unboxing.
     */
    @Nullable
    private Float prate;

    @SerializedName("t_2m")
    @Nullable
    private Float tAverage;

    @SerializedName("t_max")
    @Nullable
    private Float tMax;

    @SerializedName("t_min")
    @Nullable
    private Float tMin;

    @SerializedName("wind_speed")
    @Nullable
    private Float windSpeed;

    public HistoryTempDetailEntity(int day, int month,
            int year, @Nullable Float prate,
            @Nullable Float tAverage, @Nullable Float tMax,
            @Nullable Float tMin, @Nullable Float windSpeed) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.prate = prate;
        this.tAverage = tAverage;
        this.tMax = tMax;
        this.tMin = tMin;
        this.windSpeed = windSpeed;
    }

    public final int getDay() {
        return day;
    }

    public final int getMonth() {
        return month;
    }

    @Nullable
    public final Float getPrate() {
        return prate;
    }

    @Nullable
    public final Float getTAverage() {
        return tAverage;
    }

    @Nullable
    public final Float getTMax() {
        return tMax;
    }

    @Nullable
    public final Float getTMin() {
        return tMin;
    }

    @Nullable
    public final Float getWindSpeed() {
        return windSpeed;
    }

    public final int getYear() {
        return year;
    }

    /**
     * The setters accept null, which puts a measurement back into the missing state.
     */
    public final void setPrate(@Nullable Float prate) {
        this.prate = prate;
    }

    public final void setTAverage(@Nullable Float tAverage) {
        this.tAverage = tAverage;
    }

    public final void setTMax(@Nullable Float tMax) {
        this.tMax = tMax;
    }

    public final void setTMin(@Nullable Float tMin) {
        this.tMin = tMin;
    }

    public final void setWindSpeed(@Nullable Float windSpeed) {
        this.windSpeed = windSpeed;
    }
}
