/*
 * Draws "year/month" labels along the bottom, under columns 14dp wide, one column per entry of the
 * list passed to setData. setData stores the list and requests a redraw, and onDraw reads it. Only
 * the first entry and entries whose month is 12 are candidates. A candidate is pulled left so that
 * it stays within the width, and it is skipped when it would overlap the last label drawn.
 */
package com.alnenor.container.histroy.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import app.resource.ResourceHelper
import com.alnenor.entity.history.HistoryMonthlyDetailEntity
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.util.PixelUtils

/**
 * 绘制底部days的guide.
 */
class DrawDaysGuideTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    //每一列的宽度
    private val columnWidth: Float = Density.dipToPxInt(14, context).toFloat()

    private val textPaint: TextPaint = TextPaint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.LEFT
        color = ResourceHelper.getColor(R.color.textAA)
        textSize = PixelUtils.dpToPx(context, 11f)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        data?.let {
            //上一个画文字的x坐标
            var lastDrawX = -1f
            // Index i maps to column i, and the label's left edge is tied to that column's right
            // edge.
            for ((i, entity) in it.withIndex()) {
                //是否画文字
                var isDrawText = false
                //第一个或者12月
                if (i == 0 || entity.month == 12) {
                    isDrawText = true
                }
                //文字画在底部
                val y = measuredHeight - Density.dipToPxInt(1, context).toFloat()
                val mText = "${entity.year}/${entity.month}"
                val mTextLength = textPaint.measureText(mText)  //文字宽度
                // Left-aligned text starts 6dp before the column's right edge. At a density of 1,
                // i=11 gives 12*14-6 = 162px.
                var x = (i + 1) * columnWidth - Density.dipToPxInt(6, context)
                // This clamp keeps the whole label inside the view. A label that is too long is
                // moved so its right end touches the edge.
                if (x + mTextLength > measuredWidth) {
                    x = measuredWidth - mTextLength
                }
                //第一次绘制或者和上一个文字不重叠才画
                if (isDrawText && (x - lastDrawX > mTextLength || (lastDrawX == -1f))) {
                    canvas?.drawText(mText, x, y, textPaint)
                    //保存一下上次的值
                    lastDrawX = x
                }
            }
        }
    }

    /**
     * 设置数据
     */
    fun setData(dataList: List<HistoryMonthlyDetailEntity>?) {
        this.data = dataList
        // postInvalidate schedules onDraw, so this can be called off the UI thread. A null list
        // draws nothing.
        postInvalidate()
    }

    private var data: List<HistoryMonthlyDetailEntity>? = null
}
