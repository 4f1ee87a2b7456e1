// Stand-in for the AMap SDK (not usable here): a reverse-geocoding request (point, POI radius, coordinate type; the stand-in answers with the nearest place).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;
    private String extensions = "base";

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() { return point; }

    public String getExtensions() { return extensions; }

    public void setExtensions(String e) { extensions = e; }
}
