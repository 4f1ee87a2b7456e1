package com.alnenor.utils

/**
 * Starts and stops the queue of ad work that waits for the main thread to run smoothly
 * (SmoothRunningDetector): each queued task runs once the thread has gone without stalls long enough.
 */
object AdScheduler {
    fun schedule(checkInterval: Long, stallThreshold: Long) {
        SmoothRunningDetector.startQueue(checkInterval, stallThreshold)
    }

    fun cancel() {
        SmoothRunningDetector.clearQueue()
    }
}
