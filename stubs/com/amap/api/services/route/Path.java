// Stand-in for the AMap SDK (not usable here): a route's length, time and line.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;
import java.util.ArrayList;
import java.util.List;

public class Path {
    private final List<LatLonPoint> polyline = new ArrayList<>();
    private float distance;
    private double seconds;

    public List<LatLonPoint> getPolyline() { return polyline; }

    public float getDistance() { return distance; }

    /** Seconds. */
    public long getDuration() { return Math.round(seconds); }

    void add(LatLonPoint[] leg, float metres, double legSeconds) {
        if (polyline.isEmpty()) polyline.add(leg[0]);
        polyline.add(leg[1]);
        distance += metres;
        seconds += legSeconds;
    }
}
