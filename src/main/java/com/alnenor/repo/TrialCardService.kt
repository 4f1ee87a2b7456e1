/*
 * Declares two trial-card calls whose full URL comes from the @Url argument, which defaults to a
 * UrlConfig function evaluated per call. User and device identity travel as headers rather than
 * query parameters.
 */
package com.alnenor.repo

import app.common.UrlConfig
import com.alnenor.entity.TrialCardInfo
import com.alnenor.network.retrofit.HttpResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface TrialCardService {
    @GET
    suspend fun getTrialCardInfo(
        @Header("Cy-User-Id") userId: String,
        @Header("Device-Id") deviceId: String,
        @Header("App-Name") appName: String = "weather",
        @Url url: String = UrlConfig.GET_TRIAL_CARD_INFO(),
        @Query("trial_card_code") trailCardCode: String? = "",
        @Query("activity_type") actCode: String? = ""
    ): Response<HttpResult<TrialCardInfo?>>

    /**
     * Because the defaulted appName comes first, callers pass userId, deviceId and body by name.
     * The map is serialized as the request body.
     */
    @POST
    suspend fun getTrialCard(
        @Header("App-Name") appName: String = "weather",
        @Header("Cy-User-Id") userId: String,
        @Header("Device-Id") deviceId: String,
        @Body body: Map<String, String>,
        @Url url: String = UrlConfig.GET_TRIAL_CARD()
    ): Response<HttpResult<Any>>
}
