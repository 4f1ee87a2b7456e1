/*
 * Turns three rain thresholds and four color strings from the cloud SharedPreferences into four
 * consecutive HourCurveBaseline bands. With defaults these are 0–0.15, 0.15–0.35, 0.35–0.5 and
 * 0.5–100, each with its own color. Callers read the bands by index, or as first and last, and may
 * append or replace them. levelRangeHeight is only stored and returned here.
 */
package com.alnenor.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.alnenor.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class HourCurveRange {
    private List<HourCurveBaseline> baselines;
    private float levelRangeHeight;

    public HourCurveRange(Context context) {
        baselines = new ArrayList<HourCurveBaseline>();
        SharedPreferences sp = AppUtils.getCloudSp(context);

        // The thresholds are parsed outside the try block, so a non-numeric stored value throws
        // from the constructor instead of falling back.
        double lightRain = Double.valueOf(sp.getString("light_rain", "0.15"));
        double middleRain = Double.valueOf(sp.getString("middle_rain", "0.35"));
        double heavyRain = Double.valueOf(sp.getString("heavy_rain", "0.5"));
        String lightRainCurveColor = sp.getString("light_rain_curve_color", "#5ebb8d");
        String middleRainCurveColor = sp.getString("middle_rain_curve_color", "#e2d758");
        String heavyRainCurveColor = sp.getString("heavy_rain_curve_color", "#e79f9f");
        String stormRainCurveColor = sp.getString("storm_rain_curve_color", "#d9a4e2");
        // Each band's lower bound is the previous band's upper bound, so the bands leave no gaps.
        // The last band is capped at 100.0.
        try {
            baselines.add(new HourCurveBaseline(0.0, lightRain, Color.parseColor(lightRainCurveColor)));
            baselines.add(new HourCurveBaseline(lightRain, middleRain, Color.parseColor(middleRainCurveColor)));
            baselines.add(new HourCurveBaseline(middleRain, heavyRain, Color.parseColor(heavyRainCurveColor)));
            baselines.add(new HourCurveBaseline(heavyRain, 100.0, Color.parseColor(stormRainCurveColor)));
        } catch (Exception e) {
            baselines.clear();
            baselines.add(new HourCurveBaseline(0.0, lightRain, Color.parseColor("#5ebb8d")));
            baselines.add(new HourCurveBaseline(lightRain, middleRain, Color.parseColor("#e2d758")));
            baselines.add(new HourCurveBaseline(middleRain, heavyRain, Color.parseColor("#e79f9f")));
            baselines.add(new HourCurveBaseline(heavyRain, 100.0, Color.parseColor("#d9a4e2")));
        }
    }

    public void addBaseline(HourCurveBaseline bl) {
        baselines.add(bl);
    }

    public HourCurveBaseline getBaseline(int index) {
        return baselines.get(index);
    }

    /**
     * Returns the live list, so changes made by a caller change this range too.
     */
    public List<HourCurveBaseline> getBaselines() {
        return baselines;
    }

    public HourCurveBaseline getFirstBaseline() {
        return baselines.get(0);
    }

    public float getLevelRangeHeight() {
        return levelRangeHeight;
    }

    /**
     * Throws IndexOutOfBoundsException if the list was replaced with an empty one.
     */
    public HourCurveBaseline getLastBaseline() {
        return baselines.get(baselines.size() - 1);
    }

    /**
     * With the four bands built by the constructor, only index 2 returns true.
     */
    public boolean isSecondLastIndex(int index) {
        return index == baselines.size() - 2;
    }

    public void setBaselines(List<HourCurveBaseline> baselines) {
        this.baselines = baselines;
    }

    public void setLevelRangeHeight(float levelRangeHeight) {
        this.levelRangeHeight = levelRangeHeight;
    }

}
