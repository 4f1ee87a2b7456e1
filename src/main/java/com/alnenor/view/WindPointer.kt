package com.alnenor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.alnenor.bean.WindCurve
import com.alnenor.huawei.R
import com.alnenor.util.PixelUtils
import kotlin.math.abs

/**
 * The pointer over the wind card's curve: a vertical line with a dot on the curve. The view is as
 * wide as the visible part of the list; while the list scrolls from start to end the line moves
 * across the view from left to right, and the dot follows the curve between the point under the
 * line and its neighbour.
 */
class WindPointer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var xInterval = 0
    private var current: WindCurve? = null
    private var previous: WindCurve? = null
    private var next: WindCurve? = null
    private var index = 0
    private var scrollOffset = 0
    private var count = 0

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = PixelUtils.dpToPx(context, 1.6f)
        color = context.getColor(R.color.caiyun_green_2)
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** One of prev and next is the neighbour the line is moving towards; the other is null. */
    fun updatePointer(xInterval: Int, current: WindCurve, prev: WindCurve?, next: WindCurve?, index: Int, scrollX: Int, size: Int) {
        this.xInterval = xInterval
        this.current = current
        this.previous = prev
        this.next = next
        this.index = index
        scrollOffset = scrollX
        count = size
        invalidate()
    }

    /** New data for the same position: the neighbour being followed is replaced. */
    fun updateCurves(prev: WindCurve?, current: WindCurve?, next: WindCurve?) {
        current ?: return
        this.current = current
        if (this.next != null) this.next = next else previous = prev
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val point = current ?: return
        if (xInterval <= 0 || count <= 0) return
        val range = (count * xInterval - width).toFloat()
        val x = if (range > 0) scrollOffset * width / range else (index + 0.5f) * xInterval
        // Position in the list under the line, and how far it is from the point's centre.
        val contentX = scrollOffset + x
        val centre = (index + 0.5f) * xInterval
        val neighbour = next ?: previous
        val t = (abs(contentX - centre) / xInterval).coerceIn(0f, 1f)
        val y = if (neighbour == null) point.y else point.y + (neighbour.y - point.y) * t
        val lineX = x.coerceIn(linePaint.strokeWidth, width - linePaint.strokeWidth)
        canvas.drawLine(lineX, y, lineX, height.toFloat(), linePaint)
        dotPaint.color = linePaint.color
        canvas.drawCircle(lineX, y, PixelUtils.dpToPx(context, 4f), dotPaint)
        dotPaint.color = context.getColor(R.color.white)
        canvas.drawCircle(lineX, y, PixelUtils.dpToPx(context, 2f), dotPaint)
    }
}
