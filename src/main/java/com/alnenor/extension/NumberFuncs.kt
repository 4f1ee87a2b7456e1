/*
 * Top-level function forms of the extension helpers, for Java and for callers holding a plain
 * value. Null numbers and booleans become 0 or false, formatting and parsing forward to the Number
 * and String extensions, and resource lookups go through the application Context from
 * AppInitializer. The dp helpers forward to Density in the same way as DensityExts.
 */
package com.alnenor.extension

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.AppInitializer

// Call forms of the null-safe helpers in NumberExtsKt, for callers that pass the value.
fun intOrZero(value: Number?): Int = value.intOrZero()
/**
 * A null Double gives 0.0; any other value passes through unchanged.
 */
fun nullToZero(value: Double?): Double = value ?: 0.0
fun nullToZeroInt(value: Number?): Int = value.intOrZero()
fun nullableToInt(value: Number?): Int = value.intOrZero()
fun toSafeInt(value: Number?): Int = value.intOrZero()
fun toByteValue(value: Number?): Int = value.intOrZero()
/**
 * Comparing with true maps both null and false to false; orFalse and toBooleanValue work the same
 * way.
 */
fun booleanOrFalse(value: Boolean?): Boolean = value == true
fun toBooleanValue(value: Boolean?): Boolean = value == true
fun expiryOrZero(expiresAt: Long?): Long = expiresAt ?: 0L
/** Days left; a negative count means already expired. */
fun remainingDays(days: Int): Int = days
/**
 * digits defaults to 2 here and in formatNumber, while formatDecimal needs the caller to pass it.
 */
fun formatPrice(price: Number?, digits: Int = 2): String = price.formatPrice(digits)
fun formatNumber(value: Number?, digits: Int = 2): String = value.formatNumber(digits)
fun formatDecimal(value: Number?, digits: Int): String = value.formatDecimal(digits)
fun parseDouble(s: String?): Double = s.parseDouble()
/**
 * A null string gives default, which is 0 unless the caller passes another value.
 */
fun parseInt(s: String?, default: Int = 0): Int = s.parseInt(default)

/** A velocity usable in fling maths: NaN or infinite gives 0. */
fun sanitizeVelocity(velocity: Float): Float = if (velocity.isNaN() || velocity.isInfinite()) 0f else velocity

/**
 * Uses the application Context from AppInitializer, so it works without an Activity reference; the
 * two string lookups below do the same.
 */
fun colorOf(@ColorRes id: Int): Int = ContextCompat.getColor(AppInitializer.getContext(), id)
fun getStringFromContext(@StringRes id: Int): String = AppInitializer.getContext().getString(id)
fun getResString(@StringRes id: Int): String = AppInitializer.getContext().getString(id)

// dp to px: with a Context its display metrics, otherwise the system density.
fun dipToPxInt(dp: Number, context: Context?): Float = Density.dipToPxInt(dp, context)
fun dipToPxFloat(dp: Number, context: Context?): Float = Density.dipToPx(dp, context)
fun dpToPxInt(dp: Number): Float = Density.dpToPxInt(dp)
fun dp2px(dp: Number, context: Context?): Float = Density.dipToPx(dp, context)
fun dp2px(dp: Number): Float = Density.dpToPx(dp)
fun dpInt(dp: Int): Float = Density.dpToPx(dp)
fun dpFloat(dp: Float): Float = Density.dpToPx(dp)
fun intDpToPx(dp: Int): Float = Density.dpToPx(dp)
fun doubleOrZero(value: Number?): Double = value.doubleOrZero()
fun dp(value: Number, context: Context?): Float = Density.dipToPx(value, context)
fun orFalse(value: Boolean?): Boolean = value == true
fun orZero(value: Double?): Double = value ?: 0.0
