/*
 * Draws its text one character at a time straight onto the Canvas, without calling super.onDraw.
 * It starts a new line at '\n' or when the next character does not fit in the width inside the
 * padding. After drawing, it works out the height these lines need and sets it if it differs.
 */
package com.alnenor.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * 使用Canvas绘制textview
 * */
class NaiveTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var availableWidth = 0F
    private var lineUsedWidth = 0F
    private var reCountLines = 0

    /**
     * The counters are reset on every draw; reCountLines is the zero-based index of the current
     * line.
     */
    override fun onDraw(canvas: Canvas) {
        lineUsedWidth = 0F
        availableWidth = (measuredWidth - paddingStart - paddingEnd).toFloat()
        reCountLines = 0
        if (text == null) {
            return
        }
        val chardCount = text.length
        val lineHeight = paint.fontMetrics.bottom - paint.fontMetrics.top
        var i = 0
        while (i < chardCount) {
            val charLength = paint.measureText(text, i, i + 1)
            if (text[i] == '\n') {
                reCountLines++
                lineUsedWidth = 0F
            } else {
                // Wraps when the space left is smaller than the character. With 100 px available,
                // 95 used and an 8 px character, 5 < 8, so the character starts the next line at x
                // = paddingLeft.
                if (availableWidth - lineUsedWidth < charLength) {
                    reCountLines++
                    lineUsedWidth = 0F
                }
                // The baseline y is paddingTop, plus lineSpacingExtra for each earlier line, plus
                // one lineHeight for each line up to and including this one.
                canvas.drawText(
                    text,
                    i,
                    i + 1,
                    lineUsedWidth + paddingLeft,
                    (paddingTop + reCountLines * lineSpacingExtra) +
                            (1 + reCountLines) * lineHeight, paint
                )
                lineUsedWidth += charLength
            }
            i++

        }
        // For example, padding 4 and 4, lineHeight 20, lineSpacingExtra 2 and three lines
        // (reCountLines 2) give 4 + 2·3 + 20·3 + 4 = 74 px.
        val targetHeight = (paddingTop + lineSpacingExtra * (1 + reCountLines)
                + lineHeight * (1 + reCountLines) + paddingBottom).toInt()
        // Assigning height calls TextView.setHeight, which asks for a new layout and redraw;
        // comparing first stops this from repeating on every draw once the height is right.
        if (height != targetHeight) {
            height = targetHeight
        }
    }
}
