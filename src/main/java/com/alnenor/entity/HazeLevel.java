/*
 * One pollution level with two thresholds, value and aqiValue, plus a description, a color, an AQI
 * color and an AQI bar color. getLevelValue picks one of the two thresholds. AirValueLineParam
 * reads the AQI threshold of the last HazeStandard level.
 */
package com.alnenor.entity;

public class HazeLevel {
    /**
     * Sets desc to an empty string, leaving the other strings null and the numbers 0.
     */
    public HazeLevel() {
        this.desc = "";
    }
    private int value;
    /**
     *  aqi 数值*
     */
    private int aqiValue;
    private String desc;
    private String color;
    /***aqi颜色*/
    private String aqiColor;
    /***aqi曲线*/
    private String aqiBarColor;

    /**
     * levelIndex has a setter but no getter, and neither constructor sets it, so it stays 0 until
     * setLevelIndex is called.
     */
    private int levelIndex;

    /**
     * true returns aqiValue and false returns value. For example, a level built as (150, 200, ...)
     * gives 200 for true and 150 for false.
     */
    public int getLevelValue(boolean isAqi) {
        if (isAqi) {
            return getAqiValue();
        } else {
            return getValue();
        }
    }

    /**
     * aqiValue, aqiColor and aqiBarColor have no setters, so only this constructor can fill them.
     */
    public HazeLevel(int value, int aqiValue, String desc, String color, String aqiColor, String aqiBarColor) {
        this.value = value;
        this.desc = desc;
        this.color = color;
        this.aqiColor = aqiColor;
        this.aqiBarColor = aqiBarColor;
        this.aqiValue = aqiValue;
    }

    public String getAqiBarColor() {
        return aqiBarColor;
    }

    public String getAqiColor() {
        return aqiColor;
    }

    public int getAqiValue() {
        return aqiValue;
    }

    public String getColor() {
        return color;
    }

    public String getDesc() {
        return desc;
    }

    public int getValue() {
        return value;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setLevelIndex(int levelIndex) {
        this.levelIndex = levelIndex;
    }

    public void setValue(int value) {
        this.value = value;
    }

}
