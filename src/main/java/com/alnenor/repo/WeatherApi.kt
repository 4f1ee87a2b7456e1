/*
 * Declares the Retrofit endpoints the app uses for weather forecasts, realtime conditions, place
 * search, radar, satellite and AQI imagery, and sensor reporting. Each method is a suspend call
 * that returns the raw Retrofit Response wrapping an HttpResult, so callers check HTTP success and
 * then unwrap the body. Many parameters carry Kotlin defaults that read shared singletons such as
 * DataProvider, UserManager and AppUtils. Those defaults are evaluated again on each call that
 * omits them, so a changed cncast flag or user id takes effect on the next request.
 */
package com.alnenor.repo

import app.AppInitializer
import com.alnenor.bean.address.PoiSearchResultEntity
import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.provider.DataProvider
import com.alnenor.util.AppUtils
import com.alnenor.util.UserManager
import com.alnenor.util.AppConstants
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Responses typed as HttpResult<Any> leave the payload untyped, and the caller has to interpret
 * it. The v2.7 weather calls put the token in the URL path, while the v1 image and sensor calls
 * send it as a query parameter.
 */
interface WeatherApi {
    /**
     * 城市搜索
     */
    @GET("/v2/place")
    suspend fun searchPlace(
        @Query("query") query: String,
        @Query("lang") lang: String,
        @Query("token") token: String,
        @Query("count") count: Int
    ): Response<HttpResult<PoiSearchResultEntity>>


    /**
     * 获取卫星云图
     */
    @GET("/v1/satellite")
    suspend fun getSatellite(
        @Query("resolution") resolution: String,
        @Query("show_time") showTime: String,
        @Query("token") token: String,
        @Query("lon") lon: Double,
        @Query("lat") lat: Double,
        @Header("device-token") deviceToken: String
    ): Response<HttpResult<Any>>

    /**
     * 获取指定产品的卫星云图
     */
    @GET("/v1/satellite")
    suspend fun getSatelliteProduct(
        @Query("resolution") resolution: String,
        @Query("show_time") showTime: String,
        @Query("token") token: String,
        @Query("product") product: String,
        @Query("lon") lon: Double,
        @Query("lat") lat: Double,
        @Header("device-token") deviceToken: String
    ): Response<HttpResult<Any>>


    /**
     * 上报传感器数据
     */
    @GET("/v1/sensor")
    suspend fun getSensor(
        @Query("os_version") osVersion: String,
        @Query("os_type") osType: String,
        @Query("app_version") appVersion: String,
        @Query("user_id") userId: String,
        @Query("device_id") deviceId: String,
        @Query("lat") lat: String,
        @Query("lng") lng: String,
        @Query("location_type") locationType: String,
        @Query("altitude") altitude: Double,
        @Query("pressure") pressure: Float,
        @Query("brand") brand: String,
        @Query("model") model: String,
        @Query("timestamp") timestamp: String
    ): Response<HttpResult<Any>>

    //获取分钟降水

    @GET("/v2.7/{token}/{location}/minutely")
    suspend fun getMinutelyWeather(
        @Path("location") location: String,
        @Path("token") token: String = AppConstants.APP_TOKEN,
        @Query("cncast") cncast: Boolean = DataProvider.getInstance().isCncast()
    ): Response<HttpResult<WeatherDataInfo>>


    /**
     * With encoded = true, Retrofit inserts latLng into the path without percent-encoding it. The
     * caller must pass an already usable segment, for example "116.4,39.9". Token comes first but
     * has a default, so latLng has to be passed by name or after an explicit token.
     */
    @GET("/v2.7/{token}/{latLng}/realtime")
    suspend fun getRealtimeWeather(
        @Path("token") token: String = AppConstants.APP_TOKEN,
        @Path(encoded = true, value = "latLng") latLng: String
    ): Response<HttpResult<WeatherDataInfo>>

    @GET("/v2.7/{token}/{location}/weather?granu=minutely,hourly&alert=true&fields=skycon,precipitation,alert,radar,wind,tmp&unit=metric:v2")
    suspend fun getRideWeatherData(
        @Path("token") token: String,
        @Path("location") location: String,
        @Query("hourlysteps") hourlySteps: Int,
        @Query("lang") lang: String = AppUtils.getLangRequestValue(AppInitializer.getContext()),
        @Query("span") span: Int = 16,
        @Query("version") version: String = AppUtils.getVersionName(),
        @Query("user_id") userId: String = UserManager.getInstance().getUuid(),
        @Query("device_id") deviceId: String = AppUtils.getUUID(AppInitializer.getContext()),
        @Query("cncast") cncast: Boolean = DataProvider.getInstance().isCncast()
    ): Response<HttpResult<WeatherDataInfo>>

    /**
     * This is a lighter variant of the ride request: hourly granularity only, no alerts, and only
     * the skycon, lfi and tmp fields. It adds dailystart, which defaults to -1.
     */
    @GET("/v2.7/{token}/{location}/weather?granu=hourly&alert=false&fields=skycon,lfi,tmp&unit=metric:v2")
    suspend fun getWeatherDataHourlyData(
        @Path("token") token: String,
        @Path("location") location: String,
        @Query("hourlysteps") hourlySteps: Int,
        @Query("lang") lang: String = AppUtils.getLangRequestValue(AppInitializer.getContext()),
        @Query("span") span: Int = 16,
        @Query("version") version: String = AppUtils.getVersionName(),
        @Query("user_id") userId: String = UserManager.getInstance().getUuid(),
        @Query("device_id") deviceId: String = AppUtils.getUUID(AppInitializer.getContext()),
        @Query("dailystart") dailyStart: Int = -1,
        @Query("cncast") cncast: Boolean = DataProvider.getInstance().isCncast()
    ): Response<HttpResult<WeatherDataInfo>>

    /**
     * No granularity or field filter is fixed here, so the server decides what it returns. Span
     * and hourlySteps have no default and must be given. userId defaults to an empty string rather
     * than the UserManager id. Retrofit drops only null query values, so the request still carries
     * "user_id=".
     */
    @GET("/v2.7/{token}/{location}/weather")
    suspend fun getForecastWeatherWithSpan(
        @Path("location") location: String,
        @Path("token") token: String = AppConstants.APP_TOKEN,
        @Query("span") span: Int,
        @Query("alert") alert: Boolean = false,
        @Query("dailystart") dailyStart: Int = -1,
        @Query("user_id") userId: String = "",
        @Query("hourlysteps") hourlySteps: Int,
        @Query("device_id") deviceId: String = AppUtils.getUUID(AppInitializer.getContext()),
        @Query("lang") lang: String = AppUtils.getLangRequestValue(AppInitializer.getContext()),
        @Query("version") version: String = AppUtils.getVersionName(),
        @Query("cncast") cncast: Boolean = DataProvider.getInstance().isCncast()
    ): Response<HttpResult<WeatherDataInfo>>

    /**
     * begin defaults to the current time in whole seconds. For example, 1700000000123 ms / 1000
     * gives 1700000000, because Long division truncates. The call asks for one daily step of daily
     * and hourly temperature, wind and precipitation, starting now.
     */
    @GET("/v2.7/{token}/{location}/weather")
    suspend fun getForecastWeatherWithTempWindRain(
        @Path("location") location: String,
        @Path("token") token: String = AppConstants.APP_TOKEN,
        @Query("dailysteps") dailySteps: Int = 1,
        @Query("granu") granu: String = "daily,hourly",
        @Query("begin") begin: Long = System.currentTimeMillis() / 1000,
        @Query("fields") fields: String = "tmp,wnd,prc",
        @Query("device_id") deviceId: String = AppUtils.getUUID(AppInitializer.getContext()),
        @Query("lang") lang: String = AppUtils.getLangRequestValue(AppInitializer.getContext()),
        @Query("version") version: String = AppUtils.getVersionName(),
        @Query("cncast") cncast: Boolean = DataProvider.getInstance().isCncast()
    ): Response<HttpResult<WeatherDataInfo>>

    /**
     * Coordinates are passed as strings here, unlike the Double lon/lat of the satellite calls.
     * level, device_id, user_id and product default to empty strings, so they are sent as empty
     * parameters rather than left out.
     */
    @GET("/v1/radar/fine_images")
    suspend fun getFineImages(
        @Query("level") level: String = "",
        @Query("device_id") deviceId: String = "",
        @Query("user_id") userId: String = "",
        @Query("lon") lon: String,
        @Query("lat") lat: String,
        @Query("token") token: String,
        @Query("product") product: String = "",
        @Query("cncast") cncast: Boolean = DataProvider.getInstance().isCncast()
    ): Response<HttpResult<Any>>

    /**
     * This is the realtime endpoint from getRealtimeWeather with span and lang added, and it has
     * no defaults. The caller must supply the token, which is not filled in from AppConstants
     * here.
     */
    @GET("/v2.7/{token}/{latLng}/realtime")
    suspend fun getRealtimeWeatherWithSpan(
        @Path("token") token: String,
        @Path(encoded = true, value = "latLng") latLng: String,
        @Query("span") span: Int,
        @Query("lang") lang: String
    ): Response<HttpResult<WeatherDataInfo>>

    /**
     * Only product, lon, lat and token are required. deviceToken defaults to an empty string, so
     * the device-token header is still attached with an empty value unless the caller passes one.
     */
    @GET("/v1/nafp/origin_images")
    suspend fun getOriImages(
        @Query("product") product: String,
        @Query("device_id") deviceId: String = "",
        @Query("user_id") userId: String = "",
        @Header("device-token") deviceToken: String = "",
        @Query("lon") lon: String,
        @Query("lat") lat: String,
        @Query("token") token: String,
        @Query("zoom") zoom: String = "",
        @Query("resolution") resolution: String = "",
        @Query("cncast") cncast: Boolean = DataProvider.getInstance().isCncast()
    ): Response<HttpResult<Any>>

    /**
     * 查询空气质量详情
     * @param token 接口token
     * @param forecast true-查询相应小时预测,false-查询空气度质量等级,默认true
     */
    @GET("/v1/aqi/images")
    suspend fun getAqiImages(
        @Query("device_id") deviceId: String,
        @Query("user_id") userId: String,
        @Query("lon") lon: String,
        @Query("lat") lat: String,
        @Query("token") token: String,
        @Query("forecast") forecast: Boolean = true
    ): Response<HttpResult<Any>>


    /**
     * This fetches the full weather response for a pre-formatted, unencoded latLng segment. It
     * sets no span, steps, granularity or fields, so those are left to the server's defaults.
     */
    @GET("/v2.7/{token}/{latLng}/weather")
    suspend fun getPluginWeather(
        @Path("token") token: String = AppConstants.APP_TOKEN,
        @Path(encoded = true, value = "latLng") latLng: String,
        @Query("lang") lang: String = AppUtils.getLangRequestValue(AppInitializer.getContext()),
        @Query("device_id") deviceId: String = AppUtils.getUUID(AppInitializer.getContext()),
        @Query("user_id") userId: String = UserManager.getInstance().getUuid(),
        @Query("cncast") cncast: Boolean = DataProvider.getInstance().isCncast()
    ): Response<HttpResult<WeatherDataInfo>>

}
