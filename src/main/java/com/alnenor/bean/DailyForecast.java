/*
 * Collects six per-day lists of DailySkycon, DailyAqi, DailyTemperature, DailyPrecipitation,
 * DailyWind and DailyHumidity entries behind getters and setters. Nothing here links the lists to
 * each other, so matching entries across them is up to the code that fills them.
 */
package com.alnenor.bean;

import com.alnenor.bean.weather.DailyHumidity;

import java.util.ArrayList;
import java.util.List;

public class DailyForecast {

    /**
     * Each list starts as an empty ArrayList, so the getters return non-null until a setter passes
     * null. Getters hand out the live list and setters store the given reference, so changes made
     * through either side show up here.
     */
    private List<DailySkycon> skycons = new ArrayList<>();

    private List<DailyAqi> aqis = new ArrayList<>();

    private List<DailyTemperature> temperatures = new ArrayList<>();


    private List<DailyPrecipitation> precipitations = new ArrayList<>();


    private List<DailyWind> winds=new ArrayList<>();

    private List<DailyHumidity> humidityList = new ArrayList<>();

    public List<DailyAqi> getAqis() {
        return aqis;
    }

    public List<DailyHumidity> getHumidityList() {
        return humidityList;
    }

    public List<DailyPrecipitation> getPrecipitations() {
        return precipitations;
    }

    public List<DailySkycon> getSkycons() {
        return skycons;
    }

    public List<DailyTemperature> getTemperatures() {
        return temperatures;
    }

    public List<DailyWind> getWinds() {
        return winds;
    }

    public void setAqis(List<DailyAqi> aqis) {
        this.aqis = aqis;
    }

    public void setHumidityList(List<DailyHumidity> humidityList) {
        this.humidityList = humidityList;
    }

    public void setPrecipitations(List<DailyPrecipitation> precipitations) {
        this.precipitations = precipitations;
    }

    public void setSkycons(List<DailySkycon> skycons) {
        this.skycons = skycons;
    }

    public void setTemperatures(List<DailyTemperature> temperatures) {
        this.temperatures = temperatures;
    }

    public void setWinds(List<DailyWind> winds) {
        this.winds = winds;
    }
}
