/*
 * Requests BrineVo weather for one lat/lng pair through a suspending call and hands back the
 * unprocessed Retrofit Response.
 */
package com.alnenor.repo

import com.alnenor.bean.weather.BrineVoEntityV2
import com.alnenor.network.retrofit.HttpResult
import retrofit2.Response

class BrineVoV2Fetch(
    private val lat: Double,
    private val lng: Double
) {
    suspend operator fun invoke(): Response<HttpResult<BrineVoEntityV2>> {
        return RestDataSource.starPluckerApiService.getBrineVoWeather(lat,lng)
    }
}
