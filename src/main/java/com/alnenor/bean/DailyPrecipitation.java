/*
 * Holds one day's precipitation figures: a date, average, maximum and minimum doubles, an overall
 * int probability, and two more probabilities keyed 08h-20h and 20h-32h.
 */
package com.alnenor.bean;

public class DailyPrecipitation {

    private double avg;
    private String date;
    private double max;
    private double min;
    /**
     * The three probabilities are stored as given, with no range check, and default to 0.
     */
    private int probability;
    private int probability08h20h;
    private int probability20h32h;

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

    public int getProbability() {
        return probability;
    }

    public int getProbability08h20h() {
        return probability08h20h;
    }

    public int getProbability20h32h() {
        return probability20h32h;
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

    public void setProbability(int probability) {
        this.probability = probability;
    }

    public void setProbability08h20h(int probability08h20h) {
        this.probability08h20h = probability08h20h;
    }

    public void setProbability20h32h(int probability20h32h) {
        this.probability20h32h = probability20h32h;
    }

    /**
     * Prints only min, max, avg and date; the three probability fields do not appear, so log
     * output can't be used to check them.
     */
    @Override
    public String toString() {
        return "DailyPrecipitation{" +
                "min=" + min +
                ", max=" + max +
                ", avg=" + avg +
                ", date='" + date + '\'' +
                '}';
    }
}
