/*
 * Declares the weather backend endpoints as Retrofit suspend calls, each returning the raw
 * Response around an HttpResult envelope. Because of that return type, non-2xx statuses come back
 * as Response values rather than exceptions, so callers must check them; I/O failures still throw.
 * Kotlin evaluates default arguments on every call, so AppConstants.APP_TOKEN,
 * NotificationViewModel.language and AppInitializer.mapBounds are read when a call is made. Paths
 * starting with "/" resolve against the host root, while the two subseasonal paths resolve
 * relative to the base URL's own path.
 */
package com.alnenor.repo

import app.AppInitializer
import com.alnenor.util.AppConstants
import com.alnenor.bean.address.PoiReverseEntity
import com.alnenor.bean.address.PoiSearchResultEntity
import com.alnenor.bean.aivoice.AiVoiceEntity
import com.alnenor.bean.config.HomeCityBgConfig
import com.alnenor.bean.solvefen.SolveFenEntity
import com.alnenor.bean.solvefen.SolveFenParams
import com.alnenor.bean.home.CardOrderEntity
import com.alnenor.bean.lifeindex.LifeIndexEntity
import com.alnenor.bean.mapdata.MountainDataEntity
import com.alnenor.bean.weather.BrineVoEntityV2
import com.alnenor.bean.weather.HistoryBrineVoEntity
import com.alnenor.bean.weather.WeatherAlertContent
import com.alnenor.bean.weather.WeatherAlertV2
import com.alnenor.entity.LifeCampaigns
import com.alnenor.entity.SubscribesTimeEntity
import com.alnenor.entity.TyphoonEntity
import com.alnenor.entity.TyphoonResponse
import com.alnenor.entity.aqi.AqiForecastEntity
import com.alnenor.entity.history.HistoryMonthlyEntity
import com.alnenor.entity.history.HistoryMonthlyTempRainEntity
import com.alnenor.entity.history.HistoryTempEntity
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.tile.TileInfoEntity
import com.alnenor.entity.typhoon.TyphoonHisListEntity
import com.alnenor.entity.weather.SunTimeEntity
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.viewmodel.NotificationViewModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime, so a parameter or return type it cannot map fails
 * when the service is created or first called, not at compile time.
 */
interface WeatherApi2 {
    /**
     * This call takes no parameters; the server decides which tiles are returned.
     */
    @GET("/v3/tiles/global_t2m")
    suspend fun getGlobalT2mTiles(): Response<HttpResult<TileInfoEntity>>

    /**
     * 风场（风向、风速）。
     */
    @GET("/v3/vectorfield/wind")
    suspend fun getWind(
        @Query("history") history: Boolean = false,
        @Query("varname") varname: String = "wind_0p5"
    ): Response<HttpResult<Any>>

    /**
     * If the caller gives no value, last_hours is sent as 2.
     */
    @GET("/v3/tiles/china_true_color")
    suspend fun getChinaTrueColor(@Query("last_hours") lastHours: Int = 2): Response<HttpResult<TileInfoEntity>>


    /**
     * 查询特定经纬度的四十天预报。
     */
    @GET("v3/subseasonal")
    suspend fun getBrineVoWeather(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("days") days: Int = 40
    ): Response<HttpResult<BrineVoEntityV2>>


    /**
     * 查询特定经纬度的四十天历史天气。
     */
    @GET("v3/subseasonal/history")
    suspend fun getHistoryBrineVoWeather(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("days") days: Int = 40
    ): Response<HttpResult<HistoryBrineVoEntity>>

    /**
     * 生活指数。
     */
    @GET("/v3/lifeindex")
    suspend fun getLifeIndex(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("fields") fields: String,
        @Query("days") days: Int,
        @Query("token") token: String = AppConstants.APP_TOKEN,
    ): Response<HttpResult<LifeIndexEntity>>

    /**
     * The body is typed as Any, so the caller must check its shape at runtime before using it.
     */
    @GET("/v3/operation/life_tab/switch")
    suspend fun getLifeTabSwitch(): Response<HttpResult<Any>>

    /**
     * Lists the campaigns; recordCampaignVisit below takes a name from here as its path segment.
     */
    @GET("/v3/campaigns")
    suspend fun getLifeCampaigns(): Response<HttpResult<LifeCampaigns>>

    /**
     * Retrofit URL-encodes the name before putting it into the path, so names with spaces or
     * slashes stay in a single segment.
     */
    @PUT("/v3/campaigns/{name}/visits")
    suspend fun recordCampaignVisit(@Path("name") name: String): Response<HttpResult<Any>>

    /**
     * 历史同日天气
     */
    @GET("/v3/history/daily/same_day")
    suspend fun getHistoryDayWeather(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("max_days") maxDays: Int = 5
    ): Response<HttpResult<HistoryTempEntity>>


    /**
     * 指定月份的逐日历史天气
     */
    @GET("/v3/history/daily")
    suspend fun getDailyHistory(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("year") year: Int,
        @Query("month") month: Int
    ): Response<HttpResult<HistoryTempEntity>>
    
    
    /**
     * 月度温度降水统计
     */
    @GET("/v3/history/monthly/stats")
    suspend fun getMonthlyTempRainStats(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): Response<HttpResult<HistoryMonthlyTempRainEntity>>
    
    
    
    /**
     * 月度历史天气
     */
    @GET("/v3/history/monthly")
    suspend fun getMonthlyHistory(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("max_months") maxMonths: Int
    ): Response<HttpResult<HistoryMonthlyEntity>>


    /**
     * 获取实时台风数据
     */
    @GET("/v3/typhoon/realtime")
    suspend fun requestTyphoon(
        @Query("lat") lat: String,
        @Query("lon") lon: String,
        @Query("os_type") osType: String = "android_pro_huawei"
    ): Response<HttpResult<TyphoonResponse>>

    /**
     * 获取模拟的实时台风数据
     */
    @GET("/v3/typhoon/realtime/fake")
    suspend fun requestTyphoonFake(
        @Query("lat") lat: String,
        @Query("lon") lon: String,
        @Query("os_type") osType: String = "android_pro_huawei"
    ): Response<HttpResult<TyphoonResponse>>

    @POST("/v3/subscribe/custom")
    suspend fun submitSubscribe(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Response<HttpResult<Any>>


    /**
     * With encoded = true Retrofit does not percent-encode reg_id, so the caller must pass a value
     * that is already encoded. Brand and token are encoded as usual.
     */
    @GET("/v3/subscribe/custom")
    suspend fun getSubscribesTime(
        @Query(value = "reg_id", encoded = true) regId: String,
        @Query("brand") brand: String,
        @Query("token") token: String
    ): Response<HttpResult<SubscribesTimeEntity>>


    /**
     * Each of the three path values is encoded on its own, so the detail URL always has exactly
     * three segments after /detail.
     */
    @GET("/v3/alert/detail/{region}/{area}/{id}")
    suspend fun getAlertDetail(
        @Path("region") region: String,
        @Path("area") area: String,
        @Path("id") id: String
    ): Response<HttpResult<WeatherAlertContent>>

    /**
     * This call and the two that follow take the same coordinates and parse into WeatherAlertV2;
     * only the endpoint path differs.
     */
    @GET("/v3/alert/nearby")
    suspend fun getNearbyAlerts(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
    ): Response<HttpResult<WeatherAlertV2>>

    /**
     * Has the same parameters and result type as getNearbyAlerts, but queries the location path.
     */
    @GET("/v3/alert/location")
    suspend fun getLocationAlerts(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
    ): Response<HttpResult<WeatherAlertV2>>


    /**
     * Also returns WeatherAlertV2, here taken from the map endpoint.
     */
    @GET("/v3/alert/map")
    suspend fun getAlertMap(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
    ): Response<HttpResult<WeatherAlertV2>>


    /**
     * Unless overridden, dailystart is sent as -1 and days as 4. The Accept-Language header takes
     * NotificationViewModel.language as read at call time.
     */
    @GET("/v3/astro/sun_and_moon")
    suspend fun getMoonPhaseData(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("dailystart") dailyStart: Int = -1,
        @Query("days") days: Int = 4,
        @Header("Accept-Language") language: String = NotificationViewModel.language,
    ): Response<HttpResult<SunTimeEntity>>

    /**
     * 获取台风的历史数据
     */
    @GET("/v3/typhoon/history/{id}")
    suspend fun requestHisTyphoon(@Path("id") id: String? = ""): Response<HttpResult<TyphoonEntity>>

    /**
     * Fetches the list of past typhoons. Unlike requestHisTyphoon, it takes no id.
     */
    @GET("/v3/typhoon/history")
    suspend fun getTyphoonHistoryList():Response<HttpResult<TyphoonHisListEntity>>

    @POST("/v3/campaigns/complete_task/{name}/tasks/{id}")
    suspend fun reportTask(
        @Path("name") name: String? = "",
        @Path("id") id: String? = "",
        @Header("Content-Type") contentType: String = "application/x-www-form-urlencoded"
    ): Response<HttpResult<Any>>

    /**
     * Returns an AiVoiceEntity for the given coordinates.
     */
    @GET("/v3/weatheraudio/brief")
    suspend fun getAiVoiceBrief(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): Response<HttpResult<AiVoiceEntity>>


    /**
     * 山岳景点列表
     */
    @GET("/v3/operation/mountain/scenics/list")
    suspend fun getMountainScenics(): Response<HttpResult<MountainDataEntity>>

    /**
     * This call and getCardOrderConfig share /v3/config. Which result type the body is parsed into
     * depends only on which method the caller uses; this one also sends coordinates.
     */
    @GET("/v3/config")
    suspend fun getHomeCityBgConfig(@Query("longitude") longitude: Double, @Query("latitude") latitude: Double): Response<HttpResult<HomeCityBgConfig>>

    /**
     * Sends no query parameters and parses the same endpoint as CardOrderEntity.
     */
    @GET("/v3/config")
    suspend fun getCardOrderConfig(): Response<HttpResult<CardOrderEntity>>


    /**
     * 行车天气
     */
    @POST("/v3/trajectory/drive")
    suspend fun getSolveFen(
        @Body params: SolveFenParams,
        @Header("Content-Encoding") contentEncoding: String = "gzip"
    ): Response<HttpResult<SolveFenEntity>>


    /**
     * POI反查
     */
    @GET("/v3/geo/reverse")
    suspend fun getPoiReverse(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
    ): Response<HttpResult<PoiReverseEntity>>

    /**
     * POI联想
     */
    @GET("/v3/geo/suggestion")
    suspend fun poiSearchSuggestion(
        @Query("query") query: String,
        @Query("limit") limit: Int,
        @Query("exclude_region") region: String? = null,
    ): Response<HttpResult<PoiSearchResultEntity>>

    /**
     * POI搜索
     */
    @GET("/v3/geo/place_search")
    suspend fun poiSearch(
        @Query("query") query: String,
        @Query("lang") lang: String,
        @Query("token") token: String,
        @Query("count") count: Int,
        @Query("lngWest") lngWest: Double = AppInitializer.mapBounds.southwest.longitude,
        @Query("latSouth") latSouth: Double = AppInitializer.mapBounds.southwest.latitude,
        @Query("lngEast") lngEast: Double = AppInitializer.mapBounds.northeast.longitude,
        @Query("latNorth") latNorth: Double = AppInitializer.mapBounds.northeast.latitude,
    ): Response<HttpResult<PoiSearchResultEntity>>

    /**
     * begin has no default, so every caller must supply it, while hours falls back to 384.
     */
    @GET("/v3/aqi/forecast/location")
    suspend fun getAqiForecast(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("hours")hours: Int=384,
        @Query("begin") begin: Long
    ): Response<HttpResult<AqiForecastEntity>>

    /**
     * Fetches the PhotoMapLjEntity for the given coordinates from the glow endpoint.
     */
    @GET("/v3/glow/location")
    suspend fun getPhotoMapLocation(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
    ): Response<HttpResult<PhotoMapLjEntity>>

}
