/*
 * Gson request body for checking a verification code, carrying phone number, code, optional verify
 * id, type and app name.
 */
package com.alnenor.bean.login

import com.google.gson.annotations.SerializedName

class VerifyCodeParams(
    @SerializedName("phone_num")
    val phoneNum: String,
    val code: String,
    @SerializedName("verify_id")
    val verifyId: String?,
    val type: String,
    @SerializedName("app_name")
    val appName: String
)
