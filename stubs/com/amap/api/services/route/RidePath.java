// Stand-in for the AMap SDK (not usable here): a cycling route with its steps.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class RidePath extends Path {
    private final List<RideStep> steps = new ArrayList<>();

    public List<RideStep> getSteps() { return steps; }
}
