/*
 * Falls back to the address cached in the database when a fresh locate fails. If the cached
 * address has no coordinates, the client's listener gets onFail. Otherwise the address becomes the
 * client's last and current location, and, only while the client is enabled, it is reported to the
 * listener together with the loop flag and tracked as a "cache" load.
 */
package com.alnenor.util

import analytics.HomeDataTimingTracker
import analytics.TrackLoadMonitor
import com.alnenor.entity.CLocation
import com.alnenor.entity.DBLocation
import com.alnenor.utils.AppLog

/**
 * 使用数据库中的缓存地址作为定位结果；缓存地址没有坐标时回调 onFail。
 *
 * @param dbLocation 数据库中的缓存地址
 * @param locationClient 当前 LocationClient 实例，用于访问其状态/回调
 */
fun locationFailedActionFromCache(dbLocation: DBLocation, locationClient: LocationClient) {
    if (dbLocation.latLng == null) {
        HomeDataTimingTracker.recordStep("locating cache from db error")
        val locationListener = locationClient.locationListener
        locationListener?.onFail()
    } else {
        // The callback time is stamped before the enabled check, so it updates even when no
        // listener is told.
        locationClient.setLastCallbackTime(System.currentTimeMillis())
        val lastLocation = CLocation()
        lastLocation.setFromDbLocation(dbLocation)
        lastLocation.isFromLoop = (locationClient.loopLocating)
        
        val reverseLocation: CLocation = lastLocation
        locationClient.lastLocation = reverseLocation
        locationClient.setCurrentLocation(reverseLocation)
        if (locationClient.isEnabled()) {
            val locationListener = locationClient.locationListener
            locationListener?.onSuccess(reverseLocation, locationClient.loopLocating)
            TrackLoadMonitor.trackLocationLoad(
                "cache",
                locationClient.locateDuration,
                "sdk-" + locationClient.errorCode
            )
        }
        AppLog.logDebug(
            locationClient.tag, 
            "地址反解析失败，走了缓存" + locationClient.lastLocation?.address
        )
    }
}
