/*
 * Immutable grouping of the CityLimitDetail entries for one city name and date string;
 * CityLimitEntity holds a list of these. The fields sit below the accessors and are assigned only
 * in the constructor, which keeps the given list without copying it.
 */
package com.alnenor.entity;

import androidx.annotation.NonNull;
import java.util.List;


public final class CityLimitResult {
    public CityLimitResult(@NonNull String cityName, @NonNull String date, @NonNull List<CityLimitDetail> limits) {
        super();
        this.cityName = cityName;
        this.date = date;
        this.limits = limits;
    }

    @NonNull
    public final String getCityName() {
        return cityName;
    }

    @NonNull
    public final String getDate() {
        return date;
    }

    @NonNull
    public final List<CityLimitDetail> getLimits() {
        return limits;
    }

    @NonNull
    private final String cityName;
    @NonNull
    private final String date;
    @NonNull
    private final List<CityLimitDetail> limits;

}
