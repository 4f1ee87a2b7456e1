/*
 * Builds life-index requests to the API service. The view-model variant takes the current
 * location, using 0 for any missing coordinate, and always asks for 3 days. The plain function
 * passes every argument through unchanged.
 */
package com.alnenor.viewmodel

import com.amap.api.maps.model.LatLng
import com.alnenor.bean.lifeindex.LifeIndexEntity
import com.alnenor.extension.toDoubleOrZero
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.repo.RestDataSource
import retrofit2.Response

internal suspend fun LifeIndexViewModel.fetchLifeIndexResponse(
    currentLatLng: LatLng?,
    fields: String
): Response<HttpResult<LifeIndexEntity>> {
    return RestDataSource.starPluckerApiService.getLifeIndex(
        (currentLatLng?.latitude).toDoubleOrZero(),
        (currentLatLng?.longitude).toDoubleOrZero(),
        fields,
        3,
    )
}

suspend fun lifeIndexDataRequest(
    lat: Double,
    lon: Double,
    fields: String,
    day: Int
): Response<HttpResult<LifeIndexEntity>> {
    return RestDataSource.starPluckerApiService
        .getLifeIndex(lat, lon, fields, day)
}
