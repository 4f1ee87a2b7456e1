package com.alnenor.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every property has a default, so BannerInfo() gives a "banner"-type entry. isShare is the only
 * flag that defaults to true.
 */
data class BannerInfo(
    @c_2("type")
    val type: String = "banner",
    @c_2("name")
    val name: String = "",
    @c_2("title")
    val title: String = "",
    @c_2("link")
    val link: String = "",
    @c_2("user_type")
    val userType: Int = 0,
    @c_2("can_skip")
    val canSkip: Boolean = false,
    @c_2("display_time")
    val displayTime: Int = 0,
    @c_2("is_share")
    val isShare: Boolean = true,
    @c_2("image_light")
    val imageLight: String = "", //亮色图片
    @c_2("image_dark")
    val imageDark: String = "", //暗色图片
)
