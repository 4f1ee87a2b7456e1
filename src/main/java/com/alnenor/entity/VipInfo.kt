package com.alnenor.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * expireTime and isAutoRenewal have no defaults and must be supplied; expireDay starts at 0.
 */
data class VipInfo(
        @c_2("expires_time")
        val expireTime: Long,
        @c_2("is_auto_renewal")
        val isAutoRenewal: Boolean,
        var expireDay: Int = 0,
        override var displayTips: String = ""
) : DisplayNotiInfo
