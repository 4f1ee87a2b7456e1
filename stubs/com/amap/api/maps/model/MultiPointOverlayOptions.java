// Stand-in for the AMap SDK (not usable here): the icon and anchor shared by the points of a multi-point overlay.
package com.amap.api.maps.model;

public class MultiPointOverlayOptions {
    BitmapDescriptor icon;
    float anchorU = 0.5f, anchorV = 0.5f;

    public MultiPointOverlayOptions icon(BitmapDescriptor i) { icon = i; return this; }

    public MultiPointOverlayOptions anchor(float u, float v) { anchorU = u; anchorV = v; return this; }

    public BitmapDescriptor getIcon() { return icon; }

    public float getAnchorU() { return anchorU; }

    public float getAnchorV() { return anchorV; }
}
