/*
 * Holds a minute-level precipitation forecast: its source, a text description, a summary keypoint
 * and two separate lists of precipitation values, all filled through setters and read back through
 * getters with nothing computed in between.
 */
package com.alnenor.bean;

import java.util.ArrayList;
import java.util.List;

public class MinutelyForecast {
    private String datasource;

    private String description;

    private String forecastKeypoint;

    /**
     * Both lists start empty, so a getter returns a usable list before any setter runs. A setter
     * stores the caller's list reference itself, and passing null makes the matching getter return
     * null.
     */
    private List<Double> precipitations = new ArrayList<Double>();
    private List<Double> precipitation_2h = new ArrayList<>();

    /**
     * @return 数据来源
     */
    public String getDatasource() {
        return datasource;
    }

    /**
     * @return 天气描述
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return 综述
     */
    public String getForecastKeypoint() {
        return forecastKeypoint;
    }

    /**
     * @return 逐分钟降水
     */
    public List<Double> getPrecipitation2h() {
        return precipitation_2h;
    }

    /**
     * Returns precipitations, not precipitation_2h; the two lists are never synchronised.
     */
    public List<Double> getPrecipitations() {
        return precipitations;
    }

    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setForecastKeypoint(String forecastKeypoint) {
        this.forecastKeypoint = forecastKeypoint;
    }

    public void setPrecipitation2h(List<Double> precipitation_2h) {
        this.precipitation_2h = precipitation_2h;
    }

    public void setPrecipitations(List<Double> precipitations) {
        this.precipitations = precipitations;
    }
}
