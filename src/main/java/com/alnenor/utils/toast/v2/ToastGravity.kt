/*
 * Pairs each named position with a ToastPositionBuilder. BOTTOM takes all builder defaults, and
 * CENTER drops the vertical offset.
 */
package com.alnenor.utils.toast.v2

import android.view.Gravity

/** Where a toast stands on screen. */
enum class ToastGravity(val position: ToastPositionBuilder) {
    TOP(ToastPositionBuilder(Gravity.TOP or Gravity.CENTER_HORIZONTAL)),
    CENTER(ToastPositionBuilder(Gravity.CENTER, offsetY = 0)),
    BOTTOM(ToastPositionBuilder())
}
