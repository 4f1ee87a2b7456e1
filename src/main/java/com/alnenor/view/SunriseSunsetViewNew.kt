/*
 * Draws a sunrise-to-sunset arc and a smaller moonrise-to-moonset arc, each over a gradient-filled
 * cap, with the travelled part in its own color and an icon at the current position. setData turns
 * the day's sunrise and sunset clock strings into today's timestamps, setMoonTimes parses full
 * moonrise and moonset date-times, and both call invalidate so onDraw repaints. onDraw reads the
 * clock itself, maps the elapsed share of each interval onto the arc's sweep angle, and stores
 * that time in currentTimeInMillis, which isCurrentTimeInRange reads later. The two circles are
 * sized so both arcs end on one baseline, and onMeasure uses that baseline as the view's exact
 * height.
 */
package com.alnenor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.alnenor.entity.weather.DailyAstrosInfo
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.util.FontUtil
import com.alnenor.util.ImageUtils
import com.alnenor.util.PixelUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 日出日落及月出月落曲线view
 */
class SunriseSunsetViewNew @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr), AstroDataReceiver {

    /**
     * Stops shared by both background gradients, each running from its circle's top down to the
     * common baseline.
     */
    private val gradientColors = intArrayOf(
        Color.parseColor("#1900B977"), Color.parseColor("#0000B977")
    )

    // 曲线区间背景(线条内底色)画笔
    private val bgPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
    }

    // 曲线虚线画笔
    private val arcPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = PixelUtils.dpToPx(context, 1.33f)
        val pathEffectValue = PixelUtils.dpToPx(context, 4f)
        // Dashes and gaps are both 4dp, and the pattern is shifted by half a dash.
        pathEffect = DashPathEffect(
            floatArrayOf(pathEffectValue, pathEffectValue), pathEffectValue / 2.0f
        )
    }

    private val textPaint = Paint().apply {
        isAntiAlias = true
        textSize = PixelUtils.dpToPx(context, 15f)
        color = context.getColor(R.color.text26)
        textAlign = Paint.Align.CENTER
        typeface = FontUtil.getDINProRegular(context)
    }

    private val hintPaint = Paint().apply {
        isAntiAlias = true
        textSize = PixelUtils.dpToPx(context, 13f)
        color = context.getColor(R.color.text26)
        alpha = 90
        textAlign = Paint.Align.CENTER
    }

    /**
     * Used only for the sunrise and sunset strings, which carry hour and minute only.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    /**
     * Date and time are joined with no separator, the form setMoonTimes expects.
     */
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-ddHH:mm", Locale.getDefault())

    /**
     * 太阳/月亮图标大小
     */
    private val iconSize = PixelUtils.dpToPx(context, 21f)

    // 太阳图标
    private val sunBitmap =
        ImageUtils.decodeResourceToSize(resources, R.drawable.sun, iconSize.toInt())

    // 月亮图标
    private val moonBitmap =
        ImageUtils.decodeResourceToSize(resources, R.drawable.moon, iconSize.toInt())

    // 当前时间
    var currentTimeInMillis: Long = 0

    // 日出时间（可从那些字符串解析）
    private var sunriseTimeMillis: Long = 0

    // 日落时间（可从那些字符串解析）
    private var sunsetTimeMillis: Long = 0

    // 月出时间（可从那些字符串解析）
    private var moonriseTimeMillis: Long = 0

    // 月落时间（可从那些字符串解析）
    private var moonsetTimeMillis: Long = 0

    // 日出时间字符串
    private var sunriseTimeString = ""

    // 日落时间字符串
    private var sunsetTimeString = ""

    // 日出到日落的曲线颜色
    private val sunArcColor = Color.parseColor("#FFD111")

    // 月出到月落的曲线颜色
    private val moonArcColor = Color.parseColor("#7BB0EF")

    // 曲线未走过部分颜色
    private val remainingArcColor = Color.parseColor("#14BE81")

    /**
     * Shared by setData for building today's timestamps and cleared after each use.
     */
    private val calendar = Calendar.getInstance().apply {
        clear()
    }

    private val sunPath = Path()
    private val moonPath = Path()


    // 半圆宽
    private val arcWidth = PixelUtils.dpToPx(context, 300f)

    // 半圆扇形起点y坐标
    private val sunCircleTop = PixelUtils.dpToPx(context, 35f)

    // 月亮曲线与太阳曲线的间距
    private val padding = Density.dpToPx(35f)

    /**
     * Moon circle diameter, the sun diameter less padding on each side, for example 300 - 70 =
     * 230dp.
     */
    private val curveWidth = arcWidth - padding * 2

    /**
     * Moving the moon circle down by padding, while its cap height is gradientHeight - padding,
     * puts both arcs' ends on the same baseline.
     */
    private val moonCircleTop = sunCircleTop + padding

    // 日出日落曲线扫过的角度
    private val sunArcSweep = 115

    // 日出日落曲线起始角度
    private val sunArcStartAngle = 360 - sunArcSweep - (90 - sunArcSweep / 2)

    // 日出日落渐变色高度
    private val gradientHeight =
        arcWidth * (1 - Math.sin(Math.toRadians(((180 - sunArcSweep) / 2).toDouble()))) / 2

    // 月出月落渐变色高度
    private val moonGradientHeight = gradientHeight - padding

    // 月出月落曲线扫过角度
    private val moonArcSweep =
        Math.round(180 - (Math.toDegrees(Math.asin(((curveWidth / 2f) - moonGradientHeight) / (curveWidth / 2f))) * 2)).toLong()

    // 月出月落曲线起始角度
    private val moonArcStartAngle = 360 - moonArcSweep - (90 - moonArcSweep / 2)

    /**
     * Square of side arcWidth, centred horizontally; it is lazy so it reads width only at the
     * first draw, after onDraw has checked that width is non-zero, and keeps that value
     * afterwards.
     */
    private val sunCircleRect by lazy {
        RectF(
            (width - arcWidth) / 2,
            sunCircleTop,
            width - (width - arcWidth) / 2,
            sunCircleTop + arcWidth
        )
    }

    /**
     * Same layout as the sun square, with side curveWidth and top moonCircleTop.
     */
    private val moonCircleRect by lazy {
        RectF(
            (width - curveWidth) / 2,
            moonCircleTop,
            width - (width - curveWidth) / 2,
            moonCircleTop + curveWidth
        )
    }

    /**
     * gradientHeight is arcWidth / 2 * (1 - sin 32°), with 32 from the integer (180 - 115) / 2,
     * which is the drop from the circle's top to the arc's ends; for 300dp that is about 70.5dp.
     */
    private val sunBgShader by lazy {
        LinearGradient(
            width.toFloat() / 2,
            sunCircleTop,
            width.toFloat() / 2,
            (sunCircleTop + gradientHeight).toFloat(),
            gradientColors,
            null,
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Ends at moonCircleTop + gradientHeight - padding, which equals sunCircleTop +
     * gradientHeight, the sun gradient's end.
     */
    private val moonBgShader by lazy {
        LinearGradient(
            width.toFloat() / 2,
            moonCircleTop,
            width.toFloat() / 2,
            (moonCircleTop + moonGradientHeight).toFloat(),
            gradientColors,
            null,
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Left edge of the sun square at baseline height; the background path starts and closes here.
     */
    private val sunCurveStart by lazy {
        Pair(
            (width - arcWidth) / 2,
            (sunCircleTop + gradientHeight).toFloat()
        )
    }

    /**
     * Same point for the moon square, at the same baseline height.
     */
    private val moonCurveStart by lazy {
        Pair(
            (width - curveWidth) / 2,
            (moonCircleTop + moonGradientHeight).toFloat()
        )
    }

    /**
     * Exceptions are caught and logged, and any field assigned before the failure keeps its new
     * value.
     */
    fun setMoonTimes(moonriseTimeString: String, moonsetTimeString: String) {
        try {
            dateTimeFormat.parse(moonriseTimeString)?.let {
                moonriseTimeMillis = it.time
            }
            // 月落早于月出时视为次日月落
            dateTimeFormat.parse(moonsetTimeString)?.let {
                // With rise 22:10 and set 09:40 on the same date, set is moved 24 hours on; equal
                // times also move; the comparison uses the stored rise, which is the older value
                // if parsing it gave null.
                moonsetTimeMillis = if (it.time > moonriseTimeMillis) {
                    it.time
                } else {
                    it.time + 24 * 60 * 60 * 1000
                }
            }
            // Reached only when both strings parse without throwing.
            invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Returning before layout also keeps the lazy rects and shaders from caching a zero width.
        if (width == 0 || height == 0) {
            return
        }

        // Without a valid sun interval nothing is drawn, moon included.
        if (sunriseTimeMillis == 0L || sunsetTimeMillis == 0L || sunsetTimeMillis <= sunriseTimeMillis) {
            return
        }

        // 绘制底色
        bgPaint.apply {
            shader = sunBgShader
        }

        sunPath.reset()
        // arcTo adds a straight line from this point to the arc's start; lineTo then returns along
        // the baseline, so the filled shape is the cap between arc and baseline.
        sunPath.moveTo(sunCurveStart.first, sunCurveStart.second)
        // Android angles run clockwise from 3 o'clock: the start is 360 - 115 - (90 - 57) = 212°
        // and the end is 327°, about evenly around 270°, straight up.
        sunPath.arcTo(sunCircleRect, sunArcStartAngle.toFloat(), sunArcSweep.toFloat())
        sunPath.lineTo(sunCurveStart.first, sunCurveStart.second)
        canvas.drawPath(sunPath, bgPaint)

        // Truncated to whole seconds.
        currentTimeInMillis = System.currentTimeMillis() / 1000 * 1000

        // 曲线扫过弧度比例, 0~1为正常区间，< 0表示未到日出时间，> 1表示已到日落时间
        val sunCurveSweep = when {
            // Values outside 0..1 pick the branch that draws the whole arc in the remaining color.
            currentTimeInMillis < sunriseTimeMillis -> {
                -1f
            }

            currentTimeInMillis > sunsetTimeMillis -> {
                1.1f
            }

            sunsetTimeMillis - sunriseTimeMillis == 0L -> {
                0f
            }

            else -> {
                (currentTimeInMillis - sunriseTimeMillis).toFloat() / (sunsetTimeMillis - sunriseTimeMillis)
            }
        }

        // 绘制曲线
        sunPath.reset()
        // Before rise, after set, or exactly at either end, the arc is drawn whole with no icon.
        if (sunCurveSweep <= 0 || sunCurveSweep >= 1) {
            arcPaint.color = remainingArcColor
            sunPath.arcTo(sunCircleRect, sunArcStartAngle.toFloat(), sunArcSweep.toFloat())
            canvas.drawPath(sunPath, arcPaint)
        } else {
            //画出从日出到目前时间的曲线
            arcPaint.color = sunArcColor
            // With rise 06:00, set 18:00 and now 12:00 the share is 0.5, so 57.5° is coloured and
            // the rest starts at 269.5°.
            val currentSunArc = sunArcSweep * sunCurveSweep
            sunPath.arcTo(sunCircleRect, sunArcStartAngle.toFloat(), currentSunArc)
            canvas.drawPath(sunPath, arcPaint)

            sunPath.reset()
            arcPaint.color = remainingArcColor
            sunPath.arcTo(
                sunCircleRect,
                sunArcStartAngle + currentSunArc,
                sunArcSweep - currentSunArc
            )
            canvas.drawPath(sunPath, arcPaint)

            //绘制太阳图标
            val currentPortion = sunArcSweep / 2 - currentSunArc
            // Angle from straight up to the icon, 57 - currentSunArc: 57° left of the top at
            // sunrise and -0.5° at the example's midday.
            val sunAngleValue = Math.toRadians(currentPortion.toDouble())
            // x is the circle centre minus sin·radius, less half the icon so the bitmap is centred
            // on the arc point.
            val sunLeft = width.toFloat() / 2 - Math.sin(sunAngleValue)
                .toFloat() * arcWidth / 2 - iconSize / 2
            // y is the circle centre, top plus radius, minus cos·radius, again centred on the
            // icon.
            val sunTop = sunCircleTop + arcWidth / 2 - Math.cos(sunAngleValue)
                .toFloat() * arcWidth / 2 - iconSize / 2
            canvas.drawBitmap(sunBitmap, sunLeft, sunTop, null)
        }

        // 绘制月出至月落的月亮背景
        bgPaint.apply {
            shader = moonBgShader
        }
        moonPath.reset()
        moonPath.moveTo(moonCurveStart.first, moonCurveStart.second)
        // moonArcSweep is round(180 - 2·asin((r - h) / r)) with r = curveWidth / 2 and h =
        // moonGradientHeight, so the arc ends on the baseline; with r = 115dp and h ≈ 35.5dp it
        // gives about 93°, starting at 360 - 93 - 44 = 223°.
        moonPath.arcTo(moonCircleRect, moonArcStartAngle.toFloat(), moonArcSweep.toFloat())
        moonPath.lineTo(moonCurveStart.first, moonCurveStart.second)
        canvas.drawPath(moonPath, bgPaint)

        val moonCurveSweep = when {
            // If setMoonTimes was never called both times are 0, the next test holds, and the
            // whole moon arc is drawn in the remaining color.
            currentTimeInMillis < moonriseTimeMillis -> {
                -1f
            }

            currentTimeInMillis > moonsetTimeMillis -> {
                1.1f
            }

            moonsetTimeMillis - moonriseTimeMillis == 0L -> {
                0f
            }

            else -> {
                (currentTimeInMillis - moonriseTimeMillis).toFloat() / (moonsetTimeMillis - moonriseTimeMillis)
            }
        }

        // 绘制曲线
        moonPath.reset()
        if (moonCurveSweep <= 0 || moonCurveSweep >= 1) {
            arcPaint.color = remainingArcColor
            moonPath.arcTo(moonCircleRect, moonArcStartAngle.toFloat(), moonArcSweep.toFloat())
            canvas.drawPath(moonPath, arcPaint)
        } else {
            //画出从月出到目前时间的曲线
            arcPaint.color = moonArcColor
            // Same split as the sun, scaled by moonArcSweep.
            val currentMoonArc = moonArcSweep * moonCurveSweep
            moonPath.arcTo(moonCircleRect, moonArcStartAngle.toFloat(), currentMoonArc)
            canvas.drawPath(moonPath, arcPaint)

            moonPath.reset()
            arcPaint.color = remainingArcColor
            moonPath.arcTo(
                moonCircleRect,
                moonArcStartAngle + currentMoonArc,
                moonArcSweep - currentMoonArc
            )
            canvas.drawPath(moonPath, arcPaint)

            //绘制月亮图标
            val currentPortion = moonArcSweep / 2 - currentMoonArc
            val moonAngleValue = Math.toRadians(currentPortion.toDouble())
            // Same placement as the sun icon, using the moon circle's radius and top.
            val moonLeft = width.toFloat() / 2 - Math.sin(moonAngleValue)
                .toFloat() * curveWidth / 2 - iconSize / 2
            val moonTop = moonCircleTop + curveWidth / 2 - Math.cos(moonAngleValue)
                .toFloat() * curveWidth / 2 - iconSize / 2
            canvas.drawBitmap(moonBitmap, moonLeft, moonTop, null)
        }
    }

    /**
     * Height is fixed at the baseline, so the circles below it are cut off; width comes from the
     * parent.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                (sunCircleTop + gradientHeight).toInt(),
                MeasureSpec.EXACTLY
            )
        )
    }

    /**
     * A null info keeps the previous sun times.
     */
    override fun setData(info: DailyAstrosInfo?) {
        if (info == null) {
            return
        }
        // Starting from now gives today's date; only hour and minute are replaced, so seconds and
        // milliseconds stay those of the current moment.
        calendar.timeInMillis = System.currentTimeMillis()
        try {
            sunriseTimeString = info.sunrise?.time ?: ""
            // An empty string throws ParseException, caught below, so sunset is then not read;
            // hours and minutes come from the parsed Date.
            timeFormat.parse(sunriseTimeString)?.run {
                calendar.apply {
                    set(Calendar.HOUR_OF_DAY, hours)
                    set(Calendar.MINUTE, minutes)
                }.also {
                    sunriseTimeMillis = it.timeInMillis
                }
            }

            sunsetTimeString = info.sunset?.time ?: ""
            timeFormat.parse(sunsetTimeString)?.run {
                calendar.apply {
                    set(Calendar.HOUR_OF_DAY, hours)
                    set(Calendar.MINUTE, minutes)
                }.also {
                    sunsetTimeMillis = it.timeInMillis
                }
            }

            calendar.clear()
            invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the time stored by the last onDraw, or set by a caller, with strict bounds, and is true
     * inside either the sun or the moon interval.
     */
    fun isCurrentTimeInRange(): Boolean =
        (currentTimeInMillis > sunriseTimeMillis
                && currentTimeInMillis < sunsetTimeMillis)
                || (currentTimeInMillis > moonriseTimeMillis
                && currentTimeInMillis < moonsetTimeMillis)
}
