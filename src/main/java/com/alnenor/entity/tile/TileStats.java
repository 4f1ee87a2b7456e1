/*
 * Gson-mapped, immutable summary statistics for one variable, with a format name, two long time
 * values and four double measures, all fixed at construction.
 */
package com.alnenor.entity.tile;


import androidx.annotation.NonNull;
import com.google.gson.annotations.SerializedName;

public final class TileStats {
    @NonNull
    private final String format;
    @NonNull
    private final String variable;
    /**
     * The snake_case JSON keys ref_time, valid_time and std_dev map onto camelCase fields; format,
     * variable, min, max and mean use their own names.
     */
    @SerializedName("ref_time")
    @NonNull
    private final Long refTime;
    @SerializedName("valid_time")
    @NonNull
    private final Long validTime;
    /**
     * Numeric fields are boxed Long and Double, so unboxing one that holds null throws
     * NullPointerException.
     */
    @NonNull
    private final Double min;
    @NonNull
    private final Double max;
    @NonNull
    private final Double mean;
    @SerializedName("std_dev")
    @NonNull
    private final Double stdDev;

    /**
     * Takes the eight values in declaration order and stores the references as given without
     * checking them.
     */
    public TileStats(@NonNull String format,
                     @NonNull String variable,
                     @NonNull Long refTime,
                     @NonNull Long validTime,
                     @NonNull Double min,
                     @NonNull Double max,
                     @NonNull Double mean,
                     @NonNull Double stdDev) {
        this.format = format;
        this.variable = variable;
        this.refTime = refTime;
        this.validTime = validTime;
        this.min = min;
        this.max = max;
        this.mean = mean;
        this.stdDev = stdDev;
    }

    @NonNull
    public final String getFormat() {
        return this.format;
    }

    @NonNull
    public final Double getMax() {
        return this.max;
    }

    @NonNull
    public final Double getMean() {
        return this.mean;
    }

    @NonNull
    public final Double getMin() {
        return this.min;
    }

    @NonNull
    public final Long getRefTime() {
        return this.refTime;
    }

    @NonNull
    public final Double getStdDev() {
        return this.stdDev;
    }

    @NonNull
    public final Long getValidTime() {
        return this.validTime;
    }

    @NonNull
    public final String getVariable() {
        return this.variable;
    }
}
