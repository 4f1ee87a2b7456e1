/*
 * Loads a brief tide series for one port and stores it in port15DaysBrief, with 0 as the pair's
 * first element; a failed call clears it, and other results leave it untouched.
 */
package com.alnenor.container.tide.viewmodel

import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource

suspend fun TideDetailViewModel.getTideDaysPortBrief(portId: String) {
    when (val response = connect {
        RestDataSource.tideWeatherApiService.getTideDaysPortBrief(portId, 60)
    }) {
        is ApiResult.Success -> port15DaysBrief.value = Pair(0, response.value)
        is ApiResult.Failure -> {
            port15DaysBrief.value = null
        }
        else -> {
        }
    }
}
