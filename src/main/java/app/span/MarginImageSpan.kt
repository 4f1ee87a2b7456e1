/*
 * Draws an image span that is centered on the text's vertical middle and offset by a start margin.
 * It widens the line's metrics so that the taller of the text and the image fits.
 */
package app.span

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class MarginImageSpan(
    drawable: Drawable, var startMargin: Int = 0, var endMargin: Int = 0,
    val tintIcon: Boolean
) : ImageSpan(drawable) {
    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val d = drawable
        canvas.save()
        val fontMetricsInt = paint.fontMetricsInt
        // The baseline y plus descent minus half the text height gives the text's middle; half the
        // image height is then subtracted. For example, ascent -20, descent 5 and image height 10
        // give y + 5 - 12 - 5 = y - 12.
        val transY =
            y + fontMetricsInt.descent - (fontMetricsInt.descent - fontMetricsInt.ascent) / 2 - d.bounds.height() / 2
        if (startMargin != 0) {
            canvas.translate(x + startMargin, transY.toFloat())
        } else {
            canvas.translate(x, transY.toFloat())
        }
        if (tintIcon) {
            // The image's alpha follows the paint color's alpha, so the icon fades along with the
            // text.
            d.alpha = Color.alpha(paint.color)
        }
        d.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        val drawable = drawable
        val rect = drawable.bounds
        if (fm != null) {
            val fmPaint = paint.fontMetricsInt
            val fontHeight = fmPaint.bottom - fmPaint.top
            // 行高取文字与图片中较高者，并以文字中线居中
            val maxHeight = maxOf(fontHeight, rect.bottom - rect.top)
            val centerY = fmPaint.top + fontHeight / 2
            val halfHeight = maxHeight / 2
            fm.ascent = centerY - halfHeight
            fm.descent = centerY + halfHeight
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        // endMargin only reserves space after the image; draw never shifts by it.
        return startMargin + endMargin + rect.width()
    }

}
