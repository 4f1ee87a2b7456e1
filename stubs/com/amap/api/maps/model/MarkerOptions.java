// Stand-in for the AMap SDK (not usable here): the settings of a marker.
package com.amap.api.maps.model;

import java.util.ArrayList;

public final class MarkerOptions implements Cloneable {
    LatLng position;
    ArrayList<BitmapDescriptor> icons = new ArrayList<>();
    int period = 20;
    float anchorU = 0.5f, anchorV = 1f;
    String title, snippet;
    boolean draggable, visible = true, infoWindowEnable = true;
    float zIndex, alpha = 1f;

    public MarkerOptions position(LatLng p) { position = p; return this; }

    public MarkerOptions icon(BitmapDescriptor icon) {
        icons = new ArrayList<>();
        if (icon != null) icons.add(icon);
        return this;
    }

    /** Frames of an animated icon; the stand-in draws the first. */
    public MarkerOptions icons(ArrayList<BitmapDescriptor> list) { icons = list == null ? new ArrayList<>() : list; return this; }

    public MarkerOptions period(int p) { period = Math.max(1, p); return this; }

    public MarkerOptions anchor(float u, float v) { anchorU = u; anchorV = v; return this; }

    public MarkerOptions title(String t) { title = t; return this; }

    public MarkerOptions draggable(boolean d) { draggable = d; return this; }

    public MarkerOptions zIndex(float z) { zIndex = z; return this; }

    public MarkerOptions alpha(float a) { alpha = a; return this; }

    public MarkerOptions infoWindowEnable(boolean e) { infoWindowEnable = e; return this; }

    public LatLng getPosition() { return position; }

    public BitmapDescriptor getIcon() { return icons.isEmpty() ? null : icons.get(0); }

    public float getAnchorU() { return anchorU; }

    public float getAnchorV() { return anchorV; }

    @Override public MarkerOptions clone() {
        try {
            MarkerOptions o = (MarkerOptions) super.clone();
            o.icons = new ArrayList<>(icons);
            return o;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
