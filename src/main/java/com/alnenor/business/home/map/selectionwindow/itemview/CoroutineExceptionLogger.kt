package com.alnenor.business.home.map.selectionwindow.itemview

import com.alnenor.utils.AppLog
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Registered under the CoroutineExceptionHandler key, so it replaces any handler already in the
 * launching scope's context.
 */
class CoroutineExceptionLogger : AbstractCoroutineContextElement(
    CoroutineExceptionHandler.Key
), CoroutineExceptionHandler {

    /**
     * Handles uncaught [exception] in the given [context]. It is invoked
     * if coroutine has an uncaught exception.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The message may be null. Every exception ends here after logging and is never rethrown.
        AppLog.logDebug("MapLayerItemView",exception.message)
        if (exception is CancellationException) {
            return
        }
    }
}
