package com.alnenor.bean.login

import com.google.gson.annotations.SerializedName

/**
 * desc 用验证码登录V2 请求参数
 */
class CodeLoginParamsV2(
    @SerializedName("phone_num")
    val phoneNum: String,
    val code: String,
    @SerializedName("verify_id")
    val verifyId: String
)
