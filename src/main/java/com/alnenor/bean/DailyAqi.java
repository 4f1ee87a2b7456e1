/*
 * A plain record of one day's figures: a date string with average, maximum and minimum doubles.
 * All three default to 0.0 and are never checked against each other, so min ≤ avg ≤ max is not
 * enforced.
 */
package com.alnenor.bean;

public class DailyAqi {
    private double avg;
    private String date;
    private double max;
    private double min;

    public double getAvg() {
        return avg;
    }

    public String getDate() {
        return date;
    }

    public double getMax() {
        return max;
    }

    public double getMin() {
        return min;
    }

    public void setAvg(double avg) {
        this.avg = avg;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public void setMin(double min) {
        this.min = min;
    }
}
