package com.alnenor.extension

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF

/**
 * 用 DST_OUT 画笔擦除裁剪路径之外的区域
 */
class ClipPathHelper {
    val bounds = RectF()

    val paint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        style = Paint.Style.FILL
        // DST_OUT clears destination wherever this paint covers; only its alpha matters.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    val path = Path()

    /**
     * Builds a rectangle over the clip's bounds, minus the clip path.
     * That leaves the area to erase.
     */
    fun applyDifferenceClip(clipPath: Path) {
        clipPath.computeBounds(bounds, false)
        path.reset()
        path.addRect(bounds, Path.Direction.CW)
        path.op(clipPath, Path.Op.DIFFERENCE)
    }
}
