package com.alnenor.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * serverTime has no default and cannot be null, unlike the other fields.
 */
data class VipInfoResp(
    /**
     * 即将到期提醒信息
     */
    @c_2("upcoming_renewals")
    val renewalInfos: List<RenewalNotiInfo>?,
    /**
     * vip会员信息
     */
    @c_2("vip")
    val vipInfo: VipInfo?,
    /**
     * svip会员信息
     */
    @c_2("svip")
    val svipInfo: VipInfo?,
    /**
     * 是否展示会员到期提醒
     */
    @c_2("show_upcoming_renewal")
    val isDisplay: Boolean = false,
    /**
     * 服务器时间
     */
    @c_2("server_time")
    val serverTime: Long,
    /**
     * 试用svip信息
     */
    @c_2("trial_svip")
    val trialSvip: TrialSvipInfo?
)
