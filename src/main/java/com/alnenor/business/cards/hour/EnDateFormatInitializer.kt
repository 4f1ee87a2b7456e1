/*
 * Lazily creates a US-locale formatter for hour, minute, month and day.
 */
package com.alnenor.business.cards.hour

import java.text.SimpleDateFormat
import java.util.Locale

/** 英文日期格式化 */
internal val enDateFormat by lazy {
    SimpleDateFormat("HH:mm,MMM d", Locale.US)
}
