/*
 * Immutable pair of nullable address and name strings, set only by the constructor, so callers
 * must null-check each one before display.
 */
package com.alnenor.bean.address;

import androidx.annotation.Nullable;


public final class PoiReverseEntity {
    @Nullable
    private final String address;
    @Nullable
    private final String name;

    public PoiReverseEntity(@Nullable String address, @Nullable String name) {
        this.address = address;
        this.name = name;
    }

    @Nullable
    public final String getAddress() {
        return address;
    }

    @Nullable
    public final String getName() {
        return name;
    }
}
