package com.alnenor.bean.login

import com.google.gson.annotations.SerializedName

/**
 * desc   : 绑定 解绑 手机号码 参数
 */
class BindOrDelPhoneParams(
    @SerializedName("phone_num")
    val phoneNum: String,
    val code: String,
    @SerializedName("verify_id")
    val verifyId: String?,
    @SerializedName("phone_token")
    val phoneToken: String? = ""
)
