package com.alnenor.entity;

import java.util.List;

import mg.e_2;

public final class CityLimitResult {
    /**
     * The limits list is stored by reference. All three values are fixed after construction, with
     * no null checks.
     */
    public CityLimitResult(@e_2 String cityName, @e_2 String date, @e_2 List<CityLimitDetail> limits) {
        super();
        this.cityName = cityName;
        this.date = date;
        this.limits = limits;
    }

    @e_2
    public final String getCityName() {
        return cityName;
    }

    @e_2
    public final String getDate() {
        return date;
    }

    @e_2
    public final List<CityLimitDetail> getLimits() {
        return limits;
    }

    @e_2
    private final String cityName;
    @e_2
    private final String date;
    @e_2
    private final List<CityLimitDetail> limits;

}
