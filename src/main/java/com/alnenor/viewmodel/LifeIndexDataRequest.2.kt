package com.alnenor.viewmodel

import com.alnenor.bean.lifeindex.LifeIndexEntity
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.repo.RestDataSource
import retrofit2.Response

/**
 * Returns the raw Retrofit response, which lifeIndexDataLoader unwraps through connect.
 */
suspend fun lifeIndexDataRequest(
    lat: Double,
    lon: Double,
    fields: String,
    day: Int
): Response<HttpResult<LifeIndexEntity>> {
    return RestDataSource.getStarPluckerApiService()
        .getLifeIndex(lat, lon, fields, day)
}
