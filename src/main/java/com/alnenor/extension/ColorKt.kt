/*
 * Parses a colour string with Color.parseColor and returns 0 when parsing throws.
 */
package com.alnenor.extension

import android.graphics.Color
import androidx.annotation.ColorInt

@ColorInt
fun String.parseColorSafe(): Int {
    return try { Color.parseColor(this) } catch (e: Exception) { 0 }
}
