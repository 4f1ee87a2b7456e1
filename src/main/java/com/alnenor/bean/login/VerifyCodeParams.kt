package com.alnenor.bean.login

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only verifyId may be null; every other field is required.
 */
class VerifyCodeParams(
    @c_2("phone_num")
    val phoneNum: String,
    val code: String,
    @c_2("verify_id")
    val verifyId: String?,
    val type: String,
    @c_2("app_name")
    val appName: String
)
