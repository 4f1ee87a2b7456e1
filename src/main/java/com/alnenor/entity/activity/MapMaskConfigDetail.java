package com.alnenor.entity.activity;

import nullness.Nullable2;

/**
 * Immutable map mask entry. Name and type may be null, while feature is always a concrete boolean.
 */
public final class MapMaskConfigDetail {

    private final boolean feature;

    @Nullable2
    private final String name;

    @Nullable2
    private final String type;

    public MapMaskConfigDetail(boolean feature,
            @Nullable2 String name,
            @Nullable2 String type) {
        this.feature = feature;
        this.name = name;
        this.type = type;
    }

    public final boolean getFeature() {
        return feature;
    }

    @Nullable2
    public final String getName() {
        return name;
    }

    @Nullable2
    public final String getType() {
        return type;
    }
}
