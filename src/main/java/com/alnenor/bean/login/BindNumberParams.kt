package com.alnenor.bean.login

import com.google.gson.annotations.SerializedName as c_2

/**
 * verifyId and oauthToken may be null; the rest are required.
 */
class BindNumberParams(
    @c_2("phone_num")
    val phoneNum: String,
    val code: String,
    @c_2("verify_id")
    val verifyId: String?,
    @c_2("oauth_token")
    val oauthToken: String?
)
