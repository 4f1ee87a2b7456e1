/*
 * Animates a row of characters rolling from the current text to a target text. setTargetText asks
 * CharOrderManager for each slot's character sequence and direction, and builds one RollingChar
 * per slot. updateProgress moves the slots, and draw paints them left to right. updateMetrics
 * refreshes the line height, the ascent and the cached widths after the paint changes.
 */
package app.velverio

import android.graphics.Canvas
import android.graphics.Paint
import java.util.Collections
import kotlin.math.max

class RollingTextManager(
    private val textPaint: Paint,
    private val charOrderManager: CharOrderManager
) {

    companion object {
        // Marks an empty character slot; it takes no width.
        const val NULL: Char = '\u0000'
    }

    /**
     * Widths per character, filled lazily by measureCharWidth and emptied by updateMetrics.
     */
    private val charWidthCache = LinkedHashMap<Char, Float>(36)

    fun measureCharWidth(c: Char, textPaint: Paint): Float {
        if (c == NULL) return 0f
        return charWidthCache.getOrPut(c) { textPaint.measureText(c.toString()) }
    }

    private val charItems: MutableList<RollingChar> = mutableListOf()

    private var charOrders: List<List<Char>> = Collections.emptyList()

    var spacing: Int = 0
        set(value) {
            field = value
        }

    var lineHeight: Float = 0f
        private set

    var ascent: Float = 0f
        private set

    init {
        updateMetrics()
    }

    fun draw(canvas: Canvas) {
        charItems.forEach {
            it.draw(canvas)
            canvas.translate(it.width + spacing, 0f)
        }
    }

    fun getTotalWidth(): Float {
        // Spacing sits only between slots: three slots of width 10 with spacing 2 give 30 + 4 =
        // 34, and no slots give 0.
        val spaces = spacing * max(0, charItems.size - 1)
        val textWidth = charItems.map { it.width }
            .fold(0f) { total, next -> total + next }
        return textWidth + spaces
    }

    fun getCurrentChars(): CharArray {
        return CharArray(charItems.size) { charItems[it].character }
    }

    fun reset() {
        charItems.forEach { it.reset() }
        charOrderManager.reset()
    }

    fun setTargetText(targetText: CharSequence) {
        val currentChars = getCurrentChars()
        val currentText = String(currentChars)
        // The slot count is the longer of the two lengths, so 'ab' to 'xyz' gives three slots; the
        // current chars are read before the list is cleared.
        val maxLength = max(currentText.length, targetText.length)
        charOrderManager.prepare(currentText, targetText)
        charItems.clear()
        repeat(maxLength) {
            val (charList, direction) = charOrderManager.getCharOrder(currentText, targetText, it)
            charItems.add(RollingChar(this, it, textPaint, charList, direction))
        }
        charOrders = charItems.map { it.charOrder }
    }

    fun updateProgress(progress: Float) {
        // Walks the slots from last to first, feeding each slot's returned PreviousProgress into
        // the position lookup for the slot to its left.
        var previousProgress = PreviousProgress(0, 0.0, progress.toDouble())
        charItems.listIterator(charItems.size).let {
            while (it.hasPrevious()) {
                val i = it.previousIndex()
                val charItem = it.previous()
                val position = charOrderManager.getCharPosition(previousProgress, i, charOrders, charItem.index)
                previousProgress = charItem.update(position.currentIndex, position.offsetPercentage, position.progress)
            }
        }
    }

    fun updateMetrics() {
        charWidthCache.clear()
        textPaint.fontMetrics.let {
            lineHeight = it.bottom - it.top
            // FontMetrics.top is negative above the baseline, so negating it gives a positive
            // ascent.
            ascent = -it.top
        }
        charItems.forEach { it.updateMetrics() }
    }
}
