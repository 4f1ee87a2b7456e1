/*
 * Immutable latitude and longitude pair stored as doubles with no range check; ViewPort holds two
 * of these as its low and high corners.
 */
package com.alnenor.entity.tile;

public final class TileLatLng {
    private final double latitude;
    private final double longitude;

    public TileLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }
}
