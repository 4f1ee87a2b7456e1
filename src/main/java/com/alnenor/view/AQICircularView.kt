/*
 * Draws the dial in onDraw over the inflated value and level views: a grey track arc and a
 * coloured value arc, both starting at 135°. setData stores the sweep and colour and then
 * invalidates, so onDraw only reads that state.
 */
package com.alnenor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.alnenor.activity.databinding.AqiCircularViewBinding
import com.alnenor.util.WeatherUtil

/** An AQI dial: a 270° arc filled in the level colour up to aqi/500, the value and the level inside. */
class AQICircularView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = AqiCircularViewBinding.inflate(LayoutInflater.from(context), this)
    private val stroke = resources.displayMetrics.density * 6
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE; strokeWidth = stroke; strokeCap = Paint.Cap.ROUND; color = 0x1F000000
    }
    private val valuePaint = Paint(trackPaint)
    private val arc = RectF()
    private var sweep = 0f

    init {
        setWillNotDraw(false)
        // Centres the inflated children so the number and label sit inside the ring.
        for (i in 0 until childCount) (getChildAt(i).layoutParams as LayoutParams).gravity = Gravity.CENTER
    }

    fun setData(aqi: Int) {
        binding.aqi.text = aqi.toString()
        val color = WeatherUtil.getAqiColor(aqi)
        binding.aqiDes.setData(WeatherUtil.getPmLevelText(aqi), color)
        valuePaint.color = color
        // AQI is clamped to 0..500 and mapped linearly: 250 gives 135°, 600 is capped at 270°, and
        // negatives give 0.
        sweep = 270f * aqi.coerceIn(0, 500) / 500f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke width is subtracted so the stroked arc stays inside the view. The square box
        // is centred on the shorter side.
        val size = minOf(width, height) - stroke
        arc.set((width - size) / 2f, (height - size) / 2f, (width + size) / 2f, (height + size) / 2f)
        canvas.drawArc(arc, 135f, 270f, false, trackPaint)
        // Nothing is drawn over the track for an AQI of zero or below.
        if (sweep > 0) canvas.drawArc(arc, 135f, sweep, false, valuePaint)
    }
}
