package com.alnenor.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * "full" applies only when type is not passed.
 */
data class WebLoginUIInfo(
    // 类型，默认 full
    var type: String? = "full",
    // 扩展字段
    @c_2("extend_info")
    val extendInfo: String?,
)
