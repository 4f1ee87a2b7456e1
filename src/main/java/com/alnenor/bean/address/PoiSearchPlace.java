/*
 * Immutable place record combining an address, a name, an identifier and a PoiLocation coordinate,
 * all nullable. The field place_id keeps its underscore, so field-name binding matches that key,
 * while the getter exposes it as getPlaceId. Callers reach coordinates through getLocation and
 * must handle a null location.
 */
package com.alnenor.bean.address;

import androidx.annotation.Nullable;


public final class PoiSearchPlace {
    @Nullable
    private final String address;
    @Nullable
    private final String name;
    @Nullable
    private final String place_id;
    @Nullable
    private final PoiLocation location;

    public PoiSearchPlace(@Nullable String address, @Nullable String name, @Nullable String place_id, @Nullable PoiLocation location) {
        this.address = address;
        this.name = name;
        this.place_id = place_id;
        this.location = location;
    }

    @Nullable
    public final String getAddress() {
        return address;
    }

    @Nullable
    public final PoiLocation getLocation() {
        return location;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    @Nullable
    public final String getPlaceId() {
        return place_id;
    }
}
