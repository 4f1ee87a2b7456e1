/*
 * Gson model of a response with data, code and message. Success means code 0, and error builds a
 * new Failure from code and message on each read when hasError() holds, else returns null.
 */
package com.alnenor.network.retrofit

import com.google.gson.annotations.SerializedName

data class AloneAPIResult<T>(
    @SerializedName("data")
    override val data: T? = null,

    @SerializedName("code")
    val code: Int = 0,

    @SerializedName("message")
    val message: String? = null,
) : ApiResponse<T, AloneAPIResult.Failure> {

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
