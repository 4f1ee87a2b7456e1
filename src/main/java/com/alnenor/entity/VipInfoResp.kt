/*
 * Gson response model for membership status: upcoming renewal reminders, vip and svip details,
 * whether to show the reminder, server time and trial svip data.
 */
package com.alnenor.entity

import com.google.gson.annotations.SerializedName

data class VipInfoResp(
    /**
     * 即将到期提醒信息
     */
    @SerializedName("upcoming_renewals")
    val renewalInfos: List<RenewalNotiInfo>?,
    /**
     * vip会员信息
     */
    @SerializedName("vip")
    val vipInfo: VipInfo?,
    /**
     * svip会员信息
     */
    @SerializedName("svip")
    val svipInfo: VipInfo?,
    /**
     * 是否展示会员到期提醒
     */
    @SerializedName("show_upcoming_renewal")
    val isDisplay: Boolean = false,
    /**
     * 服务器时间
     */
    @SerializedName("server_time")
    val serverTime: Long,
    /**
     * 试用svip信息
     */
    @SerializedName("trial_svip")
    val trialSvip: TrialSvipInfo?
)
