/*
 * Holds one day's temperature figures: a date, an average, an overall max and min, a max keyed
 * 08h-20h and a min keyed 20h-32h, all doubles defaulting to 0.0.
 */
package com.alnenor.bean;

public class DailyTemperature {

    private double avg;
    private String date;
    private double max;
    /**
     * Nothing ties this value or min20h32h to max and min; each is stored exactly as set.
     */
    private double max08h20h;
    private double min;
    private double min20h32h;

    public double getAvg() {
        return avg;
    }

    public String getDate() {
        return date;
    }

    public double getMax() {
        return max;
    }

    public double getMax08h20h() {
        return max08h20h;
    }

    public double getMin() {
        return min;
    }

    public double getMin20h32h() {
        return min20h32h;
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

    public void setMax08h20h(double max08h20h) {
        this.max08h20h = max08h20h;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public void setMin20h32h(double min20h32h) {
        this.min20h32h = min20h32h;
    }

    /**
     * Only min, max, avg and date are printed; max08h20h and min20h32h are left out of the text.
     */
    @Override
    public String toString() {
        return "DailyTemperature{" +
                "min=" + min +
                ", max=" + max +
                ", avg=" + avg +
                ", date='" + date + '\'' +
                '}';
    }
}
