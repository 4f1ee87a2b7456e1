/*
 * Starts AMap driving-route searches between two picked locations and passes results to a
 * RouteSearchAdapter. startRouteSearch checks both endpoints before anything else. It then wraps
 * the caller's adapter in DriveRouteCallback and starts an asynchronous query. The callback shows
 * a toast on failure and forwards either the route or null. The view model also holds the selected
 * point, the selected path and a start time. The start time is refreshed whenever a route result
 * is stored while startNow is true.
 */
package com.alnenor.container.solvefen.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.DrivePathV2
import com.amap.api.services.route.DriveRouteResultV2
import com.amap.api.services.route.RouteSearchV2
import com.alnenor.entity.LocationResult
import com.alnenor.huawei.R
import com.alnenor.utils.ToastUtils
import java.util.Calendar
import routesearch.RouteSearchAdapter

class DrivePathViewModel : ViewModel() {

    var selectPoint: LatLng? = null
    var selectPath: MutableLiveData<Pair<Boolean, DrivePathV2?>> = MutableLiveData()

    var startNow = true
    var startTime = Calendar.getInstance().timeInMillis

    /**
     * When startNow is false, storing a result keeps the start time that was set earlier.
     */
    var driveRouteResult: DriveRouteResultV2? = null
        set(value) {
            if (startNow) {
                startTime = Calendar.getInstance().timeInMillis
            }
            field = value
        }


    fun startRouteSearch(
        context: Context,
        start: LocationResult?,
        end: LocationResult?,
        routeSearch: RouteSearchAdapter,
    ) {
        val search = RouteSearchV2(context)
        // A missing endpoint is reported to the adapter as a null result with code -1, plus a
        // toast. The start point is checked first, so with both missing only the start message
        // appears.
        if (start == null) {
            routeSearch.onDriveRouteSearched(null, -1)
            ToastUtils.show(context, R.string.drive_weather_select_start_position)
            return
        }
        if (end == null) {
            routeSearch.onDriveRouteSearched(null, -1)
            ToastUtils.show(context, R.string.drive_weather_select_end_position)
            return
        }
        // The caller's adapter is wrapped, so it sees a non-null result only on success.
        search.setRouteSearchListener(
            DriveRouteCallback(
                context,
                routeSearch
            )
        )
        val fromAndTo = RouteSearchV2.FromAndTo(
            LatLonPoint(start.latitude, start.longtitude), LatLonPoint(
                end.latitude, end.longtitude
            )
        )
        val query = RouteSearchV2.DriveRouteQuery(
            fromAndTo,
            RouteSearchV2.DrivingStrategy.DEFAULT, null, null, null
        )
        // 需要返回的扩展字段（位掩码）
        query.showFields = 29
        // This returns at once; the outcome arrives later through DriveRouteCallback.
        search.calculateDriveRouteAsyn(query)
    }

    class DriveRouteCallback(
        private val context: Context,
        private val routeSearch: RouteSearchAdapter,
    ) :
        RouteSearchAdapter() {
        /**
         * A result counts as a success only when the code equals CODE_AMAP_SUCCESS and the result
         * is non-null. Otherwise a toast is shown and null is forwarded with the original code, so
         * callers can tell an empty success apart from a real error.
         */
        override fun onDriveRouteSearched(result: DriveRouteResultV2?, errorCode: Int) {
            super.onDriveRouteSearched(result, errorCode)
            if (errorCode == AMapException.CODE_AMAP_SUCCESS && result != null) {
                routeSearch.onDriveRouteSearched(result, errorCode)
            } else {
                ToastUtils.show(context, R.string.drive_route_no_result)
                routeSearch.onDriveRouteSearched(null, errorCode)
            }
        }
    }
}
