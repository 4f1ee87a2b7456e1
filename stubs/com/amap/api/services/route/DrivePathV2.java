// Stand-in for the AMap SDK (not usable here): a driving route with its steps and cost.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DrivePathV2 extends Path {
    private final List<DriveStepV2> steps = new ArrayList<>();
    private Cost cost;

    public List<DriveStepV2> getSteps() { return steps; }

    public Cost getCost() { return cost; }

    void setCost(Cost c) { cost = c; }
}
