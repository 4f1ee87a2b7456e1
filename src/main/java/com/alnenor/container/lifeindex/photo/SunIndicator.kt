/*
 * Draws a 24-hour day strip: a rounded bar in the top half of the view with coloured time bands,
 * hour ticks along its lower edge, and hour labels along the bottom. Callers set the range
 * properties to start/end time strings. Each one is converted to minutes since midnight and scaled
 * to the view's width, so 0 minutes is the left edge and 1440 is the right.
 */
package com.alnenor.container.lifeindex.photo

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.alnenor.extension.dp2Px
import com.alnenor.extension.orZero
import com.alnenor.extension.parseInt
import com.alnenor.huawei.R
import app.resource.ResourceHelper

class SunIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    val white40 = Color.parseColor("#66FFFFFF")
    val borderColor = Color.parseColor("#6C6E7E")
    val stokeColor = Color.parseColor("#585B6C")
    val list = listOf("0时", "6时", "12时", "18时", "24时")
    val textPaint = TextPaint().apply {
        color = white40
        textSize = 36f
    }
    val lineColor = Color.parseColor("#232742")

    // 边框画笔
    val paint = Paint().apply {
        color = borderColor
        style = Paint.Style.STROKE
        strokeWidth = 1.dp2Px(context).toFloat()
    }
    val rectPaint = Paint().apply {
        style = Paint.Style.FILL
    }
    val linePaint = Paint().apply {
        color = lineColor
        style = Paint.Style.FILL
        strokeWidth = 1.dp2Px(context).toFloat()
    }
    val fillPaint = Paint().apply {
        color = stokeColor
        style = Paint.Style.FILL
        strokeWidth = 0.5f.dp2Px(context).toFloat()
    }
    /**
     * Reused on every draw so onDraw does not allocate a new rectangle for each band or for the
     * border.
     */
    private val rectBounds = RectF()
    private val roundRectBounds = RectF()

    /**
     * Each range is a start/end pair of "hours:minutes" strings. Null, or an end that parses to 0,
     * leaves that band out.
     */
    var astroMorningRange: Pair<String, String>? = null

    var nauticalMorningRange: Pair<String, String>? = null
    var civilMorningRange: Pair<String, String>? = null

    var astroNightRange: Pair<String, String>? = null
    var nauticalNightRange: Pair<String, String>? = null
    var civilNightRange: Pair<String, String>? = null

    var sunSetRange: Pair<String, String>? = null

    /**
     * Maps minutes linearly onto the width. For example, 330 to 420 on a 1440px-wide view gives a
     * band from x=330 to x=420, filling from the top down to 1dp above the middle.
     */
    private fun drawRange(canvas: Canvas, range: Pair<String, String>?, colorRes: Int) {
        val leftPos = range?.first?.parseMinutes().orZero()
        val rightPos = range?.second?.parseMinutes().orZero()

        // A band is drawn only when both ends parse to a positive value, so a range beginning at
        // "00:00" is skipped.
        if (leftPos > 0 && rightPos > 0) {
            rectPaint.color = ResourceHelper.getColor(colorRes)

            val nightRange = 24 * 60f
            val left = leftPos / nightRange * measuredWidth
            val right = rightPos / nightRange * measuredWidth

            rectBounds.set(left, 0f, right, measuredHeight / 2f - 1.dp2Px(context))
            canvas.drawRect(rectBounds, rectPaint)
        }
    }

    /**
     * "05:30" becomes 5*60+30 = 330 if the parts parse as 5 and 30. Text without a second part
     * throws on it[1], is caught, and gives 0.
     */
    private fun String.parseMinutes(): Int {
        return try {
            split(":").map { it.parseInt(0) }.let {
                it[0] * 60 + it[1]
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            0
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Labels sit at quarter-width steps: 0, 6, 12, 18 and 24 hours.
        val scale = measuredWidth / 4

        list.forEachIndexed { index, item ->
            val itemWidth = textPaint.measureText(item)
            // Each label is centred on its step and then clamped inside the view. On a 1000px
            // view, "0时" would start at minus half its width, so it is pinned to 0; "24时" is
            // pinned to 1000 minus its width.
            val itemLeft = (index * scale.toFloat() - itemWidth / 2)
                .coerceAtLeast(0f)
                .coerceAtMost(measuredWidth - itemWidth)

            canvas.drawText(
                item,
                itemLeft,
                measuredHeight.toFloat() - 3.dp2Px(context),
                textPaint
            )

            // 绘制边框（圆角）
            roundRectBounds.set(
                1.dp2Px(context).toFloat(),
                0f,
                measuredWidth.toFloat() - 1.dp2Px(context),
                measuredHeight / 2f - 1.dp2Px(context)
            )

            // The fill is painted first and the stroke second, so the border outline stays visible
            // over the fill.
            canvas.drawRoundRect(
                roundRectBounds,
                5.dp2Px(context).toFloat(),
                5.dp2Px(context).toFloat(),
                fillPaint
            )

            canvas.drawRoundRect(
                roundRectBounds,
                5.dp2Px(context).toFloat(),
                5.dp2Px(context).toFloat(),
                paint
            )

            // Bands are painted in this order, so later ones cover earlier ones where they
            // overlap, and sunSetRange ends up on top.
            drawRange(canvas, astroMorningRange, R.color.photo_astro_color)
            drawRange(canvas, nauticalMorningRange, R.color.photo_nautical_color)
            drawRange(canvas, civilMorningRange, R.color.photo_civil_color)

            drawRange(canvas, astroNightRange, R.color.photo_astro_color)
            drawRange(canvas, nauticalNightRange, R.color.photo_nautical_color)
            drawRange(canvas, civilNightRange, R.color.photo_civil_color)

            drawRange(canvas, sunSetRange, R.color.photo_sun_rise_set_color)

            // Integer division sets the tick spacing. A 1000px width gives 41px, so hour 23 lands
            // at x=943.
            val rectScale = measuredWidth / 24
            for (i in 1..23) {
                when (i % 6) {
                    0 -> {
                        canvas.drawLine(
                            i * rectScale.toFloat(),
                            measuredHeight / 2f - 4.dp2Px(context).toFloat(),
                            i * rectScale.toFloat(),
                            measuredHeight / 2f - 1.dp2Px(context).toFloat(), linePaint
                        )
                    }

                    else -> {
                        canvas.drawLine(
                            i * rectScale.toFloat(),
                            measuredHeight / 2f - 4.dp2Px(context).toFloat(),
                            i * rectScale.toFloat(),
                            measuredHeight / 2f - 1.dp2Px(context).toFloat(),
                            linePaint
                        )
                    }
                }
            }
        }
    }
}
