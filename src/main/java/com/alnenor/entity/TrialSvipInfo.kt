/*
 * Maps the expires_time, received_time and is_recharge_vip JSON keys onto nullable fields through
 * Gson's SerializedName.
 */
package com.alnenor.entity

import com.google.gson.annotations.SerializedName

data class TrialSvipInfo(
    @SerializedName("expires_time")
    val expiresTime: Long? = 0L,
    @SerializedName("received_time")
    val receivedTime: Long? = 0L,
    @SerializedName("is_recharge_vip")
    val isRechargeVip: Boolean? = false
)
