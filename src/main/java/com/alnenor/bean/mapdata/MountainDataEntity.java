/*
 * Root of the mountain map data, holding a nullable list of MountainFeature items and a type
 * string, both stored and returned as given. Neither field is parsed or checked.
 */
package com.alnenor.bean.mapdata;

import androidx.annotation.Nullable;
import java.util.List;


public final class MountainDataEntity {
    @Nullable
    private final List<MountainFeature> features;
    @Nullable
    private final String type;

    public MountainDataEntity(@Nullable List<MountainFeature> features, @Nullable String type) {
        this.features = features;
        this.type = type;
    }

    @Nullable
    public final List<MountainFeature> getFeatures() {
        return this.features;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }
}
