/*
 * Loads forecast, alert and moon-phase data for one coordinate string in parallel and reports the
 * outcome to a ForecastDataRepo. The forecast is compared by MD5 with a fresh cached entry, and a
 * match puts the cached object in its place. With an ok status, results go into the repo's weather
 * and alert caches and then to notifySuccess on the main thread, followed by callBack. Otherwise
 * notifyError receives a message together with the polling flag.
 */
package com.alnenor.repo

import analytics.TrackLoadMonitor
import app.AppInitializer
import com.alnenor.bean.weather.WeatherAlertV2
import com.alnenor.extension.parseDouble
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.getOrNull
import com.alnenor.network.coroutines.toApiResult
import com.alnenor.network.coroutines.toApiSuccess
import com.alnenor.utils.AppLog
import com.alnenor.utils.HandlerUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal class DoRequestCoroutine(
    private val isPolling: Boolean,
    private val startTime: Long,
    private val latLon: String,
    private val repo: ForecastDataRepo,
    private val callBack: () -> Unit,
    private val useCache: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        AppLog.logDebug("testData", "内部请求====" + isPolling)
        // A cached entry is considered only when useCache is set and the repo reports the entry
        // for this exact latLon key as fresh.
        val cache = if (ForecastDataRepo.instance.isWeatherDataFresh(latLon) && useCache) {
            ForecastDataRepo.instance.getWeatherData(latLon)
        } else {
            null
        }
        // Splits on commas and parses the first and last pieces, so "52.1,4.3" gives lat 52.1 and
        // lng 4.3; the raw string goes unchanged to the forecast request.
        val (lat, lng) = latLon.split(Regex(",")).let {
            Pair(it.first().parseDouble(), it.last().parseDouble())
        }
        // Written inside the forecast job and read only after that job is awaited, so the write is
        // visible here.
        var isCacheData = false
        val forecastDataJob = scope.async {
            val response = ForecastWeatherFetch(latLon).invoke()
            //Check cache if we have MD5 for requested data.
            if (response.isSuccessful && response.body()?.getOrNull() != null) {
                val weatherData = response.body()!!.getOrNull()
                // Matching MD5 values make the result the cached object, and isCacheData then
                // keeps it from being stored again.
                if (weatherData?.md5 == cache?.md5) {
                    isCacheData = true
                    cache.toApiSuccess()
                } else {
                    response.toApiResult()
                }
            } else {
                response.toApiResult()
            }
        }
        // These requests run alongside the forecast; a moon-phase failure becomes null through
        // getOrNull.
        val moonInfoJob = scope.async { MoonPhaseFetch(lng, lat).invoke().toApiResult().getOrNull() }
        val alertDataJob = scope.async { AlertDataFetch(lng, lat).invoke().toApiResult() }
        //Getting weather data
        val forecastData = forecastDataJob.await()
        val alertData = alertDataJob.await()
        val moonPhaseResult = moonInfoJob.await()
        val isPolling = isPolling
        val startTime = startTime
        val callBack = callBack
        val latLon = latLon
        if (forecastData is ApiResult.Success) {
            val data = forecastData.value
            repo.refreshing = false

            if (data == null) {
                //Callback error.
                repo.notifyError("result is null", isPolling)
                return
            }

            try {
                // The comparison ignores case, so "OK" passes too.
                if ("ok".equals(data.status, true)) {
                    val weatherResult = data.result
                    weatherResult?.refreshAll()

                    //Handle local cache
                    if (!isCacheData) {
                        // When the MD5 matched, the existing entry and its timestamp are left
                        // untouched.
                        repo.weatherCache[latLon] =
                            ForecastDataRepo.WeatherData(data, System.currentTimeMillis())
                    }

                    //Handle alert events.
                    var alertEvents: WeatherAlertV2? = null
                    if (alertData != null) {
                        alertEvents = alertData.getOrNull()
                        alertEvents?.let {
                            repo.alertCache[latLon] = it
                        }
                    }

                    //Callback success.
                    val finalData = data
                    val finalEvents = alertEvents
                    val finalMoonPhase = moonPhaseResult
                    // Posting to the front of the main queue puts this block ahead of other
                    // pending main-thread work, and callBack runs only after notifySuccess.
                    HandlerUtils.postAtFrontOfMainQueue {
                        TrackLoadMonitor.trackDataDuration(System.currentTimeMillis() - startTime)
                        repo.notifySuccess(
                            latLon,
                            finalData,
                            finalEvents,
                            finalMoonPhase,
                            isPolling
                        )
                        callBack.invoke()
                    }
                    // Runs even when the data came from the cache, and is scheduled separately
                    // from the posted success block.
                    scope.launch(Dispatchers.Main) { repo.cacheWeatherData(latLon, data) }
                } else {
                    //Callback error.
                    repo.notifyError("status is not ok: ${data.status}", isPolling)
                }
                // Set after every Success with non-null data, whether or not the status was ok,
                // unless an exception was thrown.
                AppInitializer.commentFeedbackFake = true
            } catch (e: Exception) {
                e.printStackTrace()
                val msg = e.message ?: "Unknown error"
                repo.notifyError(msg , isPolling)
            }
        }
        // A Failure without a message is reported with an empty string.
        if (forecastData is ApiResult.Failure) {
            repo.notifyError(forecastData.message ?: "", isPolling)
        }

    }
}
