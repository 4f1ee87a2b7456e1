/*
 * Log output goes either to android.util.Log through printLog or to CyLogger through
 * logWithPriority, which the logX shortcuts and logBundle use. Before printing, logChunked and
 * logMultiPart split strings longer than 3400 characters into pieces, logChunked at commas and
 * logMultiPart into numbered fixed slices. Only the CyLogger path checks enabled.
 */
package com.alnenor.utils

import android.os.Bundle
import android.util.Log
import android.util.Log.DEBUG
import android.util.Log.ERROR
import android.util.Log.INFO
import android.util.Log.VERBOSE
import android.util.Log.WARN
import com.privovel.log.CyLogger
import com.google.gson.GsonBuilder

object LogUtils {
    /**
     * Checked only by logWithPriority; printLog, logChunked and logMultiPart print regardless.
     */
    var enabled = true

    private const val MAX_LOG_LENGTH = 3400 // Define a suitable chunk size

    /**
     * A priority outside VERBOSE to ERROR, such as ASSERT, matches no branch and prints nothing.
     */
    @JvmStatic
    fun printLog(priority: Int, tag: String, message: String) {
        when (priority) {
            VERBOSE -> Log.v(tag, message)
            DEBUG -> Log.d(tag, message)
            INFO -> Log.i(tag, message)
            WARN -> Log.w(tag, message)
            ERROR -> Log.e(tag, message)
        }
    }

    @JvmStatic
    fun logWithPriority(priority: Int, tag: String, vararg msg: Any?) {
        if (!enabled) return // Ensure logging is enabled
        when (priority) {
            VERBOSE -> CyLogger.v(tag, *msg)
            DEBUG -> CyLogger.d(tag, *msg)
            INFO -> CyLogger.i(tag, *msg)
            WARN -> CyLogger.w(tag, *msg)
            ERROR -> CyLogger.e(tag, *msg)
        }
    }

    /**
     * Each 3400-character window is cut just after its first comma, or at full width if it has
     * none, and the final short window is printed whole. For 5000 characters with a comma at index
     * 10, the first line is characters 0 to 10 and the next window starts at 11.
     */
    @JvmStatic
    fun logChunked(priority: Int = VERBOSE, tag: String, longText: String) {
        if (longText.length > MAX_LOG_LENGTH) {
            var startIndex = 0
            var delimiterIndex = 0
            while (startIndex < longText.length) {
                val endIndex = startIndex + MAX_LOG_LENGTH

                if (endIndex < longText.length) {
                    val subStr = longText.substring(startIndex, endIndex)
                    // indexOf gives -1 when there is no comma, so adding one yields 0, the case
                    // tested below; otherwise the comma stays in the printed piece.
                    delimiterIndex = subStr.indexOf(",") + 1

                    if (delimiterIndex != 0) {
                        printLog(priority, tag, longText.substring(startIndex, startIndex + delimiterIndex))
                        startIndex += delimiterIndex
                    } else {
                        printLog(priority, tag, longText.substring(startIndex, endIndex))
                        startIndex += MAX_LOG_LENGTH
                    }
                } else {
                    printLog(priority, tag, longText.substring(startIndex, longText.length))
                    startIndex += MAX_LOG_LENGTH
                }
            }
        } else {
            printLog(priority, tag, longText)
        }
    }

    @JvmStatic
    fun logDebug(tag: String, vararg msg: Any?) = logWithPriority(DEBUG, tag, *msg)
    @JvmStatic
    fun logError(tag: String, vararg msg: Any?) = logWithPriority(ERROR, tag, *msg)
    @JvmStatic
    fun logInfo(tag: String, vararg msg: Any?) = logWithPriority(INFO, tag, *msg)

    @JvmStatic
    fun logVerbose(tag: String, vararg msg: Any?) = logWithPriority(Log.VERBOSE, tag, *msg)

    @JvmStatic
    fun logWarn(tag: String, vararg msg: Any?) = logWithPriority(WARN, tag, *msg)

    @JvmStatic
    fun logBundle(tag: String, bundle: Bundle?) {
        // Each entry goes to CyLogger at DEBUG as key and value arguments; a null bundle logs
        // nothing.
        if (bundle == null) return
        for (key in bundle.keySet()) {
            logDebug(tag, "key", key, "value", bundle[key])
        }
    }

    @JvmStatic
    fun logMultiPart(priority: Int, tag: String, longText: String) {
        if (longText.length > MAX_LOG_LENGTH) {
            var startIndex = 0
            while (startIndex < longText.length) {
                val endIndex = startIndex + MAX_LOG_LENGTH
                if (endIndex < longText.length) {
                    val currentPart = startIndex / MAX_LOG_LENGTH
                    printLog(priority, tag, "multiPartLog-----$currentPart  ${longText.substring(startIndex, endIndex)}")
                } else {
                    val currentPart = startIndex / MAX_LOG_LENGTH
                    printLog(priority, tag, "multiPartLog-----$currentPart  ${longText.substring(startIndex)}")
                }
                startIndex = endIndex
            }
        } else {
            printLog(priority, tag, longText)
        }
    }

    private val gson = GsonBuilder().setPrettyPrinting().create()
}
