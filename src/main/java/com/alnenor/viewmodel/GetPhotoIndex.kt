/*
 * Posts sun time data for a coordinate pair into the view model's sunData. A non-null cached entry
 * that the repository reports as today's is used first; otherwise a network fetch runs through
 * connect. A successful result posts its value and a failure posts null.
 */
package com.alnenor.viewmodel

import com.alnenor.entity.weather.SunTimeEntity
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.ForecastDataRepo

/**
 * Loads the sun time data of the given location, from the cache when it is there, otherwise from the network
 */
suspend fun getPhotoIndex(latitude: Double, longitude: Double, viewModel: LifeIndexViewModel){

    // The cache key joins the coordinates with a comma, so 31.2 and 121.5 give "31.2,121.5".
    var locationKey = latitude.toString() +","+longitude.toString()

    var moonInfo: SunTimeEntity? = null
    if (ForecastDataRepo.getInstance().isMoonInfoToday(locationKey) && ForecastDataRepo.getInstance().getMoonPhaseInfo(locationKey) != null){
        moonInfo = ForecastDataRepo.getInstance().getMoonPhaseInfo(locationKey)
        if (moonInfo != null) {
            viewModel.sunData.value = moonInfo
            return
        }
    }

    val result = connect(
        block = { viewModel.fetchSunTimeResponse(latitude, longitude) }
    )
    if (result is ApiResult.Success) {
        viewModel.sunData.value = result.value
    }
    if (result is ApiResult.Failure) {
        viewModel.sunData.value = null
    }

}
