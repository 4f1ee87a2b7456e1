/*
 * Mutable holder for one plotted point: float x and y coordinates, a color int and the rain amount
 * there. Every field is zero until its setter runs.
 */
package com.alnenor.entity;

public class HourCurvePoint {
    private float x;
    private float y;
    private int color;
    private double rain;

    public int getColor() {
        return color;
    }

    public double getRain() {
        return rain;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setRain(double rain) {
        this.rain = rain;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }
}
