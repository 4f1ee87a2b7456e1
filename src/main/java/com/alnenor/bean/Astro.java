/*
 * Groups a date string with one Sunrise and one Sunset. HourlyForecast.findAstro parses the date
 * as yyyy-MM-dd and joins it with "T" and each sun time to compare against hourly entries.
 */
package com.alnenor.bean;

public class Astro {
    private String date;
    private Sunrise sunrise;
    private Sunset sunset;

    public String getDate() {
        return date;
    }

    public Sunrise getSunrise() {
        return sunrise;
    }

    public Sunset getSunset() {
        return sunset;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSunrise(Sunrise sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(Sunset sunset) {
        this.sunset = sunset;
    }
}
