package com.alnenor.network.coroutines

import com.alnenor.network.retrofit.HttpResult

/**
 * 数据Api Result
 *
 */
sealed class ApiResult<out T> {
    /**
     * 数据获取成功
     */
    class Success<T>(val value: T? = null) : ApiResult<T>()

    /**
     * 数据获取失败
     */
    class Failure<T>(
        val status: Int = 0,
        val code: Int = 0,
        val message: String? = null,
        val throwable: Throwable? = null,
        val reason: String? = null,
        val httpResult: HttpResult<T>? = null,
        val errorBody: String? = null
    ) : ApiResult<T>()
}
