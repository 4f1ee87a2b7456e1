/*
 * Draws day-of-month numbers along the bottom, under columns 14dp wide, one column per item given
 * to setData. Labels go on the first item, on every fifth item, and on the last item if its index
 * is at most 29. Each label is centred 3dp before its column's right edge. A label is skipped when
 * it would crowd the one drawn before it.
 */
package com.alnenor.container.histroy.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import app.history.model.TempDetailItem
import app.resource.ResourceHelper
import com.alnenor.extension.Density
import com.alnenor.extension.sizeOrZero
import com.alnenor.huawei.R
import com.alnenor.util.PixelUtils

/**
 * 绘制底部日期文字
 */
class DrawTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {


    //每一列的宽度
    private val columnWidth: Float = Density.dipToPxInt(14, context).toFloat()

    private val textPaint: TextPaint = TextPaint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        color = ResourceHelper.getColor(R.color.textAA)
        textSize = PixelUtils.dpToPx(context, 10f)
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        //最后的x坐标
        var lastDrawX = -1f
        data?.forEachIndexed { index, tempDetailItem ->
            val isDrawText =
                (index + 1) % 5 == 0 || (index == data?.size.sizeOrZero() - 1 && index <= 29) || index == 0
            // The short-circuit returns from this lambda only, which acts like continue for items
            // without a label.
            !isDrawText && return@forEachIndexed
            val x = (index + 1) * columnWidth - Density.dpToPxInt(3)
            val y = measuredHeight - Density.dpToPxInt(1).toFloat()
            val mText = tempDetailItem.entity?.day.toString()
            val mTextLength = textPaint.measureText(mText)  //文字宽度
            //和上一个文字不重叠才画
            if (x - lastDrawX > mTextLength) {
                canvas?.drawText(mText, x, y, textPaint)
                //保存一下上次的值
                lastDrawX = x
            }
        }
    }

    /**
     * The list is stored and then a redraw is posted. onDraw sees the new items on the next frame.
     */
    fun setData(dataList: List<TempDetailItem>) {
        this.data = dataList
        postInvalidate()
    }

    private var data: List<TempDetailItem>? = null
}
