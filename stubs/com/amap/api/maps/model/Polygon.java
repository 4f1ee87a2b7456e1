// Stand-in for the AMap SDK (not usable here): a filled area on the map, drawn by the map view.
package com.amap.api.maps.model;

import com.amap.api.maps.interfaces.IGlOverlayLayer;

public final class Polygon {
    private final IGlOverlayLayer layer;
    private final PolygonOptions options;

    public Polygon(IGlOverlayLayer layer, PolygonOptions options) {
        this.layer = layer;
        this.options = options.clone();
    }

    public PolygonOptions getOptions() { return options; }

    public float getZIndex() { return options.zIndex; }

    public boolean isVisible() { return options.visible; }

    public void setVisible(boolean v) { options.visible = v; layer.refresh(); }

    public void remove() { layer.removeOverlay(this); }
}
