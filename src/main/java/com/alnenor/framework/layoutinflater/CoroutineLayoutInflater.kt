/*
 * Produces a view binding off the main thread. The layout is inflated and bound on the given
 * dispatcher, and the result is always handed back on Dispatchers.Main. If the background attempt
 * failed, it is tried again there. Every inflation uses one PrefixedLayoutInflater, created once
 * per instance from the context.
 */
package com.alnenor.framework.layoutinflater

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.alnenor.utils.AppLog
import com.alnenor.utils.ThreadPoolUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

class CoroutineLayoutInflater(
    val context: Context,
    private val dispatcher: CoroutineDispatcher = ThreadPoolUtils.instance.defaultPool.asCoroutineDispatcher()
) {
    private val inflater = PrefixedLayoutInflater(context)

    /**
     * Inflates on the background dispatcher first; if that fails, inflates again on the main thread.
     */
    suspend fun <T : ViewBinding> inflate(
        @LayoutRes resId: Int,
        bindView: (View) -> T,
        group: ViewGroup? = null
    ): T? {
        // Any Throwable from inflating or from bindView is caught and becomes null. Here null
        // means the main-thread retry below must run.
        val binding = withContext(dispatcher) {
            try {
                // attachToRoot is false, so group only supplies layout params; the caller must add
                // the root view itself.
                bindView(inflater.inflate(resId, group, false))
            } catch (e: Throwable) {
                AppLog.logError("CoroutineLayoutInflater","The background thread failed to inflate. Error message=${e.message}")
                null
            }
        }
        if (binding != null){
            AppLog.logDebug("CoroutineLayoutInflater","inflate success $resId= ${System.currentTimeMillis()}")
        }
        // A null result means both the background and the main-thread attempts threw.
        return withContext(Dispatchers.Main) {
            try {
                if (binding == null) {
                    AppLog.logDebug("CoroutineLayoutInflater","inflate error ${System.currentTimeMillis()}")
                    val view = inflater.inflate(resId, group, false)
                    bindView(view)
                } else {
                    binding
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                null
            }
        }
    }
}
