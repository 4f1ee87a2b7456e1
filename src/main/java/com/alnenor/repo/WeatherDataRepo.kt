/*
 * Loads realtime weather and home-page feature entries through Retrofit, switching to the IO
 * dispatcher for each call. Callers reach the repo through a lazily created singleton.
 */
package com.alnenor.repo

import com.alnenor.util.AppConstants
import app.common.UrlConfig
import com.amap.api.maps.model.LatLng
import com.alnenor.entity.LifeEntranceInfo
import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.extension.orFalse
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.network.retrofit.ListResp
import com.alnenor.network.retrofit.RetrofitManager
import com.alnenor.util.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

class WeatherDataRepo private constructor() {

    /**
     * 获取实况天气
     */
    suspend fun getRealtimeWeather(latLng: LatLng): HttpResult<WeatherDataInfo>? =
        withContext(Dispatchers.IO) {
            // The realtime URL is a template; the token placeholder is replaced first, then the
            // location placeholder.
            var weatherUrl = UrlConfig.realtimeUrl().replace(
                AppConstants.tokenKey, AppConstants.encodedApiId
            )
            // Longitude goes before latitude, so a point at latitude 30.5 and longitude 114.3
            // becomes "114.3,30.5".
            weatherUrl = weatherUrl.replace(
                AppConstants.lonLatKey, "${latLng.longitude},${latLng.latitude}"
            )
            return@withContext RetrofitManager.createService(WeatherApi::class.java)
                .getRealtimeWeather(weatherUrl)
        }


    /**
     * The URL and the auto-renew flag fall back to WeatherApi's defaults, which are evaluated on
     * each call, so the current user's info is read at request time.
     */
    suspend fun getWeatherBannersActivities(userType: String = "all") =
        withContext(Dispatchers.IO) {
            RetrofitManager.createService(WeatherApi::class.java).getWeatherBannersActivities(
                userType = userType
            )
        }

    companion object {
        @Volatile
        private var instance: WeatherDataRepo? = null

        fun getInstance(): WeatherDataRepo = instance ?: synchronized(this) {
            instance ?: WeatherDataRepo().also { instance = it }
        }
    }

    interface WeatherApi {

        @GET
        suspend fun getRealtimeWeather(@Url url: String): HttpResult<WeatherDataInfo>?


        /**
         * 首页功能接口
         */
        @GET
        suspend fun getWeatherBannersActivities(
            @Url url: String = UrlConfig.homeFeaturesUrl(), @Query("user_type") userType: String,
            @Query("is_auto_renew") isAutoRenew: Boolean = UserManager.getInstance()
                .userInfo?.isAutoRenewal.orFalse()
        ): HttpResult<ListResp<LifeEntranceInfo>>?
    }
}
