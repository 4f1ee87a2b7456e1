package app.velverio

import android.graphics.Canvas
import android.graphics.Paint
import com.alnenor.view.rollingtextview.strategy.Direction

/**
 * One character slot of a rolling text: it rolls through [charOrder] from the first character to
 * the last, the current one leaving and the next one entering in [direction], while its width
 * moves from the first character's width to the last one's.
 */
class RollingChar(
    private val manager: RollingTextManager,
    val index: Int,
    private val textPaint: Paint,
    var charOrder: List<Char>,
    private val direction: Direction
) {
    var character: Char = charOrder.firstOrNull() ?: RollingTextManager.NULL
        private set
    var width = 0f
        private set
    private var sourceWidth = 0f
    private var targetWidth = 0f
    private var currentIndex = 0
    private var offset = 0.0

    init {
        updateMetrics()
    }

    fun updateMetrics() {
        sourceWidth = manager.measureCharWidth(charOrder.firstOrNull() ?: RollingTextManager.NULL, textPaint)
        targetWidth = manager.measureCharWidth(charOrder.lastOrNull() ?: RollingTextManager.NULL, textPaint)
        width = manager.measureCharWidth(character, textPaint).coerceAtLeast(minOf(sourceWidth, targetWidth))
    }

    fun update(itemIndex: Int, offsetPercentage: Double, progress: Double): PreviousProgress {
        currentIndex = itemIndex.coerceIn(0, (charOrder.size - 1).coerceAtLeast(0))
        offset = offsetPercentage
        character = charOrder.getOrElse(currentIndex) { RollingTextManager.NULL }
        width = sourceWidth + ((targetWidth - sourceWidth) * progress).toFloat()
        return PreviousProgress(currentIndex, offsetPercentage, progress, character, width)
    }

    /** Settles on the current character, so the next roll starts from it. */
    fun reset() {
        charOrder = listOf(character)
        currentIndex = 0
        offset = 0.0
        updateMetrics()
    }

    fun draw(canvas: Canvas) {
        val line = manager.lineHeight
        val shift = (offset * line).toFloat() * direction.sign
        canvas.save()
        canvas.clipRect(0f, 0f, width, line)
        drawChar(canvas, currentIndex, shift)
        drawChar(canvas, currentIndex + 1, shift - line * direction.sign)
        canvas.restore()
    }

    private fun drawChar(canvas: Canvas, i: Int, dy: Float) {
        val c = charOrder.getOrNull(i) ?: return
        if (c != RollingTextManager.NULL) canvas.drawText(c.toString(), 0f, manager.ascent + dy, textPaint)
    }
}
