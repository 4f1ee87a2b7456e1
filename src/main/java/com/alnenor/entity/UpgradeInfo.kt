package com.alnenor.entity

import com.google.gson.annotations.SerializedName

/**
 * 升级信息
 *
 */
data class UpgradeInfo(
    @SerializedName("force")
    var isForce: Boolean = false,

    @SerializedName("link")
    var link: String = "",

    @SerializedName("title")
    var title: String = "",

    @SerializedName("content")
    var content: String = "",

    )
