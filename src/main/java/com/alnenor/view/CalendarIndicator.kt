/*
 * Draws a row of round-ended page marks for a ViewPager, with the selected mark wider and in the
 * accent colour. setPointCount sets how many marks there are and triggers a new measure.
 * setupWithViewpager takes the pager's current page, then follows later page changes and redraws
 * each time.
 */
package com.alnenor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.alnenor.huawei.R

/** Page dots under the calendar pager: the current page is a wider bar. */
class CalendarIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    private val dot = 6 * density
    private val selectedWidth = 14 * density
    private val gap = 6 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var pointCount = 0
    private var selected = 0

    fun setPointCount(count: Int) {
        pointCount = count
        // Keeps the selection within the new count; a count of 0 gives the range 0..0, so selected
        // becomes 0.
        selected = selected.coerceIn(0, (count - 1).coerceAtLeast(0))
        requestLayout()
        invalidate()
    }

    fun setupWithViewpager(viewPager: ViewPager) {
        selected = viewPager.currentItem
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selected = position
                invalidate()
            }
        })
        invalidate()
    }

    private fun contentWidth() =
        if (pointCount == 0) 0f else (pointCount - 1) * (dot + gap) + selectedWidth

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize((contentWidth() + paddingLeft + paddingRight).toInt(), widthMeasureSpec),
            resolveSize((dot + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Centres the row in the full width; padding only enlarges the measured size in onMeasure
        // and is not added here.
        var x = (width - contentWidth()) / 2f
        val top = (height - dot) / 2f
        for (i in 0 until pointCount) {
            val w = if (i == selected) selectedWidth else dot
            paint.color = context.getColor(if (i == selected) R.color.caiyun_green_skin else R.color.text_desc_other_color)
            rect.set(x, top, x + w, top + dot)
            // A corner radius of half the dot height makes the dots circles and the selected mark
            // a pill.
            canvas.drawRoundRect(rect, dot / 2, dot / 2, paint)
            x += w + gap
        }
    }
}
