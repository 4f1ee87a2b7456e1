package com.alnenor.entity.activity

import com.alnenor.util.UserManager

// 0: everyone, 1: neither VIP nor SVIP, 2: VIP or SVIP, 3: everyone but SVIP, other values: nobody
fun BannerActivityDetailInfo.shouldShowBanner(): Boolean {
    return when (targetUser) {
        0 -> {
            true
        }
        1 -> {
            val u = UserManager.getInstance()
            !(u.isVip || u.isSvip)
        }
        2 -> {
            val u = UserManager.getInstance()
            u.isVip || u.isSvip
        }
        // A user who is VIP but not SVIP still sees this banner.
        3 -> {
            !UserManager.getInstance().isSvip
        }
        else -> {
            false
        }
    }
}
