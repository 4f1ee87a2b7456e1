package com.alnenor.network.retrofit

/**
 * A response pairs data of type T with an optional error of type F; F must implement ApiError.
 */
interface ApiResponse<T, F : ApiResponse.ApiError> {

    /**
     * A marker with no members. It only bounds the error type F.
     */
    interface ApiError

    /**
     * 是否成功
     * isSuccess 的默认实现：没有错误即视为成功
     */
    val isSuccess: Boolean
        get() = !hasError()

    /**
     * API返回的数据错误
     */
    val error: F?

    /**
     * 是否有错误
     */
    fun hasError(): Boolean = !isSuccess

    /**
     * @return 返回结果
     */
    val data: T?
}
