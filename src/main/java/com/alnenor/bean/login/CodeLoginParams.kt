package com.alnenor.bean.login

import com.google.gson.annotations.SerializedName

/**
 * desc 用验证码登录 请求参数
 */
class CodeLoginParams(
    @SerializedName("phone_num")
    val phoneNum: String,
    val code: String,
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("app_name")
    val appName: String,
    @SerializedName("device_name")
    val deviceName: String,
    val appVersion: String,
    @SerializedName("area_code")
    val areaCode: String?,
    @SerializedName("code_id")
    val codeId: String
)
