/*
 * Holds one VIP strategy entry that Gson fills from JSON. The "items" key fills images, and
 * abConfig has no key annotation and is a var, so it can be set after parsing.
 */
package com.alnenor.entity

import com.google.gson.annotations.SerializedName

data class VipStrategyInfo(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("display_count")
    val displayCount: Int = 3,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("link")
    val link: String = "",
    @SerializedName("items")
    val images: List<WeightImage> = emptyList(),
    var abConfig: String = ""
)
