/*
 * Converts between dp, sp and px in two ways. The plain forms use system display metrics captured
 * once. The Context forms go through TypedValue.applyDimension with that context's metrics.
 * Density gathers both kinds behind Number parameters.
 */
package com.alnenor.extension

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import com.alnenor.utils.LogUtils

/**
 * Read once when the file's class loads, so later density or font-scale changes never reach the
 * conversions that use these values; scaledDensity already includes the font scale.
 */
val density: Float = Resources.getSystem().displayMetrics.density
val scaledDensity: Float = Resources.getSystem().displayMetrics.scaledDensity

private fun dipToPx(context: Context, dip: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dip,
        context.resources.displayMetrics,
    )
}

private fun pxToDip(context: Context, pxValue: Float): Float {
    LogUtils.logDebug("px2dip pxValue$pxValue")
    val scale = context.resources.displayMetrics.density
    LogUtils.logDebug("px2dip scale$scale")

    return pxValue / scale
}


fun Float.dipToPx(context: Context): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this,
        context.resources.displayMetrics,
    )
}

fun Int.dipToPx(context: Context): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.toFloat(),
        context.resources.displayMetrics,
    )
}

/**
 * At system density 3, 16f.dpToPx() is 48f and 48f.pxToDp() is 16f.
 */
fun Float.dpToPx() = density * this

fun Float.pxToDp() = this / density

fun Float.spToPx() = this * scaledDensity

fun Int.dpToPx() = density * this

/**
 * An Int divided by a Float stays Float, so 10.pxToDp() at density 3 is about 3.33, not 3.
 */
fun Int.pxToDp() = this / density

fun Int.spToPx() = this * scaledDensity

/** dp/px conversions; the Context forms use that context's metrics, the others the system density. */
object Density {
    fun dpToPx(dp: Number): Float = dp.toFloat() * density
    /** Whole pixels, typed Float like the other conversions. */
    fun dpToPxInt(dp: Number): Float = dpToPx(dp).toInt().toFloat()
    fun dpIntToPx(dp: Int): Float = dpToPx(dp)
    fun pxToDp(px: Number): Float = px.toFloat() / density
    /**
     * Truncates toward zero: 10px at density 3 gives 3.33, then 3.
     */
    fun pxToDpInt(px: Number): Int = pxToDp(px).toInt()
    fun spToPx(sp: Number): Float = sp.toFloat() * scaledDensity
    /**
     * A null context falls back to system density; otherwise the private (Context, Float) overload
     * runs with that context's metrics.
     */
    fun dipToPx(dp: Number, context: Context?): Float =
        if (context == null) dpToPx(dp) else dipToPx(context, dp.toFloat())
    fun dipToPxFloat(dp: Number, context: Context?): Float = dipToPx(dp, context)
    fun dipToPxInt(dp: Number, context: Context?): Float = dipToPx(dp, context).toInt().toFloat()
}
