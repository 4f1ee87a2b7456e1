/*
 * Coroutine exception handler that sends job failures back to MapDataService and logs each outcome
 * to MapAnalytics.
 */
package com.alnenor.container.maplayer.service

import analytics.MapAnalytics

import java.util.concurrent.CancellationException

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class ExceptionHandler(key: CoroutineExceptionHandler.Key, val service: MapDataService) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Cancellation is handled apart from real failures: it requests level 100 rather than
        // reloading the map layers and returning to the map page.
        if (exception is CancellationException) {
            service.requestLevel(100)
            MapAnalytics.recordStep("request_is_cancel")
        } else {
            MapAnalytics.recordStep("job_exception", service.describeThrowable(exception))
            service.refreshMapLayers(reloadMap = true, toMapPage = true)
        }
    }
}
