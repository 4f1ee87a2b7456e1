/*
 * Draws one row of time labels under a wind chart, in hourly or daily mode. setHourlyData and
 * setDailyData store the list, pick the mode, then request a new layout and a redraw. onMeasure
 * gives each item a fixed-width slot, and onDraw centres each label in its slot.
 */
package com.alnenor.business.weather.wind.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import app.resource.ResourceHelper
import app.weather.wind.DailyWindGustItem
import app.weather.wind.WindGustItem
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.util.PixelUtils

class WindBottomTimeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var dailyData: List<DailyWindGustItem>? = null
    private var hourlyData: List<WindGustItem>? = null

    /**
     * Slot width per item: 22dp in hourly mode and 42dp in daily mode. Both the measured width and
     * every label's x position come from these.
     */
    private val hourlySpacing = Density.dipToPx(22, context)
    private val dailySpacing = Density.dipToPx(42, context)

    private var showHourly = true

    /**
     * Reused by every getTextBounds call, so drawing allocates no Rect per label.
     */
    private val textBounds: Rect = Rect()
    private val textPaint: TextPaint = TextPaint().apply {
        isAntiAlias = true
        textSize = PixelUtils.dpToPx(getContext(), 13f)
        textAlign = Paint.Align.LEFT
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (showHourly) {
            drawHourlyLabels(canvas)
        } else {
            drawDailyLabels(canvas)
        }
    }


    private fun drawHourlyLabels(canvas: Canvas?) {

        hourlyData?.forEachIndexed { index, item ->
            val labelWidth = hourlySpacing

            // 每6个刻度以及选中的刻度显示标签
            val isSecondaryLabel = if (item.isEnabled && index != 0) {
                val groupIndex = index / 6
                val posInGroup = index % 6
                groupIndex + (posInGroup / 2) * 6
            } else {
                -1
            }

            // In effect a label is drawn at every sixth index and at every enabled item. For
            // example, index 12 not enabled is drawn in textAA, index 7 enabled is drawn in
            // text33, and index 7 not enabled is skipped.
            val showFullLabel = (index % 6 == 0 && index != isSecondaryLabel) || item.isEnabled

            if (showFullLabel) {
                val desc = item.dateDesc
                textPaint.getTextBounds(desc, 0, desc.length, textBounds)
                // Centres the text in its slot and moves the first label 4dp right. In dp, index 2
                // with text 20 wide gives 44 + 11 - 10 = 45.
                val x =
                    (labelWidth * index + labelWidth / 2 - textBounds.width() / 2 + (if (index == 0) Density.dpToPx(
                        4
                    ).toInt() else 0)).toFloat()
                // The baseline sits so that descenders touch the bottom edge.
                val y = height.toFloat() - textPaint.descent()
                // The paint is shared, so its colour is set again before each label.
                if (item.isEnabled) {
                    textPaint.color = ResourceHelper.getColor(R.color.text33)
                } else {
                    textPaint.color = ResourceHelper.getColor(R.color.textAA)
                }
                canvas?.drawText(desc, x, y, textPaint)
            }
        }
    }

    private fun drawDailyLabels(canvas: Canvas?) {
        dailyData?.forEachIndexed { index, item ->
            val desc = item.dateDesc
            textPaint.getTextBounds(desc, 0, desc.length, textBounds)

            // Every daily item gets a label, centred in its 42dp slot, with no thinning and no
            // first-label offset.
            val x = (dailySpacing * index + dailySpacing.toInt() / 2 - textBounds.width() / 2).toFloat()
            if (item.isEnabled) {
                textPaint.color = ResourceHelper.getColor(R.color.text33)
            } else {
                textPaint.color = ResourceHelper.getColor(R.color.textAA)
            }

            canvas?.drawText(desc, x, height.toFloat() - textPaint.descent(), textPaint)

        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are ignored. Height is always 24dp, and width is slot width times item
        // count, or 24 slots while the list is null.
        val height = Density.dipToPx(24, context)
        if (showHourly) {
            val widthHourly = hourlySpacing * (hourlyData?.size ?: 24)

            setMeasuredDimension(
                widthHourly.toInt(), height.toInt()
            )
        } else {
            val width = dailySpacing * (dailyData?.size ?: 24)
            setMeasuredDimension(width.toInt(), height.toInt())
        }

    }


    fun setDailyData(new: List<DailyWindGustItem>?) {
        showHourly = false
        dailyData = new
        requestLayout()
        postInvalidate()
    }

    fun setHourlyData(new: List<WindGustItem>?) {
        showHourly = true
        hourlyData = new
        requestLayout()
        postInvalidate()
    }
}
