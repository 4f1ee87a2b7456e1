package com.alnenor.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * jiShort alone has no default, so building one in code must pass it.
 */
data class CalendarInfo(
    @c_2("lunar")
    val lunar: String = "",
    @c_2("tgdz")
    val tgdz: String = "",
    @c_2("yi_short")
    val yiShort: String = "",
    @c_2("ji_short")
    val jiShort: String,
    @c_2("datekey")
    val date: String = "",
    @c_2("terms")
    val terms: String = "",
    @c_2("festivals")
    val festivals: String = "",
)
