/*
 * Extension helpers for VipActivitiesInfo that pick the image for the current theme and decide
 * from user_type whether an activity is shown. Membership state is read from UserManager.instance
 * at each call.
 */
@file:JvmName("VipActivitiesInfoKt")

package com.alnenor.entity

import android.content.Context
import android.text.TextUtils

import com.alnenor.util.AppUtils
import com.alnenor.util.UserManager

/**
 * user_type codes that isVisibleToUser matches against.
 */
const val TARGET_USER_NORMAL = 1

const val TARGET_USER_SVIP = 2

const val TARGET_USER_NOT_SVIP = 3

const val TARGET_USER_ALL = 0

/**
 * In dark mode returns image_dark, otherwise image_light. Falls back to the other field when the
 * chosen one is null or empty.
 */
fun VipActivitiesInfo.getActivityText(context: Context): String {
    return if (AppUtils.isDarkMode(context)) {
        if (TextUtils.isEmpty(this.image_dark)) this.image_light else this.image_dark
    } else {
        if (TextUtils.isEmpty(this.image_light)) this.image_dark else this.image_light
    }
}

/**
 * Any user_type outside the four constants hides the activity.
 */
fun VipActivitiesInfo.isVisibleToUser(): Boolean {
    return when (user_type) {
        TARGET_USER_ALL -> true
        TARGET_USER_NORMAL -> !UserManager.instance.isVip() && !UserManager.instance.isSvip()
        // Matches a user holding either tier.
        TARGET_USER_SVIP -> UserManager.instance.isVip() || UserManager.instance.isSvip()
        TARGET_USER_NOT_SVIP -> !UserManager.instance.isSvip()
        else -> false
    }
}
