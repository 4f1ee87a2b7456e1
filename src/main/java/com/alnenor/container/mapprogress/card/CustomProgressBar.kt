/*
 * Custom view that draws a background rounded rectangle across its full width and a foreground one
 * whose width is the progress percentage. Progress and both colors can come from XML attributes or
 * be set later; each setter calls invalidate so onDraw repaints.
 */
package com.alnenor.container.mapprogress.card

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.res.ResourcesCompat

import app.range.MathUtils2

import com.alnenor.activity.R
import com.alnenor.extension.Density

import kotlin.jvm.JvmOverloads

class CustomProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    var progress: Int = 0
        set(value) {
            // Out-of-range values are clamped, e.g. 150 becomes 100 and -5 becomes 0, so the bar
            // never exceeds the view width.
            field = MathUtils2.clamp(value, 0, 100)
            invalidate()
        }

    var progressColor: Int = 0xFF4CAF50.toInt()
        set(value) {
            field = value
            progressPaint.color = value
            invalidate()
        }

    var progressBackgroundColor: Int = 0xFFE0E0E0.toInt()
        set(value) {
            field = value
            backgroundPaint.color = value
            invalidate()
        }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val cornerRadius = Density.dipToPxFloat(4.0f, context)

    init {
        attrs?.let {
            // Values are read by styleable index 1, 2 and 0; any missing attribute falls back to
            // the given default.
            context.obtainStyledAttributes(it, R.styleable.CustomProgressBar).apply {
                try {
                    progress = getInt(1, 0)
                    progressColor = getColor(
                        2,
                        ResourcesCompat.getColor(
                            resources,
                            com.alnenor.huawei.R.color.caiyun_green_2,
                            null
                        )
                    )
                    progressBackgroundColor = getColor(
                        0,
                        0xFFE0E0E0.toInt()
                    )
                } finally {
                    // Recycling in finally frees the TypedArray even if a read throws.
                    recycle()
                }
            }
        }
        // Property initializers do not run the setters, so without attributes the paints would
        // keep their default color; this copies the field values into them.
        progressPaint.color = progressColor
        backgroundPaint.color = progressBackgroundColor
    }
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?: return
        val width = width.toFloat()
        val height = height.toFloat()
        val backgroundRect = RectF(0f, 0f, width, height)
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint)
        // Example: width 200 px at progress 30 gives a 60 px foreground.
        val progressWidth = width * progress / 100f
        val progressRect = RectF(0f, 0f, progressWidth, height)
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is fixed at 20 dp in pixels, while the width is passed through as the raw measure
        // spec.
        setMeasuredDimension(widthMeasureSpec, Density.dpToPxInt(20).toInt())
    }
}
