/*
 * Holds a column's id, name and avatar from JSON, each defaulting to an empty string.
 */
package com.alnenor.entity

import com.google.gson.annotations.SerializedName

data class ColumnInfo(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("avatar")
    val avatar: String = "",
)
