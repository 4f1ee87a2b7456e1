/*
 * Holds one hour's datetime string, an int probability and a double value; the probability keeps
 * no fraction, while the value does.
 */
package com.alnenor.bean;

public class HourlyPrecipitation {
    private String datetime;
    private int probability;
    private double value;

    public String getDatetime() {
        return datetime;
    }

    public int getProbability() {
        return probability;
    }

    public double getValue() {
        return value;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setProbability(int probability) {
        this.probability = probability;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
