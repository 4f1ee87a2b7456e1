/*
 * Draws one label from the v2 month string array in each of 13 equal-width slots across the view,
 * centred horizontally in its slot and vertically in the view. Only the array and the slot count
 * differ from the 12-slot month label view.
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
class BottomYearTextViewV2 @JvmOverloads constructor(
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

    private val months = ResourceHelper.getStringArray(R.array.month_array_v2)

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The width is split into 13 slots: at 1300px each is 100px wide, so label i is centred at
        // i*100+50.
        val mperX = measuredWidth / 13f
        // Baseline is shifted by half of ascent plus descent so the glyphs sit centred on the half
        // height.
        val y = measuredHeight / 2 - (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2
        months.forEachIndexed() { index, month ->
            val x = index * mperX + mperX / 2f
            canvas?.drawText(month, x, y, paint)
        }
    }
}
