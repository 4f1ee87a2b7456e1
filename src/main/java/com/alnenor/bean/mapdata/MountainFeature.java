package com.alnenor.bean.mapdata;

import nullness.Nullable2;

/**
 * One mountain entry. Position is in geometry, and name and link are in properties. Each part may
 * be null independently of the others.
 */
public final class MountainFeature {
    @Nullable2
    private final MountainGeometry geometry;
    @Nullable2
    private final Properties properties;
    @Nullable2
    private final String type;

    public MountainFeature(@Nullable2 MountainGeometry geometry, @Nullable2 Properties properties, @Nullable2 String type) {
        this.geometry = geometry;
        this.properties = properties;
        this.type = type;
    }

    @Nullable2
    public final MountainGeometry getGeometry() {
        return this.geometry;
    }

    @Nullable2
    public final Properties getProperties() {
        return this.properties;
    }

    @Nullable2
    public final String getType() {
        return this.type;
    }
}
