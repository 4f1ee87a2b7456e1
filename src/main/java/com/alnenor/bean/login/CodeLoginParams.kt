package com.alnenor.bean.login

import com.google.gson.annotations.SerializedName as c_2

/**
 * desc 用验证码登录 请求参数
 */
class CodeLoginParams(
    @c_2("phone_num")
    val phoneNum: String,
    val code: String,
    @c_2("device_id")
    val deviceId: String,
    @c_2("app_name")
    val appName: String,
    @c_2("device_name")
    val deviceName: String,
    val appVersion: String,
    @c_2("area_code")
    val areaCode: String?,
    @c_2("code_id")
    val codeId: String
)
