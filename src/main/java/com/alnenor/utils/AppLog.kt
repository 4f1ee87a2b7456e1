/*
 * Routes every call to LogUtils.logWithPriority with a Log priority constant. The short aliases
 * map to debug or error level, and the varargs are spread on unchanged.
 */
package com.alnenor.utils

import android.util.Log

/** App-wide log facade over LogUtils (CyLogger file log plus logcat). */
object AppLog {
    @JvmStatic fun logDebug(tag: String, vararg msg: Any?) = LogUtils.logWithPriority(Log.DEBUG, tag, *msg)
    @JvmStatic fun logInfo(tag: String, vararg msg: Any?) = LogUtils.logWithPriority(Log.INFO, tag, *msg)
    @JvmStatic fun logWarn(tag: String, vararg msg: Any?) = LogUtils.logWithPriority(Log.WARN, tag, *msg)
    @JvmStatic fun logError(tag: String, vararg msg: Any?) = LogUtils.logWithPriority(Log.ERROR, tag, *msg)
    @JvmStatic fun log(tag: String, vararg msg: Any?) = logDebug(tag, *msg)
    @JvmStatic fun d(tag: String, vararg msg: Any?) = logDebug(tag, *msg)
    @JvmStatic fun debug(tag: String, vararg msg: Any?) = logDebug(tag, *msg)
    @JvmStatic fun e(tag: String, vararg msg: Any?) = logError(tag, *msg)
    @JvmStatic fun error(tag: String, vararg msg: Any?) = logError(tag, *msg)
    @JvmStatic fun logDebugMessage(msg: String) = logDebug("AppLog", msg)
    /**
     * A null throwable logs a null message; otherwise the full stack-trace string is logged at
     * error level.
     */
    @JvmStatic fun logException(tag: String, throwable: Throwable?) =
        logError(tag, throwable?.let { Log.getStackTraceString(it) })
}
