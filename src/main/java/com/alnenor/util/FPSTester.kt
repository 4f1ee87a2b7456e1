/*
 * Measures the UI frame rate by counting Choreographer frames and, once per second on a dedicated
 * handler thread, dividing that count by the time between frame timestamps. doFrame re-registers
 * itself while running is true; updateFps runs on the handler thread, and both are synchronized on
 * the instance because they share the counters. Results are posted to fpsObservable, and start and
 * stop toggle fpsSwitchObservable.
 */
package com.alnenor.util

import android.os.Handler
import android.os.HandlerThread
import android.view.Choreographer
import androidx.lifecycle.MutableLiveData
import threadpool.NamedHandlerThread

class FPSTester private constructor() : Choreographer.FrameCallback {

    object SingletonHolder {
        val instance = FPSTester()
    }

    companion object {
        const val TAG = "FPSTester"

        fun getInstance() = SingletonHolder.instance
    }

    private var lastFrameTimeNanos: Long = 0 //上次帧时间戳(纳秒)

    private var frameTimeNanos: Long = 0 //上次帧时间戳

    private var frameCount = 0  //帧计数

    lateinit private var testHandler: Handler

    lateinit private var handlerThread: HandlerThread

    var running = true

    val fpsSwitchObservable by lazy { MutableLiveData<Boolean>() }

    val fpsObservable by lazy { MutableLiveData<Int>() }

    private val runnable: Runnable by lazy {
        object : Runnable {

            override fun run() {
                updateFps()
                // Reschedules itself every second until stop removes all pending callbacks.
                testHandler.postDelayed(this, 1 * 1000)
            }
        }
    }

    @Synchronized
    fun updateFps() {
        // With no baseline yet, the latest frame time becomes the baseline and nothing is
        // published.
        if (lastFrameTimeNanos == 0L) {
            lastFrameTimeNanos = frameTimeNanos
            return
        }

        // For example, 58 frames over 0.97 s gives 59.79, truncated to 59 fps.
        val ts: Float = (frameTimeNanos - lastFrameTimeNanos) / 1000000000.0f //本次到上次纳秒换算成秒
        // When skipped, the frame count keeps growing and is measured against the older baseline
        // on the next tick.
        if (frameCount > 0 && ts > 0) {   //避免除以0的情况
            val fps = (frameCount / ts).toInt()
            fpsObservable.postValue(fps)
            lastFrameTimeNanos = frameTimeNanos
            frameCount = 0  //帧计数清零
        }
    }

    @Synchronized
    override fun doFrame(frameTimeNanos: Long) {
        ++frameCount
        this.frameTimeNanos = frameTimeNanos
        if (running) {
            Choreographer.getInstance().postFrameCallback(this)
        }
    }

    fun start() {
        running = true
        lastFrameTimeNanos = System.nanoTime()
        Choreographer.getInstance().postFrameCallback(this)

        //用于计算每秒平均帧率
        handlerThread = NamedHandlerThread(TAG, "\u200bcom.alnenor.util.FPSTester")
        handlerThread.start()
        testHandler = Handler(handlerThread.looper)
        testHandler.postDelayed(runnable, 1000)

        fpsSwitchObservable.value = true
    }

    fun stop() {
        fpsSwitchObservable.value = false

        running = false
        Choreographer.getInstance().removeFrameCallback(this)
        // stop must come after start, because testHandler and handlerThread are lateinit and throw
        // if they were never assigned.
        testHandler.removeCallbacksAndMessages(null)
        handlerThread.quitSafely()
    }
}
