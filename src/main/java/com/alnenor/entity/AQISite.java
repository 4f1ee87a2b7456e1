/*
 * Holds one air-quality site reading: latitude, longitude, PM2.5, PM10, an AQI number and a
 * position name, plus a map point that is built lazily from the coordinates.
 */
package com.alnenor.entity;

import androidx.annotation.NonNull;
import com.amap.api.maps.model.LatLng;

import java.util.Objects;


import kotlin.jvm.JvmField;

public final class AQISite {
    private double lat;
    private double lon;
    private int pm25;
    private int pm10;
    /**
     * aqi has no getter or setter; callers read and write this public field directly.
     */
    @JvmField
    public int aqi;
    @NonNull
    private String position_name;
    @NonNull
    private LatLng latLng;

    /**
     * Builds the LatLng from lat and lon on the first call only and caches it, so a later setLat
     * or setLon does not change the point that is returned.
     */
    @NonNull
    public final LatLng getLatLng() {
        if (Objects.isNull(latLng)) {
            latLng = new LatLng(getLat(), getLon());
        }
        return latLng;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLon() {
        return this.lon;
    }

    public final int getPm10() {
        return this.pm10;
    }

    public final int getPm25() {
        return this.pm25;
    }

    @NonNull
    public final String getPositionName() {
        return this.position_name;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final void setLon(double lon) {
        this.lon = lon;
    }

    public final void setPm10(int pm10) {
        this.pm10 = pm10;
    }

    public final void setPm25(int pm25) {
        this.pm25 = pm25;
    }

    public final void setPositionName(@NonNull String position_name) {
        this.position_name = position_name;
    }
}
