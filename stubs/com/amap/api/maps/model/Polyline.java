// Stand-in for the AMap SDK (not usable here): a line on the map, drawn by the map view.
package com.amap.api.maps.model;

import com.amap.api.maps.interfaces.IGlOverlayLayer;

public class Polyline {
    private final IGlOverlayLayer layer;
    private final PolylineOptions options;

    public Polyline(IGlOverlayLayer layer, PolylineOptions options) {
        this.layer = layer;
        this.options = options.clone();
    }

    public PolylineOptions getOptions() { return options; }

    public void setColor(int c) { options.color = c; layer.refresh(); }

    public boolean isVisible() { return options.visible; }

    public void setVisible(boolean v) { options.visible = v; layer.refresh(); }

    public void remove() { layer.removeOverlay(this); }
}
