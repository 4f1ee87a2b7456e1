// Stand-in for the AMap SDK (not usable here): a district that a route step passes.
package com.amap.api.services.route;

public class District {
    private String districtName, districtAdcode;

    public String getDistrictName() { return districtName; }

    public String getDistrictAdcode() { return districtAdcode; }
}
