/*
 * Gson fills errorMsg and errorCode from the JSON keys "error" and "error_code".
 */
package com.alnenor.bean

import com.google.gson.annotations.SerializedName

open class BaseApiErrorEntity(
    @SerializedName("error") val errorMsg: String? = "",
    @SerializedName("error_code") val errorCode: Int = -1
)
