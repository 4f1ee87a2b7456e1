package com.alnenor.bean.mapdata;

import java.util.List;

import nullness.Nullable2;

/**
 * Top-level mountain collection. Both the feature list and type may be null, and the list may be
 * empty.
 */
public final class MountainDataEntity {
    @Nullable2
    private final List<MountainFeature> features;
    @Nullable2
    private final String type;

    public MountainDataEntity(@Nullable2 List<MountainFeature> features, @Nullable2 String type) {
        this.features = features;
        this.type = type;
    }

    @Nullable2
    public final List<MountainFeature> getFeatures() {
        return this.features;
    }

    @Nullable2
    public final String getType() {
        return this.type;
    }
}
