/*
 * Phone-binding request body that Gson writes under snake_case keys; verifyId and oauthToken may
 * be null.
 */
package com.alnenor.bean.login

import com.google.gson.annotations.SerializedName

class BindNumberParams(
    @SerializedName("phone_num")
    val phoneNum: String,
    val code: String,
    @SerializedName("verify_id")
    val verifyId: String?,
    @SerializedName("oauth_token")
    val oauthToken: String?
)
