/*
 * Computes the vertical range for drawing an air-quality line from integer readings: a max, a min
 * and the distance between them. The no-argument constructor leaves all three at 0, for callers
 * that fill them through the setters.
 */
package com.alnenor.entity;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


/**
 * @Description 空气质量线条属性
 */
public class AirValueLineParam {
    private double min;
    private double max;
    private double distance;

    public AirValueLineParam(){}

    /**
     * An empty array returns early, leaving max, min and distance at 0. mContext is not read.
     */
    public AirValueLineParam(int[] values, Context mContext) {

        if(values.length==0){
            return;
        }
        List<Integer> lineData = new ArrayList<>();

        for (int i = 0; i < values.length; i++) {
            lineData.add(values[i]);
        }
        // Sorting in descending order puts the highest reading at index 0 and the lowest at the
        // end.
        Collections.sort(lineData, Collections.reverseOrder());

        int maxValue = 0;
        HazeStandard hazeStandard = HazeStandard.getInstance();

        boolean isAqi = true;

        // The ceiling is the AQI threshold of the last HazeStandard level, because isAqi is fixed
        // at true.
        maxValue = hazeStandard.getLevels()[hazeStandard.getLevels().length - 1].getLevelValue(isAqi);

        max = ((int) lineData.get(0)) > maxValue ? ((int) lineData.get(0)) : maxValue;
        // min defaults to 3 and is replaced only when the lowest reading is below 10. A lowest
        // reading of 7 therefore raises min to 7, and 1 lowers it to 1. For example, readings {5,
        // 80, 40} with a last-level AQI of 300 give max 300, min 5 and distance 295.
        min = 3;
        if (((int) lineData.get(lineData.size() - 1)) < 10) {
            this.min = (double) lineData.get(lineData.size() - 1);
        }

        this.distance = Math.abs(max - min);
    }

    public double getDistance() {
        return distance;
    }

    public double getMax() {
        return max;
    }

    public double getMin() {
        return min;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public void setMin(double min) {
        this.min = min;
    }
}
