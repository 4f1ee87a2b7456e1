/*
 * Immutable record pairing a boolean feature flag with nullable name and type strings;
 * MapMaskConfigEntity holds a list of these.
 */
package com.alnenor.entity.activity;

import androidx.annotation.Nullable;


public final class MapMaskConfigDetail {

    /**
     * Primitive, so unlike name and type it cannot be null.
     */
    private final boolean feature;

    @Nullable
    private final String name;

    @Nullable
    private final String type;

    public MapMaskConfigDetail(boolean feature,
            @Nullable String name,
            @Nullable String type) {
        this.feature = feature;
        this.name = name;
        this.type = type;
    }

    public final boolean getFeature() {
        return feature;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    @Nullable
    public final String getType() {
        return type;
    }
}
