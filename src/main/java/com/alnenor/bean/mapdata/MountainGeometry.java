/*
 * Holds a raw coordinate list and a type string, and converts the list into an AMap LatLng for map
 * use.
 */
package com.alnenor.bean.mapdata;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.amap.api.maps.model.LatLng;
import com.alnenor.extension.NumberExtsKt;

import java.util.List;


public final class MountainGeometry {

    @Nullable
    private final List<Double> coordinates;
    @Nullable
    private final String type;

    public MountainGeometry(@Nullable List<Double> coordinates, @Nullable String type) {
        this.coordinates = coordinates;
        this.type = type;
    }

    // Coordinates are stored longitude first, latitude second.
    @NonNull
    public final LatLng getLatLng() {
        // Lists with fewer than two entries fall back to LatLng(0.0, 0.0), so the later get(0) and
        // get(1) cannot go out of bounds.
        if (NumberExtsKt.intOrZero(coordinates != null ? coordinates.size() : null) < 2) {
            return new LatLng(0.0, 0.0);
        }
        // Index 1 goes into the latitude slot of LatLng and index 0 into longitude, so [116.4,
        // 39.9] gives latitude 39.9 and longitude 116.4; any entries after the second are ignored.
        return new LatLng(NumberExtsKt.doubleOrZero(coordinates != null ? coordinates.get(1) : null),
                NumberExtsKt.doubleOrZero(coordinates != null ? coordinates.get(0) : null));
    }

    @Nullable
    public final List<Double> getCoordinates() {
        return this.coordinates;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }
}
