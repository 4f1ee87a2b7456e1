// Stand-in for the AMap SDK (not usable here): many points sharing one icon, drawn by the map view.
package com.amap.api.maps.model;

import com.amap.api.maps.interfaces.IGlOverlayLayer;
import java.util.ArrayList;
import java.util.List;

public class MultiPointOverlay {
    private final IGlOverlayLayer layer;
    private final MultiPointOverlayOptions options;
    private List<MultiPointItem> items = new ArrayList<>();

    public MultiPointOverlay(IGlOverlayLayer layer, MultiPointOverlayOptions options) {
        this.layer = layer;
        this.options = options;
    }

    public MultiPointOverlayOptions getOptions() { return options; }

    public List<MultiPointItem> getItems() { return items; }

    public void setItems(List<MultiPointItem> list) { items = list == null ? new ArrayList<>() : new ArrayList<>(list); layer.refresh(); }

    public void remove() { layer.removeOverlay(this); }
}
