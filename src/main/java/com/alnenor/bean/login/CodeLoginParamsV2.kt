package com.alnenor.bean.login

import com.google.gson.annotations.SerializedName as c_2

/**
 * desc 用验证码登录V2 请求参数
 */
class CodeLoginParamsV2(
    @c_2("phone_num")
    val phoneNum: String,
    val code: String,
    @c_2("verify_id")
    val verifyId: String
)
