/*
 * Provides shared fixed-size thread pools sized by device, with 6 threads per pool on Huawei
 * devices at API 27 or lower, and otherwise 12 for the default pool and 48 for the large pool.
 * Threads in both pools are named from one shared counter. The execute and submit helpers use only
 * the default pool, and a diagnostic coroutine polls the process-wide thread count.
 */
package com.alnenor.utils

import android.os.Build
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/***
 * 线程池管理类
 */
object ThreadPoolUtils {   
    val instance: ThreadPoolUtils get() = this
    
    /**
     * 判断是否为 Android 8.1（API 27）及以下的华为机型
     */
    fun isHuaweiLegacy(): Boolean {
        val manufacturer = Build.MANUFACTURER.lowercase(Locale.getDefault())
        // The check ignores case and matches any manufacturer string containing huawei; for
        // example, "HUAWEI" at SDK 27 gives true and at SDK 28 gives false.
        return manufacturer.contains("huawei") && Build.VERSION.SDK_INT <= 27
    }
    
    /**
     * Core and maximum sizes are equal and the queue is unbounded, so extra tasks wait in the
     * queue instead of adding threads.
     */
    val defaultPool: ThreadPoolExecutor = if (isHuaweiLegacy()) {
        // 华为机型:
        ThreadPoolExecutor(6, 6,
            3L, TimeUnit.SECONDS,
            LinkedBlockingQueue<Runnable>(), CustomThreadFactory(), ThreadPoolExecutor.DiscardOldestPolicy())
    } else {
        // 其他机型
        ThreadPoolExecutor(12, 12,
            3L, TimeUnit.SECONDS,
            LinkedBlockingQueue<Runnable>(), CustomThreadFactory(), ThreadPoolExecutor.DiscardOldestPolicy())
    }

    val largePool: ThreadPoolExecutor = if (isHuaweiLegacy()) {
        // 华为机型:
        ThreadPoolExecutor(
            /* corePoolSize = */6,
            /* maximumPoolSize = */6,
            /* keepAliveTime = */3L, TimeUnit.SECONDS,
            /* workQueue = */LinkedBlockingQueue<Runnable>(),
            /* threadFactory = */CustomThreadFactory(),
            /* handler = */ThreadPoolExecutor.DiscardOldestPolicy()
        )
    } else {
        // 其他机型
        ThreadPoolExecutor(
            /* corePoolSize = */48,
            /* maximumPoolSize = */48,
            /* keepAliveTime = */3L, TimeUnit.SECONDS,
            /* workQueue = */LinkedBlockingQueue<Runnable>(),
            /* threadFactory = */CustomThreadFactory(),
            /* handler = */ThreadPoolExecutor.DiscardOldestPolicy()
        )
    }

    /**
     * This counter is shared by every factory instance, so thread numbers are unique across both
     * pools and follow creation order.
     */
    private var threadCounter = AtomicInteger(1)

    const val TAG = "ThreadPoolUtils"

    /**
     * 获取当前活跃线程数
     */
    fun getActiveThreadCount(): Int = Thread.getAllStackTraces().size

    /**
     * 线程名：a_caiyun_thread1, a_caiyun_thread2 ...
     */
    class CustomThreadFactory : ThreadFactory {
        override fun newThread(runnable: Runnable): Thread {
            val thread = Thread(runnable)
            thread.name = "a_caiyun_thread" + threadCounter.getAndIncrement()
            return thread
        }
    }

    /**
     * 添加一个任务到线程池并执行。
     * @param runnable 实现的Runnable接口为需要执行的任务。
     */
    fun execute(runnable: Runnable?) {
        defaultPool.execute(runnable)
    }

    /**
     * 每秒打印一次线程总数，共 100 次；线程数过多时打印线程名称与堆栈
     */
    fun printAllThreadInfo() {
        CoroutineScope(Dispatchers.Default).launch {
            // Each pass waits one second first, so the loop runs about 100 seconds in a new scope
            // not tied to any caller.
            for (i in 0 until 100) {

                // 延迟 1 秒执行查询操作
                delay(1000)
                val allStackTraces = Thread.getAllStackTraces()
                LogUtils.logDebug(TAG,"线程总数 = ${allStackTraces.size}")

                if (allStackTraces.size >= 400) {

                    // 查询名称以零宽空格开头的线程
                    var index = 0
                    // Threads are sorted by name for a stable order, and index counts only the
                    // threads that match.
                    for ((key, value) in allStackTraces.toList().sortedBy {
                        return@sortedBy it.first.name
                    }) {
                        val trace = value
                        var threadInfo = "堆栈："
                        for (traceElement in trace) {
                            threadInfo += traceElement.toString() + "\n"
                        }

                        if (key.name.startsWith("\u200b")) {
                            index += 1
                            Log.d(TAG, "$index 堆栈===$threadInfo")
                            LogUtils.logDebug(TAG, "$index 名称 ： ${key.name} ${key.state.name}")
                        }
                    }
                }
            }
        }
    }

    /**
     * 提交一个Callable任务到线程池
     */
    fun <T : Any?> submit2(task: Callable<T>?): Future<T> {
        // The returned Future yields the Callable's result, or an ExecutionException that wraps
        // its failure.
        return defaultPool.submit(task)
    }

}
