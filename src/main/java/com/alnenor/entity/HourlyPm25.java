/*
 * Mutable pair of a datetime string and an int value for one hourly entry. Neither field is parsed
 * or checked here.
 */
package com.alnenor.entity;

public class HourlyPm25 {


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
