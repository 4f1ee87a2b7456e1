/*
 * Fills a location row with its current weather icon and temperature. requestBySearchItem first
 * looks for a reading in LocationWeatherStore and paints it right away. On a miss it fetches
 * realtime weather on the main thread, stores it, paints it, and copies it into the row's
 * LocationResult tag. Failed or non-"ok" responses show "-" in place of the temperature.
 * updateWeatherView also writes each reading into the LocationUtils location record and the
 * CacheManager entry for the same coordinates.
 */
package com.alnenor.service

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.amap.api.maps.model.LatLng
import com.alnenor.cache.CacheManager
import com.alnenor.container.address.location.LocationUtils
import com.alnenor.entity.LocationResult
import com.alnenor.huawei.R
import com.alnenor.network.coroutines.connect
import com.alnenor.network.coroutines.onFailure
import com.alnenor.network.coroutines.onSuccess
import com.alnenor.repo.RestDataSource
import com.alnenor.util.ResourceUtils
import com.alnenor.util.SkyconUtil
import com.alnenor.util.WeatherUtil
import com.alnenor.utils.AppLog
import com.alnenor.view.CGifView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import weather.LocationWeatherStore

object WeatherDataService {
    private val TAG = "WeatherDataService"
    /**
     * The lock on this object covers only the store lookup and the coroutine launch. The network
     * callback runs after the lock has been released.
     */
    @JvmStatic
    @Synchronized
    fun requestBySearchItem(context: Context, itemView: View, latLng: LatLng) {
        // On a store hit no hourWeather is passed, so the stored hourWeather stays unchanged and
        // the row tag is not touched.
        val perWeather = LocationWeatherStore.Instance.getWeather(latLng.latitude, latLng.longitude)
        if (perWeather != null) {
            updateWeatherView(
                itemView, perWeather.skycon, perWeather.temperature,
                context, latLng
            )
            return
        }
        // Longitude comes first: LatLng(39.9, 116.4) gives "116.4,39.9".
        val locationStr = "" + latLng.longitude + "," + latLng.latitude
        // Dispatchers.Main means the success and failure callbacks touch views on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            connect {
                RestDataSource.normalWeatherService.getRealtimeWeather(latLng = locationStr)
            }.onSuccess {
                try {

                    if (it == null) return@onSuccess
                    // hourWeather is a fixed string resource and is not read from the response.
                    val hourWeather = context.getString(R.string.oneHourWeatherTip)
                    // Weather is shown only when both the top-level status and realtime.status
                    // equal "ok", ignoring case. Any other value leads to showNoWeather.
                    if (it.status.equals("ok", ignoreCase = true)) {
                        val realtimeWeather = it.result?.realtime
                        if (realtimeWeather != null && realtimeWeather.status
                                .equals(
                                    "ok",
                                    ignoreCase = true
                                )
                        ) {
                            // A null skycon becomes an empty string before the icon lookup.
                            val skycon = realtimeWeather.skycon ?: ""
                            val currentTemperature = realtimeWeather.temperature
                            val temperature = WeatherUtil.toDisplayTemperature(currentTemperature)
                            LocationWeatherStore.Instance.putWeather(
                                latLng.latitude, latLng.longitude,
                                skycon, temperature
                            )
                            // This also hides the loading image and writes skycon, temperature and
                            // hourWeather to the location store and cache.
                            updateWeatherView(
                                itemView, skycon, temperature, context,
                                latLng, hourWeather
                            )

                            // The tag is updated only when it is a LocationResult, and it gets the
                            // same values plus a new timestamp.
                            val tag = itemView.tag
                            if (tag is LocationResult) {
                                tag.skycon = skycon
                                tag.temperature = temperature
                                tag.updateTime = System.currentTimeMillis()
                                tag.hourWeather = hourWeather
                            }
                        } else {//天气获取失败
                            showNoWeather(itemView)
                        }
                    } else { //天气获取失败。
                        showNoWeather(itemView)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    AppLog.logError(TAG, e.message)
                }

            }.onFailure {
                showNoWeather(itemView)
            }
        }
    }

    /** Shows "-" for the temperature and stops the row's loading image. */
    private fun showNoWeather(itemView: View) {
        // The as? casts give null when a view is missing or of another type, so each update is
        // skipped without error.
        val temperatureTextView: TextView? =
            itemView.findViewById<View>(R.id.item_temperature) as? TextView

        temperatureTextView?.text = "-"
        val loadingImageView: CGifView? =
            itemView.findViewById<View>(R.id.loadingGif) as? CGifView

        loadingImageView?.setPaused(true)
        loadingImageView?.visibility = View.INVISIBLE
    }

    /**
     * Public, and it serves both the store-hit path and the network path. It paints the icon and
     * temperature, stops the loading animation, then syncs the stored location and the cache
     * entry.
     */
    fun updateWeatherView(
        view: View,
        skycon: String, temperature: Int, context: Context, latLng: LatLng,
        hourWeather: String? = null
    ) {
        //load resource
        val weatherIcon: ImageView? =
            view.findViewById<View>(R.id.item_weather_icon) as? ImageView

        weatherIcon?.setImageDrawable(
            ResourceUtils.getDrawable(context, SkyconUtil.getSkyiconDrawable(skycon))
        )
        weatherIcon?.visibility = View.VISIBLE
        val temperatureTextView: TextView? =
            view.findViewById<View>(R.id.item_temperature) as? TextView

        if (temperatureTextView != null) {
            // Values from 0 to 9 get two leading spaces and all others get one. For example, 5
            // becomes "  5°", 12 becomes " 12°" and -3 becomes " -3°".
            if (temperature in 0..9) {
                temperatureTextView.text = "  $temperature°"
            } else {
                temperatureTextView.text = " $temperature°"
            }
        }
        temperatureTextView?.visibility = View.VISIBLE
        //load loading image
        val loadingImageView: CGifView? =
            view.findViewById<View>(R.id.loadingGif) as? CGifView

        loadingImageView?.setPaused(true)
        loadingImageView?.visibility = View.INVISIBLE
        // The stored location gets a fresh updateTime. Its hourWeather is changed only when one is
        // passed.
        val aoiLocation = LocationUtils.findLocation(
            context, latLng.latitude,
            latLng.longitude
        )
        if (aoiLocation != null) {
            aoiLocation.skycon = skycon
            aoiLocation.temperature = temperature
            aoiLocation.updateTime = System.currentTimeMillis()
            if (hourWeather != null) aoiLocation.hourWeather = hourWeather
            // The changed location is written back through insertLocation.
            LocationUtils.insertLocation(context, aoiLocation)
        }
        val cacheResult = CacheManager.getInstance().getLocationResult(
            latLng.latitude,
            latLng.longitude
        )
        // The cache entry is changed in place, and no separate save call follows.
        cacheResult?.let { cacheResult1 ->
            cacheResult1.skycon = skycon
            cacheResult1.temperature = temperature
            cacheResult1.updateTime = System.currentTimeMillis()
            if (hourWeather != null) cacheResult1.hourWeather = hourWeather
        }
    }
}
