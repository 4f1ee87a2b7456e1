package com.alnenor.bean.mapdata;

import com.amap.api.maps.model.LatLng;
import com.alnenor.extension.NumberExtsKt;

import java.util.List;

import nullness.NonNull2;
import nullness.Nullable2;

public final class MountainGeometry {

    @Nullable2
    private final List<Double> coordinates;
    @Nullable2
    private final String type;

    public MountainGeometry(@Nullable2 List<Double> coordinates, @Nullable2 String type) {
        this.coordinates = coordinates;
        this.type = type;
    }

    // Coordinates are stored longitude first, latitude second.
    @NonNull2
    public final LatLng getLatLng() {
        // Fewer than two entries gives (0, 0) instead of an index error. For example, [116.4]
        // yields LatLng(0.0, 0.0).
        if (NumberExtsKt.intOrZero(coordinates != null ? coordinates.size() : null) < 2) {
            return new LatLng(0.0, 0.0);
        }
        // Index 1 becomes latitude and index 0 longitude. For example, [116.4, 39.9] gives
        // LatLng(39.9, 116.4). Extra entries are ignored.
        return new LatLng(NumberExtsKt.doubleOrZero(coordinates != null ? coordinates.get(1) : null),
                NumberExtsKt.doubleOrZero(coordinates != null ? coordinates.get(0) : null));
    }

    @Nullable2
    public final List<Double> getCoordinates() {
        return this.coordinates;
    }

    @Nullable2
    public final String getType() {
        return this.type;
    }
}
