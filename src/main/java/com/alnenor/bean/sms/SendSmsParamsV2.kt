/*
 * Fields Gson writes for a send-message request; type is the only one with neither a default nor a
 * nullable type, so callers must always supply it.
 */
package com.alnenor.bean.sms

import com.google.gson.annotations.SerializedName

class SendSmsParamsV2(
    @SerializedName("phone_num")
    val phoneNum: String?,
    @SerializedName("app_name")
    val appName: String = "weather",
    @SerializedName("os_type")
    val osType: String = "android_pro_huawei",
    val type: String,
    val validate: String?,
    @SerializedName("captcha_id")
    val captchaId: String?
)
