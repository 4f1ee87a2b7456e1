package com.alnenor.bean.login

import com.google.gson.annotations.SerializedName

/**
 * desc 绑定三方账号 请求参数
 */
class BindAccountParams(
    @SerializedName("access_token")
    val accessToken: String,
    val platform: String,
    val uid: String,
    @SerializedName("client_id")
    val clientId: String
)
