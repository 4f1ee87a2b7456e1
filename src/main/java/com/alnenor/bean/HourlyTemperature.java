/*
 * Pairs one hour's datetime string with an int value, so the stored temperature is whole-numbered.
 */
package com.alnenor.bean;

public class HourlyTemperature {
    private String datetime;
    private int value;

    public String getDatetime() {
        return datetime;
    }

    public int getValue() {
        return value;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
