/*
 * One map feature that ties a MountainGeometry for position to a Properties block for name and
 * uri, plus a type string. All three are nullable, so code reading a feature must check each one
 * before use, for instance before calling getLatLng on the geometry.
 */
package com.alnenor.bean.mapdata;

import androidx.annotation.Nullable;


public final class MountainFeature {
    @Nullable
    private final MountainGeometry geometry;
    @Nullable
    private final Properties properties;
    @Nullable
    private final String type;

    public MountainFeature(@Nullable MountainGeometry geometry, @Nullable Properties properties, @Nullable String type) {
        this.geometry = geometry;
        this.properties = properties;
        this.type = type;
    }

    @Nullable
    public final MountainGeometry getGeometry() {
        return this.geometry;
    }

    @Nullable
    public final Properties getProperties() {
        return this.properties;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }
}
