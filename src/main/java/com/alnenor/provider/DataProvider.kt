/*
 * Process-wide entry point to the cached weather data, held in one WeatherCacheProvider that is
 * built lazily from the application context. The query methods read unit settings, the cached
 * location and the weather straight from that provider. initAsync can warm it up on a pool thread,
 * so that later callers find it already built.
 */
package com.alnenor.provider

import android.content.Context
import com.alnenor.application.AlnenorApplication
import com.alnenor.bean.weather.WeatherDataModel
import com.alnenor.entity.LocationResult
import com.alnenor.utils.ThreadPoolUtils
import com.tencent.mmkv.MMKV

object DataProvider {
    /**
     * LazyThreadSafetyMode.SYNCHRONIZED locks around construction.
     */
    val weatherCacheProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        WeatherCacheProvider(AlnenorApplication.getAppContext())
    }

    /**
     * The JVM name keeps this property's getter from clashing with getInstance() below; both
     * return the same object.
     */
    @get:JvmName("instanceValue")
    val instance: DataProvider get() = this

    @JvmStatic fun getInstance(): DataProvider = this

    fun isCncast(): Boolean = weatherCacheProvider.caiyunModel

    fun isCelsiusUnit(): Boolean = weatherCacheProvider.tempUnitSetting

    /** Distances follow the temperature unit: metric with Celsius. */
    fun isMetricUnit(): Boolean = weatherCacheProvider.tempUnitSetting

    fun getWindSpeedUnit(): Int = weatherCacheProvider.windUnitType

    /** The weather on show is the cached copy because no live answer has replaced it. */
    fun isRequestFailed(): Boolean = weatherCacheProvider.weatherData?.isFromCache == true

    fun cachedLocation(): LocationResult? = weatherCacheProvider.location

    fun cachedWeather(): WeatherDataModel? = weatherCacheProvider.weatherData

    fun saveCacheLocation(location: LocationResult?, weather: WeatherDataModel) {
        // With a null location nothing is saved, not even the weather.
        location?.let { weatherCacheProvider.updateLocationAndWeather(it, weather) }
    }

    private fun initializeCache(context: Context) {
        MMKV.initialize(context)
        val provider = weatherCacheProvider
        // Reading a property forces the lazy provider to be created here on the pool thread.
        provider.tempUnitSetting
    }

    fun initAsync(context: Context) {
        ThreadPoolUtils.execute { initializeCache(context) }
    }
}
