/*
 * Helpers that read an ApiResult or wrap a value into one, plus callbacks that run an action only
 * for the matching case and then return the same receiver, null or not, so several can be chained
 * on one result.
 */
package com.alnenor.network.coroutines

/**
 * 成功数据获取Value
 *
 */
fun <T> ApiResult<T>.getOrNull(): T? = (this as? ApiResult.Success)?.value

/**
 * Wraps a value already at hand as a success.
 */
fun <T> T.toApiSuccess(): ApiResult<T> = ApiResult.Success(this)

/**
 * 更新结果
 *
 */
fun <T> ApiResult<T>?.onResult(action: (ApiResult<T>?) -> Unit): ApiResult<T>?  {
    // Unlike the other hooks, the action runs for every receiver, including null.
    action(this)
    return this
}

/**
 * 失败时进行操作
 *
 */
fun <T> ApiResult<T>?.onFailure(action: (ApiResult.Failure<T>) -> Unit): ApiResult<T>?  {
    // A null receiver matches no case, so the action is skipped.
    if (this is ApiResult.Failure) action(this)
    return this
}

/**
 * 成功时进行操作
 *
 */
inline fun <T> ApiResult<T>?.onSuccess(action: (T) -> Unit): ApiResult<T>?  {
    if(this is ApiResult.Success) action(this.value as T)
    return  this
}

/**
 * 失败且带有异常时进行操作
 *
 */
fun <T> ApiResult<T>?.onException(action: (Throwable) -> Unit): ApiResult<T>? {
    (this as? ApiResult.Failure)?.throwable?.let(action)
    return this
}
