package com.alnenor.bean.mapdata;

import nullness.Nullable2;

import json.JsonName;

public final class Properties {
    @JsonName("scenic_name")
    @Nullable2
    private final String name;
    @JsonName("placemarks_uri")
    @Nullable2
    private final String uri;

    /**
     * Takes uri before name, the reverse of the field order. Both are strings, so a swapped call
     * compiles.
     */
    public Properties(@Nullable2 String uri, @Nullable2 String name) {
        this.uri = uri;
        this.name = name;
    }

    @Nullable2
    public final String getName() {
        return this.name;
    }

    @Nullable2
    public final String getUri() {
        return this.uri;
    }
}
