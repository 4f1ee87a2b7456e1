/*
 * Gson fills the page, total and data JSON fields into private properties, which read-only getters
 * expose under different names.
 */
package com.alnenor.network.retrofit

import com.google.gson.annotations.SerializedName

/**
 * 通用列表响应结构，适配常见分页接口。
 */
data class ListResp<T>(
    @SerializedName("page") private val page: Int,
    @SerializedName("total") private val total: Int,
    @SerializedName("data") private val data: List<T>?,
) {
    val items: List<T>? get() = data
    val pageNumber: Int get() = page
    val totalCount: Int get() = total
}
