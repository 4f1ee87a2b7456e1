/*
 * Gson model for web login screen options: layout type plus extra info.
 */
package com.alnenor.entity

import com.google.gson.annotations.SerializedName

data class WebLoginUIInfo(
    // 类型，默认 full
    var type: String? = "full",
    // 扩展字段
    @SerializedName("extend_info")
    val extendInfo: String?,
)
