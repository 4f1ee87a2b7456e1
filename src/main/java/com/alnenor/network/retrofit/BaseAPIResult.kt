/*
 * Gson model of a response whose fields accept alternate keys: code or rc, data or result, message
 * or error. Success means code 0. error builds a new Failure from code and message when hasError()
 * holds, else returns null.
 */
package com.alnenor.network.retrofit

import com.google.gson.annotations.SerializedName

data class BaseAPIResult<T : Any>(
    @SerializedName(value = "code", alternate = ["rc"])
    val code: Int,

    @SerializedName(value = "data", alternate = ["result"])
    override val data: T? = null,

    @SerializedName(value = "message", alternate = ["error"])
    val message: String? = null
) : ApiResponse<T, BaseAPIResult.Failure> {

    data class Failure(
        val code: Int,
        val message: String?
    ) : ApiResponse.ApiError

    override val error: Failure?
        get() = if (this.hasError()) Failure(
            code = code,
            message = message
        ) else null

    override val isSuccess: Boolean
        get() = code == 0
}
