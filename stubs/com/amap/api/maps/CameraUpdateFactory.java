// Stand-in for the AMap SDK (not usable here): builds camera changes.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate zoomTo(float zoom) {
        // Zoom is used as given, with no clamping, whereas the SDK keeps camera zoom within the
        // map's minimum and maximum levels.
        return new CameraUpdate(zoom, (c, w, h) -> new CameraPosition(c.target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newCameraPosition(CameraPosition p) { return new CameraUpdate(p.zoom, (c, w, h) -> p); }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(Float.NaN, (c, w, h) -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(zoom, (c, w, h) -> new CameraPosition(target, zoom, c.tilt, c.bearing));
    }

    /** Centres the bounds in the view less the paddings, at the largest zoom that shows them whole. */
    public static CameraUpdate newLatLngBoundsRect(LatLngBounds b, int left, int right, int top, int bottom) {
        return new CameraUpdate(Float.NaN, (c, w, h) -> {
            double x1 = Projection.worldX(b.southwest.longitude, 1), x2 = Projection.worldX(b.northeast.longitude, 1);
            if (x2 < x1) x2 += 1;
            double y1 = Projection.worldY(b.northeast.latitude, 1), y2 = Projection.worldY(b.southwest.latitude, 1);
            int availW = w - left - right, availH = h - top - bottom;
            float zoom = c.zoom;
            if (availW > 0 && availH > 0) {
                double z = Math.min(Math.log(availW / ((x2 - x1) * Projection.TILE)), Math.log(availH / ((y2 - y1) * Projection.TILE))) / Math.log(2);
                zoom = (float) Math.min(z, 20);
            }
            double scale = Projection.worldSize(zoom);
            double cx = (x1 + x2) / 2 * scale - (left - right) / 2.0, cy = (y1 + y2) / 2 * scale - (top - bottom) / 2.0;
            return new CameraPosition(new LatLng(Projection.lat(cy, scale), Projection.lng(cx, scale)), zoom, c.tilt, c.bearing);
        });
    }
}
