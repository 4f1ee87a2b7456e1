package com.alnenor.entity

import com.google.gson.annotations.SerializedName

/**
 * @Description:活动卡片
 */
data class ActivityCardInfo(
    /** 活动形式：卡片直接展示*/
    @SerializedName("type")
    val type: String = "card",

    /** 活动名称*/
    @SerializedName("name")
    val name: String = "",

    /** 用户类型*/
    @SerializedName("user_type")
    val userType: Int = 0,

    /** 是否可以跳过*/
    @SerializedName("can_skip")
    val canSkip: Boolean = false,

    /** 活动显示时长*/
    @SerializedName("display_time")
    val displayTime: Int = 0,

    /** 新老用户判定标志：true-新用户；false-老用户*/
    @SerializedName("first_install")
    val firstInstall: Boolean?
)
