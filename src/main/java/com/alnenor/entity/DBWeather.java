/*
 * Stored weather record keyed by a lonlat string. It keeps the weather information as one string
 * along with its update time, and has getters and setters only.
 */
package com.alnenor.entity;

public class DBWeather {
    private String lonlat;
    private long updateTime;
    private String weatherInfo;

    public String getLonlat() {
        return lonlat;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getWeatherInfo() {
        return weatherInfo;
    }

    public void setLonlat(String lonlat) {
        this.lonlat = lonlat;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setWeatherInfo(String weatherInfo) {
        this.weatherInfo = weatherInfo;
    }
}
