/*
 * Keeps one process-wide cache of looked-up places in a concurrent map keyed by
 * "latitude,longitude". The three getters return the same entry. The weather expiry age defaults
 * to 30 minutes and can be changed.
 */
package com.alnenor.cache

import com.alnenor.entity.LocationResult
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/** In-memory cache of looked-up places by coordinates, and how long cached weather stays fresh. */
class CacheManager private constructor() {
    private val locations = ConcurrentHashMap<String, LocationResult>()
    private var requestTime = TimeUnit.MINUTES.toMillis(30)

    /**
     * A key matches only the exact doubles, so 39.9 and 116.4 give "39.9,116.4" and a slightly
     * different fix misses.
     */
    private fun key(latitude: Double, longitude: Double) = "$latitude,$longitude"

    fun getLocationResult(latitude: Double, longitude: Double): LocationResult? = locations[key(latitude, longitude)]

    fun findLocationResult(latitude: Double, longitude: Double): LocationResult? = getLocationResult(latitude, longitude)

    fun getCachedLocation(latitude: Double, longitude: Double): LocationResult? = getLocationResult(latitude, longitude)

    fun saveLocationResult(result: LocationResult) {
        // A second result for the same coordinates replaces the first.
        locations[key(result.latitude, result.longtitude)] = result
    }

    /** The age after which cached weather counts as expired. */
    fun getRequestTime(): Long = requestTime

    fun setRequestTime(time: Long) {
        requestTime = time
    }

    companion object {
        /**
         * The lazy delegate is synchronized by default, so only one instance is ever created.
         */
        @get:JvmName("instanceHolder") private val instance by lazy { CacheManager() }

        @JvmStatic
        fun getInstance(): CacheManager = instance
    }
}
