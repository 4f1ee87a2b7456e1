/*
 * Derives a vertical range for temperature plotting from an array of readings: the two extreme
 * values and their absolute spread. Through the no-argument constructor and setters, callers can
 * also supply these values directly.
 */
package com.alnenor.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import comparator.TemperatureComparator;

public class TemperatureLineParam {

    private double maxTemperature;

    private double minTemperature;

    private double tempDistance;

    /**
     * 温度分布的垂直范围设置
     */
    public TemperatureLineParam(double[] temperatures) {
        // Boxes the values into a list because Collections.sort with a Comparator needs objects.
        // An empty array leads to an IndexOutOfBoundsException at get(0) below.
        List<Double> temperatures2 = new ArrayList<Double>();
        for (int i = 0; i < temperatures.length; i++) {
            temperatures2.add(temperatures[i]);
        }

        Collections.sort(temperatures2, new TemperatureComparator());

        // The first sorted element is stored as the maximum and the last as the minimum, so
        // TemperatureComparator's order decides which end is which. Math.abs keeps the spread
        // positive either way; for example, ends of 10 and 3 give 7.
        maxTemperature = temperatures2.get(0);
        minTemperature = temperatures2.get(temperatures2.size() - 1);
        tempDistance = Math.abs(maxTemperature - minTemperature);
    }

    public TemperatureLineParam() {

    }

    public double getMaxTemperature() {
        return maxTemperature;
    }

    public double getMinTemperature() {
        return minTemperature;
    }

    public double getTempDistance() {
        return tempDistance;
    }

    public void setMaxTemperature(double maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public void setMinTemperature(double minTemperature) {
        this.minTemperature = minTemperature;
    }

    public void setTempDistance(double tempDistance) {
        this.tempDistance = tempDistance;
    }
}
