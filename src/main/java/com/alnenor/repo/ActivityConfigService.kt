/*
 * Declares Retrofit suspend endpoints for activity configuration, vehicle restriction lookup and
 * the latest AQI data, each returning the raw Response that wraps an HttpResult. The three
 * activity calls use one path and one query set, and differ only in the entity the body is parsed
 * into. The caller picks a method by the type it expects for a given type_id. Defaults are
 * evaluated on each call, so device, version, user and VIP values are read fresh every time.
 */
package com.alnenor.repo

import app.AppInitializer
import com.alnenor.util.AppConstants
import com.alnenor.entity.ActivityStringEntity
import com.alnenor.entity.CityLimitEntity
import com.alnenor.entity.TabActivitiesEntity
import com.alnenor.entity.activity.BannerActivitiesInfo
import com.alnenor.entity.aqi.AqiSiteEntity
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.util.AppUtils
import com.alnenor.util.UserManager
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ActivityConfigService {

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path. The
     * vehicle_limit and aqi paths start with a slash and resolve from the host root instead.
     */
    @GET("v1/activity")
    suspend fun getBannerActivityConfig(
        @Query("type_id") typeId: String,
        @Query("token") token: String = AppConstants.APP_TOKEN,
        @Query("os_type") osType: String = "android_pro_huawei",
        @Query("app_name") appName: String = "weather",
        @Query("device_id") deviceId: String = AppUtils.getUUID(AppInitializer.getContext()),
        @Query("version") version: String = AppUtils.getVersionName(),
        @Query("user_id") userId: String = UserManager.getInstance()!!.uuid,
        @Query("user_type") userType: String = if (UserManager.getInstance()!!.isVip) "1" else "0"
    ): Response<HttpResult<BannerActivitiesInfo>>

    /**
     * The user_id and user_type defaults dereference UserManager.getInstance() with !!. A call
     * made while no instance exists therefore throws before any request is sent, unless both
     * values are passed explicitly.
     */
    @GET("v1/activity")
    suspend fun getActivityConfigString(
        @Query("type_id") typeId: String,
        @Query("token") token: String = AppConstants.APP_TOKEN,
        @Query("os_type") osType: String = "android_pro_huawei",
        @Query("app_name") appName: String = "weather",
        @Query("device_id") deviceId: String = AppUtils.getUUID(AppInitializer.getContext()),
        @Query("version") version: String = AppUtils.getVersionName(),
        @Query("user_id") userId: String = UserManager.getInstance()!!.uuid,
        @Query("user_type") userType: String = if (UserManager.getInstance()!!.isVip) "1" else "0"
    ): Response<HttpResult<ActivityStringEntity>>


    //查询限行信息
    @GET("/v1/vehicle_limit")
    suspend fun getLimitNumber(
        @Query("lng") lng: String,
        @Query("lat") lat: String,
        @Query("token") apiKey: String = AppConstants.APP_TOKEN
    ): Response<HttpResult<CityLimitEntity>>

    //查询城市aqi数据
    @GET("/v1/aqi/latest")
    suspend fun getAqiSiteData(
        @Query("token") token: String = AppConstants.APP_TOKEN
    ): Response<HttpResult<AqiSiteEntity>>


    /**
     * Only the response type, TabActivitiesEntity, separates this call from the two above.
     */
    @GET("v1/activity")
    suspend fun getActivityConfig(
        @Query("type_id") typeId: String,
        @Query("token") token: String = AppConstants.APP_TOKEN,
        @Query("os_type") osType: String = "android_pro_huawei",
        @Query("app_name") appName: String = "weather",
        @Query("device_id") deviceId: String = AppUtils.getUUID(AppInitializer.getContext()),
        @Query("version") version: String = AppUtils.getVersionName(),
        @Query("user_id") userId: String = UserManager.getInstance()!!.uuid,
        @Query("user_type") userType: String = if (UserManager.getInstance()!!.isVip) "1" else "0"
    ): Response<HttpResult<TabActivitiesEntity>>
}
