/*
 * Holds one day's condition strings: a datetime, an overall value, and two values keyed 08h-20h
 * and 20h-32h.
 */
package com.alnenor.bean;

public class DailySkycon {
    private String datetime;
    /**
     * The accessor names keep the field underscores, so getSkycon_08h_20h lines up with
     * skycon_08h_20h under either field or property naming.
     */
    private String skycon_08h_20h;
    private String skycon_20h_32h;
    private String value;

    public String getDatetime() {
        return datetime;
    }

    public String getSkycon_08h_20h() {
        return skycon_08h_20h;
    }

    public String getSkycon_20h_32h() {
        return skycon_20h_32h;
    }

    public String getValue() {
        return value;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setSkycon_08h_20h(String skycon_08h_20h) {
        this.skycon_08h_20h = skycon_08h_20h;
    }

    public void setSkycon_20h_32h(String skycon_20h_32h) {
        this.skycon_20h_32h = skycon_20h_32h;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
