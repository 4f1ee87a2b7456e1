/*
 * Record of an expiry time and auto-renewal flag that Gson reads from snake_case keys, exposing
 * displayTips through DisplayNotiInfo.
 */
package com.alnenor.entity

import com.google.gson.annotations.SerializedName

data class VipInfo(
        @SerializedName("expires_time")
        val expireTime: Long,
        @SerializedName("is_auto_renewal")
        val isAutoRenewal: Boolean,
        var expireDay: Int = 0,
        override var displayTips: String = ""
) : DisplayNotiInfo
