/*
 * Asks the domain API for the card limit at a longitude and latitude.
 */
package com.alnenor.viewmodel

import com.alnenor.entity.CityLimitEntity
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.repo.RestDataSource
import retrofit2.Response

suspend fun fetchCardLimit(lng:String,lat:String): Response<HttpResult<CityLimitEntity>> {
    val activityConfigService = RestDataSource.apiDomainService
    // Returns the raw Retrofit Response, so the caller must check the HTTP status and body.
    return activityConfigService.getLimitNumber(lng,lat)

}
