/*
 * A Drawable that fills its current bounds with a rounded rectangle of one colour and radius,
 * applying alpha and a colour filter through its paint.
 */
package com.alnenor.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/** A rounded rectangle filled with one colour. */
class RoundRectDrawable(private val radius: Float, color: Int) : Drawable() {
    /**
     * Same as the primary constructor, with an integer radius in pixels.
     */
    constructor(radius: Int, color: Int) : this(radius.toFloat(), color)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        // Re-read on every draw so the shape follows each setBounds.
        rect.set(bounds)
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        // Asks the host to redraw so the new alpha shows.
        invalidateSelf()
    }

    override fun getAlpha(): Int = paint.alpha

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
