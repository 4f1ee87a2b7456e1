// Stand-in for the AMap SDK (not usable here): one step of a cycling route.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;
import java.util.ArrayList;
import java.util.List;

public class RideStep {
    private String road;
    private float distance, duration;
    private List<LatLonPoint> polyline = new ArrayList<>();

    public String getRoad() { return road; }

    public void setRoad(String r) { road = r; }

    public float getDistance() { return distance; }

    public void setDistance(float d) { distance = d; }

    public float getDuration() { return duration; }

    public void setDuration(float d) { duration = d; }

    public List<LatLonPoint> getPolyline() { return polyline; }

    public void setPolyline(List<LatLonPoint> p) { polyline = p; }
}
