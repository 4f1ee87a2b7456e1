// Stand-in for the AMap SDK (not usable here): a circle on the map (the app keeps lists of them and removes them).
package com.amap.api.maps.model;

import com.amap.api.maps.interfaces.IGlOverlayLayer;

public final class Circle {
    private final IGlOverlayLayer layer;
    private boolean visible = true;

    public Circle(IGlOverlayLayer layer) { this.layer = layer; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean v) { visible = v; layer.refresh(); }

    public void remove() { layer.removeOverlay(this); }
}
