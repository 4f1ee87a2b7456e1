package com.alnenor.utils

/** Log lines of the smooth-running detector, through the app log. */
object SmoothLogger {
    fun debug(tag: String, msg: String) = AppLog.logDebug(tag, msg)

    fun warn(tag: String, msg: String) = AppLog.logWarn(tag, msg)

    fun error(tag: String, msg: String) = AppLog.logError(tag, msg)
}
