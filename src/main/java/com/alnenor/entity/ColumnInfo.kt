package com.alnenor.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field has a default, so an instance needs no arguments.
 */
data class ColumnInfo(
    @c_2("id")
    val id: String = "",
    @c_2("name")
    val name: String = "",
    @c_2("avatar")
    val avatar: String = "",
)
