/*
 * Gson maps title, avatar, url and banner_type onto this Banner; posID has no serialized name, and
 * Fake is an empty Banner.
 */
package com.alnenor.entity

import com.google.gson.annotations.SerializedName

data class LifeBannerInfo(
    @SerializedName("title") val title: String = "", @SerializedName("avatar") val avatar: String = "",
    @SerializedName("url") val url: String = "", @SerializedName("banner_type") var type: String = "",
    var posID: String = ""
) : Banner {

  class Fake : Banner
}
