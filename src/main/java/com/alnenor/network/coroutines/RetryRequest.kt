package com.alnenor.network.coroutines

import kotlinx.coroutines.delay

/**
 * 重试请求
 *
 * @param times 重试次数
 * @param initialDelay 初始化延迟时间
 * @param maxDelay 最大延迟时间
 * @param factor 乘积因子
 * @param block 请求内容
 *
 */
suspend fun <T> retryRequest(
    times: Int = 3,
    initialDelay: Long = 1000,
    maxDelay: Long = 1000 * 4,
    factor: Double = 2.0,
    block: suspend () -> ApiResult<T>
): ApiResult<T> {
    var currentDelay = initialDelay
    // Total calls equal times, and times <= 1 skips the loop. With the defaults the waits are 1000
    // then 2000 ms before the third call.
    repeat(times - 1) {
        val result = block()
        if (result is ApiResult.Success) {
            return result
        }
        delay(currentDelay)
        currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
    }
    return block() // last attempt
}
