// Stand-in for the AMap SDK (not usable here): converts between map coordinates and view pixels (Web Mercator).
package com.amap.api.maps;

import android.graphics.Point;
import android.graphics.PointF;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public class Projection {
    static final double TILE = 256;
    private final double scale, cx, cy;
    private final int width, height;

    /**
     * This ignores the camera's tilt and bearing, unlike the SDK, whose projection follows a
     * rotated or tilted map.
     */
    Projection(CameraPosition camera, int width, int height) {
        scale = worldSize(camera.zoom);
        cx = worldX(camera.target.longitude, scale);
        cy = worldY(camera.target.latitude, scale);
        this.width = width;
        this.height = height;
    }

    static double worldSize(float zoom) { return TILE * Math.pow(2, zoom); }

    static double worldX(double lng, double scale) { return (lng + 180) / 360 * scale; }

    static double worldY(double lat, double scale) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * scale;
    }

    static double lng(double x, double scale) { return x / scale * 360 - 180; }

    static double lat(double y, double scale) { return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / scale)))); }

    PointF toScreen(LatLng p) {
        double dx = worldX(p.longitude, scale) - cx;
        if (dx > scale / 2) dx -= scale;
        else if (dx < -scale / 2) dx += scale;
        return new PointF((float) (width / 2.0 + dx), (float) (height / 2.0 + worldY(p.latitude, scale) - cy));
    }

    public Point toScreenLocation(LatLng p) {
        PointF f = toScreen(p);
        return new Point(Math.round(f.x), Math.round(f.y));
    }

    public LatLng fromScreenLocation(Point p) {
        double y = Math.max(0, Math.min(scale, cy + p.y - height / 2.0));
        return new LatLng(lat(y, scale), lng(cx + p.x - width / 2.0, scale));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, height)), nearRight = fromScreenLocation(new Point(width, height));
        LatLng farLeft = fromScreenLocation(new Point(0, 0)), farRight = fromScreenLocation(new Point(width, 0));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}
