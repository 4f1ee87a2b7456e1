// Stand-in for the AMap SDK (not usable here): a reverse-geocoding request (point, radius in metres, coordinate type).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;
    private final float radius;
    private String extensions = "base";

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }

    public LatLonPoint getPoint() { return point; }

    public float getRadius() { return radius; }

    public String getExtensions() { return extensions; }

    public void setExtensions(String e) { extensions = e; }
}
