package com.alnenor.entity;

/** One row of the appstatus table: a setting name and its stored string value. */
public class AppStatus {

    private String name;
    private String value;

    public AppStatus() {
    }

    public AppStatus(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
