/*
 * Mutable point for a weekly air value, holding a Calendar time, x and y coordinates, an integer
 * value, a color int and a dotted flag. All of these are set and read through plain accessors with
 * no validation.
 */
package com.alnenor.entity;

import java.util.Calendar;

public class WeekAirPoint {

    /**
     * The Calendar is stored by reference, so mutating it afterwards changes this point's time.
     */
    private Calendar time;

    private float x;

    private float y;

    private int value;

    private int color;

    /**
     * 是否虚线
     */
    private boolean isDotted;

    public int getColor() {
        return color;
    }

    public Calendar getTime() {
        return time;
    }

    public int getValue() {
        return value;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public boolean isDotted() {
        return isDotted;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDotted(boolean dotted) {
        isDotted = dotted;
    }

    public void setTime(Calendar time) {
        this.time = time;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }
}
