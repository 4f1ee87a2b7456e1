package com.alnenor.entity.tile;

import mg.e_2;

import x2.c_2;

/**
 * One set of statistics with format, variable, two times, min, max, mean and standard deviation.
 * Every value is a boxed type, so an absent number stays null rather than becoming 0. Unboxing a
 * null here throws NullPointerException, so callers must check first.
 */
public final class TileStats {
    @e_2
    private final String format;
    @e_2
    private final String variable;
    @c_2("ref_time")
    @e_2
    private final Long refTime;
    @c_2("valid_time")
    @e_2
    private final Long validTime;
    @e_2
    private final Double min;
    @e_2
    private final Double max;
    @e_2
    private final Double mean;
    @c_2("std_dev")
    @e_2
    private final Double stdDev;

    public TileStats(@e_2 String format,
                     @e_2 String variable,
                     @e_2 Long refTime,
                     @e_2 Long validTime,
                     @e_2 Double min,
                     @e_2 Double max,
                     @e_2 Double mean,
                     @e_2 Double stdDev) {
        this.format = format;
        this.variable = variable;
        this.refTime = refTime;
        this.validTime = validTime;
        this.min = min;
        this.max = max;
        this.mean = mean;
        this.stdDev = stdDev;
    }

    @e_2
    public final String getFormat() {
        return this.format;
    }

    @e_2
    public final Double getMax() {
        return this.max;
    }

    @e_2
    public final Double getMean() {
        return this.mean;
    }

    @e_2
    public final Double getMin() {
        return this.min;
    }

    @e_2
    public final Long getRefTime() {
        return this.refTime;
    }

    @e_2
    public final Double getStdDev() {
        return this.stdDev;
    }

    @e_2
    public final Long getValidTime() {
        return this.validTime;
    }

    @e_2
    public final String getVariable() {
        return this.variable;
    }
}
