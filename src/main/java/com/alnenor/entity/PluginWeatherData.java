/*
 * Mutable weather snapshot with current temperature, humidity, sky description and code, wind, air
 * quality, a one-hour text and nested hourly and daily forecast lists. Each value is set by
 * callers through setters and read back unchanged. Wind fields start at -1 so that an unset value
 * differs from a real zero.
 */
package com.alnenor.entity;

import java.util.List;

public class PluginWeatherData {

    /**
     * A plain string with no parsing here.
     */
    private String oneHourWeather;
    /**
     * 温度
     */
    private int temperature;
    /**
     * 湿度
     */
    private int humidity;
    /**
     * 天气描述
     */
    private String skyconDesc;
    /**
     * 天气编码
     */
    private String skycon;
    /**
     * 风向
     */
    private int windDirection = -1;
    /**
     * 风速
     */
    private double windSpeed = -1.0;

    /**
     * The numeric air quality and its text description are set separately; nothing keeps them
     * consistent.
     */
    private int airQuality;
    private String airDesc;
    //小时级预报
    private List<Hourly> hourly;
    //每日预报
    private List<Daily> daily;

    public String getAirDesc() {
        return airDesc;
    }

    public int getAirQuality() {
        return airQuality;
    }

    public List<Daily> getDaily() {
        return daily;
    }

    public List<Hourly> getHourly() {
        return hourly;
    }

    public int getHumidity() {
        return humidity;
    }

    public String getOneHourWeather() {
        return oneHourWeather;
    }

    public String getSkycon() {
        return skycon;
    }

    public String getSkyconDesc() {
        return skyconDesc;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getWindDirection() {
        return windDirection;
    }

    public double getWindSpeed() {
        return windSpeed;
    }

    public void setAirDesc(String airDesc) {
        this.airDesc = airDesc;
    }

    public void setAirQuality(int airQuality) {
        this.airQuality = airQuality;
    }

    public void setDaily(List<Daily> daily) {
        this.daily = daily;
    }

    public void setHourly(List<Hourly> hourly) {
        this.hourly = hourly;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public void setOneHourWeather(String oneHourWeather) {
        this.oneHourWeather = oneHourWeather;
    }

    public void setSkycon(String skycon) {
        this.skycon = skycon;
    }

    public void setSkyconDesc(String skyconDesc) {
        this.skyconDesc = skyconDesc;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setWindDirection(int windDirection) {
        this.windDirection = windDirection;
    }

    public void setWindSpeed(double windSpeed) {
        this.windSpeed = windSpeed;
    }

    /**
     * One daily forecast entry whose date, max, min and sky code are all strings, so no unit or
     * number format is checked here.
     */
    public static class Daily {
        private String date;
        private String max;
        private String min;
        private String dailyskycon;

        public String getDailyskycon() {
            return dailyskycon;
        }

        public String getDate() {
            return date;
        }

        public String getMax() {
            return max;
        }

        public String getMin() {
            return min;
        }

        public void setDailyskycon(String dailyskycon) {
            this.dailyskycon = dailyskycon;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public void setMin(String min) {
            this.min = min;
        }
    }

    /**
     * One hourly forecast entry with string date, sky code and temperature, filled through
     * setters.
     */
    public static class Hourly {
        private String date;
        private String skycon;
        private String temp;

        public String getDate() {
            return date;
        }

        public String getSkycon() {
            return skycon;
        }

        public String getTemp() {
            return temp;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setSkycon(String skycon) {
            this.skycon = skycon;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }
    }
}
