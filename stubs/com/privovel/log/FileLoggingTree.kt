// Stand-in for the app maker's log library (not fetched): a Timber tree that appends each log line to
// the day's file from CyLogger.getLogFileForDate, starting a new file with the log header.
package com.privovel.log

import android.util.Log
import timber.log.Timber
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FileLoggingTree : Timber.Tree() {
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.PRC)
    private var writer: FileWriter? = null
    private var writerDate: String? = null

    @Synchronized
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        try {
            val now = Date()
            val date = CyLogger.dateFormat.format(now)
            val out = writer?.takeIf { date == writerDate } ?: open(date) ?: return
            val level = when (priority) {
                Log.VERBOSE -> "V"; Log.DEBUG -> "D"; Log.INFO -> "I"; Log.WARN -> "W"; Log.ERROR -> "E"; else -> "A"
            }
            out.write("${timeFormat.format(now)} $level/$tag: $message\n")
            if (t != null) out.write(Log.getStackTraceString(t) + "\n")
            out.flush()
        } catch (e: Exception) {
            Log.e("FileLoggingTree", "write failed", e)
        }
    }

    private fun open(date: String): FileWriter? {
        closeFile()
        val file: File = CyLogger.getLogFileForDate(date) ?: return null
        val w = FileWriter(file, true)
        if (file.length() == 0L && CyLogger.logHeader != null) w.write("${CyLogger.logHeaderFormat}\n")
        writer = w
        writerDate = date
        return w
    }

    @Synchronized
    fun closeFile() {
        try {
            writer?.close()
        } catch (e: Exception) {
            Log.e("FileLoggingTree", "close failed", e)
        }
        writer = null
        writerDate = null
    }
}
