/*
 * Fetches, caches and broadcasts weather data for the app, keyed by coordinate strings ("lon,lat"
 * for weather, alerts and long-range data, "lat,lon" for moon and glow data). doRequest launches a
 * main-dispatcher coroutine that fetches the forecast and then the alert, stores both in
 * ConcurrentHashMaps with a timestamp, and posts onSuccess to registered listeners on the main
 * thread. request runs one immediate fetch and restarts a fixed-rate polling task on a
 * single-thread scheduler; the polling ticks pass calledByPolling so disableRequests can mute
 * them. getBrineVoWeatherDataV2 may run requestSync first, then overwrites the first 15 long-range
 * days with daily forecast values and corrects the summary counts.
 */
package com.alnenor.repo

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import app.AppInitializer
import app.common.WeatherTypeChecker
import com.alnenor.bean.LifeIndex
import com.alnenor.bean.weather.BrineVoEntityV2
import com.alnenor.bean.weather.WeatherAlertV2
import com.alnenor.entity.BrineVoWeather
import com.alnenor.entity.history.HistoryMonthlyTempRainEntity
import com.alnenor.entity.history.HistoryTempEntity
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.weather.SunTimeEntity
import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.extension.parseDouble
import com.alnenor.extension.toDoubleOrZero
import com.alnenor.extension.toIntOrZero
import com.alnenor.extension.toLongOrZero
import com.alnenor.network.WeatherApi
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.network.coroutines.getOrNull
import com.alnenor.util.AppUtils
import com.alnenor.util.LocationClient
import com.alnenor.utils.MapUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import store.DataStore
import threadpool.ThreadPools
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Process-wide singleton, reached through instance; the constructor is internal.
 */
class ForecastDataRepo internal constructor() {

    interface BrineVoListener {
        fun onResult(locationKey: String, forty: BrineVoWeather)
        fun onError()
    }

    /**
     * onSuccess arrives on the main thread; fromSync is true when requestSync produced the data
     * and false when doRequest did.
     */
    interface WeatherListener {
        fun onError(msg: String, previous: Boolean)
        fun onSuccess(lonlat: String, alert: WeatherAlertV2?, weatherDataInfo: WeatherDataInfo?, sunTimeEntity: SunTimeEntity?, fromSync: Boolean)
    }

    /**
     * time is in epoch milliseconds and drives the freshness checks; doRequest stores the
     * request's start time, requestSync the completion time.
     */
    internal data class WeatherData(val data: WeatherDataInfo, val time: Long)

    private data class MoonInfoData(val data: SunTimeEntity, val time: Long)

    private data class GlowInfoData(val data: PhotoMapLjEntity, val time: Long)

    /**
     * Forecast freshness window: data stamped at t is stale from t+20s on, so a non-forced request
     * then fetches again.
     */
    val cacheValidMillis = TimeUnit.SECONDS.toMillis(20)

    val textCache = ConcurrentHashMap<String, String>(8)
    val brineVoCache = ConcurrentHashMap<String, BrineVoWeather>(8)
    val brineVoV2Cache = ConcurrentHashMap<String, BrineVoEntityV2>(8)
    val lifeIndexCache = ConcurrentHashMap<String, CopyOnWriteArrayList<LifeIndex>>(8)
    internal val weatherCache = ConcurrentHashMap<String, WeatherData>(8)
    internal val alertCache = ConcurrentHashMap<String, WeatherAlertV2>(8)
    val historyTempCache = ConcurrentHashMap<String, HistoryTempEntity>(8)
    val historyMonthlyCache = ConcurrentHashMap<String, Pair<HistoryMonthlyTempRainEntity, Long>>(8)
    private val moonPhaseCache = ConcurrentHashMap<String, MoonInfoData>(8)
    private val glowCache = ConcurrentHashMap<String, GlowInfoData>(8)

    /**
     * At most one polling task is kept, because startPolling cancels the previous one before
     * scheduling.
     */
    private var pollingTask: ScheduledFuture<*>? = null
    /**
     * A single thread runs the polling ticks, so ticks never run concurrently with each other.
     */
    private val scheduler: ScheduledExecutorService = ThreadPools.newOptimizedSingleThreadScheduledExecutor("\u200bcom.alnenor.repo.ForecastDataRepo")
    private var activeCall: Call? = null

    /**
     * Set only inside doRequest's coroutine, true from just before the forecast fetch until its
     * results are stored.
     */
    internal var refreshing = false

    private val context: Context = AppInitializer.context
    internal val dataStore = DataStore()

    /**
     * Gates only polling-triggered fetches; direct request() calls still fetch while this is
     * false.
     */
    private var requestsEnabled = true

    private val listeners = HashSet<WeatherListener>()

    private val preferences: SharedPreferences = AppUtils.getDefaultSharedPreference(context)

    /**
     * Every listener callback is posted through this main-looper handler.
     */
    private val mHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Used both as the polling period and, from request(), as the initial delay, so the first poll
     * comes 30s after the immediate fetch.
     */
    val pollIntervalMillis = TimeUnit.SECONDS.toMillis(30)
    private val tempUnit: Int = context.run { AppUtils.getTemperatureUnit(this) }

    companion object {
        /**
         * SYNCHRONIZED guarantees one instance even if several threads touch instance first at the
         * same time.
         */
        private val instanceHolder: Lazy<ForecastDataRepo> =
                lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ForecastDataRepo() }

        /**
         * Gives Java callers a getter named instance() alongside getInstance().
         */
        @get:JvmName("instance")
        val instance get() = instanceHolder.value

        @JvmStatic
        fun getInstance() = instance
    }

    /**
     * Tries the exact key first, then scans entries for a key MapUtils treats as the same
     * coordinate; returns 0 when nothing matches.
     */
    fun getDataTimestamp(lonlat: String): Long {
        if (weatherCache.containsKey(lonlat)) {
            return weatherCache[lonlat]?.time.toLongOrZero()
        }
        val iterator = weatherCache.entries.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (MapUtils.isSameCoordinateString(item.key, lonlat)) {
                return item.value.time.toLongOrZero()
            }
        }
        return 0L
    }

    fun hasWeatherData(lonlat: String) = weatherCache.containsKey(lonlat)
    fun getWeatherData(lonlat: String) = weatherCache[lonlat]?.data
    fun getMoonPhaseInfo(latlon: String) = moonPhaseCache[latlon]?.data
    fun getGlowInfo(latlon: String) = glowCache[latlon]?.data

    /**
     * Absent keys yield null through getOrDefault.
     */
    fun getAlert(lonlat: String): WeatherAlertV2? {
        val data = alertCache
        val key = lonlat
        return data.getOrDefault(key, null)
    }

    /**
     * Both read under the current location description, the same key cacheCurrentWeather writes.
     */
    val currentAlert get() = getAlert(LocationClient.instance.locationDescription)
    val currentWeatherData get() = getWeatherData(LocationClient.instance.locationDescription)

    fun isWeatherDataFresh(lonlat: String) = weatherCache.containsKey(lonlat) && System.currentTimeMillis() - weatherCache[lonlat]?.time.toLongOrZero() < cacheValidMillis
    /**
     * Glow data uses a fixed 30s window rather than cacheValidMillis.
     */
    fun isGlowInfoFresh(latlon: String) = glowCache.containsKey(latlon) && System.currentTimeMillis() - glowCache[latlon]?.time.toLongOrZero() < TimeUnit.SECONDS.toMillis(30)
    /**
     * Moon data counts as current for the whole calendar day it was stored, not for a time span.
     */
    fun isMoonInfoToday(latlon: String) = moonPhaseCache.containsKey(latlon) && DateUtils.isToday(moonPhaseCache[latlon]!!.time)

    /**
     * After removal isWeatherDataFresh is false, so the next non-forced request fetches again.
     */
    fun evictWeatherData(lonlat: String) {
        try {
            weatherCache.remove(lonlat)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun disableRequests() {
        requestsEnabled = false
    }

    fun enableRequests() {
        requestsEnabled = true
    }

    fun requestCurrentLocation(force: Boolean = true) {
        request(LocationClient.instance.locationDescription, force = force)
    }

    /**
     * The lock only serialises launching the fetch and restarting polling; the fetch itself runs
     * later in a coroutine. callBack runs after the fetch or, when force is false and data is
     * fresh, without fetching.
     */
    fun request(lonlat: String, polling: Boolean = true, force: Boolean = true, callBack: () -> Unit = {}) {
        synchronized(this) {
            doRequest(lonlat, false, force, callBack)
            if (polling) startPolling(lonlat, pollIntervalMillis)
        }
    }

    fun addListener(callback: WeatherListener) {
        listeners.add(callback)
    }

    fun removeListener(callback: WeatherListener) {
        listeners.remove(callback)
    }

    fun cacheCurrentWeather(result: WeatherDataInfo) {
        weatherCache[LocationClient.instance.locationDescription] = WeatherData(result, System.currentTimeMillis())
    }

    fun cacheMoonInfo(latlon: String, moonPhaseData: SunTimeEntity) {
        moonPhaseCache[latlon] = MoonInfoData(moonPhaseData, System.currentTimeMillis())
    }

    fun cacheGlowInfo(latlon: String, glowData: PhotoMapLjEntity) {
        glowCache[latlon] = GlowInfoData(glowData, System.currentTimeMillis())
    }

    /**
     * Each post goes to the front of the main queue, so callbacks run ahead of pending messages
     * and in reverse of the set's iteration order.
     */
    fun notifyError(msg: String, previous: Boolean) {
        listeners.forEach {
            mHandler.postAtFrontOfQueue {
                it.onError(msg, previous)
            }
        }
    }

    /**
     * The alert and data arguments are passed to onSuccess in its own (alert, data) order.
     */
    fun notifySuccess(lonlat: String, weatherDataInfo: WeatherDataInfo, weatherInfo: WeatherAlertV2?, envData: SunTimeEntity?, fromSync: Boolean) {
        listeners.forEach {
            mHandler.postAtFrontOfQueue {
                it.onSuccess(lonlat, weatherInfo, weatherDataInfo, envData, fromSync)
            }
        }
    }

    suspend fun requestForecastWeather(coordinate: String): ApiResult<WeatherDataInfo> = connect {
        WeatherApi.forecastWeather(coordinate)
    }

    suspend fun requestTempWindRain(coordinate: String, date: Long): ApiResult<WeatherDataInfo> = connect {
        WeatherApi.tempWindRain(coordinate, date)
    }

    /**
     * Returns the cached full forecast when fresh; otherwise fetches temperature, wind and rain
     * for the date without caching it, and any failure gives null.
     */
    suspend fun getTodayWeatherData(city: String, date: Long): WeatherDataInfo? {
        if (isWeatherDataFresh(city)) {
            return getWeatherData(city)
        }
        return when (val today = requestTempWindRain(city, date)) {
            is ApiResult.Success -> {
                today.value
            }
            else -> {
                null
            }
        }
    }

    /**
     * Expects "lng,lat": for "116.4,39.9" lng is 116.4 and lat 39.9, and weatherAlert takes
     * latitude first. An empty string returns null without a network call, and a failed call also
     * gives null.
     */
    suspend fun requestAlertData(coordinate: String): WeatherAlertV2? {
        if (coordinate.isEmpty()) {
            return null
        }
        val array = coordinate.split(Regex(","))
        val lng = array.first().parseDouble()
        val lat = array.last().parseDouble()
        return when (val alert = connect { WeatherApi.weatherAlert(lat, lng) }) {
            is ApiResult.Success -> {
                alert.value
            }
            else -> {
                null
            }
        }
    }

    /**
     * Suspends through both fetches one after the other, ignoring requestsEnabled and refreshing.
     * A failed alert keeps any earlier cached alert, and a failed forecast leaves the cache
     * unchanged and notifies no one.
     */
    suspend fun requestSync(coordinate: String) {
        val forecastWeather = requestForecastWeather(coordinate)
        val alertData = requestAlertData(coordinate)

        if (alertData != null) alertCache[coordinate] = alertData

        if (forecastWeather is ApiResult.Success) {
            val forecastResult = forecastWeather.value
            if (forecastResult != null) {
                forecastResult.result?.refreshAll()
                weatherCache[coordinate] = WeatherData(forecastResult, System.currentTimeMillis())
                notifySuccess(coordinate, forecastResult, alertCache[coordinate], null, true)
            }
        }
    }

    private fun doRequest(coordinate: String, calledByPolling: Boolean, force: Boolean = true, callBack: () -> Unit = {}) {
        // Skips only when the call comes from polling and requests are disabled.
        if (!(!requestsEnabled && calledByPolling)) {
            // Taken before the fetch, so the cached age includes the network time.
            val start = System.currentTimeMillis()
            CoroutineScope(Dispatchers.Main).launch {
                // Polling passes the default force=true, so every tick fetches even when the
                // cached data is fresh.
                if (!force && isWeatherDataFresh(coordinate)) {
                    callBack()
                    return@launch
                }
                refreshing = true
                val result = requestForecastWeather(coordinate)
                val alert = requestAlertData(coordinate)
                // A failed alert fetch keeps the previously cached alert, which is then reported
                // with the new forecast.
                if (alert != null) alertCache[coordinate] = alert
                val weatherDataInfo = if (result is ApiResult.Success) result.value else null
                // A failed forecast fetch leaves the cache as it was and calls no listener.
                if (weatherDataInfo != null) {
                    weatherDataInfo.result?.refreshAll()
                    weatherCache[coordinate] = WeatherData(weatherDataInfo, start)
                    notifySuccess(coordinate, weatherDataInfo, alertCache[coordinate], null, false)
                }
                refreshing = false
                callBack()
            }
        }
    }

    fun startPolling(lonlat: String, delay: Long, callBack: () -> Unit = {}) {
        // cancel(true) may interrupt a running tick, but a tick only launches a coroutine, so an
        // already launched fetch still completes.
        pollingTask?.cancel(true)
        activeCall?.run {
            if (!isExecuted()) {
                cancel()
            }
        }
        // A tick returns as soon as the coroutine is launched, so ticks stay on schedule no matter
        // how long fetches take.
        pollingTask = scheduler.scheduleAtFixedRate({
            doRequest(lonlat, true, callBack = callBack)
        }, delay, pollIntervalMillis, TimeUnit.MILLISECONDS)
    }

    /**
     * The key is built as "lat,lon" from the raw doubles, unlike the "lon,lat" weather keys. Data
     * fetched earlier today is returned without a network call, and a successful non-null fetch is
     * cached.
     */
    suspend fun getMoonPhaseData(latitude: Double, longitude: Double): SunTimeEntity? {
        val latlon = StringBuilder()
                .append(latitude)
                .append(",")
                .append(longitude)
                .toString()
        if (instance.isMoonInfoToday(latlon) && instance.getMoonPhaseInfo(latlon) != null) {
            return instance.getMoonPhaseInfo(latlon)
        }
        val moonPhase = connect { WeatherApi.moonPhase(latitude, longitude) }
        if (moonPhase is ApiResult.Success) {
            moonPhase.value?.let {
                instance.cacheMoonInfo(latlon, it)
            }
        }
        return moonPhase?.getOrNull()
    }

    /**
     * The key is "lon,lat", the same format requestSync and weatherCache use. A cached entity is
     * returned unless force is set.
     */
    suspend fun getBrineVoWeatherDataV2(latitude: Double, longitude: Double, force: Boolean = false): BrineVoEntityV2? {
        val lonlat = StringBuilder()
                .append(longitude)
                .append(",")
                .append(latitude)
                .toString()
        if (brineVoV2Cache.containsKey(lonlat) && !force) {
            return brineVoV2Cache[lonlat]
        }
        // Fetches the forecast first so the daily series exists for the merge below.
        if (getWeatherData(lonlat) == null) {
            requestSync(lonlat)
        }
        val brineVoWeather = connect { WeatherApi.brineVoWeatherV2(latitude, longitude) }
        val entity = brineVoWeather?.getOrNull()
        if (entity != null && entity.hasData() && hasWeatherData(lonlat)) {
            val todayWeather = getWeatherData(lonlat)

            val snow = todayWeather?.result?.daily
            // At least 16 daily entries are needed because day i of the long-range data takes
            // daily entry i+1, up to index 15.
            val current = snow?.temperature?.size ?: 0

            // Overwrite the first 15 days with the daily forecast and adjust the summary counts accordingly
            if (snow != null && current >= 16) {
                val summary = entity.summary

                var before = 0
                var before2 = 0
                var before3 = 0

                var after = 0
                var after2 = 0
                var after3 = 0
                val data = WeatherTypeChecker
                for (index in 0..14) {
                    val item = entity.data?.get(index)
                    var current = item?.tMax.toDoubleOrZero()
                    // Before overwriting, the day is counted as hot (tMax at least 35), cold (tMin
                    // below -5) and wet (rain or snow), so the summary can be adjusted by the
                    // change.
                    if (current >= 35.0) {
                        before++
                    }
                    var value = item?.tMin.toDoubleOrZero()
                    if (value < -5) {
                        before2++
                    }
                    if (data.isRain(item?.skyConString ?: "")
                                    || data.isSnow(item?.skyConString ?: "")) {
                        before3++
                    }

                    // A missing daily value becomes 0.0, not the old value.
                    item?.tMax = snow.temperature?.get(index + 1)?.max ?: 0.0
                    item?.tMin = snow.temperature?.get(index + 1)?.min ?: 0.0

                    if (summary != null) {
                        // The summary range only widens: tMin can drop and tMax can rise, never
                        // the reverse.
                        summary.tMin = Math.min(summary.tMin.toDoubleOrZero(), snow.temperature?.get(index + 1)?.min ?: 0.0)
                    }
                    if (summary != null) {
                        summary.tMax = Math.max(summary.tMax.toDoubleOrZero(), snow.temperature?.get(index + 1)?.max ?: 0.0)
                    }
                    // The sky condition is replaced only when the daily value is non-empty.
                    snow.skycon?.getOrNull(index + 1)?.value
                            ?.takeIf { it.isNotEmpty() }
                            ?.apply {
                                item?.skyConString = this
                            }
                    current = item?.tMax.toDoubleOrZero()
                    if (current >= 35.0) {
                        after++
                    }
                    value = item?.tMin.toDoubleOrZero()
                    if (value < -5) {
                        after2++
                    }
                    if (data.isRain(item?.skyConString ?: "") || data.isSnow(item?.skyConString ?: "") ) {
                        after3++
                    }
                }
                if (before3 != after3 && summary != null) {
                    // Shifts the count by the change and floors it at 0: with daysWithPrecip 10,
                    // before3 4 and after3 6 it becomes 12.
                    summary.daysWithPrecip = (summary.daysWithPrecip.toIntOrZero() + after3 - before3).coerceAtLeast(0)
                }
                if (before != after && summary != null) {
                    summary.tHighDays = (summary.tHighDays.toIntOrZero() + after - before).coerceAtLeast(0)
                }
                if (before2 != after2 && summary != null) {
                    summary.tLowDays = (summary.tLowDays.toIntOrZero() + after2 - before2).coerceAtLeast(0)
                }
            }
        }
        // The entity is cached even when the merge was skipped; the value returned is this same,
        // possibly modified, object.
        if (entity != null) brineVoV2Cache[lonlat] = entity
        return brineVoWeather?.getOrNull()
    }

}
