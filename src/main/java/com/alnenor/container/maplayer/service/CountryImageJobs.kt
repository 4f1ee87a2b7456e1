/*
 * Starts one download job per cached image entity, in the order getSortedEntities returns them, on
 * the large thread pool. Each job's Deferred goes into the caller's jobList so the caller can
 * await them all. Each entity's position in that order is passed on as the index.
 */
package com.alnenor.container.maplayer.service

import analytics.MapAnalytics
import android.content.Context
import com.alnenor.cache.ImageCache
import com.alnenor.utils.ThreadPoolUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.launchCountryImageJobs(
    jobList: MutableList<Deferred<Unit?>>,
    service: MapDataService,
    requestSign: Long,
    context: Context?
) {
    ImageCache.getInstance().getSortedEntities().forEachIndexed { index, imageEntity ->
        jobList.add(async(ThreadPoolUtils.largePool.asCoroutineDispatcher()) {
            // Each job catches its own failure and records it in analytics, so one failed download
            // does not make its Deferred throw when awaited.
            runCatching {
                service.downloadImageEntity(service.map, service.getCurrentZoomLevel(), imageEntity, requestSign, false, context, index)
            }.exceptionOrNull()?.let {
                MapAnalytics.recordStep("image_download_exception", service.describeThrowable(it))
            }
        })
    }
}
