// Stand-in for the AMap SDK (not usable here): walking routes (the app never asks for them; the listener type names it).
package com.amap.api.services.route;

public class WalkRouteResultV2 extends RouteResult {
    WalkRouteResultV2() { super(null, null); }
}
