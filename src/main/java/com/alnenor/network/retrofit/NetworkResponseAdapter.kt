/*
 * Adapts a Retrofit call so that every outcome reaches the caller's callback as a successful
 * Response wrapping an HttpResult: a body, an HTTP error, a network failure or any other
 * exception. adapt wraps the original call in NetworkResponseCall. That wrapper forwards cancel,
 * request and timeout state to the wrapped call. On enqueue it installs NetworkResponseCallback,
 * which turns the raw response or throwable into an HttpResult, using mapError for errors, and
 * reports it with the wrapper itself as the call. Only asynchronous use works, because execute
 * throws.
 */
package com.alnenor.network.retrofit

import com.google.gson.Gson
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketException
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * 返回的结果 [HttpResult]
 * 通过自定义 NetworkResponseAdapter 来进行统一处理网络错误和异常情况，便于使用
 */
class NetworkResponseAdapter<T : Any, R : Any>(
    /**
     * Response object type
     */
    private val responseType: Type
) : CallAdapter<T, Call<HttpResult<R>>> {

    /**
     * Retrofit's converter deserializes the raw body as this type, and the callback then casts it
     * to R.
     */
    override fun responseType() = responseType

    override fun adapt(call: Call<T>): Call<HttpResult<R>> {
        return NetworkResponseCall(call)
    }

    /**
     * Wraps [Call] with [HttpResult].
     */
    class NetworkResponseCall<T : Any, R : Any> internal constructor(
            private val delegate: Call<T>
    ) : Call<HttpResult<R>> {

        /**
         * Cloning the wrapped call gives the copy its own underlying request, so it can be
         * enqueued on its own.
         */
        override fun clone(): NetworkResponseCall<T, R> {
            return NetworkResponseCall(delegate.clone())
        }

        /**
         * @param throwable 异常
         * @param code 响应码，没有的话为 -1
         */
        fun mapError(throwable: Throwable, code: Int): HttpResult<R> {
            // HttpException is split by status range, IOException and SocketException become
            // NetworkError, and any other throwable becomes UnknownError.
            return when (throwable) {
                is HttpException -> {
                    // For example, a 404 whose error body parses yields ApiError(404, parsed code,
                    // parsed msg).
                    if (code in 400..499) {
                        try {
                            // The error body is parsed as ApiErrorResp. A null body makes
                            // fromJson return null, and a parse failure falls through to the catch
                            // block. Both cases fall back to the status code as the error code.
                            val apiErrorResponse = Gson().fromJson(throwable.response()?.errorBody()?.string(), ApiErrorResp::class.java)
                            if (apiErrorResponse == null) {
                                HttpResult.ApiError(code, code.toString(), throwable.message, throwable)
                            } else {
                                HttpResult.ApiError(code, apiErrorResponse.code, apiErrorResponse.msg, throwable)
                            }
                        } catch (e: Exception) {
                            HttpResult.ApiError(code, code.toString(), throwable.message, throwable)
                        }
                    } else if (code in 500..599) {
                        // A 5xx body is not parsed as JSON, and its raw text replaces the
                        // exception message; string() consumes the body, so it is read only once
                        // here.
                        val str: String? = throwable.response()?.errorBody()?.string()
                        if (str == null) {
                            HttpResult.ApiError(code, code.toString(), throwable.message, throwable)
                        } else {
                            HttpResult.ApiError(code, code.toString(), str, throwable)
                        }
                    } else {
                        // Codes outside 400–599, such as a 304, keep the exception message and use
                        // the status code as the error code.
                        HttpResult.ApiError(code, code.toString(), throwable.message, throwable)
                    }
                }
                is IOException -> HttpResult.NetworkError(throwable)
                // java.net.SocketException -> NetworkError
                is SocketException -> HttpResult.NetworkError(throwable)
                else -> HttpResult.UnknownError(throwable)
            }
        }

        override fun enqueue(callback: Callback<HttpResult<R>>) {
            // Passing this lets the callback report the wrapper, not the wrapped call, back to the
            // caller.
            delegate.enqueue(NetworkResponseCallback(callback, this))
        }

        override fun execute(): Response<HttpResult<R>> {
            // Only enqueue is supported, so callers must use the asynchronous path.
            throw UnsupportedOperationException("NetworkResponseCall doesn't support execute")
        }

        override fun cancel() = delegate.cancel()

        override fun isCanceled() = delegate.isCanceled

        override fun isExecuted() = delegate.isExecuted

        override fun request() = delegate.request()

        override fun timeout() = delegate.timeout()

        class NetworkResponseCallback<T : Any, R : Any> internal constructor(
                private val delegate: Callback<HttpResult<R>>,
                private val networkCall: NetworkResponseCall<T, R>
        ) : Callback<T> {
            override fun onFailure(call: Call<T>, throwable: Throwable) {
                // -1 marks failures that have no HTTP status; mapError reads the code only for
                // HttpException.
                val code: Int = if (throwable is HttpException) throwable.code() else -1
                val httpResult = networkCall.mapError(throwable, code)
                // Failures are also delivered through onResponse, so the caller's onFailure is
                // never invoked by this callback.
                delegate.onResponse(networkCall, Response.success(httpResult))
            }

            override fun onResponse(
                    call: Call<T>,
                    response: Response<T>
            ) {
                val body = response.body()
                val httpResult: HttpResult<R> = if (response.isSuccessful) {
                    if (body != null) {
                        // The cast to R is unchecked under erasure, so R has to match the type the
                        // converter produced.
                        HttpResult.Success(body as R)
                    } else {
                        // A 204 with no body becomes ApiError(204, "204", "No Content") instead of
                        // a Success carrying null.
                        if (response.code() == 204) {
                            HttpResult.ApiError(response.code(), response.code().toString(), "No Content", IOException("response data is null"))
                        } else {
                            // 防止 body 为 null 并且状态码不是 204 的情况
                            HttpResult.UnknownError(IllegalArgumentException("response data is invalid"))
                        }
                    }
                } else {
                    // A non-2xx response is wrapped in HttpException so that it follows the same
                    // mapError path as a thrown HttpException, using the response's status code.
                    val httpException = HttpException(response)
                    networkCall.mapError(httpException, response.code())
                }
                delegate.onResponse(networkCall, Response.success(httpResult))
            }
        }
    }
}
