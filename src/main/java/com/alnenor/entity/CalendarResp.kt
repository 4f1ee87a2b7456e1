package com.alnenor.entity

import x2.c_2

/**
 * data is nullable, so callers must handle a missing calendar.
 */
data class CalendarResp(
    @c_2("calendar")
    val data: CalendarInfo?
)
