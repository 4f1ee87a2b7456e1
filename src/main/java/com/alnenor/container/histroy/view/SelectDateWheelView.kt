/*
 * Custom View that draws a vertical text wheel centred on currentIndex. The wheel is shifted by a
 * pixel offset that ACTION_MOVE events build up. Whenever the offset passes half an item height,
 * currentIndex steps by one and the offset is pulled back. On release the offset is cleared and
 * select() reports the index. Callers load items through setData, setItems or
 * setDataWithSelection; each of these resets the offset and does not notify the listener.
 */
package com.alnenor.container.histroy.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.text.TextItem
import kotlin.math.abs

/**
 * A wheel of text items (years, months): dragging moves it, on release it settles on the nearest item
 * and tells the listener the selected index. Items whose [TextItem.enabled] flag is set are the ones the
 * callers mark as locked (members only); they are drawn faded.
 */
class SelectDateWheelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Kept at least 1 because it is the divisor of itemHeight.
     */
    var visibleItemCount: Int = 5
        set(value) {
            field = value.coerceAtLeast(1)
            invalidate()
        }

    private var items: List<TextItem> = emptyList()
    private var listener: SelectDateWheelListener? = null
    var currentIndex = 0
        private set
    /**
     * Pixel shift of the wheel from the centred position; touch handling keeps it within ±half an
     * item.
     */
    private var offset = 0f
    private var lastY = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 16 * resources.displayMetrics.scaledDensity
    }

    /**
     * For example, a height of 250px with 5 visible items gives 50px per row.
     */
    private val itemHeight: Float
        get() = height.toFloat() / visibleItemCount

    fun setOnWheelChangedListener(listener: SelectDateWheelListener?) {
        this.listener = listener
    }

    fun setItems(list: List<TextItem>?, selection: Int) = setDataWithSelection(list, selection)

    fun setData(list: List<TextItem>?) = setDataWithSelection(list, 0)

    fun setDataWithSelection(list: List<TextItem>?, selection: Int) {
        items = list.orEmpty()
        // The selection is clamped to the list: a selection of 7 with 3 items gives 2, and an
        // empty list gives 0.
        currentIndex = selection.coerceIn(0, (items.size - 1).coerceAtLeast(0))
        offset = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (items.isEmpty() || height == 0) return
        val h = itemHeight
        val centerY = height / 2f
        // Half of ascent plus descent; subtracting it puts the text's vertical middle on y.
        val textOffset = (paint.descent() + paint.ascent()) / 2
        // With 5 visible items half is 3, so rows from currentIndex-3 to currentIndex+3 are drawn,
        // one more than is visible on each side, so rows sliding in during a drag are drawn too.
        val half = visibleItemCount / 2 + 1
        for (i in currentIndex - half..currentIndex + half) {
            val item = items.getOrNull(i) ?: continue
            val y = centerY + (i - currentIndex) * h + offset
            val distance = abs(y - centerY) / h
            paint.color = if (distance < 0.5f) Color.rgb(0x33, 0x33, 0x33) else Color.rgb(0x99, 0x99, 0x99)
            // Set after color because setting the colour also replaces the alpha; items with
            // enabled true are drawn at alpha 90 and the others opaque.
            paint.alpha = if (item.enabled) 90 else 255
            canvas.drawText(item.text, width / 2f, y - textOffset, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (items.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.y
                // Stops scrolling parents from taking over the vertical drag.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                offset += event.y - lastY
                lastY = event.y
                val h = itemHeight
                // With h=50 and an offset of 60, one step gives index-1 and an offset of 10. At
                // either end of the list the loop stops and the clamp below limits the offset to
                // ±25.
                while (offset > h / 2 && currentIndex > 0) {
                    currentIndex--
                    offset -= h
                }
                while (offset < -h / 2 && currentIndex < items.size - 1) {
                    currentIndex++
                    offset += h
                }
                offset = offset.coerceIn(-h / 2, h / 2)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Snaps to the current row and reports it, even if the index did not change.
                offset = 0f
                invalidate()
                select(currentIndex)
            }
        }
        // Consumes the whole gesture whenever there are items.
        return true
    }

    /** Moves to [index] and reports it as the new selection. */
    fun select(index: Int) {
        if (items.isEmpty()) return
        // Each call, from touch or from code, fires all four listener callbacks in this order for
        // the clamped index.
        currentIndex = index.coerceIn(0, items.size - 1)
        invalidate()
        listener?.onValueChanged(this, currentIndex)
        listener?.onScrollStarted(this, currentIndex)
        listener?.onScrollEnded(this, currentIndex)
        listener?.onScrollFinished(this)
    }
}
