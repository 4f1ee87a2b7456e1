package com.alnenor.entity.tile;

import mg.e_2;

/**
 * Area given by a low and a high corner, stored as passed. Nothing here checks their order.
 */
public final class ViewPort {
    @e_2
    private final TileLatLng low;
    @e_2
    private final TileLatLng high;

    public ViewPort(@e_2 TileLatLng low, @e_2 TileLatLng high) {
        this.low = low;
        this.high = high;
    }

    @e_2
    public final TileLatLng getHigh() {
        return this.high;
    }

    @e_2
    public final TileLatLng getLow() {
        return this.low;
    }
}
