/*
 * Loops while the scope is active, waking every periodMs to decide whether the current center
 * needs a refresh. The decision combines how old the last request is, with a limit that depends on
 * the page, and the service's isDirty flag.
 */
package com.alnenor.container.maplayer.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.runDataTimer(service: MapDataService, periodMs: Long) {
    while (isActive) {
        delay(periodMs)
        // A center with no entry gets 0, so now minus 0 is the full epoch time and the first tick
        // always counts as expired.
        val lastUpdateTime = service.lastRequestTimes.getOrDefault(service.buildLatLngKey(service.center), 0L)
        val p = service.pageIndex
        // Pages 3 and 4 count as tile scenes only while tile requests are enabled.
        val isTileScene = (p == 3 || p == 4) && MapDataRequestService.tileRequestEnabled
        val isStarSky = p == 18 || p == 17
        // Tile and star sky scenes share the same expiry time
        val reqTime = if (!isTileScene && !isStarSky) service.refreshIntervalMillis else service.minInterval
        val expired = System.currentTimeMillis() - lastUpdateTime > reqTime
        val needUpdate = expired || service.isDirty
        val isDownloading = service.loadJob?.isActive == true
        // A refresh is skipped while loadJob is active, so ticks never start a request on top of a
        // running download.
        if (needUpdate && !isDownloading) {
            service.center?.let { service.requestImg(service.context, it, true, 9, false, false) }
        }
    }
}
