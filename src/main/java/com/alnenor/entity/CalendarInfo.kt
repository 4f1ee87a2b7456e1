/*
 * Holds one day's calendar data parsed by Gson, each field taken from the JSON key named in its
 * SerializedName; only jiShort has no default.
 */
package com.alnenor.entity

import com.google.gson.annotations.SerializedName

data class CalendarInfo(
    @SerializedName("lunar")
    val lunar: String = "",
    @SerializedName("tgdz")
    val tgdz: String = "",
    @SerializedName("yi_short")
    val yiShort: String = "",
    @SerializedName("ji_short")
    val jiShort: String,
    @SerializedName("datekey")
    val date: String = "",
    @SerializedName("terms")
    val terms: String = "",
    @SerializedName("festivals")
    val festivals: String = "",
)
