package com.alnenor.entity.history;

import java.io.Serializable;

import nullness.Nullable2;

import serialization.JsonKey;

/**
 * One day's historical readings. Year, month and day are final. The measurements are boxed Float,
 * so a missing value stays null instead of 0. The class is Serializable, so field changes affect
 * serialized instances.
 */
public final class HistoryTempDetailEntity implements Serializable {

    private final int day;

    private final int month;

    private final int year;

    @Nullable2
    private Float prate;

    /**
     * Mapped from "t_2m"; the accessors use the TAverage spelling.
     */
    @JsonKey("t_2m")
    @Nullable2
    private Float tAverage;

    @JsonKey("t_max")
    @Nullable2
    private Float tMax;

    @JsonKey("t_min")
    @Nullable2
    private Float tMin;

    @JsonKey("wind_speed")
    @Nullable2
    private Float windSpeed;

    public HistoryTempDetailEntity(int day, int month,
            int year, @Nullable2 Float prate,
            @Nullable2 Float tAverage, @Nullable2 Float tMax,
            @Nullable2 Float tMin, @Nullable2 Float windSpeed) {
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

    @Nullable2
    public final Float getPrate() {
        return prate;
    }

    @Nullable2
    public final Float getTAverage() {
        return tAverage;
    }

    @Nullable2
    public final Float getTMax() {
        return tMax;
    }

    @Nullable2
    public final Float getTMin() {
        return tMin;
    }

    @Nullable2
    public final Float getWindSpeed() {
        return windSpeed;
    }

    public final int getYear() {
        return year;
    }

    /**
     * Setters can replace or clear any measurement after construction; the date parts cannot
     * change.
     */
    public final void setPrate(@Nullable2 Float prate) {
        this.prate = prate;
    }

    public final void setTAverage(@Nullable2 Float tAverage) {
        this.tAverage = tAverage;
    }

    public final void setTMax(@Nullable2 Float tMax) {
        this.tMax = tMax;
    }

    public final void setTMin(@Nullable2 Float tMin) {
        this.tMin = tMin;
    }

    public final void setWindSpeed(@Nullable2 Float windSpeed) {
        this.windSpeed = windSpeed;
    }
}
