/*
 * Draws a filled circle as large as the view's shorter side allows, with the rank number centred
 * in white bold text. The circle is gold, silver or bronze for ranks 1 to 3 and grey for every
 * other value, 0 included. Setting rank redraws the view.
 */
package com.alnenor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The place of a wish in the demand list: the number in a round badge, gold, silver and bronze for the first three. */
class DemandRankView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var rank: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
    }

    override fun onDraw(canvas: Canvas) {
        val r = minOf(width, height) / 2f
        badgePaint.color = Color.parseColor(
            when (rank) {
                1 -> "#F5B700"
                2 -> "#A7B3C2"
                3 -> "#D9873F"
                else -> "#C8C8C8"
            }
        )
        canvas.drawCircle(width / 2f, height / 2f, r, badgePaint)
        textPaint.textSize = r
        // ascent is negative and descent positive, so half their sum moves the baseline to centre
        // the glyphs: with ascent -10 and descent 3, the baseline sits 3.5px below the centre.
        canvas.drawText(rank.toString(), width / 2f, height / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
    }
}
