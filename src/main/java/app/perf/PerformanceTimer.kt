package app.perf

import android.os.Looper
import android.os.SystemClock

/**
 * Simple timing utilities intended for local performance measurements.
 *
 * Timing only happens on the main thread; elsewhere the block still runs and -1 is returned.
 */
object PerformanceTimer {
    val isMainThread: Boolean get() = (Looper.getMainLooper().thread == Thread.currentThread())

    /**
     * Measures the execution time of [block] and returns both the block result and elapsedMs.
     */
    fun <T> measure(block: () -> T): Pair<T, Long> {
        // only timed on the main thread
        if (!isMainThread) {
            return block() to -1L
        }
        // uptimeMillis is monotonic but pauses in deep sleep, so sleep time is not counted.
        val begin = SystemClock.uptimeMillis()
        val result = block()
        val end = SystemClock.uptimeMillis()
        return result to (end - begin)
    }

    /**
     * Measures the execution time of [block] and returns only elapsedMs.
     */
    fun measureMillis(block: () -> Unit): Long {
        // only timed on the main thread
        if (!isMainThread) {
            // The block still runs; -1 marks an untimed call.
            return block().let { -1L }
        }
        val begin = SystemClock.uptimeMillis()
        block()
        val end = SystemClock.uptimeMillis()
        return end - begin
    }

    /**
     * Stopwatch helper to time a section and return elapsedMs on stop.
     */
    fun newStopwatch(): Stopwatch {
        return Stopwatch()
    }

    class Stopwatch internal constructor() {
        /**
         * Fixed at construction: a stopwatch created off the main thread never times, whichever
         * thread later calls start.
         */
        private val enabled: Boolean = isMainThread
        private var startTime: Long = 0L
        private var stopTime: Long = 0L
        private var running: Boolean = false

        val elapsedMillis: Long
            get() {
                if (!enabled) return -1L
                val t0 = startTime
                // While running, elapsed is measured to now; e.g. start at 1000, read at 1250
                // gives 250.
                val t1 = if (running) SystemClock.uptimeMillis() else stopTime
                return t1 - t0
            }

        fun start() {
            if (!enabled) return
            startTime = SystemClock.uptimeMillis()
            stopTime = 0L
            running = true
        }

        fun stop(): Long {
            // Stopping twice, or before start, returns -1 and keeps the earlier stop time.
            if (!enabled || !running) return -1L
            stopTime = SystemClock.uptimeMillis()
            running = false
            return stopTime - startTime
        }

        fun reset() {
            startTime = 0L
            stopTime = 0L
            running = false
        }
    }
}
