package app.range

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt

/** Bounding, min/max and rounding helpers for ints, longs, floats and doubles. */
object MathUtils2 {
    @JvmStatic fun bound(a: Int, b: Int): Int = minOf(a, b)
    @JvmStatic fun min(a: Int, b: Int): Int = minOf(a, b)
    @JvmStatic fun min(a: Float, b: Float): Float = minOf(a, b)
    @JvmStatic fun max(a: Int, b: Int): Int = maxOf(a, b)
    @JvmStatic fun max(a: Float, b: Float): Float = maxOf(a, b)
    @JvmStatic fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
    @JvmStatic fun clampInt(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
    @JvmStatic fun clampFloat(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
    @JvmStatic fun atLeast(value: Int, min: Int): Int = value.coerceAtLeast(min)
    @JvmStatic fun coerce(value: Int, min: Int): Int = value.coerceAtLeast(min)
    @JvmStatic fun coerceAtLeast(value: Float, min: Float): Float = value.coerceAtLeast(min)
    @JvmStatic fun limit(value: Long, min: Long): Long = value.coerceAtLeast(min)
    @JvmStatic fun limitTo(value: Float, max: Int): Float = value.coerceAtMost(max.toFloat())
    @JvmStatic fun toInt(value: Float): Int = value.toInt()
    @JvmStatic fun roundToInt(value: Float): Int = value.roundToInt()
    @JvmStatic fun roundToInt(value: Double): Int = value.roundToInt()
    @JvmStatic fun round(value: Double): Int = value.roundToInt()
    @JvmStatic fun roundValue(value: Double): Int = value.roundToInt()
    @JvmStatic fun roundValue(value: Float): Int = value.roundToInt()
}

/** Rounds half up to one decimal place. */
object RoundingUtils {
    fun roundHalfUp(value: Float): Float = BigDecimal(value.toString()).setScale(1, RoundingMode.HALF_UP).toFloat()
}

/** This value, but not above [max]. */
fun Float.clampFloat(max: Int): Float = coerceAtMost(max.toFloat())

/** This value, or [default] when it is 0 (a size not measured yet). */
fun Int.nonZero(default: Int): Int = if (this == 0) default else this

/** Rounds a fraction to the nearest whole number. */
fun Float.roundFraction(): Int = roundToInt()
