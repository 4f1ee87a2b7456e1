/*
 * Pairs one hour's datetime string with a condition value; HourlyForecast.findAstro reads the
 * datetime both as yyyy-MM-dd and as yyyy-MM-dd'T'HH:mm.
 */
package com.alnenor.bean;

public class HourlySkycon {

    private String datetime;
    private String value;

    public String getDatetime() {
        return datetime;
    }

    public String getValue() {
        return value;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
