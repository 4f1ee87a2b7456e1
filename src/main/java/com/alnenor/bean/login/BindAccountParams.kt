package com.alnenor.bean.login

import com.google.gson.annotations.SerializedName as c_2

/**
 * desc 绑定三方账号 请求参数
 */
class BindAccountParams(
    @c_2("access_token")
    val accessToken: String,
    val platform: String,
    val uid: String,
    @c_2("client_id")
    val clientId: String
)
