/*
 * Lazily creates a Japanese-locale formatter showing only month and day.
 */
package com.alnenor.business.cards.hour

import java.text.SimpleDateFormat
import java.util.Locale

/** 日文日期格式化(简略) */
internal val jpDateFormatShort by lazy {
    SimpleDateFormat("M月d日", Locale.JAPAN)
}
