/*
 * Decides whether an activity entry is shown to the current user by matching its user_type code
 * against the VIP and SVIP status read from UserManager. A null or unknown code hides the entry,
 * and code 0 shows it to everyone.
 */
@file:JvmName("ActivitiesBeanKt")

package com.alnenor.entity

import com.alnenor.util.UserManager

const val TYPE_ALL_USER = 0 //所有用户

const val TYPE_ALL_NOT_VIP = 1 //非VIP用户

const val TYPE_VIP_SVIP = 2 //VIP、SVIP、用户

const val TYPE_NOT_SVIP = 3 //非SVIP用户

fun ActivitiesBean.isVisibleToUser(): Boolean {
    // 对空值和有值的进行区分
    val userType = user_type ?: return false
    if (userType == TYPE_ALL_USER) {
        return true
    }

    return when (userType) {
        TYPE_ALL_NOT_VIP -> {
            //非VIP、非SVIP用户
            !(UserManager.getInstance().isVip() || UserManager.getInstance().isSvip())
        }
        TYPE_VIP_SVIP -> {
            //VIP、SVIP用户
            (UserManager.getInstance().isVip() || UserManager.getInstance().isSvip())
        }
        // Code 3 passes VIP users who are not SVIP, as well as users with neither status.
        TYPE_NOT_SVIP -> {
            //非SVIP用户
            !UserManager.getInstance().isSvip()
        }
        else -> false
    }
}
const val TYPE_ALERT_FEED = "alert_feed"
