/*
 * Immutable rectangle given by two TileLatLng corners, low and high; the constructor stores them
 * as passed and does not check that low lies below high.
 */
package com.alnenor.entity.tile;

import androidx.annotation.NonNull;


public final class ViewPort {
    @NonNull
    private final TileLatLng low;
    @NonNull
    private final TileLatLng high;

    public ViewPort(@NonNull TileLatLng low, @NonNull TileLatLng high) {
        this.low = low;
        this.high = high;
    }

    @NonNull
    public final TileLatLng getHigh() {
        return this.high;
    }

    @NonNull
    public final TileLatLng getLow() {
        return this.low;
    }
}
