/*
 * Gson-mapped list entry implementing Entrance; JSON key feature_type fills type, while sortPair,
 * useRecent and exposure have no SerializedName and are mutable.
 */
package com.alnenor.entity

import com.google.gson.annotations.SerializedName
import base.ListItemModel

data class LifeEntranceInfo(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("avatar")
    val avatar: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("feature_type")
    val type: String = "",
    @SerializedName("badge_type")
    val badgeType:String = "",
    @SerializedName("badge")
    val badge: String = "",
    var sortPair: Pair<Int, Long>? = null,
    var useRecent: Boolean = false,
    var exposure: Boolean = false
) : ListItemModel(), Entrance {
    /**
     * Fake is an Entrance carrying no fields.
     */
    class Fake : Entrance
}
