/*
 * Paints the pointer background as a vertical gradient fill with a thin vertical gradient strip
 * down the left and right edges. Colors are read from resources once, when the drawable is
 * constructed. Both shaders are built from the bounds on the first draw and reused after that.
 * Alpha and color filter changes go to both paints and trigger a redraw.
 */
package com.alnenor.container.mapprogress.card.temp

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable
import com.alnenor.extension.Density
import com.alnenor.huawei.R

class TempPointerBg(context: Context) : Drawable() {
    /**
     * Four colors with null positions sit evenly at the top, one third, two thirds and bottom; the
     * first and last are the same color, so both ends match.
     */
    private val gradientColors = intArrayOf(
        context.getColor(R.color.daily_pointer_endpoint),
        context.getColor(R.color.temp_pointer_middle_1),
        context.getColor(R.color.temp_pointer_middle_2),
        context.getColor(R.color.daily_pointer_endpoint),
    )

    private val borderColors = intArrayOf(
        context.getColor(R.color.daily_point_border_start_color),
        context.getColor(R.color.daily_point_border_center_color),
        context.getColor(R.color.daily_point_border_start_color),
    )

    /**
     * Vertical gradient through the horizontal center. Being lazy, it keeps the height the bounds
     * had on the first draw, and CLAMP extends the end colors past it.
     */
    private val bgShader: LinearGradient by lazy {
        LinearGradient(
            bounds.width() / 2f,
            0f,
            bounds.width() / 2f,
            bounds.height().toFloat(),
            gradientColors,
            null,
            Shader.TileMode.CLAMP
        )
    }

    private val borderShader: LinearGradient by lazy {
        LinearGradient(
            bounds.width() / 2f,
            0f,
            bounds.width() / 2f,
            bounds.height().toFloat(),
            borderColors,
            null,
            Shader.TileMode.CLAMP
        )
    }


    private val bgPaint = Paint().apply {
        isAntiAlias = true
    }

    private val borderPaint = Paint().apply {
        isAntiAlias = true
    }

    override fun draw(canvas: Canvas) {
        // Shaders are attached here rather than at construction because the bounds are not known
        // until the drawable has been sized.
        bgPaint.shader = bgShader
        borderPaint.shader = borderShader
        canvas.drawRect(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            bounds.right.toFloat(),
            bounds.bottom.toFloat(),
            bgPaint
        )
        // Edge strips Density.dpToPxInt(1) pixels wide are drawn after the fill so they sit on top
        // of it.
        canvas.drawRect(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            (bounds.left + Density.dpToPxInt(1)).toFloat(),
            bounds.bottom.toFloat(),
            borderPaint
        )
        canvas.drawRect(
            (bounds.right - Density.dpToPxInt(1)).toFloat(),
            bounds.top.toFloat(),
            bounds.right.toFloat(),
            bounds.bottom.toFloat(),
            borderPaint
        )
    }


    override fun setAlpha(alpha: Int) {
        bgPaint.setAlpha(alpha)
        borderPaint.setAlpha(alpha)
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        bgPaint.setColorFilter(colorFilter)
        borderPaint.setColorFilter(colorFilter)
        invalidateSelf()
    }

    /**
     * Reported as translucent because setAlpha can make both paints partly transparent.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
