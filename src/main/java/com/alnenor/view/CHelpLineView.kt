package com.alnenor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A hairline divider drawn along the bottom edge of the view. */
class CHelpLineView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint().apply { color = Color.parseColor("#E5E5E5") }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, height - 1f, width.toFloat(), height.toFloat(), paint)
    }
}
