/*
 * Immutable wrapper for an AQI forecast response: a nullable list of AqiForecastDetailEntity
 * points and a nullable NearestStation.
 */
package com.alnenor.entity.aqi;

import com.google.gson.annotations.SerializedName;
import androidx.annotation.Nullable;
import java.util.List;



public final class AqiForecastEntity {

    @Nullable
    private final List<AqiForecastDetailEntity> data;

    /**
     * SerializedName maps the snake_case JSON key nearest_station onto this field, and Nullable
     * tells callers that the station may be absent.
     */
    @SerializedName("nearest_station")
    @Nullable
    private final NearestStation nearestStation;

    public AqiForecastEntity(@Nullable List<AqiForecastDetailEntity> data,
            @Nullable NearestStation nearestStation) {
        this.data = data;
        this.nearestStation = nearestStation;
    }

    @Nullable
    public final List<AqiForecastDetailEntity> getData() {
        return data;
    }

    @Nullable
    public final NearestStation getNearestStation() {
        return nearestStation;
    }
}
