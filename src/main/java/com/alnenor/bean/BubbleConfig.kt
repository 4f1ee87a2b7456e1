/*
 * Bubble config read by Gson from keys id, name and text, with defaults.
 */
package com.alnenor.bean

import com.google.gson.annotations.SerializedName

data class BubbleConfig(
    @field:SerializedName("id") val id: Int = 0,
    @field:SerializedName("name") val name: String = "", // 配置名称
    @field:SerializedName("text") val text: String = "" // 气泡文案
)
