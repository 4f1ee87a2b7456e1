/*
 * Draws one horizontal dashed line across the view at half its measured height. The single stroke
 * paint is set up once at construction with a 1 dp width and equal 2 dp dashes and gaps, each
 * converted by dpToPx, and onDraw only delegates to drawMidLine.
 */
package com.alnenor.container.invite

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.alnenor.extension.dpToPx
import com.alnenor.huawei.R
import com.alnenor.utils.ResourceUtil

/**
 * 绘制虚线
 *
 */
class DotLineView3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint: Paint = Paint()

    companion object {

        // Paint 宽度 1
        private const val STROKE_WIDTH_DP = 1f

        // Dash & gap 宽度 2
        private const val DASH_GAP_DP = 2f
    }

    /*
     * 初始化
     */
    init {
        paint.setColor(ResourceUtil.getColor(context, R.color.opacity05))
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = STROKE_WIDTH_DP.dpToPx()
        // The interval array is {on, off}, and both entries are the same converted value, so
        // dashes and gaps have equal length; phase 0 starts the pattern with a dash.
        paint.pathEffect = DashPathEffect(floatArrayOf(DASH_GAP_DP.dpToPx(), DASH_GAP_DP.dpToPx()), 0f)
    }

    /*
     * (non-Javadoc)
     * @see android.view.View#onDraw(Canvas)
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        drawMidLine(canvas)
    }

    private fun drawMidLine(canvas: Canvas?) {
        // The line runs from x 0 to the view's right coordinate at y equal to half the measured
        // height, for example 20 px in a 40 px tall view; nothing is drawn when canvas is null.
        canvas?.drawLine(0f, measuredHeight.toFloat() / 2, this.right.toFloat(), measuredHeight / 2.toFloat(), paint)
    }

}
