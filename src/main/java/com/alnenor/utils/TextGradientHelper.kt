/*
 * Sets or clears a LinearGradient shader on a TextView's paint and then invalidates the view so
 * the text redraws. applyGradient spans an estimated width of textSize times the character count
 * horizontally, or one textSize vertically. applyRepeatingGradient spans the measured text bounds
 * and repeats the colours past them.
 */
package com.alnenor.utils

import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.widget.TextView
import androidx.annotation.ColorRes
import com.alnenor.util.ResourceUtils

object TextGradientHelper {
    const val MODE_HORIZONTAL = 1
    const val MODE_VERTICAL = 2


    fun clearGradient(textView: TextView) {
        textView.paint.shader = null
        textView.invalidate()
    }

    fun applyGradient(textView: TextView, @ColorRes startColorRes: Int, @ColorRes endColorRes: Int, mode: Int = MODE_HORIZONTAL) {
        if (textView.context == null) {
            return
        }
        val context = textView.context
        val startColor = ResourceUtils.getColor(context, startColorRes)
        val endColor = ResourceUtils.getColor(context, endColorRes)
        // Estimate: 10 characters at textSize 40 give a 400-pixel span, and CLAMP holds the end
        // colour beyond it.
        var width = textView.paint.textSize * textView.text.length
        var shader: Shader = LinearGradient(0f, 0f, width, 0f, startColor, endColor, Shader.TileMode.CLAMP)
        if (mode == MODE_VERTICAL) {
            width = textView.paint.textSize
            shader = LinearGradient(0f, 0f, 0f, width, startColor, endColor, Shader.TileMode.CLAMP)
        }

        textView.paint.shader = shader
        textView.invalidate()
    }

    fun applyRepeatingGradient(textView: TextView, colors: IntArray, positions: FloatArray) {
        if (textView.context == null) {
            return
        }
        val textMeasure = textView.text.toString()
        val bound = Rect()
        textView.paint.getTextBounds(textMeasure, 0, textMeasure.length, bound)


        val width = bound.width().toFloat()
        // colors and positions pair up by index, so LinearGradient needs both arrays to be the
        // same length.
        val shader = LinearGradient(0f, 0f, width, 0f, colors, positions, Shader.TileMode.REPEAT)
        textView.paint.shader = shader
        textView.invalidate()
    }

}
