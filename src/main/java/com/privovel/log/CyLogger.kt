/*
 * Sends tagged log calls through Timber and manages dated log files in a cy_logs folder under the
 * app cache directory. init must run first: it stores the Application, plants a FileLoggingTree,
 * optionally installs itself as the default crash handler, and queues cleanup of old daily files.
 * Every method that needs a path rebuilds it from the stored context, so the methods do nothing or
 * return null until init has stored one. Header rewrites, exports and old-file cleanup all go
 * through one single-thread executor, so they run one at a time in the order they were submitted.
 * Exports merge recent daily files, trim them to a byte limit, and report the result on the main
 * thread.
 */
package com.privovel.log

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import timber.log.Timber

/**
 * A Kotlin object, so the stored Application, tree and handler are one process-wide instance; the
 * lint suppression covers holding that Application in a static field.
 */
@SuppressLint("StaticFieldLeak")
object CyLogger : Thread.UncaughtExceptionHandler {

    // 今日日志大小阈值 5MB, 超过后只导出今日日志
    internal const val TODAY_MAX_SIZE = 5 * 1024 * 1024

    // 导出文件的最大字节数
    internal const val MAX_EXPORT_SIZE = 10000 * 1024

    // 日志目录大小上限 500MB, 超过后清理
    internal const val MAX_LOG_FOLDER_SIZE = 500L * 1024 * 1024

    /**
     * Null until init succeeds, so closeFile and clearLogFolderSafely do nothing with it before
     * then.
     */
    internal var fileLogTree: FileLoggingTree? = null

    /**
     * Captured only when init is asked to catch crashes; uncaughtException forwards every crash to
     * it after logging.
     */
    internal var defaultHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * Volatile so a crash on one thread sees the flag set by a crash being logged on another,
     * which skips a second report while one is being written.
     */
    @Volatile
    private var isLoggingCrash: Boolean = false

    /**
     * One worker thread, so a header rewrite queued by setLogHeader finishes before a later export
     * reads the same file.
     */
    internal val executor: ExecutorService = Executors.newSingleThreadExecutor()

    internal var context: Application? = null

    // 日志根目录（按需创建）
    internal const val cacheFileDirName = "cy_logs"

    internal var logHeader: String? = null
    /**
     * The getter ignores any stored value and always returns "logger_header:" followed by
     * logHeader, e.g. "logger_header:v1" after setLogHeader("v1"); that prefix is what the header
     * checks below search for.
     */
    internal var logHeaderFormat: String? = null
        get() = "logger_header:$logHeader"

    // 格式化日期
    internal val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.PRC)

    /**
     * JvmOverloads gives Java callers an init(application) overload with crash logging off. Any
     * throwable is printed and swallowed, so a failure part-way leaves the later steps undone.
     */
    @JvmOverloads
    fun init(application: Application, logUncaughtException: Boolean = false) {
        try {
            context = application

            // 初始化缓存文件目录
            val cacheDir = application.cacheDir ?: return
            val logDir = File(cacheDir, cacheFileDirName)
            // mkdirs returns false when the folder already exists, so the result is ignored here
            // and existence is checked below instead.
            logDir.mkdirs() // 确保目录存在

            // 确保目录存在
            if (!logDir.exists()) {
                // Returning here means no tree is planted, so d/i/v/w/e reach no file through this
                // object.
                val created = logDir.mkdirs()
                if (!created) {
                    Log.e("CyLogger", "Failed to create log directory")
                    return
                }
            }


            // 使用自定义的FileLoggingTree
            fileLogTree = FileLoggingTree()
            // The tree is planted in Timber, so the d/i/v/w/e methods below reach it through
            // Timber.
            Timber.plant(fileLogTree!!)

            // Every callback in this listener is empty, so registering it does no work on activity
            // events.
            initLifeCycleListener(application)
            if (logUncaughtException) {
                // The earlier handler is read before this object replaces it, so the crash can
                // still be passed along to it.
                defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                Thread.setDefaultUncaughtExceptionHandler(this)
            }
            // Only queues the deletion on the executor; init returns before old files are removed.
            tryDeleteOldLogs(logDir)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun initLifeCycleListener(application: Application) {
        val listener = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        }
        application.registerActivityLifecycleCallbacks(listener)
    }

    /**
     * 清理缓存的文件
     */
    fun clearCacheLogs() {
        // Before init there is no cache directory to clear.
        if (context == null) return

        try {
            // clearDirectory runs whether or not mkdirs created the folder, so existing files are
            // removed while cy_logs itself stays. This runs on the caller's thread, not the
            // executor.
            context?.run {
                val logDir = File(cacheDir, cacheFileDirName)
                // 确保目录存在, 有可能被删除. 所以不要判空
                logDir.mkdirs()?.apply {
                    // 清理所有日志文件
                    clearDirectory(logDir)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    // 辅助方法：递归清理目录
    private fun clearDirectory(dir: File) {
        // Depth-first: a subfolder's contents go before the subfolder, because File.delete fails
        // on a non-empty directory.
        if (dir.exists() && dir.isDirectory) {
            dir.listFiles()?.forEach { file ->
                if (file.isDirectory) {
                    clearDirectory(file)
                }
                file.delete()
            }
        }
    }

    /**
     * Returns the daily file for a date string, creating the folder and an empty file if needed; a
     * file already there is left as it is. An empty date or missing context gives null, and an
     * IOException from createNewFile reaches the caller.
     */
    internal fun getLogFileForDate(date: String): File? {
        val ctx = context ?: return null
        if (date.isEmpty()) return null

        val logDir = File(ctx.cacheDir, cacheFileDirName)
        logDir.mkdirs()

        val logFile = File(logDir, "log_$date.log")
        if (!logFile.exists()) {
            logFile.createNewFile()
        }
        return logFile
    }

    /**
     * 日志目录超过上限时清理
     */
    internal fun checkAndClearIfOversized() {
        try {
            // The size is divided by 1,048,576 with integer division, so 1.9MB is logged as 1MB.
            val folderSize = calculateLogFolderSize()
            Log.d("CyLogger", "Log folder size: ${folderSize / (1024 * 1024)}MB")
            // Strictly greater: a folder of exactly 524,288,000 bytes is kept, and 600MB triggers
            // clearing of every top-level file.
            if (folderSize > MAX_LOG_FOLDER_SIZE) {
                Log.w("CyLogger", "Log folder exceeds 500MB (${folderSize / (1024 * 1024)}MB), clearing...")
                clearLogFolderSafely()
            }
        } catch (e: Exception) {
            Log.e("CyLogger", "Size check failed", e)
        }
    }

    // 计算日志目录中文件的总大小
    private fun calculateLogFolderSize(): Long {
        var totalSize = 0L
        try {
            val ctx = context ?: return 0L
            val logDir = File(ctx.cacheDir, cacheFileDirName)
            if (!logDir.exists()) return 0L
            // Only files directly in cy_logs are counted; subfolders and their contents add
            // nothing.
            val files = logDir.listFiles()
            if (files != null) {
                var size = 0L
                for (file in files) {
                    if (file.isFile) {
                        size += file.length()
                    }
                }
                totalSize = size
            }
        } catch (e: Exception) {
            // On error the partial sum is discarded and 0 is returned, so a failed size check
            // never triggers clearing.
            Log.e("CyLogger", "Failed to calculate folder size", e)
        }
        return totalSize
    }

    // 关闭文件后删除日志目录中的所有文件
    private fun clearLogFolderSafely() {
        try {
            // The tree's file handle is closed first, so the file it has open is not deleted
            // underneath it.
            fileLogTree?.closeFile()
            val ctx = context ?: return
            val logDir = File(ctx.cacheDir, cacheFileDirName)
            if (logDir.exists() && logDir.isDirectory) {
                var deletedCount = 0
                // Removes every top-level file, today's log and export files included; subfolders
                // are skipped. Each delete has its own try, so one failure does not stop the rest.
                logDir.listFiles()?.forEach { file ->
                    val deleted = try {
                        if (file.isFile) {
                            val result = file.delete()
                            if (result) {
                                Log.d("CyLogger", "Deleted oversized log file: ${file.name}")
                            }
                            result
                        } else {
                            false
                        }
                    } catch (e: Exception) {
                        Log.w("CyLogger", "Failed to delete file: ${file.name}", e)
                        false
                    }
                    if (deleted) {
                        deletedCount++
                    }
                }
                Log.i("CyLogger", "Cleared $deletedCount log files due to size limit")
            }
        } catch (e: Exception) {
            Log.e("CyLogger", "Failed to clear log folder safely", e)
        }
    }

    fun setLogHeader(text: String) {
        // Empty text is ignored; otherwise logHeader changes at once on the caller's thread and
        // today's file is rewritten later on the executor.
        if (text.isNotEmpty()) {
            this.logHeader = text
            executor.execute {
                try {
                    val cacheDir = File(context?.cacheDir, cacheFileDirName)
                    cacheDir.mkdirs()
                    // Uses the same yyyy-MM-dd name pattern as the other daily files, so it
                    // targets the file for the device's current day.
                    val today = dateFormat.format(Date())
                    val logFile = File(cacheDir, "log_$today.log")
                    // 更新文件头部
                    updateFileHeader(logFile, logHeaderFormat.orEmpty())
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun closeFile() {
        // 1. 关闭FileLoggingTree的文件句柄（保留文件）
        fileLogTree?.closeFile()
    }

    /**
     * 打印debug日志
     */
    @JvmStatic
    fun d(tag: String, vararg msg: Any?) {
        // Each argument goes through toString and is joined with "||", so d("Tag", "a", 1, null)
        // logs "a||1||null". The same joining is used by i, v, w and e.
        val joinedMsg = msg.joinToString("||") { it.toString() }
        Timber.tag(tag).d(joinedMsg)
    }

    /**
     *  打印info日志
     */
    @JvmStatic
    fun i(tag: String, vararg msg: Any?) {
        val joinedMsg = msg.joinToString("||") { it.toString() }
        Timber.tag(tag).i(joinedMsg)
    }

    /**
     *  打印verbose日志
     */
    @JvmStatic
    fun v(tag: String, vararg msg: Any?) {
        val joinedMsg = msg.joinToString("||") { it.toString() }
        Timber.tag(tag).v(joinedMsg)
    }

    /**
     *  打印warning日志
     */
    @JvmStatic
    fun w(tag: String, vararg msg: Any?) {
        val joinedMsg = msg.joinToString("||") { it.toString() }
        Timber.tag(tag).w(joinedMsg)
    }

    /**
     *  打印error日志
     */
    @JvmStatic
    fun e(tag: String, vararg msg: Any?) {
        val joinedMsg = msg.joinToString("||") { it.toString() }
        Timber.tag(tag).e(joinedMsg)
    }

    /**
     * 将今天和昨天的日志合并导出到一个文件
     */
    fun exportLogs(callback: ExportListener) {
        // Runs on the executor; the success and failure callbacks are both posted to the main
        // looper, so the listener runs on the UI thread.
        executor.execute {
            // 根目录
            var cacheDir: File? = null
            try {
                cacheDir = File(context?.cacheDir, cacheFileDirName)
                cacheDir.mkdirs()
            } catch (e: Throwable) {
                Handler(Looper.getMainLooper()).post {
                    callback.onExportFail(e.message)
                }
            }

            try {
                // 获取今天和昨天的日期字符串
                val today = Calendar.getInstance().let {
                    dateFormat.format(it.time)
                }
                // A fresh Calendar moved back one day gives yesterday's name, so the two dates
                // differ by one day.
                val yesterday = Calendar.getInstance().let {
                    it.add(Calendar.DATE, -1)
                    dateFormat.format(it.time)
                }

                val todayFile = File(cacheDir, "log_$today.log")
                val yesterdayFile = File(cacheDir, "log_$yesterday.log")

                // 步骤1: 确定日期部分
                val todaySize = if (todayFile.exists()) todayFile.length() else 0L
                var dateRangePart: String

                // 步骤2: 收集待导出的文件
                val filesToExport = mutableListOf<File>()

                // Picks the files to export. If today's file has at least 5,242,880 bytes, only
                // today's file is used. Otherwise yesterday's file comes first and today's second.
                // For example, a 1MB today file plus an existing yesterday file gives both files
                // and a name built from both dates; with no yesterday file only today's date is
                // used.
                if (todaySize >= TODAY_MAX_SIZE) {
                    dateRangePart = "$today"
                    if (todayFile.exists()) {
                        filesToExport.add(todayFile)
                    }
                } else {
                    dateRangePart = "_${yesterday}_$today"
                    if (yesterdayFile.exists()) {
                        filesToExport.add(yesterdayFile)
                    } else {
                        dateRangePart = "$today"
                    }
                    if (todayFile.exists()) {
                        filesToExport.add(todayFile)
                    }
                }

                // 步骤3: 合并内容
                val mergedContent = buildString {
                    // Files are appended oldest first, each followed by a newline, and read whole
                    // into memory.
                    for (file in filesToExport) {
                        append(file.readText())
                        append("\n")
                    }
                }

                // 步骤4: 处理大小限制
                val exportBytes = run {
                    val contentBytes = mergedContent.toByteArray()
                    // Trims to the newest bytes: with 12,000,000 merged bytes the copy keeps bytes
                    // 1,760,000 to the end. Text up to the first newline is dropped, since the cut
                    // may land mid-line or mid-character, and the header line is put in front. A
                    // tail with no newline leaves only the header.
                    if (contentBytes.size > MAX_EXPORT_SIZE) {
                        // 取后 MAX_EXPORT_SIZE 字节
                        val tail = contentBytes.copyOfRange(
                            contentBytes.size - MAX_EXPORT_SIZE,
                            contentBytes.size
                        )
                        // 解码为字符串并丢弃第一个换行符之前可能不完整的内容
                        val tailStr = String(tail).substringAfter("\n", "")
                        // 添加文件头
                        "${logHeaderFormat}\n${tailStr}".toByteArray()
                    } else {
                        contentBytes
                    }
                }

                // 步骤5: 拼接日期部分和固定后缀"_export.log"
                val resultFile = File(cacheDir, "log${dateRangePart}_export.log")
                resultFile.writeBytes(exportBytes)
                /**防止日志文件丢失头部信息._*/
                ensureExportFileHasHeader(resultFile, logHeaderFormat.orEmpty())
                Handler(Looper.getMainLooper()).post {
                    callback.onExportSuccess(resultFile)
                }
            } catch (e: Throwable) {
                Handler(Looper.getMainLooper()).post {
                    callback.onExportFail(e.message)
                }
            }
        }
    }

    /**
     * 确保日志文件有文件头部
     */
    private fun updateFileHeader(file: File, newHeader: String) {
        // Reads the whole file and writes it back. A first line starting with "logger_header:" is
        // replaced only if it differs, e.g. "logger_header:v1" becomes "logger_header:v2"; any
        // other first line gets the header put above it. Errors are printed and the file is left
        // as it was read.
        if (newHeader.isBlank()) return

        try {
            if (!file.exists() || file.length() == 0L) {
                // 文件不存在或为空，直接写入头部
                file.writeText("$newHeader\n")
                return
            }

            // 读取现有内容
            val lines = file.readLines()

            // 检查第一行是否是头部
            val firstLine = lines.firstOrNull()
            if (firstLine != null && firstLine.startsWith("logger_header:")) {
                // 如果第一行已经是头部，检查是否需要更新
                if (firstLine != newHeader) {
                    // 头部不同，更新头部
                    val newLines = listOf(newHeader) + lines.drop(1)
                    file.writeText(newLines.joinToString("\n"))
                }
            } else {
                // 第一行不是头部，添加新头部
                val newLines = listOf(newHeader) + lines
                file.writeText(newLines.joinToString("\n"))
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 确保导出文件包含头部
     */
    private fun ensureExportFileHasHeader(file: File, headerContent: String) {
        // Unlike updateFileHeader, this only adds a header and never replaces one that is already
        // present.
        if (!file.exists() || headerContent.isBlank()) return

        try {
            val content = file.readText()
            // 检查内容是否已经包含头部
            if (!content.startsWith("logger_header:")) {
                // 没有头部，添加头部
                file.writeText("$headerContent\n$content")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 异常捕获 为了crash的时候写入日志.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        // The finally passes every crash to the saved handler even if logging throws, so the app
        // still goes through the usual crash path.
        try {
            if (!isLoggingCrash) {
                logCrashToFile(t, e)
            }
        } finally {
            // 调用系统默认处理器，让应用正常崩溃（弹出“应用已停止运行”）
            defaultHandler?.uncaughtException(t, e)
        }
    }

    // 写日志
    private fun logCrashToFile(t: Thread, throwable: Throwable) {
        // 防止递归
        if (isLoggingCrash) return
        // Set before building the report and cleared in finally, so a throw while logging cannot
        // leave the flag stuck.
        isLoggingCrash = true

        try {
            val logContent = buildString {
                append("Time: ").append(System.currentTimeMillis()).append("\n")
                append("Thread: ").append(t.name).append("\n")
                append("Exception: ").append(throwable.javaClass.name).append("\n")
                append("Message: ").append(throwable.message).append("\n")
                append("Stacktrace:\n")
                append(throwable.stackTraceToString())
            }

            // 写入日志文件
            e("uncaughtException", logContent)

            // The file handle is closed before the saved handler runs, because the process is
            // expected to end after that.
            closeFile()
        } catch (tt: Exception) {
        } finally {
            isLoggingCrash = false // 重置标志
        }
    }


    @SuppressLint("CheckResult")
    private fun tryDeleteOldLogs(cacheDir: File) {
        executor.execute {
            if (cacheDir.exists() && cacheDir.isDirectory) {
                // 获取今天和昨天的日期字符串
                val today = dateFormat.format(Date())

                val yesterdayCal = Calendar.getInstance().apply {
                    add(Calendar.DATE, -1)
                }
                val yesterday = dateFormat.format(yesterdayCal.time)

                // 保留的日期集合
                val keepDates = setOf(today, yesterday)

                cacheDir.listFiles()?.forEach { file ->
                    // 日志文件名正则匹配（匹配 log_yyyy-MM-dd.log）
                    val pattern = "log_(\\d{4}-\\d{2}-\\d{2})\\.log".toRegex()
                    val matchResult = pattern.find(file.name)
                    val fileDate = matchResult?.groupValues?.get(1)

                    if (fileDate != null && fileDate !in keepDates) {
                        // 删除旧文件
                        val deleted = file.delete()
                        // Failures are only logged; the file is tried again on the next init.
                        if (deleted) {
                            Log.d("LogCleanup", "Deleted old log file: ${file.name}")
                        } else {
                            Log.w("LogCleanup", "Failed to delete log file: ${file.name}")
                        }
                    }
                }
            }
        }
    }
}
