// Stand-in for the AMap SDK (not usable here): an image laid on the map, drawn by the map view.
package com.amap.api.maps.model;

import com.amap.api.maps.interfaces.IGlOverlayLayer;

public final class GroundOverlay {
    private final IGlOverlayLayer layer;
    private final GroundOverlayOptions options;

    public GroundOverlay(IGlOverlayLayer layer, GroundOverlayOptions options) {
        this.layer = layer;
        this.options = options.clone();
    }

    public GroundOverlayOptions getOptions() { return options; }

    public void setImage(BitmapDescriptor i) { options.image = i; layer.refresh(); }

    public float getZIndex() { return options.zIndex; }

    public void setZIndex(float z) { options.zIndex = z; layer.refresh(); }

    public boolean isVisible() { return options.visible; }

    public void setVisible(boolean v) { options.visible = v; layer.refresh(); }

    public void remove() { layer.removeOverlay(this); }

    public void destroy() { remove(); }
}
