/*
 * Declares Retrofit suspend endpoints for payment amount and order queries, sponsoring, support
 * toggling and the v2 ad request. Each returns Response<HttpResult<Any>>, so callers must
 * interpret the untyped body themselves. User and demand identifiers travel as URL path segments.
 * The ad request fills most of its query from device, user and language state at call time.
 * Retrofit omits its null headers and its null splash_type. lonlat is sent with encoded = true, so
 * the caller must supply it already URL-encoded.
 */
package com.alnenor.repo

import com.alnenor.bean.pay.PayParams
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.util.AppUtils
import com.alnenor.util.UserManager
import com.alnenor.utils.AdState
import app.api.AppLog
import com.alnenor.util.AppConstants
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AdPayService {

    @GET("/{uuid}/query_pay_amount")
    suspend fun queryPayAmount(
        @Path("uuid") userId: String
    ): Response<HttpResult<Any>>

    /**
     * The 0 and 20 segments are fixed in the path, so only uuid and lang vary between calls.
     */
    @GET("/{uuid}/0/20/query_orders")
    suspend fun queryOrders(
        @Path("uuid") userId: String,
        @Query("lang") lang: String
    ): Response<HttpResult<Any>>

    @POST("/v2/sponsor")
    suspend fun sponsor(@Body param: PayParams): Response<HttpResult<Any>>

    /**
     * support and cancelSupport take the same three path segments and differ only in the final
     * path word. uuid and userId are separate values, both placed in the path.
     */
    @GET("/{uuid}/{demandId}/{userId}/support")
    suspend fun support(
        @Path("uuid") uuid: String, @Path("demandId") demandId: String,
        @Path("userId") userId: String
    ): Response<HttpResult<Any>>

    @GET("/{uuid}/{demandId}/{userId}/cancelsupport")
    suspend fun cancelSupport(
        @Path("uuid") uuid: String, @Path("demandId") demandId: String,
        @Path("userId") userId: String
    ): Response<HttpResult<Any>>


    //v2 版本的开屏广告
    @GET("/v2/req")
    suspend fun adRequest(
        @Header("df_ssid") ssid: String?,
        @Header("X-Df-Group") group: String?,
        @Query("os_type") osType: String = "android_pro_huawei",
        @Query("app_name") appName: String = "weather",
        @Query("type_id") typeId: String,
        @Query("device_id") deviceId: String = AppUtils.getUUID(AdState.appContext),
        @Query("token") token: String = AppConstants.APP_TOKEN,
        @Query("version") version: String = AppUtils.getVersionName(),
        @Query("user_id") userId: String = UserManager.getInstance()!!.uuid,
        @Query("user_type") userType: String = if (UserManager.getInstance()!!
                .isVip
        ) "1" else "0",
        @Query(
            "lonlat",
            encoded = true
        ) lonlat: String,
        @Query("lang") lang: String = AppUtils.getLangRequestValue(AdState.appContext),
        @Query("splash_type") style: Int? = null,
        @Query("ranger_id") bdDdid: String = AppLog.getDeviceId()
    ): Response<HttpResult<Any>>
}
