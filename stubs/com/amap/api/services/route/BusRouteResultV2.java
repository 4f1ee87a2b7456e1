// Stand-in for the AMap SDK (not usable here): transit routes (the app never asks for them; the listener type names it).
package com.amap.api.services.route;

public class BusRouteResultV2 extends RouteResult {
    BusRouteResultV2() { super(null, null); }
}
