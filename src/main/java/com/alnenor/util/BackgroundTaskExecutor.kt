/*
 * Routes work either to a shared background executor or to the main thread's message queue. The
 * companion object forwards each call to one lazily created instance, wrapping Kotlin lambdas in
 * Runnable first. Delayed background work is timed on the main-thread Handler and handed to the
 * executor only once the delay elapses, so the main looper must be running for it to fire.
 */
package com.alnenor.util

import android.os.Handler
import android.os.Looper
import android.os.Process
import com.alnenor.utils.ThreadPoolUtils
import threadpool.NamedThread
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class BackgroundTaskExecutor private constructor() {

    companion object INSTANCE {

        /**
         * The SYNCHRONIZED lazy mode makes concurrent first callers all receive the same instance.
         */
        val instance: BackgroundTaskExecutor by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { BackgroundTaskExecutor() }

        fun execute(task: () -> Unit) = instance.execute(Runnable(task))

        fun execute(runnable: Runnable) = instance.execute(runnable)

        fun executeDelayed(task: () -> Unit, delayMillis: Long)
                = instance.executeDelayed(Runnable(task), delayMillis)

        fun executeDelayed(runnable: Runnable, delayMillis: Long)
                = instance.executeDelayed(runnable, delayMillis)

        fun post(task: () -> Unit) = instance.post(Runnable(task))

        fun post(runnable: Runnable) = instance.post(runnable)

        fun postDelayed(runnable: Runnable, delayMillis: Long)
                = instance.postDelayed(runnable, delayMillis)
    }

    val cpuCount = Runtime.getRuntime().availableProcessors()

    val poolSize = cpuCount + 3

    val keepAliveTime: Long = 3

    val executor: ExecutorService = ThreadPoolUtils.defaultPool

    val threadFactory = PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND)

    /**
     * Created on first use, and bound to the main looper no matter which thread touches it first.
     */
    private val mHandler by lazy { Handler(Looper.getMainLooper()) }

    fun execute(runnable: Runnable) = executor.execute(runnable)

    // 延迟一段时间提交Task
    fun executeDelayed(runnable: Runnable, delayMillis: Long) {
        // The delay passes on the main thread's queue rather than inside a pool thread, so no
        // worker is blocked while waiting; only the final submit reaches the executor.
        mHandler.postDelayed({
            executor.execute(runnable)
        }, delayMillis)
    }

    // 适用于不耗时且必须在主线程执行的轻量级任务
    fun post(runnable: Runnable) {
        mHandler.post(runnable)
    }

    // 延迟一点时间在主线程中执行
    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        mHandler.postDelayed(runnable, delayMillis)
    }

    class PriorityThreadFactory(val priority: Int) : ThreadFactory {
        val threadCounter = AtomicInteger(1)

        override fun newThread(r: Runnable): Thread {
            // The priority is set inside the wrapper because Process.setThreadPriority applies to
            // the calling thread; the atomic counter starts at 1, so names are unique within one
            // factory.
            return NamedThread(Runnable {
                Process.setThreadPriority(priority)
                r.run()
            }, "BackgroundTaskExecutor #" + threadCounter.andIncrement,
                "\u200bcom.alnenor.util.BackgroundTaskExecutor\$PriorityThreadFactory")
        }

    }
}
