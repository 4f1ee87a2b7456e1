/*
 * Lazily creates a Japanese-locale formatter showing month, day and weekday.
 */
package com.alnenor.business.cards.hour

import java.text.SimpleDateFormat
import java.util.Locale

/** 日文日期格式化 */
internal val jpDateFormat by lazy {
    SimpleDateFormat("M月d日(E)", Locale.JAPAN)
}
