/*
 * Gives the four RouteSearchV2 callbacks empty open bodies. A listener for one kind of route
 * extends this class and overrides only that kind's callback.
 */
package routesearch

import com.amap.api.services.route.BusRouteResultV2
import com.amap.api.services.route.DriveRouteResultV2
import com.amap.api.services.route.RideRouteResultV2
import com.amap.api.services.route.RouteSearchV2
import com.amap.api.services.route.WalkRouteResultV2

/** A route-search listener that ignores every result; subclasses handle the kinds they asked for. */
open class RouteSearchAdapter : RouteSearchV2.OnRouteSearchListener {
    /**
     * The result is nullable, so an override must handle null before reading it.
     */
    override fun onDriveRouteSearched(result: DriveRouteResultV2?, errorCode: Int) {}
    override fun onBusRouteSearched(result: BusRouteResultV2?, errorCode: Int) {}
    override fun onWalkRouteSearched(result: WalkRouteResultV2?, errorCode: Int) {}
    override fun onRideRouteSearched(result: RideRouteResultV2?, errorCode: Int) {}
}
