// Stand-in for the AMap SDK (not usable here): a city that a route step passes, with its districts.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class RouteSearchCity {
    private String searchCityName, searchCityAdCode, searchCitycode;
    private final List<District> districts = new ArrayList<>();

    public String getSearchCityName() { return searchCityName; }

    public String getSearchCityAdCode() { return searchCityAdCode; }

    public String getSearchCitycode() { return searchCitycode; }

    public List<District> getDistricts() { return districts; }
}
