// Stand-in for the AMap SDK (not usable here): the settings of a filled area on the map.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions implements Cloneable {
    List<LatLng> points = new ArrayList<>();
    float strokeWidth = 10f, zIndex;
    int strokeColor = 0xff000000, fillColor = 0xff000000;
    boolean visible = true;

    public PolygonOptions addAll(Iterable<LatLng> ps) {
        for (LatLng p : ps) points.add(p);
        return this;
    }

    public PolygonOptions strokeWidth(float w) { strokeWidth = w; return this; }

    public PolygonOptions strokeColor(int c) { strokeColor = c; return this; }

    public PolygonOptions fillColor(int c) { fillColor = c; return this; }

    public PolygonOptions zIndex(float z) { zIndex = z; return this; }

    public List<LatLng> getPoints() { return points; }

    public int getFillColor() { return fillColor; }

    public int getStrokeColor() { return strokeColor; }

    public float getStrokeWidth() { return strokeWidth; }

    @Override public PolygonOptions clone() {
        try {
            PolygonOptions o = (PolygonOptions) super.clone();
            o.points = new ArrayList<>(points);
            return o;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
