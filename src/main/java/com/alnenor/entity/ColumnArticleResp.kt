/*
 * Pairs a column's ColumnInfo from key info with its articles from key data; either may be null.
 */
package com.alnenor.entity

import com.google.gson.annotations.SerializedName

data class ColumnArticleResp(
    @SerializedName("data")
    val data: List<ArticleInfo>?,
    @SerializedName("info")
    val columnInfo: ColumnInfo?
)
