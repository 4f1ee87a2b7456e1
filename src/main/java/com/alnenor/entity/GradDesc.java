/*
 * Pairs a description with a time string and an isDayPoint flag. GradText.updateDescription gets
 * one from TimeTranslator.createGradDesc to choose its label and day-text flag.
 */
package com.alnenor.entity;

public class GradDesc {
    private String desc;
    private String time;
    private boolean isDayPoint = false;

    public String getDesc() {
        return desc;
    }

    public String getTime() {
        return time;
    }

    public boolean isDayPoint() {
        return isDayPoint;
    }

    public void setDayPoint(boolean dayPoint) {
        isDayPoint = dayPoint;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
