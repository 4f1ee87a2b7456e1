/*
 * Detects main-thread stalls with a heartbeat message on the main Looper. doStart records a tick
 * time and schedules MSG_CHECK every intervalMillis. When the message arrives late by more than
 * thresholdMillis, the lateness is reported to the callback with the current tag. All settings
 * live in the shared singleton, and stop clears the callback and tag, so setBlockCallback and
 * setCurrentTag only last until the next stop.
 */
package com.alnenor.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock

object MainThreadBlockDetector {
    private const val MSG_CHECK = 1

    private var running = false
    private var handler: Handler? = null

    private var intervalMillis = 1000L
    private var thresholdMillis = 100L
    private var lastTickTime = 0L
    private var callback: ((blockDurationMs: Long, tag: String?) -> Unit)? = null
    private var tag: String? = null

    @JvmStatic
    fun start(
        intervalMillis: Long = 1000L,
        thresholdMillis: Long = 100L,
        tag: String? = null,
        callback: ((blockDurationMs: Long, tag: String?) -> Unit)? = null
    ) {
        if (running) {
            LogUtils.logWarn("MainThreadBlockDetector", "检测已经在运行中")
            return
        }
        // Calls from other threads re-post themselves to the main thread, so doStart and the
        // handler always run there. The posted call logs and returns if another start got there
        // first.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Handler(Looper.getMainLooper()).post {
                // Now on the main thread, so start() repeats its running check and then starts
                // directly.
                start(intervalMillis, thresholdMillis, tag, callback)
            }
            return
        }
        doStart(intervalMillis, thresholdMillis, tag, callback)
    }

    @JvmStatic
    fun stop() {
        if (!running) {
            return
        }
        running = false
        handler?.removeMessages(MSG_CHECK)
        handler = null
        this.callback = null
        this.lastTickTime = 0L
        LogUtils.logDebug(
            if (this.tag == null) "MainThreadBlockDetector" else "MainThreadBlockDetector_${this.tag}",
            "主线程阻塞检测已停止"
        )
        this.tag = null
    }

    @JvmStatic
    fun getCurrentTag(): String? = tag

    @JvmStatic
    fun isRunning(): Boolean = running

    @JvmStatic
    fun setBlockCallback(callback: ((blockDurationMs: Long, tag: String?) -> Unit)?) {
        this.callback = callback
    }

    @JvmStatic
    fun setCurrentTag(tag: String?) {
        this.tag = tag
    }

    private fun doStart(
        interval: Long,
        threshold: Long,
        tag: String?,
        callback: ((Long, String?) -> Unit)?
    ) {
        this.intervalMillis = interval
        this.thresholdMillis = threshold
        this.tag = tag
        this.callback = callback
        running = true
        handler = DetectorHandler(Looper.getMainLooper())
        // uptimeMillis stops during deep sleep, so device sleep is not counted as a block.
        lastTickTime = SystemClock.uptimeMillis()
        handler?.sendMessageDelayed(handler!!.obtainMessage(MSG_CHECK), intervalMillis)
        LogUtils.logDebug(
            if (this.tag == null) "MainThreadBlockDetector" else "MainThreadBlockDetector_${this.tag}",
            "主线程阻塞检测已启动 (间隔: ${this.intervalMillis}ms, 阈值: ${this.thresholdMillis}ms)"
        )
    }

    private class DetectorHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_CHECK) {
                val now = SystemClock.uptimeMillis()
                val delta = now - lastTickTime
                // With an interval of 1000 and a threshold of 100, a check arriving 1350 ms after
                // the last tick exceeds 1100 and reports 350 ms. One arriving at 1080 ms reports
                // nothing.
                if (delta > intervalMillis + thresholdMillis) {
                    val blockDuration = delta - intervalMillis
                    callback?.invoke(blockDuration, tag)
                }
                // The callback runs before this check, so calling stop from inside it ends the
                // loop. The tick is taken after the callback, so the callback's own run time is
                // not counted toward the next block.
                if (!running) {
                    return
                }
                lastTickTime = SystemClock.uptimeMillis()
                sendMessageDelayed(obtainMessage(MSG_CHECK), intervalMillis)
            }
        }
    }
}
