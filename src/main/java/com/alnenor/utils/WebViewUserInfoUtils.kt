/*
 * Runs a repeating refresh on a single-thread scheduled executor. Each run launches a main-thread
 * coroutine that calls connect around fakeRefreshToken and then invokes the callback.
 * startPeriodicRefresh replaces the executor, and stopPeriodicRefresh shuts it down.
 */
package com.alnenor.utils

import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import threadpool.ThreadPools

object WebViewUserInfoUtils {

    private var executor: ScheduledExecutorService =
        ThreadPools.newOptimizedScheduledThreadPool(1, "\u200bcom.alnenor.utils.WebViewUserInfoUtils")

    /**
     * 启动定时任务，每5分钟检查一次token
     */
    fun startPeriodicRefresh(callBack: () -> Unit) {
        // The previous executor is shut down before a new one replaces it, so the field holds the
        // executor made by the latest call.
        executor.shutdown() // 删除原有的定时任务
        executor = ThreadPools.newOptimizedScheduledThreadPool(1, "\u200bcom.alnenor.utils.WebViewUserInfoUtils")
        // The first run is immediate. Each task only launches a coroutine and returns, so the 5
        // minute delay counts from the launch, not from the end of the network call.
        executor.scheduleWithFixedDelay({ refreshTokenAndUserInfo(callBack) }, 0, 5, TimeUnit.MINUTES)
    }

    /**
     * 执行实际的刷新操作
     */
    private fun refreshTokenAndUserInfo(callBack: () -> Unit) {
        // A fresh scope is made for each run, so stopPeriodicRefresh does not cancel a coroutine
        // that is already launched.
        CoroutineScope(Dispatchers.Main).launch {
            connect {
                RestDataSource.bizApiService.fakeRefreshToken()
            }
            callBack.invoke()
        }
    }

    /**
     * 停止定时任务
     */
    fun stopPeriodicRefresh() {
        executor.shutdown()
    }

}
