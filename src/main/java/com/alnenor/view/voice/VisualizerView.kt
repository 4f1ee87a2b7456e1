/*
 * Draws five rounded bars whose heights follow audio levels from an android Visualizer's FFT
 * capture. setVisualizer registers this view as the capture listener. Each onFftDataCapture turns
 * the FFT bytes into magnitudes, updates the shared barLevels with a fast-rise, slow-fall rule and
 * invalidates. onDraw then reads the first five levels to size the bars.
 */
package com.alnenor.view.voice

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.media.audiofx.Visualizer
import android.util.AttributeSet
import android.view.View
import com.alnenor.extension.dpToPxInt
import kotlin.math.abs
import kotlin.math.hypot

class VisualizerView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    View(context, attr), Visualizer.OnDataCaptureListener {
    private var barPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL
        strokeWidth = STROKE_WIDTH.dpToPxInt().toFloat()
        isAntiAlias = true
    }

    /**
     * Created on first draw, once measuredHeight is known, spanning STROKE_WIDTH.dpToPxInt()
     * pixels above and below the vertical centre; it is not rebuilt if the size later changes.
     */
    private val backGradientLazy = lazy {
        LinearGradient(
            x,
            (measuredHeight / 2 - STROKE_WIDTH.dpToPxInt()).toFloat(),
            x,
            (measuredHeight / 2 + STROKE_WIDTH.dpToPxInt()).toFloat(),
            intArrayOf(Color.parseColor("#378DFF"), Color.parseColor("#BF75FD")),
            null,
            Shader.TileMode.CLAMP
        )
    }
    private val backGradient by backGradientLazy
    private val barRect = RectF()
    /**
     * Ten levels, each 0 to 16, kept between captures so they can decay.
     */
    private var barLevels = ByteArray(10)
    private var barValues = IntArray(BAR_COUNT)

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val gap = (measuredWidth / BAR_COUNT).toFloat()
        // Bar height is gap minus 10.dpToPxInt() plus 10 px per level, clamped between that base
        // and 5 × gap. Worked example: width 500 (gap 100), 10.dpToPxInt() of 20 and level 8 give
        // 80 + 80 = 160 px.
        for (i in 0 until 5) {
            // 上下拉伸
            val distance = barLevels[i].let {
                (gap - 10.dpToPxInt() + it * 10)
                    .coerceAtMost(gap * 5)
                    .coerceAtLeast(gap - 10.dpToPxInt())
            }
            barPaint.shader = backGradient
            barRect.left = 0 + i * gap
            barRect.top = height / 2 - distance / 2
            barRect.right = (i + 1) * gap - 10.dpToPxInt()
            barRect.bottom = height / 2 + distance / 2
            canvas?.drawRoundRect(barRect, gap, gap, barPaint)
        }
    }

    companion object {
        const val STROKE_WIDTH = 50
        const val BAR_COUNT = 5
    }
    
    override fun onWaveFormDataCapture(
        visualizer: Visualizer?,
        waveform: ByteArray?,
        samplingRate: Int
    ) {
    }

    override fun onFftDataCapture(
        visualizer: Visualizer?,
        fft: ByteArray?,
        samplingRate: Int
    ) {
        if (fft == null) return
        val n = fft.size / 2
        val magnitudes = ByteArray(n).also {
            var i = 0
            while (i <= fft.size - 1) {
                // Each consecutive byte pair is taken as a real and imaginary part, and their
                // hypotenuse is stored at half the index.
                it[i / 2] = hypot(fft[i].toDouble(), fft[i + 1].toDouble()).toInt().toByte()
                i += 2
            }
        }
        // 以下算法将 FFT 数据转换为 barLevels
        barLevels.indices.forEach { index ->
            val byteMagnitude = (abs(magnitudes[index].toInt()) / 8).toByte()
            // Dividing the absolute magnitude by 8 gives a new reading from 0 to 16.
            val barValue = barLevels[index]
            // A louder reading replaces the level at once; otherwise the level falls by one per
            // capture down to zero, so level 12 followed by readings of 3 goes 11, 10, 9.
            barLevels[index] = if (byteMagnitude > barValue) {
                byteMagnitude
            } else if (barValue > 0) {
                (barValue - 1).toByte()
            } else {
                barValue
            }
        }
        barValues.indices.forEach { index ->
            barValues[index] = (barLevels[index] + barLevels[index + 1]) / 2
        }
        invalidate()
    }

    private var visualizer: Visualizer? = null

    /**
     * 设置 Visualizer
     */
    fun setVisualizer(vs: Visualizer?) {
        // The previous Visualizer is released only when a different instance is passed in.
        if (vs !== visualizer) {
            visualizer?.apply {
                setEnabled(false)
                release()
            }
        }
        vs?.apply {
            // The capture size can only change while the Visualizer is disabled, and the smallest
            // supported size is picked.
            if (!enabled) {
                setCaptureSize(Visualizer.getCaptureSizeRange()[0])
            }
            setDataCaptureListener(this@VisualizerView, Visualizer.getMaxCaptureRate(), 
                false, true) // 只捕获 FFT 数据
        }
        visualizer = vs
    }
}
