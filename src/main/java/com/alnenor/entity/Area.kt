/*
 * An area that Gson maps from JSON, with an optional id and a required name.
 */
package com.alnenor.entity

import com.google.gson.annotations.SerializedName

/**
 * 简单的区域信息
 */
data class Area(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String
) {
    companion object {
        /**
         * Shared "all" entry, built with a null id.
         */
        val all = Area(null, "全部")
    }
}
