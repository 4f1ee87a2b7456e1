// Stand-in for the AMap SDK (not usable here): one point of a multi-point overlay.
package com.amap.api.maps.model;

public class MultiPointItem {
    private final LatLng latLng;
    private Object object;

    public MultiPointItem(LatLng latLng) { this.latLng = latLng; }

    public LatLng getLatLng() { return latLng; }

    public Object getObject() { return object; }

    public void setObject(Object o) { object = o; }
}
