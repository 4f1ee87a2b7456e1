/*
 * Immutable latitude and longitude pair held as primitive doubles, so unlike the sibling address
 * beans neither coordinate can be null.
 */
package com.alnenor.bean.address;

public final class PoiLocation {
    private final double latitude;
    private final double longitude;

    public PoiLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }
}
