package com.alnenor.bean.login

import com.alnenor.entity.RenewalNotiInfo
import com.google.gson.annotations.SerializedName as c_2

/**
 * desc   : 获取用户VIP信息
 */
class DetailVipInfo(
    @c_2("server_time")
    val serverTime: String?,
    @c_2("show_upcoming_renewal")
    val showUpcomingRenewal: Boolean,
    val svip: DetailVipOrSvipInfo?,
    @c_2("trial_svip")
    val trialSvip: TrialSvip?,
    @c_2("upcoming_renewals")
    val upcomingRenewals: List<RenewalNotiInfo>,
    val vip: DetailVipOrSvipInfo?
)
