/*
 * Null-tolerant number, boolean and text helpers: a nullable receiver falls back to 0, false, -1,
 * "--" or an empty string, and most aliases delegate to intOrZero, doubleOrZero, longOrZero,
 * floatOrZero, roundToInt, trimmed or fixed. Text is built either by a fresh default-locale
 * NumberFormat with grouping off and a cap on fraction digits, or by String.format for a fixed
 * count of decimals.
 */
@file:JvmName("NumberExtsKt")

package com.alnenor.extension

import java.math.RoundingMode
import java.text.NumberFormat
import kotlin.math.floor
import kotlin.math.roundToInt as mathRoundToInt

fun Double?.doubleToString(): String {
    if (null == this) {
        return "0"
    }
    // toInt truncates toward zero and saturates at the Int range, so 3.0 prints "3", 3.5 prints
    // "3.5", and 1e10 fails the check and prints "1.0E10" through toString.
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
    // Trailing zeros are dropped and rounding is NumberFormat's default half-even, so 0.125 with
    // len 2 gives "0.12" and 2.0 gives "2". The decimal separator follows the default locale.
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
    // With half-up rounding, 0.125 and len 2 give "0.13" here, but "0.12" from formatDouble.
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
    // A negative half leaves remainder -0.5, as in -2.5 % 1. Math.round would send -2.5 up to -2,
    // so floor is used to give -3, while 2.5 still rounds to 3.
    return if (this % 1 != -0.5) {
        Math.round(this).toInt()
    } else floor(this).toInt()
}

// Negative halves (x.5 below zero) round down, away from zero; everything else rounds to nearest
fun Float.roundToInt(): Int {
    return if (this % 1 != -0.5f) {
        // kotlin.math.roundToInt is imported under the alias mathRoundToInt, so the plain name
        // roundToInt in this file resolves to these local versions.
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
 * Keeps the low 24 RGB bits and puts alpha×255, truncated, in the top byte. Alpha is clamped to
 * 0..1, so 0xFF112233 with 0.5f becomes 0x7F112233 and 2f gives an opaque colour.
 */
fun Int.withAlpha(alpha: Float) = (this and 0xffffff) or (
   (alpha.coerceIn(0f, 1f) * 255).toInt() shl 24
)

// Null-safe number helpers: a null receiver gives 0 (or the named fallback).
internal fun trimmed(value: Double, digits: Int): String {
    // This is the shared formatter for the trimmed helpers: half-up rounding, no grouping, at most
    // digits decimals and no trailing zeros. For example, 2.50 with 2 digits gives "2.5" and 0.125
    // gives "0.13".
    val nf = NumberFormat.getInstance()
    nf.isGroupingUsed = false
    nf.maximumFractionDigits = digits
    nf.roundingMode = RoundingMode.HALF_UP
    return nf.format(value)
}

/**
 * Rounds or pads to exactly digits decimals in the default locale, so 3.1 with 2 gives "3.10".
 */
internal fun fixed(value: Double, digits: Int): String = String.format("%.${digits}f", value)

/**
 * Number.toInt truncates toward zero, so 2.9 gives 2, -2.9 gives -2 and null gives 0; most *OrZero
 * aliases below delegate to these four.
 */
fun Number?.intOrZero(): Int = this?.toInt() ?: 0
fun Number?.doubleOrZero(): Double = this?.toDouble() ?: 0.0
fun Number?.floatOrZero(): Float = this?.toFloat() ?: 0f
fun Number?.longOrZero(): Long = this?.toLong() ?: 0L
fun Number?.toIntOrZero(): Int = intOrZero()
/**
 * Parses as Double first, so " 12 " gives 12, "3.7" gives 3, and "abc" or null gives 0. Values
 * beyond the Int range saturate at Int.MAX_VALUE or Int.MIN_VALUE.
 */
fun String?.toIntOrZero(): Int = this?.trim()?.toDoubleOrNull()?.toInt() ?: 0
fun Number?.toDoubleOrZero(): Double = doubleOrZero()
fun String?.toDoubleOrZero(): Double = this?.trim()?.toDoubleOrNull() ?: 0.0
fun Number?.toLongOrZero(): Long = longOrZero()
/**
 * Also goes through Double, so "12.9" gives 12, and very long digit strings keep only Double
 * precision.
 */
fun String?.toLongOrZero(): Long = this?.trim()?.toDoubleOrNull()?.toLong() ?: 0L
fun Number?.toFloatOrZero(): Float = floatOrZero()
fun Number?.orZeroInt(): Int = intOrZero()
fun Number?.orZeroLong(): Long = longOrZero()
fun Number?.orZeroFloat(): Float = floatOrZero()
fun Number?.orZeroDouble(): Double = doubleOrZero()
@get:JvmName("orZeroLongValue") val Number?.orZeroLong: Long get() = longOrZero()
@get:JvmName("orZeroFloatValue") val Number?.orZeroFloat: Float get() = floatOrZero()
@get:JvmName("orZeroDoubleValue") val Number?.orZeroDouble: Double get() = doubleOrZero()
fun Int?.nullToZero(): Int = this ?: 0
fun Long?.nullToZero(): Long = this ?: 0L
fun Double?.nullToZero(): Double = this ?: 0.0
fun Float?.nullToZero(): Float = this ?: 0f
fun Int?.orDefault(): Int = this ?: 0
fun Long?.orDefault(): Long = this ?: 0L
fun Boolean?.orDefault(): Boolean = this ?: false
fun Number?.toSafeInt(): Int = intOrZero()
fun String?.toSafeInt(): Int = toIntOrZero()
fun Number?.toIntSafe(): Int = intOrZero()
fun String?.toIntSafe(): Int = toIntOrZero()
fun Number?.toSafeDouble(): Double = doubleOrZero()
fun Number?.toSafeLong(): Long = longOrZero()
fun String?.toSafeLong(): Long = toLongOrZero()
fun String?.toSafeFloat(): Float = this?.trim()?.toFloatOrNull() ?: 0f
fun Number?.safeDouble(): Double = doubleOrZero()
fun Number?.safeLong(): Long = longOrZero()
fun Number?.safeInt(): Int = intOrZero()
/**
 * Null, NaN and both infinities all become 0f, and any finite value passes through unchanged.
 */
fun Float?.safeFloat(): Float = this?.takeIf { !it.isNaN() && !it.isInfinite() } ?: 0f
@get:JvmName("safeFloatValue") val Float?.safeFloat: Float get() = safeFloat()
@get:JvmName("safeSizeValue") val Int?.safeSize: Int get() = this ?: 0
fun Long?.safeValue(): Long = this ?: 0L
fun Int?.sizeOrZero(): Int = this ?: 0
fun Int?.unboxInt(): Int = this ?: 0
fun Long?.unboxLong(): Long = this ?: 0L
fun Long?.toLongValue(): Long = this ?: 0L
/**
 * Unlike the other Long fallbacks, this one defaults to -1 unless another default is passed.
 */
fun Long?.toLongOrDefault(default: Long = -1L): Long = this ?: default
fun Number?.toDoubleValue(): Double = doubleOrZero()
fun Number?.toDisplayValue(): Double = doubleOrZero()
fun Number?.valueOrZero(): Double = doubleOrZero()
/**
 * Null shows as "--" here and in toDisplayText, but as an empty string in toTrackValue.
 */
fun Any?.valueOrDash(): String = this?.toString() ?: "--"
fun Int?.toDisplayText(): String = this?.toString() ?: "--"
fun Any?.toTrackValue(): String = this?.toString() ?: ""
fun Float.toFloatValue(): Float = this
@get:JvmName("toNonNullFloatValue") val Number?.toNonNullFloat: Float get() = floatOrZero()
@get:JvmName("asLongValue") val Number?.asLong: Long get() = longOrZero()
@get:JvmName("asIntValue") val Number?.asInt: Int get() = intOrZero()
fun Int?.intOrMinusOne(): Int = this ?: -1
fun Number?.orNegativeOne(): Int = this?.toInt() ?: -1
fun Double?.normalize(): Double = this ?: 0.0
fun Int.normalized(): Int = coerceAtLeast(0)
fun Long.nonNegative(): Long = coerceAtLeast(0L)
fun Int.sanitizeInt(): Int = coerceAtLeast(0)
/**
 * These call the local roundToInt, so negative halves round away from zero: -1.5 gives -2 and 1.5
 * gives 2.
 */
fun Double.doubleToInt(): Int = roundToInt()
fun Float.toRoundedInt(): Int = roundToInt()
fun Number.roundInt(): Int = toDouble().roundToInt()
fun Int.pxValue(): Float = toFloat()
/** Rounds to a whole number, keeping the Double type. */
fun Double.roundValue(): Double = roundToInt().toDouble()
fun Double.round(): Int = roundToInt()
/**
 * BigDecimal(double) takes the exact binary value, so 2.675, which is stored just below that,
 * rounds half-up to 2.67; null gives 0.0.
 */
fun Number?.roundToDecimals(digits: Int): Double =
    java.math.BigDecimal(doubleOrZero()).setScale(digits, RoundingMode.HALF_UP).toDouble()

// Boolean helpers
fun Boolean?.isTrue(): Boolean = this == true
/**
 * Every helper in this group reads null and false alike as false.
 */
@get:JvmName("isTrueValue") val Boolean?.isTrue: Boolean get() = this == true
fun Boolean?.asBoolean(): Boolean = this == true
@get:JvmName("asBooleanValue") val Boolean?.asBoolean: Boolean get() = this == true
fun Boolean?.toBooleanOrFalse(): Boolean = this == true
fun Boolean?.booleanOrFalse(): Boolean = this == true
fun Boolean?.nullToFalse(): Boolean = this == true
fun Boolean?.safeBoolean(): Boolean = this == true
fun Boolean?.toBoolean(): Boolean = this == true

// Text formatting: "trimmed" drops trailing zeros, "fixed" keeps exactly [digits] decimals.
fun Number?.formatPrice(digits: Int = 2): String = trimmed(doubleOrZero(), digits)
/**
 * Uses two decimals by default and drops trailing zeros, so 3.10 gives "3.1" and 5 gives "5".
 */
fun Number?.toPriceString(): String = formatPrice()
fun Number?.formatNumber(digits: Int = 2): String = trimmed(doubleOrZero(), digits)
fun Number?.formatDecimal(digits: Int): String = trimmed(doubleOrZero(), digits)
fun Number?.formatDecimals(digits: Int): String = trimmed(doubleOrZero(), digits)
fun Number?.formatWithDecimals(digits: Int): String = trimmed(doubleOrZero(), digits)
fun Number?.formatScale(digits: Int): String = trimmed(doubleOrZero(), digits)
fun Number?.toDecimalText(digits: Int): String = trimmed(doubleOrZero(), digits)
fun Float.toFloatDecimalText(digits: Int): String = trimmed(toDouble(), digits)
/**
 * Goes through fixed, so 3.1 with 2 gives "3.10" rather than formatDecimal's "3.1".
 */
fun Number?.formatFixed(digits: Int): String = fixed(doubleOrZero(), digits)
fun Number?.toDecimalString(digits: Int): String = fixed(doubleOrZero(), digits)
/** Rain amount with one decimal, trailing zero dropped. */
fun Number?.formatRainValue(): String = trimmed(doubleOrZero(), 1)

/** The colour with its alpha replaced by [alpha] (0..1). */
fun Int.blendColor(alpha: Float): Int = withAlpha(alpha)

/** Index of a cached ride step; a missing index is -1. */
fun Int?.toCacheType(): Int = this ?: -1
fun Boolean?.toCaiyunModel(): Boolean = this == true
/** The splash type as the code sent with an ad request; empty when unknown. */
fun Int?.toSplashCode(): String = this?.toString().orEmpty()
@get:JvmName("orZeroIntValue") val Number?.orZeroInt: Int get() = intOrZero()
@get:JvmName("floatOrZeroValue") val Number?.floatOrZero: Float get() = floatOrZero()
