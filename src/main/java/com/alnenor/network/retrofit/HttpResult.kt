/*
 * Wraps the outcome of a network call as a sealed value: Success holds the result, while ApiError,
 * NetworkError and UnknownError describe failures and expose their throwable through
 * ThrowableProvider. Callers build values with the companion factories and read them through
 * isSuccess, getOrNull and exceptionOrNull, which each error case overrides to return its
 * throwable.
 */
package com.alnenor.network.retrofit

import java.io.Serializable

sealed class HttpResult<out T> : Serializable {
    companion object {
        fun <T : Any> success(result: T): HttpResult<T> {
            return Success(result)
        }

        /**
         * Requires a non-null errorCode even though ApiError accepts null, and httpCode defaults
         * to -1.
         */
        fun apiError(
            httpCode: Int = -1,
            errorCode: String,
            message: String? = null,
            throwable: Throwable
        ): HttpResult<Nothing> {
            return ApiError(httpCode, errorCode, message, throwable)
        }

        fun networkError(error: Throwable): HttpResult<Nothing> {
            return NetworkError(error)
        }

        fun unknownError(throwable: Throwable?): HttpResult<Nothing> {
            return UnknownError(throwable)
        }
    }

    val isSuccess: Boolean
        get() = this is Success<*>
    /**
     * True for every error case, including UnknownError with a null throwable.
     */
    val isFailure: Boolean
        get() = this !is Success<*>

    /**
     * Gives null for any error case.
     */
    fun getOrNull(): T? {
        return (this as? Success)?.value
    }

    /**
     * Null for Success; of the error cases, only UnknownError can hold a null throwable here.
     */
    open fun exceptionOrNull(): Throwable? = null

    interface ThrowableProvider {
        val throwable: Throwable?
    }

    data class Success<out T>(val value: T) : HttpResult<T>() {
        override fun toString(): String {
            return "Success($value)"
        }
    }

    data class ApiError(
        val httpCode: Int = -1,
        val errorCode: String?,
        val message: String? = null,
        override val throwable: Throwable
    ) : HttpResult<Nothing>(),
        ThrowableProvider {

        override fun exceptionOrNull(): Throwable = throwable

        /**
         * Leaves the throwable out of the text.
         */
        override fun toString(): String {
            return "ApiError(message:$message, httpCode:$httpCode, errorCode:$errorCode)"
        }
    }

    data class NetworkError(override val throwable: Throwable) : HttpResult<Nothing>(),
        ThrowableProvider {

        override fun exceptionOrNull(): Throwable = throwable

        override fun toString(): String {
            // Shows only the throwable's message, which prints as null when the throwable has
            // none.
            return "NetworkError(error:${throwable.message})"
        }
    }

    data class UnknownError(override val throwable: Throwable?) : HttpResult<Nothing>(),
        ThrowableProvider {

        override fun exceptionOrNull(): Throwable? = throwable

        override fun toString(): String {
            return "UnknownError(throwable:${throwable?.message})"
        }
    }
}
