package com.alnenor.util

import analytics.CommonEventTrack
import com.alnenor.entity.CLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * IP 定位失败时的处理。
 *
 * useRunnableCallback 为 true 时上报 "ip" 定位错误，若 lastLocation 为空则设为默认坐标，
 * 然后切到主线程交给 initCollectLocation 处理；否则切到主线程交给 locationListener 处理。
 *
 * @param useRunnableCallback 是否走 Runnable 回调
 * @param locationClient 定位客户端实例
 * @param initCollectLocation 定位完成后执行的回调
 * @param locationListener 定位监听器
 * @param message 失败信息
 */
suspend fun ipLocatingOnFail(
    useRunnableCallback: Boolean,
    locationClient: LocationClient,
    initCollectLocation: Runnable?,
    locationListener: LocationClient.LocationCallback?,
    message: String
) {
    // Only the Runnable path reports the "ip" error and may fill in a default location; the
    // listener path leaves lastLocation untouched.
    if (useRunnableCallback) {
        CommonEventTrack.trackLocationManualError("ip")
        // 没有缓存 改默认坐标显示
        val location = CLocation()
        location.setDefaultLocation()
        // The default is applied only when nothing is cached, so an earlier real fix is kept.
        if (locationClient.lastLocation == null) {
            locationClient.lastLocation = location
        }

        // Both handlers run on Dispatchers.Main, whatever dispatcher the caller is on.
        withContext(Dispatchers.Main) {
            ipLocatingOnFailCollect(initCollectLocation, message, locationClient)
        }
    } else {
        withContext(Dispatchers.Main) {
            ipLocatingOnFailListener(locationClient, message, locationListener)
        }
    }
}
