/*
 * Immutable weather reading for one point, bundling temperature, sky condition, wind and
 * visibility objects from the weather package. Each part is nullable and read independently, so a
 * point may carry some readings but not others. Only skyCon uses @SerializedName, to map the
 * skycon key; the other fields bind by their own names. Getters return the nested objects as held.
 */
package com.alnenor.bean.solvefen;

import com.google.gson.annotations.SerializedName;
import androidx.annotation.Nullable;
import com.alnenor.bean.weather.HourValueEntity;
import com.alnenor.bean.weather.HourWindEntity;
import com.alnenor.bean.weather.SkyConEntityV2;
import com.alnenor.bean.weather.TemperatureV2;



public final class DrivePointWeatherDetailEntity {
    @Nullable
    private final TemperatureV2 temperature;
    @SerializedName("skycon")
    @Nullable
    private final SkyConEntityV2 skyCon;
    @Nullable
    private final HourWindEntity wind;
    /**
     * Visibility reuses the generic HourValueEntity type rather than a dedicated class.
     */
    @Nullable
    private final HourValueEntity visibility;

    public DrivePointWeatherDetailEntity(@Nullable TemperatureV2 temperature, @Nullable SkyConEntityV2 skyCon, @Nullable HourWindEntity wind, @Nullable HourValueEntity visibility) {
        this.temperature = temperature;
        this.skyCon = skyCon;
        this.wind = wind;
        this.visibility = visibility;
    }


    @Nullable
    public final SkyConEntityV2 getSkyCon() {
        return skyCon;
    }

    @Nullable
    public final TemperatureV2 getTemperature() {
        return temperature;
    }

    @Nullable
    public final HourValueEntity getVisibility() {
        return visibility;
    }

    @Nullable
    public final HourWindEntity getWind() {
        return wind;
    }
}
