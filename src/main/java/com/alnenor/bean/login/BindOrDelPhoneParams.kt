package com.alnenor.bean.login

import com.google.gson.annotations.SerializedName as c_2

/**
 * desc   : 绑定 解绑 手机号码 参数
 */
class BindOrDelPhoneParams(
    @c_2("phone_num")
    val phoneNum: String,
    val code: String,
    @c_2("verify_id")
    val verifyId: String?,
    @c_2("phone_token")
    val phoneToken: String? = ""
)
