/*
 * Immutable value holding day, month and year as ints, with equals, hashCode and toString all
 * covering the three fields. copy builds a new instance from explicit values, and component1 to
 * component3 return day, month and year in that order. copy$default fills the values selected by a
 * mask from an existing instance, then delegates to copy.
 */
package com.alnenor.entity.lifeindex;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;


public final class PredictDate {

    private final int day;

    private final int month;

    private final int year;

    public PredictDate(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    // Bits of mask select which values are taken from the given date instead of the arguments
    public static PredictDate copy$default(PredictDate predictDate, int day, int month, int year, int mask, Object marker) {
        // Example: mask 5 (bits 1 and 4) keeps the given month but takes day and year from
        // predictDate. The marker argument is never read.
        if ((mask & 1) != 0) {
            day = predictDate.day;
        }
        if ((mask & 2) != 0) {
            month = predictDate.month;
        }
        if ((mask & 4) != 0) {
            year = predictDate.year;
        }
        return predictDate.copy(day, month, year);
    }

    public final int component1() {
        return this.day;
    }

    public final int component2() {
        return this.month;
    }

    public final int component3() {
        return this.year;
    }

    @NonNull
    public final PredictDate copy(int day, int month, int year) {
        return new PredictDate(day, month, year);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PredictDate)) {
            return false;
        }
        PredictDate predictDate = (PredictDate) obj;
        // Equal only when all three ints match. No calendar check is made, so values such as day 0
        // or month 13 still compare normally.
        if (this.day != predictDate.day || this.month != predictDate.month || this.year != predictDate.year) {
            return false;
        }
        return true;
    }

    public final int getDay() {
        return this.day;
    }

    public final int getMonth() {
        return this.month;
    }

    public final int getYear() {
        return this.year;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so the result is (day*31 + month)*31 + year.
        // For example, day 1, month 1, year 1 gives (31+1)*31+1 = 993. The hash uses the same
        // fields as equals.
        return (((Integer.hashCode(this.day) * 31) + Integer.hashCode(this.month)) * 31) + Integer.hashCode(this.year);
    }

    @Override
    @NonNull
    public String toString() {
        return "PredictDate(day=" + this.day + ", month=" + this.month + ", year=" + this.year + ")";
    }
}
