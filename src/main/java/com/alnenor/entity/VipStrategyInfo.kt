package com.alnenor.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * displayCount defaults to 3; abConfig is the only var property here.
 */
data class VipStrategyInfo(
    @c_2("type")
    val type: String = "",
    @c_2("name")
    val name: String = "",
    @c_2("display_count")
    val displayCount: Int = 3,
    @c_2("title")
    val title: String = "",
    @c_2("link")
    val link: String = "",
    @c_2("items")
    val images: List<WeightImage> = emptyList(),
    var abConfig: String = ""
)
