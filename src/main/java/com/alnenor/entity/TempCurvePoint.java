/*
 * Mutable point of a temperature curve holding screen coordinates x and y, the temperature value,
 * a time string, and several flags and indices that callers set while building the curve. clone
 * produces an independent copy field by field, so a caller can change the copy's position or flags
 * without touching the original.
 */
package com.alnenor.entity;

public class TempCurvePoint {

    private float x;

    private float y;

    /**
     * Starts at -1 rather than 0, so an untouched point can be told apart from one explicitly
     * given 0.
     */
    private int sun = -1;

    private int previousIndex;

    /**
     * 温度值
     */
    private double temperature;

    private int tempValueSort = 0;

    private String time;

    private boolean sunPointIsIgnore = false;

    /**
     * 插值点
     */
    private boolean isInterpolatPoint = false;

    private boolean isNow = false;

    @Override
    public TempCurvePoint clone() {
        TempCurvePoint point = new TempCurvePoint();
        point.setX(x);
        point.setY(y);
        point.setTemperature(temperature);
        point.setSun(sun);
        point.setPreviousIndex(previousIndex);
        point.setTime(time);
        point.setTempValueSort(tempValueSort);
        point.setSunPointIsIgnore(sunPointIsIgnore);
        point.setInterpolatPoint(isInterpolatPoint);
        point.setNow(isNow);
        return point;
    }

    public int getPreviousIndex() {
        return previousIndex;
    }

    public int getSun() {
        return sun;
    }

    public int getTempValueSort() {
        return tempValueSort;
    }

    public double getTemperature() {
        return temperature;
    }

    public String getTime() {
        return time;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public boolean isInterpolatPoint() {
        return isInterpolatPoint;
    }

    public boolean isNow() {
        return isNow;
    }

    public boolean isSunPointIsIgnore() {
        return sunPointIsIgnore;
    }

    public void setInterpolatPoint(boolean interpolatPoint) {
        isInterpolatPoint = interpolatPoint;
    }

    public void setNow(boolean now) {
        isNow = now;
    }

    public void setPreviousIndex(int previousIndex) {
        this.previousIndex = previousIndex;
    }

    public void setSun(int sun) {
        this.sun = sun;
    }

    public void setSunPointIsIgnore(boolean sunPointIsIgnore) {
        this.sunPointIsIgnore = sunPointIsIgnore;
    }

    public void setTempValueSort(int tempValueSort) {
        this.tempValueSort = tempValueSort;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }
}
