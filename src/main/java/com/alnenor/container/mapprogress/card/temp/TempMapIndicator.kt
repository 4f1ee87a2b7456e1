/*
 * Horizontal strip of hourly temperature bars, one 36dp slot per hour, placed inside a scroll
 * view. setData turns the items into slot bounds, temperature labels, "HH:mm" hour labels and bar
 * heights scaled between the lowest and highest value, then re-measures. The measured width grows
 * with the hour count. The scroll position passed to setMScrollX picks which slot is drawn in the
 * highlight colour. The other slots use the normal colour.
 */
package com.alnenor.container.mapprogress.card.temp

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import weather.hourly.HourlyTemperatureItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Hourly temperature strip of the temperature timeline card, one 36dp slot per hour, scrolled
 * inside the card's HorizontalScrollView; the slot under the pointer is highlighted.
 */
class TempMapIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * Slot width in pixels; it sets both the view's width and each bar's width.
     */
    private val slot = Density.dipToPxInt(36, context).toFloat()
    private var points: List<TempPointItem> = emptyList()
    private var hours: List<String> = emptyList()
    private var heights: List<Float> = emptyList()
    /**
     * Scroll position of the enclosing scroll view, supplied from outside; the view's own scrollX
     * is not used.
     */
    private var mScrollX = 0
    private val hourFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = Density.dipToPxInt(11, context).toFloat()
        textAlign = Paint.Align.CENTER
    }
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val normalColor = ContextCompat.getColor(context, R.color.map_progress_time_history)
    private val highlightColor = ContextCompat.getColor(context, R.color.caiyun_green_skin_pointer)

    fun setData(items: List<HourlyTemperatureItem>) {
        val today = Calendar.getInstance()
        val day = Calendar.getInstance()
        val values = items.map { it.tempInfo.value }
        val min = values.minOrNull() ?: 0.0
        // If every value is equal, or the list is empty, the range becomes 1 so the division below
        // is never by zero.
        val range = ((values.maxOrNull() ?: 0.0) - min).takeIf { it > 0 } ?: 1.0
        // Each point spans [i*slot, (i+1)*slot); isToday compares only the day of the year.
        points = items.mapIndexed { i, item ->
            day.timeInMillis = item.time
            TempPointItem(
                startX = (i * slot).toInt(), endX = ((i + 1) * slot).toInt(),
                isToday = day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR),
                drawText = "${item.tempInfo.value.roundToInt()}°", progress = 1f, isVisible = true,
            )
        }
        hours = items.map { hourFormat.format(it.time) }
        // Maps values to 0.2..1.0 of the bar area: temperatures 10, 15 and 20 give min 10, range
        // 10 and heights 0.2, 0.6 and 1.0.
        heights = values.map { (0.2 + 0.8 * (it - min) / range).toFloat() }
        // requestLayout is needed because the width depends on the number of items.
        requestLayout()
        invalidate()
    }

    fun setMScrollX(x: Int) {
        mScrollX = x
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width is the hour count times the slot width; the height stays as the parent measured
        // it.
        setMeasuredDimension((points.size * slot).toInt().coerceAtLeast(suggestedMinimumWidth), measuredHeight)
    }

    private fun highlightIndex(): Int {
        val viewport = (parent as? View)?.width ?: 0
        // At least 1, so content no wider than the viewport does not divide by zero.
        val range = (width - viewport).coerceAtLeast(1)
        // Scroll progress is mapped to an index: 24 slots of 100px give a width of 2400; with a
        // 400px viewport the range is 2000, and a scroll of 1000 gives 23*0.5=11.5, which rounds
        // to 12.
        return ((points.size - 1) * mScrollX.toFloat() / range).roundToInt().coerceIn(0, (points.size - 1).coerceAtLeast(0))
    }

    override fun onDraw(canvas: Canvas) {
        if (points.isEmpty()) return
        val selected = highlightIndex()
        // Hour labels sit on the bottom edge and bars end 2dp above them; 1.5 text sizes are left
        // free at the top for the temperature label.
        val labelY = height - textPaint.descent()
        val barBottom = labelY - textPaint.textSize - Density.dipToPxInt(2, context)
        val barTop = textPaint.textSize * 1.5f
        points.forEachIndexed { i, p ->
            val center = (p.startX + p.endX) / 2f
            val color = if (i == selected) highlightColor else normalColor
            barPaint.color = color
            textPaint.color = color
            val top = barBottom - (barBottom - barTop) * heights[i] * p.progress
            // Bars are a third of a slot wide, centred in the slot, with the temperature label
            // drawn just above each bar.
            canvas.drawRect(center - slot / 6, top, center + slot / 6, barBottom, barPaint)
            canvas.drawText(p.drawText, center, top - textPaint.descent(), textPaint)
            canvas.drawText(hours[i], center, labelY, textPaint)
        }
    }
}
