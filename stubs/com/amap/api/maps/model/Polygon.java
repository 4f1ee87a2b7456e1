// Stand-in for the AMap SDK (not usable here): a filled area on the map, drawn by the map view.
package com.amap.api.maps.model;

import com.amap.api.maps.interfaces.IGlOverlayLayer;
import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final IGlOverlayLayer layer;
    private final String id;
    private final PolygonOptions options;

    public Polygon(IGlOverlayLayer layer, PolygonOptions options, String id) {
        this.layer = layer;
        this.options = options.clone();
        this.id = id;
    }

    public String getId() { return id; }

    public PolygonOptions getOptions() { return options; }

    public List<LatLng> getPoints() { return options.points; }

    public void setPoints(List<LatLng> ps) { options.points = new ArrayList<>(ps); layer.refresh(); }

    public float getZIndex() { return options.zIndex; }

    public void setZIndex(float z) { options.zIndex = z; layer.refresh(); }

    public boolean isVisible() { return options.visible; }

    public void setVisible(boolean v) { options.visible = v; layer.refresh(); }

    /** Ray casting over the outline in degrees. */
    public boolean contains(LatLng p) {
        boolean in = false;
        List<LatLng> ps = options.points;
        for (int i = 0, j = ps.size() - 1; i < ps.size(); j = i++) {
            LatLng a = ps.get(i), b = ps.get(j);
            if ((a.latitude > p.latitude) != (b.latitude > p.latitude)
                    && p.longitude < (b.longitude - a.longitude) * (p.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude)
                in = !in;
        }
        return in;
    }

    public void remove() { layer.removeOverlay(this); }

    @Override public boolean equals(Object o) { return o instanceof Polygon && id.equals(((Polygon) o).id); }

    @Override public int hashCode() { return id.hashCode(); }
}
