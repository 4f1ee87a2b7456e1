// Stand-in for the AMap SDK (not usable here): one step of a driving route.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;
import java.util.ArrayList;
import java.util.List;

public class DriveStepV2 {
    private String road;
    private int stepDistance;
    private List<LatLonPoint> polyline = new ArrayList<>();
    private Cost costDetail;
    private final List<RouteSearchCity> routeSearchCityList = new ArrayList<>();

    public String getRoad() { return road; }

    public void setRoad(String r) { road = r; }

    public int getStepDistance() { return stepDistance; }

    public void setStepDistance(int d) { stepDistance = d; }

    public List<LatLonPoint> getPolyline() { return polyline; }

    public void setPolyline(List<LatLonPoint> p) { polyline = p; }

    public Cost getCostDetail() { return costDetail; }

    public void setCostDetail(Cost c) { costDetail = c; }

    /** Cities passed: the straight-line stand-in knows none. */
    public List<RouteSearchCity> getRouteSearchCityList() { return routeSearchCityList; }
}
