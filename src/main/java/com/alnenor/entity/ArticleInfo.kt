/*
 * Holds one article entry read from JSON with Gson, where each annotation names the JSON key to
 * read and alternate lets a second key fill the same property. Note that the avatar key fills
 * cover, not authorAvatar. The nested Fake type is an Article with no fields.
 */
package com.alnenor.entity

import com.google.gson.annotations.SerializedName

/**
 * Only viewCount, isExposed and isCacheData are var, so they can change after parsing. The last
 * two have no SerializedName, so Gson matches them by their own names.
 */
data class ArticleInfo(
    @SerializedName(value = "article_id", alternate = ["id"])
    val id: String = "",
    @SerializedName(value = "author", alternate = ["author_name"])
    val author: String = "",
    @SerializedName("author_avatar")
    val authorAvatar: String = "",
    @SerializedName("avatar")
    val cover: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName(value = "url", alternate = ["cdn_url"])
    val url: String = "",
    @SerializedName("visits")
    var viewCount: Long = 0,
    @SerializedName("category_name")
    val categoryName: String = "",
    @SerializedName("category_times_text")
    val categoryTimesText: String = "",

    @SerializedName("feed_type")
    val feedType: String = "",

    @SerializedName("feed_id")
    val feedId: String = "",

    var isExposed: Boolean = false,
    var isCacheData: Boolean = false
) : Article {
    /**
     * Placeholder entry that carries no article data.
     */
    class Fake : Article
}
