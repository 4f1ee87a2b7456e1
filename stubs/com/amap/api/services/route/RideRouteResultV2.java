// Stand-in for the AMap SDK (not usable here): the cycling routes found.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;
import java.util.ArrayList;
import java.util.List;

public class RideRouteResultV2 extends RouteResult {
    private final List<RidePath> paths = new ArrayList<>();

    RideRouteResultV2(LatLonPoint start, LatLonPoint target, RidePath path) {
        super(start, target);
        paths.add(path);
    }

    public List<RidePath> getPaths() { return paths; }
}
