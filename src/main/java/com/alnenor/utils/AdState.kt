/*
 * Process-wide ad state held in a singleton: one context plus timestamps, flags and ad info that
 * callers read and write directly. appContext and the JVM-named accessors all share the single
 * context field, which must be set before any read or lateinit throws.
 */
package com.alnenor.utils

import android.annotation.SuppressLint
import android.content.Context
import com.alnenor.entity.AdClickInfo

@SuppressLint("StaticFieldLeak")
object AdState {
    // 与广告相关的内存状态
    lateinit var context: Context

    /** The application context, set once at start; same object as [context]. */
    @get:JvmName("appContextValue") @set:JvmName("appContextValue")
    var appContext: Context
        get() = context
        set(value) { context = value }

    @JvmStatic fun getAppContext(): Context = context
    /**
     * Stores the application context when there is one and falls back to the given context; the
     * appContext setter stores its value as given.
     */
    @JvmStatic fun setAppContext(value: Context) { context = value.applicationContext ?: value }

    var lastShowTime: Long = 0
    var lastClickTime = 0L
    var adShowing = false
    var adClosed = false
    var adLoading = false
    var startTime = System.currentTimeMillis()
    var showAdInfo: AdClickInfo? = null
    var clickAdInfo: AdClickInfo? = null
    var pendingAdInfo: AdClickInfo? = null
    var splashEnabled = true
}
