/*
 * Fetches weather for widgets on background coroutines, reports each result through a callback,
 * and falls back to a per-widget cache. Each fetch wraps a service call in connect and
 * retryRequest, then branches on ApiResult. When a body arrives, getWeather refreshes it, converts
 * it to widget data, delivers it and records it in the cache under the widget id. When the body is
 * empty or the call fails, an entry younger than eight hours is reported as a success instead.
 * Helpers pick a location from the live client or the stored database row, build a locale code and
 * probe a URL.
 */
package com.alnenor.service

import android.content.Context
import com.alnenor.bean.weather.WidgetCacheEntity
import com.alnenor.entity.CLocation
import com.alnenor.entity.weather.WeatherWidgetDataInfo
import com.alnenor.extension.orZero
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.network.coroutines.retryRequest
import com.alnenor.provider.DataProvider
import com.alnenor.repo.RestDataSource
import com.alnenor.util.AppUtils
import com.alnenor.util.LocationClient
import com.alnenor.utils.AppLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import dao.LocationDao
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.TimeUnit

object PluginRequestService {

    private val TAG = "PluginRequestService"

    /**
     * Used here only by isUrlReachable. Connecting and reading may each take up to ten seconds
     * before an IOException is raised.
     */
    private val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10000, TimeUnit.MILLISECONDS)
        .readTimeout(10000, TimeUnit.MILLISECONDS).build()

    /**
     * 获取实时天气信息
     */
    @JvmStatic
    fun getRealTimeV25(
        token: String,
        language: String,
        latLng: String,
        span: Int,
        callBack: (Boolean, WeatherWidgetDataInfo?) -> Unit
    ) {
        // The callback runs on this IO coroutine, not the main thread, so callers that touch views
        // must switch threads themselves.
        CoroutineScope(Dispatchers.IO).launch {
            val result = retryRequest {
                connect {
                    RestDataSource.normalWeatherService.getRealtimeWeatherWithSpan(
                        token,
                        latLng,
                        span,
                        language
                    )!!
                }
            }
            // The callback fires only for Success or Failure; any other ApiResult subtype ends the
            // coroutine without calling back.
            if (result is ApiResult.Success) {
                // A success with a null body is reported as a failure. This variant reads no cache
                // and writes none.
                result.value?.let {
                    callBack(true, it.buildWidgetData())
                } ?: run {
                    // data是空的走失败的流程
                    callBack(false, null)
                }
            }
            if (result is ApiResult.Failure) {
                callBack(false, null)
            }
        }
    }

    /**
     * fetch plugin data donot need device id
     */
    @JvmStatic
    fun getWeather(
        widgetID: String?,
        location: CLocation?,
        latLng: String,
        callBack: (location: CLocation?, Boolean, WeatherWidgetDataInfo?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = retryRequest {
                connect {
                    RestDataSource.normalWeatherService.getPluginWeather(
                        latLng = latLng
                    )!!
                }
            }
            if (result is ApiResult.Success) {
                result.value?.let {
                    // A null result skips the refresh, but buildWidgetData still runs on the
                    // response.
                    it.result?.refreshAll()
                    val data = it.buildWidgetData()
                    // The callback fires before the cache is written, so a cache read made inside
                    // the callback still sees the previous entry.
                    callBack(location, true, data)
                    // A null widgetID is stored under the empty key. getCachedWeatherFromService
                    // maps null the same way, so the read finds this entry.
                    DataProvider.weatherCacheProvider.recordWidgetCache(
                        WidgetCacheEntity(
                            widgetID ?: "",
                            location,
                            data,
                            System.currentTimeMillis()
                        )
                    )
                } ?: run {
                    // An empty body is handled like a failure. A fresh cache entry is reported as
                    // true along with the cached location, which may differ from the location
                    // passed in.
                    val cacheState = getCachedWeatherFromService(widgetID)
                    if (cacheState != null) {
                        AppLog.logDebug(TAG, "error use cache data")
                        callBack(
                            cacheState.first,
                            true,
                            cacheState.second
                        )
                    } else {
                        callBack(location, false, null)
                    }
                }
            }
            if (result is ApiResult.Failure) {
                // On failure with no usable cache, the caller's own location comes back with false
                // and null data.
                val cacheState = getCachedWeatherFromService(widgetID)
                if (cacheState != null) {
                    AppLog.logDebug(TAG, "error use cache data")
                    callBack(
                        cacheState.first,
                        true,
                        cacheState.second
                    )
                } else {
                    callBack(location, false, null)
                }
            }
        }
    }

    /**
     * 获取天气数据，这个是需要设备ID的
     */
    @JvmStatic
    fun getWeather(
        widgetID: String?,
        cLocation: CLocation?,
        token: String,
        latLng: String,
        language: String,
        deviceId: String?,
        userId: String,
        callBack: (location: CLocation?, Boolean, WeatherWidgetDataInfo?) -> Unit
    ) {
        // This has the same flow as the other overload, but the request carries the token,
        // language, device id and user id. A null deviceId is sent as an empty string.
        CoroutineScope(Dispatchers.IO).launch {
            val result = retryRequest {
                connect {
                    RestDataSource.normalWeatherService.getPluginWeather(
                        token,
                        latLng,
                        language,
                        deviceId ?: "",
                        userId
                    )!!
                }
            }
            if (result is ApiResult.Success) {
                result.value?.let {
                    it.result?.refreshAll()
                    val data = it.buildWidgetData()
                    callBack(cLocation, true, data)
                    DataProvider.weatherCacheProvider.recordWidgetCache(
                        WidgetCacheEntity(
                            widgetID ?: "",
                            cLocation,
                            data,
                            System.currentTimeMillis()
                        )
                    )
                } ?: run {
                    val cacheState = getCachedWeatherFromService(widgetID)
                    if (cacheState != null) {
                        AppLog.logDebug(TAG, "error use cache data")
                        callBack(
                            cacheState.first,
                            true,
                            cacheState.second
                        )
                    } else {
                        callBack(cLocation, false, null)
                    }
                }
            }
            if (result is ApiResult.Failure) {
                val cacheState = getCachedWeatherFromService(widgetID)
                if (cacheState != null) {
                    AppLog.logDebug(TAG, "error use cache data")
                    callBack(
                        cacheState.first,
                        true,
                        cacheState.second
                    )
                } else {
                    callBack(cLocation, false, null)
                }
            }
        }
    }

    /**
     * If no entry exists, the location and data are null, so null is returned whatever the age
     * check gives. Example: an entry cached three hours ago passes because three hours is under
     * eight, while one cached nine hours ago gives null.
     */
    private fun getCachedWeatherFromService(widgetId: String?): Pair<CLocation, WeatherWidgetDataInfo>? {
        val cache = DataProvider.weatherCacheProvider.getWidgetCache(widgetId ?: "")
        val cacheTime = cache?.cacheTime
        val cacheLocatin = cache?.cLocation
        val cacheWidgetData = cache?.normalWidgetCache
        // 只要间隔时间小于8小时
        if ((System.currentTimeMillis() - cacheTime.orZero()) < TimeUnit.HOURS.toMillis(8)
            && cacheLocatin != null
            && cacheWidgetData != null
        ) {
            // This sets fields on the object the provider returned. The data then carries its
            // original cache time and a fromCache flag, so consumers can tell it is not live.
            cacheWidgetData.cacheTime = cacheTime ?: System.currentTimeMillis()
            cacheWidgetData.fromCache = true
            return cacheLocatin to cacheWidgetData
        }
        return null
    }

    /**
     * For "zh", a country code containing "CN" gives "zh_CN" and any other country gives "zh_TW",
     * so "HK" gives "zh_TW". "en" becomes "en_US", and any other code is returned unchanged.
     */
    fun getLocaleCode(context: Context): String {
        var preLanguageCode = AppUtils.getLanguageCode(context)
        if ("zh".equals(preLanguageCode, ignoreCase = true)) {
            val countryCode = AppUtils.getCountryCode(context)

            preLanguageCode = buildString {
                append(preLanguageCode)
                append("_")
                if (countryCode!!.contains("CN")) {
                    append("CN")
                } else {
                    append("TW")
                }
            }
        } else if ("en".equals(preLanguageCode, ignoreCase = true)) {
            preLanguageCode = "en_US"
        }
        return preLanguageCode!!
    }

    /**
     * get 插件调用的locatioin
     */
    fun getLocation(): CLocation? {
        var locationParam: CLocation? = null
        val locatlocationClient = LocationClient.getInstance()

        // The live last location is preferred when it has a latLng. Otherwise the saved database
        // location is used if it has one, and if neither does the result is null.
        if (locatlocationClient.lastLocation == null || locatlocationClient.lastLocation?.latLng == null) {
            val dbLocation = LocationDao().readLocation()
            if (dbLocation.latLng != null) {
                locationParam = CLocation()
                locationParam.setFromDbLocation(dbLocation)
            }
        } else {
            locationParam = locatlocationClient.lastLocation
        }
        return locationParam
    }

    fun getLatLngString(): String {
        val latLngString: String
        val locatlocationClient = LocationClient.getInstance()

        if (locatlocationClient.lastLocation == null || locatlocationClient.lastLocation?.latLng == null) {
            val dbLocation = LocationDao().readLocation()
            if (dbLocation.latLng != null) {
                // The database string is written as longitude first, then latitude, separated by a
                // comma.
                latLngString =
                    "${dbLocation.latLng.longitude},${dbLocation.latLng.latitude}"
            } else {
                // An empty string means no location is known.
                return ""
            }
        } else {
            // The format of the live location comes from LocationClient.getLastLocation.
            latLngString = locatlocationClient.getLastLocation()
        }
        return latLngString
    }

    fun isUrlReachable(url: String): Boolean {
        // The call is synchronous and blocks. On Android it must run off the main thread, or
        // NetworkOnMainThreadException is thrown.
        val request: Request = Request.Builder().url(url).build()
        val call = httpClient.newCall(request)

        try {
            val response = call.execute() // 执行请求并获取响应
            // isSuccessful is true only for 2xx codes, so a redirect that is not followed or a 404
            // gives false. use closes the response body.
            return response.use { it.isSuccessful } // 通过检查响应码来判断连接是否成功
        } catch (e: IOException) {
            // A connection error, timeout or unknown host counts as unreachable rather than being
            // rethrown.
            e.printStackTrace()
            return false
        }
    }

    fun doNothing(any: String, serviceType: String) {

    }

}
