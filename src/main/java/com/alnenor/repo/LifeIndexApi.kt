/*
 * Declares a Retrofit suspend call for the life-index endpoint at a longitude/latitude pair; the
 * token defaults to the app constant.
 */
package com.alnenor.repo

import com.alnenor.network.retrofit.HttpResult
import com.alnenor.util.AppConstants
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface LifeIndexApi {
    @GET("/v1/lifeindex")
    suspend fun getLifeIndex(
        @Query("lng") lng: String,
        @Query("lat") lat: String,
        @Query("token") token: String = AppConstants.APP_TOKEN
    ): Response<HttpResult<Any>>

}
