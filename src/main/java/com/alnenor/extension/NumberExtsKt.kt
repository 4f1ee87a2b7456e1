package com.alnenor.extension

import java.math.RoundingMode
import java.text.NumberFormat
import kotlin.math.floor
import kotlin.math.roundToInt as mathRoundToInt

/**
 * Null gives "0". A whole value drops the ".0", so 3.0 gives "3" and 3.5 gives "3.5". Values
 * beyond Int range saturate in toInt, never compare equal, and fall back to toString().
 */
fun Double?.doubleToString(): String {
    if (null == this) {
        return "0"
    }
    val int = toInt().toDouble()
    return if (int == this) {
        toInt().toString()
    } else toString()
}

fun Float?.floatToString(): String {
    if (null == this) {
        return "0"
    }
    val int = toInt().toFloat()
    return if (int == this) {
        toInt().toString()
    } else toString()
}

fun Double?.formatDouble(len: Int): String {
    if (null == this) {
        return "0"
    }
    // The default-locale format may use a comma as decimal separator. Default rounding is
    // HALF_EVEN, so 2.5 with len 0 gives "2".
    val nf = NumberFormat.getInstance()
    nf.isGroupingUsed = false
    nf.maximumFractionDigits = len
    return nf.format(this)
}

fun Float?.formatFloat(len: Int): String {
    if (null == this) {
        return "0"
    }
    val nf = NumberFormat.getInstance()
    nf.isGroupingUsed = false
    nf.maximumFractionDigits = len
    return nf.format(this)
}

fun Double?.formatDoubleHalfUp(len: Int): String {
    if (null == this) {
        return "0"
    }
    val nf = NumberFormat.getInstance()
    nf?.isGroupingUsed = false
    nf?.maximumFractionDigits = len
    // With HALF_UP, 2.5 with len 0 gives "3" instead of the default "2".
    nf?.roundingMode = RoundingMode.HALF_UP
    return nf?.format(this) ?: ""
}

fun Float?.formatFloatHalfUp(len: Int): String {
    if (null == this) {
        return "0"
    }
    val nf = NumberFormat.getInstance()
    nf?.isGroupingUsed = false
    nf?.maximumFractionDigits = len
    nf?.roundingMode = RoundingMode.HALF_UP
    return nf?.format(this) ?: ""
}

// Negative halves (x.5 below zero) round down, away from zero; everything else rounds to nearest
fun Double.roundToInt(): Int {
    // Example: -2.5 % 1 is -0.5, so floor gives -3 where Math.round would give -2.
    return if (this % 1 != -0.5) {
        Math.round(this).toInt()
    } else floor(this).toInt()
}

// Negative halves (x.5 below zero) round down, away from zero; everything else rounds to nearest
fun Float.roundToInt(): Int {
    return if (this % 1 != -0.5f) {
        this.mathRoundToInt()
    } else floor(this).toInt()
}

fun Boolean?.orFalse(): Boolean {
    return this ?: false
}

fun Boolean?.orTrue(): Boolean {
    return this ?: true
}

fun Double?.orZero(): Double {
    return this ?: 0.0
}

fun Float?.orZero(): Float {
    return this ?: 0f
}

fun Int?.orZero(): Int {
    return this ?: 0
}

fun Long?.orZero() : Long {
    return  this ?: 0
}

/**
 * Replaces the alpha byte and keeps RGB; alpha is clamped to 0..1. Example: 0xFF0000 with 0.5f
 * gives 127 shl 24, so 0x7FFF0000.
 */
fun Int.withAlpha(alpha: Float) = (this and 0xffffff) or (
   (alpha.coerceIn(0f, 1f) * 255).toInt() shl 24
)
