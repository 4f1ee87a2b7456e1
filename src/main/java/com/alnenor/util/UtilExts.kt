/*
 * Thin top-level bridges that forward to TemperatureUtils, StatusBarUtil and a View extension.
 */
package com.alnenor.util

import android.content.Context

fun Double.roundDisplayTemperature(): Int = TemperatureUtils.roundDisplayTemperature(this)

fun Context.getStatusBarHeight(): Int = StatusBarUtil.getStatusBarHeight(this)

fun isVisible(view: android.view.View): Boolean = view.isVisible()
