/*
 * Fills an upward-pointing triangle across the view's full width and height in the app background
 * colour, with its apex at the top centre. The path is built lazily from the current size and
 * rebuilt in onSizeChanged, so it follows the view's bounds.
 */
package com.alnenor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.alnenor.huawei.R

/**
 * 描述：三角指示器
 */
class WeatherFeedbackIndicator : View {

    private val fillPaint = Paint().apply {
        isAntiAlias = true
        color = context.getColor(R.color.app_center_bg)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null,
                defStyleAttr: Int = 0) : super(context,
        attrs, defStyleAttr)

    /**
     * The lazy block reads width and height on first access; onSizeChanged then resets it and
     * redraws the same three corners.
     */
    private val path by lazy {
        Path().apply {
            moveTo(0f, height.toFloat())
            lineTo(width/2f, 0f)
            lineTo(width.toFloat(), height.toFloat())
            close()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, fillPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        path.reset()
        path.apply {
            moveTo(0f, h.toFloat())
            lineTo(w/2f, 0f)
            lineTo(w.toFloat(), h.toFloat())
            close()
        }
    }

}
