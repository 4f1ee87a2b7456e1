package com.alnenor.utils.toast.v2

import android.view.Gravity
import com.alnenor.extension.dpToPxInt

/** Gravity and offsets of a toast; by default centred near the bottom like the platform toast. */
class ToastPositionBuilder(
    private val gravity: Int = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
    private val offsetX: Int = 0,
    private val offsetY: Int = 64.dpToPxInt().toInt()
) {
    fun build() = ToastConfig.ToastPosition(gravity, offsetX, offsetY)
}
