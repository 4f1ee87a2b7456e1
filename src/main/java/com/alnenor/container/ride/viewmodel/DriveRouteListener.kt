/*
 * Builds a JSON array from the first driving path of a route search result and writes it to the
 * debug log. Each step of that path becomes one object with its road, step distance, the cities it
 * passes (each with its districts) and its cost detail. The superclass callback runs first.
 * errorCode is not checked, so a null result, or missing paths or steps, still logs an empty
 * array.
 */
package com.alnenor.container.ride.viewmodel

import com.amap.api.services.route.DriveRouteResultV2
import com.alnenor.utils.LogUtils
import org.json.JSONArray
import org.json.JSONObject
import routesearch.RouteSearchAdapter

/**
 * Logs the steps of the first driving path as a JSON structure.
 */
class DriveRouteListener : RouteSearchAdapter() {
    /**
     * Only the first path of the result is read; any later paths are ignored.
     */
    override fun onDriveRouteSearched(result: DriveRouteResultV2?, errorCode: Int) {
        super.onDriveRouteSearched(result, errorCode)

        // Stays empty when result, its paths or the first path's steps are null, or when paths is
        // empty, and is logged as "[]" in that case.
        val dataJsonArray = JSONArray()
        result?.paths?.firstOrNull()?.let { drivePath ->
            drivePath.steps?.let { driveStepList ->
                for (step in driveStepList) {
                    val driveStepObject = JSONObject()
                    driveStepObject.put("road", step.road)

                    driveStepObject.put("stepDistance", step.stepDistance)
                    val routeSearchCityListArray = JSONArray()
                    // Each city becomes an object holding its name, its two codes and a nested
                    // districts array, built by the inner loop.
                    step.routeSearchCityList.forEach() {
                        val routeSearchCityObject = JSONObject()
                        routeSearchCityObject.put("searchCityName", it.searchCityName)
                        routeSearchCityObject.put("searchCityAdCode", it.searchCityAdCode)
                        routeSearchCityObject.put("searchCitycode", it.searchCitycode)
                        val districtsArray = JSONArray()
                        it.districts.forEach {
                            val districtObject = JSONObject()
                            districtObject.put("districtAdcode", it.districtAdcode)
                            districtObject.put("districtName", it.districtName)
                            districtsArray.put(districtObject)
                        }
                        routeSearchCityObject.put("districts", districtsArray)
                        routeSearchCityListArray.put(routeSearchCityObject)

                    }
                    driveStepObject.put("routeSearchCityList", routeSearchCityListArray)

                    // The step's cost fields are copied into a nested object stored under
                    // costDetail.
                    val costDetailObject = JSONObject()
                    costDetailObject.put("duration", step.costDetail.duration)
                    costDetailObject.put("tollDistance", step.costDetail.tollDistance)
                    costDetailObject.put("tollRoad", step.costDetail.tollRoad)
                    costDetailObject.put("tollDistance", step.costDetail.tollDistance)

                    driveStepObject.put("costDetail", costDetailObject)


                    dataJsonArray.put(driveStepObject)
                }
            }

        }

        // Logs the whole array at debug level under a fixed tag, once per callback.
        LogUtils.logDebug("数据结构", dataJsonArray)

    }

}
