package com.alnenor.bean.login

import com.alnenor.entity.RenewalNotiInfo
import com.google.gson.annotations.SerializedName

/**
 * desc   : 获取用户VIP信息
 */
class DetailVipInfo(
    @SerializedName("server_time")
    val serverTime: String?,
    @SerializedName("show_upcoming_renewal")
    val showUpcomingRenewal: Boolean,
    val svip: DetailVipOrSvipInfo?,
    @SerializedName("trial_svip")
    val trialSvip: TrialSvip?,
    @SerializedName("upcoming_renewals")
    val upcomingRenewals: List<RenewalNotiInfo>,
    val vip: DetailVipOrSvipInfo?
)
