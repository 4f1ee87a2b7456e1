// Stand-in for the AMap SDK (not usable here): the settings of a line on the map.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions implements Cloneable {
    List<LatLng> points = new ArrayList<>();
    float width = 10f, zIndex;
    int color = 0xff000000;
    boolean visible = true, geodesic, dottedLine;
    BitmapDescriptor customTexture;

    public PolylineOptions addAll(Iterable<LatLng> ps) {
        for (LatLng p : ps) points.add(p);
        return this;
    }

    public PolylineOptions width(float w) { width = w; return this; }

    public PolylineOptions color(int c) { color = c; return this; }

    public PolylineOptions zIndex(float z) { zIndex = z; return this; }

    public PolylineOptions visible(boolean v) { visible = v; return this; }

    /** Great-circle drawing; the stand-in draws straight segments between the points either way. */
    public PolylineOptions geodesic(boolean g) { geodesic = g; return this; }

    public PolylineOptions setDottedLine(boolean d) { dottedLine = d; return this; }

    /** A texture along the line; the stand-in draws the line in its colour. */
    public PolylineOptions setCustomTexture(BitmapDescriptor t) { customTexture = t; return this; }

    public BitmapDescriptor getCustomTexture() { return customTexture; }

    public List<LatLng> getPoints() { return points; }

    public float getWidth() { return width; }

    public int getColor() { return color; }

    public float getZIndex() { return zIndex; }

    public boolean isDottedLine() { return dottedLine; }

    @Override public PolylineOptions clone() {
        try {
            PolylineOptions o = (PolylineOptions) super.clone();
            o.points = new ArrayList<>(points);
            return o;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
