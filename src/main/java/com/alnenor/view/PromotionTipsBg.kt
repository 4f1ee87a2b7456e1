/*
 * Fills its bounds with a horizontal gradient in a tag shape whose left edge comes to a point at
 * mid-height. draw rebuilds the path on every call, but the shader is fixed the first time draw
 * runs.
 */
package com.alnenor.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable
import kotlin.math.tan

class PromotionTipsBg : Drawable() {
    var gradientColors = intArrayOf(Color.parseColor("#FFF0D9"), Color.parseColor("#FFE2B6"))
    /**
     * Captures the bounds at the first draw, and later changes to the bounds or to gradientColors
     * do not rebuild it.
     */
    private val shader by lazy {
        LinearGradient(
            0f, bounds.height() / 2f,
            bounds.width().toFloat(), bounds.height() / 2f,
            gradientColors,
            null,
            Shader.TileMode.CLAMP
        )
    }

    private val paint = Paint().apply {
        isAntiAlias = true
    }
    private val path = Path()

    override fun draw(canvas: Canvas) {
        paint.shader = shader
        path.reset()
        path.moveTo(0f, bounds.exactCenterY())
        // The notch depth is centerY × tan(30°): a 40px-tall bounds gives 20 × 0.577 ≈ 11.5px, so
        // each slanted edge leans 30° from vertical.
        val distance = bounds.exactCenterY() * tan(Math.PI / 6).toFloat()
        path.lineTo(distance, 0f)
        path.lineTo(bounds.width().toFloat(), 0f)
        path.lineTo(bounds.width().toFloat(), bounds.height().toFloat())
        path.lineTo(distance, bounds.height().toFloat())
        path.lineTo(0f, bounds.exactCenterY())
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

}
