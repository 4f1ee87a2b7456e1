package com.alnenor.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * data is nullable, so callers must handle a missing calendar.
 */
data class CalendarResp(
    @c_2("calendar")
    val data: CalendarInfo?
)
