package com.alnenor.entity.aqi;

import java.util.List;

import nullness.Nullable2;

import serialization.JsonKey;

/**
 * Forecast list plus nearest station; either may be null independently.
 */
public final class AqiForecastEntity {

    @Nullable2
    private final List<AqiForecastDetailEntity> data;

    /**
     * Read from the JSON key "nearest_station".
     */
    @JsonKey("nearest_station")
    @Nullable2
    private final NearestStation nearestStation;

    public AqiForecastEntity(@Nullable2 List<AqiForecastDetailEntity> data,
            @Nullable2 NearestStation nearestStation) {
        this.data = data;
        this.nearestStation = nearestStation;
    }

    @Nullable2
    public final List<AqiForecastDetailEntity> getData() {
        return data;
    }

    @Nullable2
    public final NearestStation getNearestStation() {
        return nearestStation;
    }
}
