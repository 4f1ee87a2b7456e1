// Stand-in for the AMap SDK (not usable here): a line on the map, drawn by the map view.
package com.amap.api.maps.model;

import com.amap.api.maps.interfaces.IGlOverlayLayer;
import java.util.ArrayList;
import java.util.List;

public class Polyline {
    private final IGlOverlayLayer layer;
    private final String id;
    private PolylineOptions options;

    public Polyline(IGlOverlayLayer layer, PolylineOptions options, String id) {
        this.layer = layer;
        this.options = options.clone();
        this.id = id;
    }

    public String getId() { return id; }

    public PolylineOptions getOptions() { return options; }

    public void setOptions(PolylineOptions o) { options = o.clone(); layer.refresh(); }

    public List<LatLng> getPoints() { return options.points; }

    public void setPoints(List<LatLng> ps) { options.points = new ArrayList<>(ps); layer.refresh(); }

    public float getWidth() { return options.width; }

    public void setWidth(float w) { options.width = w; layer.refresh(); }

    public int getColor() { return options.color; }

    public void setColor(int c) { options.color = c; layer.refresh(); }

    public void setDottedLine(boolean d) { options.dottedLine = d; layer.refresh(); }

    public void setCustomTexture(BitmapDescriptor t) { options.customTexture = t; layer.refresh(); }

    public float getZIndex() { return options.zIndex; }

    public void setZIndex(float z) { options.zIndex = z; layer.refresh(); }

    public boolean isVisible() { return options.visible; }

    public void setVisible(boolean v) { options.visible = v; layer.refresh(); }

    public void remove() { layer.removeOverlay(this); }

    @Override public boolean equals(Object o) { return o instanceof Polyline && id.equals(((Polyline) o).id); }

    @Override public int hashCode() { return id.hashCode(); }
}
