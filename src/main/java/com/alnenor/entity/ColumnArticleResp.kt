package com.alnenor.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are nullable, so each needs its own null check.
 */
data class ColumnArticleResp(
    @c_2("data")
    val data: List<ArticleInfo>?,
    @c_2("info")
    val columnInfo: ColumnInfo?
)
