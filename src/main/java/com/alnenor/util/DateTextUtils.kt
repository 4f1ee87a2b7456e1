package com.alnenor.util

import android.content.Context
import java.util.Calendar

/** Day labels for the weekly card and the life-index header. */
object DateTextUtils {
    fun isChinese(context: Context): Boolean = AppUtils.isChineseOrTraditional(context)
    /** Chinese labels have room for the wind direction in the text; other languages show it as an icon. */
    fun isWindDirectionVisible(context: Context): Boolean = isChinese(context)
    fun getDayDescription(calendar: Calendar, context: Context): String = AppUtils.getWeekdayName(calendar, context)
}
