/*
 * Draws a vertical temperature bar: a rounded background track that fills the view, with a rounded
 * coloured band over it whose top and bottom come from where currentMaxTemp and currentMinTemp
 * fall on the maxTemp..minTemp scale. onDraw delegates to drawIndicator. drawIndicator rebuilds
 * the band geometry and the gradient shader from the public fields on every draw, so callers set
 * the fields and then trigger a redraw. detailStyle and setSelect swap the background paint
 * colour, and setSelect finishes by calling invalidate.
 */
package com.alnenor.container.histroy.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import app.color.ColorGradient
import com.alnenor.extension.Density
import com.alnenor.extension.roundInt
import com.alnenor.extension.withAlpha
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.TemperatureUtils
import app.resource.ResourceHelper

class TempIndicator
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : View(context, attrs, defStyleAttr) {
        private var backgroundPaint =
            Paint().apply {
                color =
                    if (AppUtils.isDarkMode(context)) {
                        ResourceHelper.getColor(R.color.history_temp_bac_night)
                    } else {
                        ResourceHelper.getColor(R.color.history_temp_bac)
                    }
                isAntiAlias = true
            }
        private val gradientPaint: Paint
        private val bounds: RectF
        // maxTemp maps to the top of the track and minTemp to the bottom; their difference divides
        // every vertical position computed in drawIndicator.
        var maxTemp: Int = 50
        var minTemp: Int = -50
        // If either value is null, the coloured band is skipped and only the background track is
        // drawn.
        var currentMaxTemp: Float? = 20.0f
        var currentMinTemp: Float? = -20.0f
        // drawIndicator adds this to measuredHeight when mapping temperatures to pixels, so a
        // positive value stretches the scale past the view's bottom edge.
        var bottomMargin: Int = 0
        // These eleven colours cover the full scale; drawIndicator samples the part of them that
        // matches minTemp..maxTemp.
        private val colors =
            listOf(
                ResourceHelper.getColor(R.color.history_temp_color1),
                ResourceHelper.getColor(R.color.history_temp_color2),
                ResourceHelper.getColor(R.color.history_temp_color3),
                ResourceHelper.getColor(R.color.history_temp_color4),
                ResourceHelper.getColor(R.color.history_temp_color5),
                ResourceHelper.getColor(R.color.history_temp_color6),
                ResourceHelper.getColor(R.color.history_temp_color7),
                ResourceHelper.getColor(R.color.history_temp_color8),
                ResourceHelper.getColor(R.color.history_temp_color9),
                ResourceHelper.getColor(R.color.history_temp_color10),
                ResourceHelper.getColor(R.color.history_temp_color11),
            )

        private var gradient: LinearGradient? = null

        init {
            gradientPaint =
                Paint().apply {
                    isAntiAlias = true
                }

            // measuredWidth and measuredHeight are still 0 at construction, and drawIndicator
            // resets bounds before each use.
            bounds = RectF(0F, 0F, measuredWidth.toFloat(), measuredHeight.toFloat())
        }

        fun drawIndicator(canvas: Canvas?) {
            val availableHeight = measuredHeight + bottomMargin
            bounds.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
            val radius = Density.dipToPxInt(5, context).toFloat()
            canvas?.drawRoundRect(bounds, radius, radius, backgroundPaint)

            // These local copies let the nullable var properties be smart-cast after the null
            // check below.
            val currentMaxTemp = currentMaxTemp
            val currentMinTemp = currentMinTemp

            if (currentMaxTemp != null && currentMinTemp != null) {
                val gapen = maxTemp - minTemp
                // This is the span between the two values after roundInt. If min is above max the
                // span is negative, and the next step raises it to 0.8.
                val diff = (currentMaxTemp.roundInt() - currentMinTemp.roundInt()).toFloat()

                // 计算四舍五入单位之间的比例。
                val deltaPer = diff.coerceAtLeast(0.8f)
                // 至少显示 5% 的高度
                val deltaShow = (deltaPer / gapen).coerceAtLeast(0.05f)
                // Example: with maxTemp 50, minTemp -50, availableHeight 100 and both current
                // temps 20, diff is 0 and deltaPer is 0.8. deltaShow is max(0.008, 0.05) = 0.05,
                // deltaTop is 30/100*100 = 30, and deltaBottom is 35.
                var deltaTop = (maxTemp - currentMaxTemp.roundInt()).toFloat() / gapen * availableHeight
                var deltaBottom = deltaTop + deltaShow * availableHeight

                // 当温度几乎相等且离上限超过 2° 时，让指示器向上偏移
                if (deltaPer<1&& (maxTemp - currentMaxTemp.roundInt()>2 )){
                    // Continuing the example, deltaTop becomes 30 - 2.5 = 27.5. The next line then
                    // uses the already-moved top, giving deltaBottom 35 - (35 - 27.5)/2 = 31.25,
                    // so the band both rises and shrinks.
                    deltaTop-=(deltaBottom-deltaTop)/2
                    deltaBottom-=(deltaBottom-deltaTop)/2

                }


                // 顶部至少预留 2.5
                if (deltaTop < Density.dipToPxFloat(2.5f, context)) {
                    // Reached when the band starts within 2.5dp of the top: the band is pushed
                    // down by 2.5dp. If that leaves it empty or inverted, its bottom is set 1.5dp
                    // below the new top.
                    deltaTop += Density.dipToPxFloat(2.5f, context)
                    if (deltaBottom <= deltaTop) {
                        deltaBottom = deltaTop + Density.dipToPxFloat(1.5f, context)
                    }
                }

                bounds.set(0f, deltaTop.toFloat(), measuredWidth.toFloat(), deltaBottom)
                // Fixed full scale of -50 to 50, with each end passed through
                // roundDisplayTemperatureFloat.
                val tempRangePair =
                    Pair<Float, Float>(
                        TemperatureUtils.roundDisplayTemperatureFloat(-50.0f).toFloat(),
                        TemperatureUtils.roundDisplayTemperatureFloat(50.0f).toFloat(),
                    )
                // The view's own scale, clamped inside the full scale, selects which part of
                // colors is sampled.
                val dataTempRangePair =
                    Pair<Float, Float>(
                        minTemp.coerceAtLeast(TemperatureUtils.roundDisplayTemperatureFloat(-50.0f)).toFloat(),
                        maxTemp.coerceAtMost(TemperatureUtils.roundDisplayTemperatureFloat(50.0f)).toFloat(),
                    )
                // Each sampled colour goes through withAlpha(0.6f). The list is reversed before
                // building the shader, so its last entry sits at the top.
                val colorSelected = ColorGradient.sampleColors(tempRangePair, dataTempRangePair, colors).map { it.toInt().withAlpha(0.6f) }.toList()
                // The shader spans the whole view height rather than just the band, so the band
                // shows only the slice of colours at its own vertical position.
                gradient =
                    LinearGradient(
                        width / 2f,
                        0f,
                        width / 2f,
                        height.toFloat(),
                        colorSelected.reversed().toIntArray(),
                        null, Shader.TileMode.CLAMP,
                    )

                gradientPaint.shader = gradient

                canvas?.drawRoundRect(bounds, radius, radius, gradientPaint)
            }
        }

        override fun onDraw(canvas: Canvas?) {
            super.onDraw(canvas)
            drawIndicator(canvas)
        }

    var detailStyle = false
        set(value) {
            field = value
            // In dark mode, true picks the detail night colour and false the normal night colour;
            // light mode always uses the day colour. This setter does not request a redraw.
            backgroundPaint=
                        Paint().apply {
                            color =
                                if (AppUtils.isDarkMode(context)) {
                                    ResourceHelper.getColor(if (value) R.color.history_temp_bac_night_detail else R.color.history_temp_bac_night)
                                } else {
                                    ResourceHelper.getColor(R.color.history_temp_bac)
                                }
                            isAntiAlias = true
                        }
        }

        // True switches the background to the felt colours; false sets detailStyle to true, which
        // runs that setter. In both cases the view is invalidated afterwards.
        var setSelect = false

        set(value) {

            field = value
            if (value) {
                backgroundPaint=
                                Paint().apply {
                                    color =ResourceHelper.getColor(
                                         if (AppUtils.isDarkMode(context)) {
                                        R.color.felt_temp_bac_night
                                    } else {
                                            R.color.felt_temp_bac
                                        },
                                        )

                                    isAntiAlias = true
                                }
            }else{
                detailStyle=true
            }
            invalidate()
        }
    }
