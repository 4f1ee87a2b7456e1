/*
 * Gson model of an error body, where error_code is read as a string.
 */
package com.alnenor.network.retrofit

import com.google.gson.annotations.SerializedName

data class ApiErrorResp(
    @SerializedName("error")
    val msg: String,
    @SerializedName("error_code")
    val code: String,
)
