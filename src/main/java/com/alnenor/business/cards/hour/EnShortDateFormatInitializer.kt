/*
 * Lazily creates a US-locale formatter showing abbreviated month and day.
 */
package com.alnenor.business.cards.hour

import java.text.SimpleDateFormat
import java.util.Locale

/** 英文格式(简略) */
internal val enDateFormat1 by lazy {
    SimpleDateFormat("MMM d", Locale.US)
}
