/*
 * Runs the history temperature request for one location and posts the outcome to the view model as
 * a pair of lonLatKey and the entity. Null is posted when the call fails or succeeds without data.
 */
package com.alnenor.viewmodel

import com.alnenor.entity.history.HistoryTempEntity
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.ForecastDataRepo

suspend fun historyTempLoader(
    lat: Double,
    lon: Double,
    key: String,
    model: WeatherViewModel,
    lonLatKey: String
) {
    val connectResult =
        connect(
            block = {
                historyTempRequest(lat, lon)
            }
        )
    // A result that is neither Success nor Failure posts nothing. Observers then get no update for
    // lonLatKey.
    if (connectResult is ApiResult.Success) {
        val data: HistoryTempEntity? = connectResult.value
        // A success with data is cached under key.
        data?.let { ForecastDataRepo.getInstance().historyTempCache[key] = it }
        if (data != null) {
            model.historyTempData.setValue(Pair(lonLatKey, data))
        } else {
            model.historyTempData.setValue(Pair(lonLatKey, null))
        }
    }
    if (connectResult is ApiResult.Failure) {
        model.historyTempData.setValue(Pair(lonLatKey, null))
    }
}
