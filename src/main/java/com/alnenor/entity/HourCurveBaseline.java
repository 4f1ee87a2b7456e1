/*
 * Describes one rain band: a lower and an upper rain amount, a color int and a vertical base
 * position. HourCurveRange builds its bands with the three-argument constructor, so baseY stays 0
 * until setBaseY is called.
 */
package com.alnenor.entity;

public class HourCurveBaseline {
    /**
     * Both bounds are stored as given; neither constructor checks that miniRain is below maxRain.
     */
    private double miniRain;
    private double maxRain;
    private int color;

    private float baseY;

    public HourCurveBaseline(float baseY, double miniRain, double maxRain, int color) {
        this.baseY = baseY;
        this.miniRain = miniRain;
        this.maxRain = maxRain;
        this.color = color;
    }

    public HourCurveBaseline(double miniRain, double maxRain, int color) {
        this.miniRain = miniRain;
        this.maxRain = maxRain;
        this.color = color;
    }

    public float getBaseY() {
        return baseY;
    }

    public int getColor() {
        return color;
    }

    public double getMaxRain() {
        return maxRain;
    }

    public double getMiniRain() {
        return miniRain;
    }

    public void setBaseY(float baseY) {
        this.baseY = baseY;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setMaxRain(double maxRain) {
        this.maxRain = maxRain;
    }

    public void setMiniRain(double miniRain) {
        this.miniRain = miniRain;
    }
}
