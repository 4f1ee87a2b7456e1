package com.alnenor.util

import analytics.TrackLoadMonitor
import com.alnenor.entity.CLocation
import com.alnenor.utils.AppLog

/**
 * IP 定位成功时的处理。
 *
 * @param useRunnableCallback 为 true 时上报定位耗时、通知定位成功并执行 initCollectLocation
 * @param locationClient 定位客户端实例
 * @param location 定位结果
 * @param initCollectLocation 定位完成后执行的回调，仅 useRunnableCallback 为 true 时触发
 * @param locationListener 定位监听器，无论 useRunnableCallback 是否为 true 均会触发 onSuccess
 */
fun ipLocatingOnSuccess(
    useRunnableCallback: Boolean,
    locationClient: LocationClient,
    location: CLocation,
    initCollectLocation: Runnable?,
    locationListener: LocationClient.LocationCallback?
) {
    if (useRunnableCallback) {
        TrackLoadMonitor.trackLocationLoad(
            "ip&wifi",
            locationClient.locateDuration,
            "sdk-${locationClient.errorCode}"
        )
        // Order is notifySuccess, then initCollectLocation, then the listener.
        locationClient.notifySuccess(location)
        initCollectLocation?.run()
        AppLog.logDebug(locationClient.tag, "走了ip定位${location.address}")
    }
    // Runs in both branches, and after initCollectLocation when the Runnable path is taken.
    locationListener?.onSuccess(location)
}
