package com.alnenor.entity

import com.alnenor.util.UserManager

/**
 * 是否应该展示此活动
 */
fun A14Config.shouldShowActivity(): Boolean {

    // Returns true only when the user's tier fits user_type. Each branch that does not return false
    // falls through to true.
    when (user_type) {
        //指定0:所有用户
        0 -> {

        }
        //指定1:非会员
        1 -> {
            val userManager = UserManager.getInstance()
            if (userManager.isVip() || userManager.isSvip()) {
                return false
            }

        }
        //指定2:Vip或Svip用户
        2 -> {
            val userManager = UserManager.getInstance()
            // Shown when the user is either Vip or Svip.
            if (!userManager.isVip() && !userManager.isSvip()) {
                return false
            }
        }
        //指定3:非会员和Vip
        3 -> {
            val userManager = UserManager.getInstance()
            if (userManager.isSvip()) {
                return false
            }
        }
        //未指定或未知类型不展示
        else -> {
            return false
        }
    }

    return true
}
