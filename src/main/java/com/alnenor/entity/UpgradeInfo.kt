package com.alnenor.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * 升级信息
 *
 */
data class UpgradeInfo(
    @c_2("force")
    var isForce: Boolean = false,

    @c_2("link")
    var link: String = "",

    @c_2("title")
    var title: String = "",

    @c_2("content")
    var content: String = "",

    )
