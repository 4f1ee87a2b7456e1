/*
 * Gson-mapped banner description. @SerializedName ties each snake_case JSON key to a camelCase
 * property, and each property declares a default value for when no value is supplied.
 */
package com.alnenor.entity

import com.google.gson.annotations.SerializedName

data class BannerInfo(
    @SerializedName("type")
    val type: String = "banner",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("link")
    val link: String = "",
    @SerializedName("user_type")
    val userType: Int = 0,
    @SerializedName("can_skip")
    val canSkip: Boolean = false,
    @SerializedName("display_time")
    val displayTime: Int = 0,
    @SerializedName("is_share")
    val isShare: Boolean = true,
    @SerializedName("image_light")
    val imageLight: String = "", //亮色图片
    @SerializedName("image_dark")
    val imageDark: String = "", //暗色图片
)
