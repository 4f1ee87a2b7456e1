/*
 * Wraps the CalendarInfo found under the JSON key calendar; it may be null.
 */
package com.alnenor.entity

import com.google.gson.annotations.SerializedName

data class CalendarResp(
    @SerializedName("calendar")
    val data: CalendarInfo?
)
