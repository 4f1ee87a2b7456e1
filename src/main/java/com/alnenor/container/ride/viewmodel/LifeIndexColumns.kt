/*
 * Fetches the life index for a longitude and latitude. On success it stores the detail text of the
 * first CyclingIndex entry in rideSuggestion. Results that are not successful are ignored, and any
 * parse exception is caught and printed, so rideSuggestion keeps its previous value.
 */
package com.alnenor.container.ride.viewmodel

import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.network.JsonUtils
import com.alnenor.repo.RestDataSource
import com.alnenor.utils.GsonUtils
import org.json.JSONObject

/**
 * Requests the life index for the given coordinates and publishes the cycling suggestion.
 */
suspend fun RideWeatherViewModel.fetchLifeIndexColumns(lng: String, lat: String) {
    val result = connect {
        RestDataSource.rideWeatherService.getLifeIndex(
            lng = lng,
            lat = lat
        )
    }
    if (result is ApiResult.Success) {
        val pageResult = result.value
        try {
            // Turns the response back into JSON text so it can be walked with org.json; a null
            // string skips the update.
            val jsonStr = GsonUtils.toJson(pageResult)
            if (jsonStr != null) {
                val pageData = JSONObject(jsonStr)
                val data = JsonUtils.optJSONObject(pageData, "result")
                // getJSONArray and getJSONObject(0) throw when the key is missing or the array is
                // empty, which ends in the catch below.
                val dataArry = data.getJSONArray("CyclingIndex")
                val value = dataArry.getJSONObject(0).optString("detail")
                rideSuggestion.value = value

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
