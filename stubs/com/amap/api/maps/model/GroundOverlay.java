// Stand-in for the AMap SDK (not usable here): an image laid on the map, drawn by the map view.
package com.amap.api.maps.model;

import com.amap.api.maps.interfaces.IGlOverlayLayer;

public final class GroundOverlay {
    private final IGlOverlayLayer layer;
    private final String id;
    private final GroundOverlayOptions options;

    public GroundOverlay(IGlOverlayLayer layer, GroundOverlayOptions options, String id) {
        this.layer = layer;
        this.options = options.clone();
        this.id = id;
    }

    public String getId() { return id; }

    public GroundOverlayOptions getOptions() { return options; }

    public void setImage(BitmapDescriptor i) { options.image = i; layer.refresh(); }

    public void setPositionFromBounds(LatLngBounds b) { options.positionFromBounds(b); layer.refresh(); }

    public LatLngBounds getBounds() { return options.bounds; }

    public float getTransparency() { return options.transparency; }

    public void setTransparency(float t) { options.transparency = t; layer.refresh(); }

    public float getZIndex() { return options.zIndex; }

    public void setZIndex(float z) { options.zIndex = z; layer.refresh(); }

    public boolean isVisible() { return options.visible; }

    public void setVisible(boolean v) { options.visible = v; layer.refresh(); }

    public void remove() { layer.removeOverlay(this); }

    public void destroy() { remove(); }

    @Override public boolean equals(Object o) { return o instanceof GroundOverlay && id.equals(((GroundOverlay) o).id); }

    @Override public int hashCode() { return id.hashCode(); }
}
