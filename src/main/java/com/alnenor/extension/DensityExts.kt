/*
 * Extension forms of the dp-to-pixel helpers in Density, so callers can write 8.dp or
 * 8.dp(context): forms that take a Context forward to dipToPx or dipToPxInt, and forms without one
 * forward to dpToPx or dpToPxInt. Two RecyclerView helpers ask whether a layout manager scrolls on
 * either axis and forward to findLastVisiblePosition.
 */
package com.alnenor.extension

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

fun Number.dipToPxInt(context: Context?): Float = Density.dipToPxInt(this, context)
fun Number.dpToPxInt(): Float = Density.dpToPxInt(this)
fun Number.dp(context: Context?): Float = Density.dipToPx(this, context)
/**
 * Java callers reach this property getter as dpValue.
 */
@get:JvmName("dpValue") val Number.dp: Float get() = Density.dpToPx(this)
fun Number.dp2px(): Float = Density.dpToPx(this)
/**
 * toInt() truncates toward zero, so a converted 2.75 becomes 2; dip2px below does the same.
 */
fun Number.dp2Px(context: Context?): Int = Density.dipToPxInt(this, context).toInt()
fun Number.dip(context: Context?): Float = Density.dipToPx(this, context)
fun Float.dipf(context: Context?): Float = Density.dipToPx(this, context)
fun Int.dip2px(context: Context?): Int = Density.dipToPxInt(this, context).toInt()
fun Number.toPx(): Float = Density.dpToPx(this)
fun Number.toDp(): Float = Density.dpToPx(this)

fun RecyclerView.LayoutManager.isScrollable(): Boolean = canScrollVertically() || canScrollHorizontally()
fun RecyclerView?.findLastVisibleIndex(): Int = findLastVisiblePosition()

fun Number.dpToPx(context: Context?): Float = Density.dipToPx(this, context)
fun Number.dpToPxInt(context: Context?): Float = Density.dipToPxInt(this, context)
fun Number.dipToPxFloat(context: Context?): Float = Density.dipToPx(this, context)
