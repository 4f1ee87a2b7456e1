/*
 * Turns a suspending Retrofit call into an ApiResult, mapping timeouts, cancellation, HTTP errors
 * and API-level errors to numeric codes, and can show a toast on failure. connect runs the block
 * under an optional withTimeout, hands the Response to handleResponse and, on Failure, calls
 * showErrorToast; thrown exceptions are classified through resolveErrorCode instead.
 * handleResponse splits successful HTTP replies, whose HttpResult body decides Success or Failure,
 * from error replies, whose error body is read and parsed on Dispatchers.IO. toApiResult and
 * performRequest are thin entry points over the same path.
 */
package com.alnenor.network.coroutines

import app.AppInitializer
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.alnenor.extension.parseInt
import com.alnenor.huawei.R
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.util.NetworkUtils
import com.alnenor.utils.GsonUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import com.google.gson.reflect.TypeToken
import retrofit2.Response
import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.CancellationException

/**
 * Local error codes used when the server supplies none; showErrorToast treats ERROR_NETWORK
 * specially and never shows a server reason with it.
 */
const val ERROR_NETWORK = 10000

const val ERROR_PARSE = 10001
const val ERROR_EMPTY_BODY = 10002
const val ERROR_TIMEOUT = 10003
const val ERROR_CANCELLED = 10004

/**
 * [defaultErrorMsg] 如果不为空，则在接口没有返回可用的错误信息时用作提示语
 * [timeoutMillis] 如果大于0，且内部执行block超过这么久会抛出超时异常；当给0时，则不设超时限制
 */
suspend fun <T> connect(
    showToastInFailure: Boolean = false,
    defaultErrorMsg: String = "",
    timeoutMillis: Long = 20000L, block: suspend () -> Response<HttpResult<T>>?
): ApiResult<T> {
    return try {
        val response = if (timeoutMillis == 0L) {
            block()
        } else {
            // Expiry throws TimeoutCancellationException, which is a CancellationException, so it
            // ends up as ERROR_CANCELLED rather than ERROR_TIMEOUT.
            withTimeout(timeoutMillis) {
                block()
            }
        }
        handleResponse<T>(response).apply {
            if (this is ApiResult.Failure) {
                // A null reason is passed as empty text, which makes showErrorToast fall back to
                // defaultErrorMsg or the generic tip.
                showErrorToast(showToastInFailure, code, reason ?: "", defaultErrorMsg)
            }
        }
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        // A CancellationException, such as a withTimeout expiry, is returned as a failure without
        // a toast. If the calling coroutine itself has been cancelled, ensureActive throws instead.
        when (throwable) {
            is CancellationException -> {
                currentCoroutineContext().ensureActive()
                ApiResult.Failure(
                    0,
                    ERROR_CANCELLED,
                    "CancellationException",
                    throwable
                )
            }

            else -> {
                // Any other throwable is reported with the generic retry text as its reason, and
                // that same text is toasted when requested; the code comes from the throwable's
                // type or from the connectivity check.
                ApiResult.Failure(
                    0, resolveErrorCode<T>(null, throwable),
                    AppInitializer.getContext().getString(R.string.retry_tips).apply {
                        showToast(showToastInFailure, this)
                    }, throwable
                )
            }
        }
    }
}

private fun showErrorToast(
    showToastInFailure: Boolean, code: Int, reason: String, defaultErrorMsg: String
) {
    // Example: code 500 with reason "busy" toasts "busy"; code 10000 or code 0 with the same
    // reason skips to defaultErrorMsg, or to the generic tip when that is empty.
    when {
        code > 0 && reason.isNotEmpty() && code != ERROR_NETWORK -> showToast(
            showToastInFailure,
            reason
        )

        defaultErrorMsg.isNotEmpty() -> {
            showToast(showToastInFailure, defaultErrorMsg)
        }

        else -> {
            showToast(showToastInFailure, ResourceUtil.getString(R.string.toast_error_tips))
        }
    }
}

private suspend fun <T> handleResponse(
    response: Response<HttpResult<T>>?
): ApiResult<T> {
    // Retrofit's suspend methods here return a nullable Response: no response at all is an empty body.
    if (response == null) return ApiResult.Failure(0, ERROR_EMPTY_BODY)
    return if (response.isSuccessful) {
        if (response.body() != null && response.body() == null) {
            return ApiResult.Failure(0, ERROR_EMPTY_BODY)
        }
        // A successful reply with a null body counts as Success with a null value.
        val httpResult = response.body() ?: return ApiResult.Success(null)

        // Both the Success variant and its isSuccess flag are required; a Success whose isSuccess
        // is false becomes a Failure carrying response.code().
        if (httpResult is HttpResult.Success && httpResult.isSuccess) {
            ApiResult.Success(httpResult.value)
        } else {
            ApiResult.Failure(
                if (httpResult is HttpResult.ApiError) httpResult.httpCode else response.code(),
                resolveErrorCode(httpResult, null), when (httpResult) {
                    is HttpResult.ApiError -> httpResult.message
                    else -> httpResult.exceptionOrNull()?.message
                }, httpResult = httpResult
            )
        }
    } else {
        // The error body is read off the main thread; an IOException while reading gives null,
        // which is still handed to the parser below.
        val errorBodyString = withContext(Dispatchers.IO) {
            try {
                response.errorBody()?.string()
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }

        // 解析错误响应体
        val bodyObj = withContext(Dispatchers.IO) {
            GsonUtils.fromJsonSafeType<HttpResult<T>>(
                errorBodyString,
                object : TypeToken<HttpResult<T>>() {}.type
            )
        }

        val errorCode = resolveErrorCode(bodyObj, null)

        // Anything that is neither an ApiError nor a ThrowableProvider, null included, gets the
        // generic retry tip as its message.
        ApiResult.Failure(response.code(), errorCode, when {
            bodyObj is HttpResult.ApiError -> bodyObj.message ?: AppInitializer.getContext().getString(R.string.retry_tips)
            bodyObj is HttpResult.ThrowableProvider -> {
                bodyObj.throwable?.message ?: AppInitializer.getContext().getString(R.string.retry_tips)
            }
            else -> AppInitializer.getContext().getString(R.string.retry_tips)
        }, errorBody = errorBodyString, httpResult = bodyObj)
    }
}

/**
 * ApiError uses the server's errorCode via parseInt. Otherwise the given throwable, or the one
 * held in httpResult, is checked in order: a JSON parse error, then an InterruptedIOException
 * whose message is exactly "timeout", then a NetworkError, where a wrapped MalformedJsonException
 * still counts as a parse error. Only then is live connectivity checked, giving ERROR_NETWORK when
 * offline and 0 otherwise.
 */
private fun <T> resolveErrorCode(
    httpResult: HttpResult<T>?, throwable: Throwable? = null
): Int {
    return when (httpResult) {
        is HttpResult.ApiError -> httpResult.errorCode.parseInt()
        else -> {
            val t = throwable ?: httpResult?.exceptionOrNull()
            when {
                t is JsonParseException -> ERROR_PARSE
                t is InterruptedIOException && t.message == "timeout" -> ERROR_TIMEOUT
                httpResult is HttpResult.NetworkError -> {
                    if (httpResult.throwable is MalformedJsonException) ERROR_PARSE
                    else ERROR_NETWORK
                }
                !NetworkUtils.isNetworkConnected(AppInitializer.getContext()) -> ERROR_NETWORK
                else -> 0
            }
        }
    }
}

/**
 * Both a false flag and a null message make this do nothing.
 */
private fun showToast(show: Boolean = false, msg: String?) {
    if (!show) return
    msg?.let {
        ToastUtils.show(AppInitializer.getContext(), it)
    }
}

/**
 * Turns a finished call into an [ApiResult] the way [connect] does, without toast or timeout.
 */
suspend fun <T> Response<HttpResult<T>>.toApiResult(): ApiResult<T> = handleResponse(this)

/**
 * [connect] with its defaults: no toast, 20 s timeout.
 */
suspend fun <T> performRequest(block: suspend () -> Response<HttpResult<T>>): ApiResult<T> = connect(block = block)
