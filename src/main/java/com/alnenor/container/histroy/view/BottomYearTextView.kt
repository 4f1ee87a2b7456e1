/*
 * Draws one label from the month string array in each of 12 equal-width slots across the view,
 * centred horizontally in its slot and vertically in the view. The paint, array and layout are
 * fixed, so every draw produces the same labels for a given size.
 */
package com.alnenor.container.histroy.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import app.resource.ResourceHelper
import com.alnenor.huawei.R
import com.alnenor.util.PixelUtils

/**
 * 这个是底部 year 的 view
 */
class BottomYearTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint: TextPaint = TextPaint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        color = ResourceHelper.getColor(R.color.textAA)
        textSize = PixelUtils.dpToPx(context, 12f)
    }

    private val months = ResourceHelper.getStringArray(R.array.month_array)

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Each label gets one twelfth of the width: at 1200px the slots are 100px wide and label i
        // is centred at i*100+50.
        val mperX = measuredWidth / 12f
        // Ascent is negative and descent positive, so subtracting their average moves the baseline
        // to where the text box sits centred on the half height.
        val y = measuredHeight / 2 - (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2
        months.forEachIndexed() { index, month ->
            val x = index * mperX + mperX / 2f
            canvas?.drawText(month, x, y, paint)
        }
    }
}
