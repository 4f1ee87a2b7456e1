// Stand-in for the AMap SDK (not usable here): the driving routes found.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;
import java.util.ArrayList;
import java.util.List;

public class DriveRouteResultV2 extends RouteResult {
    private final List<DrivePathV2> paths = new ArrayList<>();

    DriveRouteResultV2(LatLonPoint start, LatLonPoint target, DrivePathV2 path) {
        super(start, target);
        paths.add(path);
    }

    public List<DrivePathV2> getPaths() { return paths; }
}
