/*
 * Draws a one-day timeline of the sun and moon: a horizon line spanning midnight to midnight, with
 * arcs above it for each rise-to-set span. Each arc is solid where time has already passed and
 * dashed ahead, with an icon at the current position, rise/set markers and time labels underneath,
 * plus a polar day or polar night badge. setData fills the sun times and setMoonTimes fills the
 * moon times and the neighbouring-day moon events; each calls invalidate, and onDraw reads all of
 * these fields together. Event x positions come from timeToX, which relies on pxPerMinute from
 * onSizeChanged, so they are all 0 until layout. A time of 0 everywhere means the event is absent
 * or failed to parse.
 */
package com.alnenor.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.View
import com.alnenor.entity.weather.DailyAstrosInfo
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.util.ImageUtils
import com.alnenor.util.LocationClient
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 日出日落View
 */
class SolarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), AstroDataReceiver {

    // 每分钟对应的像素
    private var pxPerMinute: Float = 0.toFloat()
    // main path
    private val arcRadius: Float = Density.dipToPxInt(70, context).toFloat()
    /**
     * Y of the arc's highest point; the arc baseline sits at arcTop + arcRadius, so arcRadius
     * works as the arc height rather than a fixed circle radius.
     */
    private val arcTop: Float = Density.dipToPxInt(33, context).toFloat()
    /**
     * The horizon line is drawn strokeWidth below the arc baseline, and the clip rectangles extend
     * down to that same y so the line and arc ends are not cut.
     */
    private val strokeWidth: Float = Density.dipToPxFloat(1.44f, context)
    /**
     * Dashes and gaps are both this long, with the dash phase set to half a dash.
     */
    private val dashLength: Float = Density.dipToPxInt(5, context).toFloat()
    /**
     * Also used as the centring offset for every arc icon, sun or moon, in drawArcIcon.
     */
    private val sunIconSize = Density.dipToPxInt(21, context).toFloat()
    private val riseSetIconSize = Density.dipToPxFloat(11.5f, context)
    /**
     * Arc-position icons, all decoded to sunIconSize wide; sunMoonBitmap replaces the sun icon
     * when sun and moon share both rise and set times.
     */
    private val sunBitmap = ImageUtils.decodeResourceToWidth(resources, R.drawable.sun, sunIconSize.toInt())
    private val moonBitmap = ImageUtils.decodeResourceToWidth(resources, R.drawable.moon, sunIconSize.toInt())
    private val sunMoonBitmap = ImageUtils.decodeResourceToWidth(resources, R.drawable.sun_and_moon, sunIconSize.toInt())
    /**
     * Small markers drawn just under the horizon at rise/set x positions; the combined ones are
     * used when a sun and a moon event land on the same x.
     */
    private val sunriseIcon = ImageUtils.decodeResourceToWidth(resources, R.drawable.icon_sunrise, riseSetIconSize.toInt())
    private val sunsetIcon = ImageUtils.decodeResourceToWidth(resources, R.drawable.icon_sunset, riseSetIconSize.toInt())
    private val moonriseIcon = ImageUtils.decodeResourceToWidth(resources, R.drawable.icon_moonrise, riseSetIconSize.toInt())
    private val moonsetIcon = ImageUtils.decodeResourceToWidth(resources, R.drawable.icon_moonset, riseSetIconSize.toInt())
    private val sunMoonRiseIcon = ImageUtils.decodeResourceToWidth(resources, R.drawable.icon_sun_and_moon_rise, riseSetIconSize.toInt())
    private val sunMoonSetIcon = ImageUtils.decodeResourceToWidth(resources, R.drawable.icon_sun_and_moon_set, riseSetIconSize.toInt())
    /**
     * Large icons shown alone when a polar day or night has no moon events; drawn centred
     * horizontally and resting on the baseline.
     */
    private val polarIconSize = Density.dipToPxInt(70, context).toFloat()
    private val polarDayIcon = ImageUtils.decodeResourceToSize(resources, R.drawable.icon_polar_day, polarIconSize.toInt())
    private val polarNightIcon = ImageUtils.decodeResourceToSize(resources, R.drawable.icon_polar_night, polarIconSize.toInt())
    private val sunPathColor = context.getColor(R.color.solar_sun_path_color)
    private val moonPathColor = context.getColor(R.color.solar_moon_path_color)
    private val dashPathColor = context.getColor(R.color.solar_dash_path_color)
    private val horizonColor = context.getColor(R.color.solar_horizon_color)
    /**
     * Today's sunrise and sunset in epoch millis, filled by setData; equal values are one
     * condition for polar day or night.
     */
    private var sunriseMillis: Long = 0L
    private var sunsetMillis: Long = 0L

    // date time
    private val calendar = Calendar.getInstance().apply {
        clear() // clear old time
    }
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    /**
     * Parses a date immediately followed by a time, with no separator between them; setData and
     * parseMillisOrZero both build or expect exactly this layout.
     */
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-ddHH:mm", Locale.getDefault())

    //Moon timeline
    private var moonriseMillis: Long = 0L
    private var moonsetMillis: Long = 0L

    /**
     * Moon events outside today that close an arc crossing midnight: prevMoonEvent is the previous
     * entry's moonrise that ends at today's moonset, nextMoonEvent is the next entry's moonset
     * after today's moonrise; 0 when not used.
     */
    private var prevMoonEvent: Long = 0
    private var nextMoonEvent: Long = 0

    /**
     * Reused by drawPathProgress for the Bezier arc and reset before each use.
     */
    private val path = Path()

    /**
     * Horizontal slot reserved for one time label; the label layout keeps centres at least this
     * far apart and at least half of it from each edge.
     */
    private val labelWidth = Density.dipToPxInt(51, context).toFloat()

    // text
    private val timeTextSize = Density.dipToPxFloat(15f, context)
    private val dateTextSize = Density.dipToPxFloat(12f, context)
    private val textColor = context.getColor(R.color.text26)
    private val riseSetTextColor = context.getColor(R.color.solar_rise_set_text_color)

    /**
     * Centre alignment makes every drawText x the middle of the text; size and colour are
     * reassigned before each use because drawTimeLabel, drawPolarLabel and the polar rects share
     * this paint.
     */
    private val textPaint = Paint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }
    /**
     * Solid, already-elapsed part of an arc; drawMoonArc and drawSunArc set its colour before
     * drawing.
     */
    private val sunPathPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = Density.dipToPxFloat(1f, context)
    }
    /**
     * Dashed, not-yet-elapsed part of an arc, in one fixed colour for sun and moon.
     */
    private val dashPathPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = Density.dipToPxFloat(1f, context)
        color = dashPathColor
        pathEffect = DashPathEffect(floatArrayOf(dashLength, dashLength), dashLength / 2)
    }
    /**
     * Shared by the horizon segments, bitmaps and rise/set markers; onDraw and drawPathLines
     * change its colour before drawing lines.
     */
    private val linePaint = Paint().apply {
        isAntiAlias = true
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@SolarView.strokeWidth
    }
    private val sunriseLabel = context.getString(R.string.sunrise)
    private val sunsetLabel = context.getString(R.string.sunset)
    private val moonriseLabel = context.getString(R.string.moonrise)
    private val moonsetLabel = context.getString(R.string.moonset)
    private val polarDayLabel = context.getString(R.string.polar_day)
    private val polarNightLabel = context.getString(R.string.polar_night)

    /**
     * Computed lazily on first draw because it depends on width, so it keeps the width of that
     * moment. It centres a pill holding an icon and the label, and starts at -cornerRadius so the
     * top rounded corners fall above the canvas and only the bottom ones show. It also sets
     * textPaint's size as a side effect; cornerRadius is already initialised by the time this
     * runs.
     */
    private val polarDayRect: RectF by lazy {
        val textMarginStart = Density.dipToPxInt(18, context)
        val textMarginEnd = Density.dipToPxInt(2, context)
        textPaint.textSize = Density.dipToPxFloat(12.5f, context)
        val textWidth = textPaint.measureText(polarDayLabel)
        val rectWidth = textMarginStart + sunBitmap.width + textMarginEnd + textWidth
        RectF(
            width / 2 - rectWidth / 2,
            -cornerRadius,
            width / 2 + rectWidth / 2,
            Density.dipToPxInt(26, context).toFloat()
        )
    }

    /**
     * Same layout as polarDayRect, sized for the moon icon and the polar night label.
     */
    private val polarNightRect: RectF by lazy {
        val textMarginStart = Density.dipToPxInt(18, context)
        val textMarginEnd = Density.dipToPxInt(2, context)
        textPaint.textSize = Density.dipToPxFloat(12.5f, context)
        val textWidth = textPaint.measureText(polarNightLabel)
        val rectWidth = textMarginStart + moonBitmap.width + textMarginEnd + textWidth
        RectF(
            width / 2 - rectWidth / 2,
            -cornerRadius,
            width / 2 + rectWidth / 2,
            Density.dipToPxInt(26, context).toFloat()
        )
    }
    private val polarBackgroundPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    private val cornerRadius = Density.dipToPxInt(10, context).toFloat()

    /**
     * Draw order matters: the plain horizon comes first, moon arcs come before sun arcs so the sun
     * is painted on top, then coloured horizon segments go over the plain horizon, followed by
     * markers and labels, with the polar badge last.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        linePaint.color = horizonColor
        canvas.drawLine(
            0f,
            arcRadius + arcTop + strokeWidth,
            width.toFloat(),
            arcRadius + arcTop + strokeWidth,
            linePaint
        )

        // One timestamp is used for every progress value in this frame, so sun and moon positions
        // agree.
        val currentTime = System.currentTimeMillis()
        // True when sun and moon rise and set at identical times, including when all four are 0;
        // the sun arc then shows the combined icon and the moon arc shows none.
        val sameRiseSet = sunriseMillis == moonriseMillis && sunsetMillis == moonsetMillis

        val sunriseX = timeToX(sunriseMillis)
        val sunsetX = timeToX(sunsetMillis)
        val moonriseX = timeToX(moonriseMillis)
        val moonsetX = timeToX(moonsetMillis)
        // moonriseMillis > moonsetMillis  ---  moonsetMillis  toward next moonriseMillis
        val moonSetAfterRise = (moonriseMillis > 0 || moonsetMillis > 0) &&
                (moonriseMillis > moonsetMillis ||
                        (moonsetMillis == 0L && moonriseMillis > 0) ||
                        (moonriseMillis == 0L && moonsetMillis > 0))
        // moonSetAfterRise is true when there is at least one moon event and either the moon sets
        // before it rises today or only one of the two exists. Example: moonset 09:00 and moonrise
        // 21:00 give true, so the moon is drawn as one arc ending at 09:00 and another starting at
        // 21:00, not one arc from 09:00 to 21:00.
        drawMoonArc(canvas, moonriseX, moonsetX, currentTime, sameRiseSet, moonSetAfterRise)
        drawSunArc(canvas, sunriseX, sunsetX, currentTime, sameRiseSet)
        drawPathLines(canvas, moonsetX, moonriseX, sunriseX, sunsetX, moonSetAfterRise)
        drawRiseSetIcons(canvas, sunriseX, sunsetX, moonriseX, moonsetX)
        drawTimeLabels(canvas)
        drawPolarLabel(canvas)
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Maps the 1440 minutes of a day onto the full width: for w = 1080, pxPerMinute is 0.75,
        // so 06:00 today lands at x = 270.
        super.onSizeChanged(w, h, oldw, oldh)

        // 计算每分钟对应的像素
        pxPerMinute = w / 1440f
    }

    // Draw Arc Path
    private fun drawPathProgress(canvas: Canvas, startX: Float, endX: Float, progress: Float) {
        // progress is the elapsed fraction of the span; the clamped copy only sets the split x,
        // while the raw value decides what is drawn: at or below 0 only the dashed arc, at or
        // above 1 only the solid one.
        var fixProgress = progress
        if (progress < 0) fixProgress = 0f
        else if (progress > 1) fixProgress = 1f

        // Control point y for the Bezier case: a quadratic from baseline to baseline with its
        // control at arcTop - arcRadius peaks halfway between them, which is arcTop, the same peak
        // as the circle case.
        val cy = arcTop - arcRadius
        val x = (endX - startX) * fixProgress + startX
        // Wide spans use a circle whose chord is the span at the baseline and whose height above
        // it is arcRadius; r comes from the chord-and-height relation. Example with arcRadius 210
        // and span 600: r = (300^2 + 210^2) / 420 ≈ 319.3 and the centre is at arcTop + 319.3, so
        // the top is at arcTop and the circle crosses the baseline 300 px either side of the
        // centre.
        if (endX - startX >= arcRadius * 2) { // 需要画一个弧形
            val r = (((endX - startX) / 2f).pow(2) + arcRadius.pow(2)) / (2 * arcRadius)
            val cx = startX + (endX - startX) / 2f
            // Clipping at the baseline plus stroke width hides the part of the circle below the
            // horizon, leaving only the arc.
            val cy2 = arcTop + r
            if (progress > 0f) {
                // 画已经发生的部分
                canvas.save()
                // Once progress reaches 1, the clip covers the full width so the solid arc reaches
                // its end point.
                canvas.clipRect(0f, 0f, if (fixProgress < 1f) x else width.toFloat(), arcRadius + arcTop + strokeWidth)
                canvas.drawCircle(cx.toFloat(), cy2.toFloat(), r.toFloat(), sunPathPaint)
                canvas.restore()
            }
            if (progress < 1f) {
                // 画还没发生的部分
                canvas.save()
                canvas.clipRect(
                    x,
                    0f,
                    endX + strokeWidth,
                    arcRadius + arcTop + strokeWidth,
                )
                canvas.drawCircle(cx.toFloat(), cy2.toFloat(), r.toFloat(), dashPathPaint)
                canvas.restore()
            }
        } else {
            // Below 2 * arcRadius the fitted circle would have r smaller than arcRadius, put its
            // centre above the baseline and bulge past the span ends, so a quadratic Bezier is
            // drawn instead.
            path.reset()
            path.moveTo(startX, arcRadius + arcTop)
            path.quadTo((endX - startX) / 2f + startX, cy, endX, arcRadius + arcTop)
            if (progress > 0f) {
                // 画已经发生的部分
                canvas.save()
                canvas.clipRect(0f, 0f, if (fixProgress < 1f) x else width.toFloat(), arcRadius + arcTop + strokeWidth)
                canvas.drawPath(path, sunPathPaint)
                canvas.restore()
            }
            if (progress < 1f) {
                // 画还没发生的部分
                canvas.save()
                // Dashed remainder: everything right of the current x up to the right edge.
                canvas.clipRect(x, 0f, width.toFloat(), arcRadius + arcTop + strokeWidth)
                canvas.drawPath(path, dashPathPaint)
                canvas.restore()
            }
        }
    }

    // Draw Arc Icon
    private fun drawArcIcon(
        canvas: Canvas,
        startX: Float,
        endX: Float,
        progress: Float,
        bitmap: Bitmap,
    ) {
        // Outside 0..1 the body is below the horizon, so no icon is drawn.
        if (progress < 0 || progress > 1) return // 不需要画

        val cy = arcTop - arcRadius
        // x moves linearly with progress; in the Bezier case this is exact, because with the
        // control point at mid-span the curve's x is itself linear in t.
        val x = (endX - startX) * progress + startX
        // The else branch evaluates the same quadratic Bezier as drawPathProgress at t = progress,
        // with both endpoints on the baseline and the control point at cy.
        val y: Float = if (endX - startX >= arcRadius * 2) { // 需要画一个弧形
            val r = (((endX - startX) / 2f).pow(2) + arcRadius.pow(2)) / (arcRadius * 2)
            // y on the circle is arcTop + r - sqrt(r^2 - dx^2), where dx is the distance from
            // mid-span; at mid-span this gives arcTop, and at either end it gives the baseline.
            val brr0 = r.pow(2) - (((endX - startX) * 0.5f) - (x - startX)).pow(2)
            val br = arcTop + r - sqrt(brr0)
            br
        } else {
            (1 - progress).pow(2) * (arcRadius + arcTop) + 2 * progress * (1 - progress) * cy + progress.pow(2) * (arcRadius + arcTop)
        }

        canvas.save()
        // Clipping at the baseline cuts an icon near rise or set off at the horizon instead of
        // drawing it below.
        canvas.clipRect(0f, 0f, width.toFloat(), arcRadius + arcTop)
        // Centred on the arc point by offsetting half of sunIconSize on both axes.
        canvas.drawBitmap(bitmap, x - sunIconSize / 2f, y - sunIconSize / 2f, linePaint)
        canvas.restore()
    }

    // Draw Moonrise and Moonset Icon
    private fun drawRiseSetIcons(canvas: Canvas, sunriseX: Float, sunsetX: Float, moonriseX: Float, moonsetX: Float) {
        // Markers sit 2 dp below the horizon line; the left edge is moved back half a marker so
        // each is centred on its event x.
        val y = arcRadius + arcTop + strokeWidth + Density.dipToPxInt(2, context)
        when {
            // Exact float equality holds when both rises fall on the same minute of the same day,
            // since timeToX works in whole minutes; one combined marker then replaces the two.
            sunriseMillis > 0 && moonriseMillis > 0 && sunriseX == moonriseX -> {
                canvas.drawBitmap(sunMoonRiseIcon, sunriseX - riseSetIconSize / 2, y, linePaint)
            }

            else -> {
                // A rise equal to the set, including both missing, gets no marker, which hides
                // markers on polar days and nights.
                if (moonriseMillis > 0 && (moonriseMillis != moonsetMillis)) {
                    canvas.drawBitmap(moonriseIcon, moonriseX - riseSetIconSize / 2, y, linePaint)
                }
                if (sunriseMillis > 0 && (sunriseMillis != sunsetMillis)) {
                    canvas.drawBitmap(sunriseIcon, sunriseX - riseSetIconSize / 2, y, linePaint)
                }
            }
        }
        when {
            sunsetMillis > 0 && moonsetMillis > 0 && sunsetX == moonsetX -> { // 太阳，月亮升落时间相等
                canvas.drawBitmap(sunMoonSetIcon, sunsetX - riseSetIconSize / 2, y, linePaint)
            }

            else -> {
                if (moonsetMillis > 0 && (moonriseMillis != moonsetMillis)) {
                    canvas.drawBitmap(moonsetIcon, moonsetX - riseSetIconSize / 2, y, linePaint)
                }
                if (sunsetMillis > 0 && (sunriseMillis != sunsetMillis)) {
                    canvas.drawBitmap(sunsetIcon, sunsetX - riseSetIconSize / 2, y, linePaint)
                }
            }
        }
    }

    // Draw Line (Path, Not Progress)
    private fun drawPathLines(
        canvas: Canvas,
        moonsetX: Float,
        moonriseX: Float,
        sunriseX: Float,
        sunsetX: Float,
        moonSetAfterRise: Boolean,
    ) {
        // Colours the horizon where a body is up. Polar day colours the full width, and polar
        // night draws moon segments only if a moon event exists. Otherwise the moon segments are
        // drawn first and then the sun segment from sunrise to sunset, which covers the moon
        // colour wherever both are up.
        when {
            isPolarDay() -> { // 极昼
                linePaint.color = sunPathColor
                canvas.drawLine(
                    0f,
                    arcRadius + arcTop + strokeWidth,
                    width.toFloat(),
                    arcRadius + arcTop + strokeWidth,
                    linePaint
                )
            }

            isPolarNight() -> { // 极夜
                // 月亮有升落时才画
                if (moonriseMillis > 0 || moonsetMillis > 0) {
                    drawMoonPath(canvas, moonsetX, moonriseX, moonSetAfterRise)
                }
            }

            else -> { // 有顺序升落起
                drawMoonPath(canvas, moonsetX, moonriseX, moonSetAfterRise)
                // 画太阳：日出到日落
                linePaint.color = sunPathColor
                canvas.drawLine(
                    sunriseX,
                    arcRadius + arcTop + strokeWidth,
                    sunsetX,
                    arcRadius + arcTop + strokeWidth,
                    linePaint,
                )
            }
        }
    }

    // Draw Line (Path, Not Progress)
    private fun drawMoonPath(canvas: Canvas, moonsetX: Float, moonriseX: Float, moonSetAfterRise: Boolean) {
        // 画月亮
        linePaint.color = moonPathColor
        // Mirrors drawMoonArc. When moonSetAfterRise holds, one segment runs from the left edge to
        // moonset if prevMoonEvent exists, and one runs from moonrise to the right edge if
        // nextMoonEvent exists. Otherwise a single segment runs from rise to set when both are
        // known and differ.
        when {
            moonSetAfterRise -> {
                if (prevMoonEvent > 0) {
                    canvas.drawLine(
                        0f,
                        arcRadius + arcTop + strokeWidth,
                        moonsetX,
                        arcRadius + arcTop + strokeWidth,
                        linePaint
                    )
                }
                if (nextMoonEvent > 0) {
                    canvas.drawLine(
                        moonriseX,
                        arcRadius + arcTop + strokeWidth,
                        width.toFloat(),
                        arcRadius + arcTop + strokeWidth,
                        linePaint
                    )
                }
            }

            else -> {
                if (moonriseMillis > 0 && moonsetMillis > 0 && moonriseMillis != moonsetMillis) {
                    canvas.drawLine(
                        moonriseX,
                        arcRadius + arcTop + strokeWidth,
                        moonsetX,
                        arcRadius + arcTop + strokeWidth,
                        linePaint
                    )
                }
            }
        }
    }

    // Draw Moon Arc (Progress)
    private fun drawMoonArc(
        canvas: Canvas,
        moonriseX: Float,
        moonsetX: Float,
        currentTime: Long,
        sameRiseSet: Boolean,
        moonSetAfterRise: Boolean,
    ) {
        sunPathPaint.color = moonPathColor // 画月亮
        when {
            moonSetAfterRise -> { // 月落在升前
                // The arc across the previous midnight starts at prevMoonEvent, whose x from
                // timeToX is negative when it falls on the previous day, so the arc enters from
                // the left edge. Example: rise 20:00 the day before, set 09:00, now 06:00 gives
                // progress 10/13 ≈ 0.77.
                if (prevMoonEvent > 0) {
                    val prevX = timeToX(prevMoonEvent)
                    val progress = ((currentTime - prevMoonEvent).toFloat() / (moonsetMillis - prevMoonEvent))
                    drawPathProgress(canvas, prevX, moonsetX, progress)
                    drawArcIcon(canvas, prevX, moonsetX, progress, moonBitmap)
                }
                if (nextMoonEvent > 0) {
                    // The arc after today's moonrise ends at nextMoonEvent; on a later day that x
                    // lies past the right edge, so the arc leaves the view on the right.
                    val nextX = timeToX(nextMoonEvent)
                    val progress = ((currentTime - moonriseMillis).toFloat() / (nextMoonEvent - moonriseMillis))
                    drawPathProgress(canvas, moonriseX, nextX, progress)
                    drawArcIcon(canvas, moonriseX, nextX, progress, moonBitmap)
                }
            }

            else -> { // 月升在月落前
                // Rise before set on the same day: a single arc, with progress measured from
                // moonrise to moonset.
                if (moonriseMillis > 0 && moonsetMillis > 0 && moonriseMillis != moonsetMillis) {
                    val progress = ((currentTime - moonriseMillis).toFloat() / (moonsetMillis - moonriseMillis))
                    drawPathProgress(canvas, moonriseX, moonsetX, progress)
                    if (!sameRiseSet) { // 与太阳升落时间不同时才画月亮图标
                        drawArcIcon(canvas, moonriseX, moonsetX, progress, moonBitmap)
                    }
                }
            }
        }
    }

    // Draw Polar Day/Polar Night (Progress)
    private fun drawPolarLabel(canvas: Canvas) {
        // Outside polar day or night nothing is drawn here.
        when {
            isPolarDay() -> { // 极昼
                if (moonriseMillis > 0 || moonsetMillis > 0) { // 有月出或月落
                    // background rect
                    polarBackgroundPaint.color = Color.parseColor("#33FFD111")
                    // With moon events the moon arcs fill the view, so only the compact badge is
                    // shown; the icon's y below centres it in the visible part of the rect, which
                    // is its height minus the cornerRadius hidden above the top.
                    canvas.drawRoundRect(polarDayRect, cornerRadius, cornerRadius, polarBackgroundPaint)
                    // polar day sun icon
                    canvas.drawBitmap(
                        sunBitmap,
                        polarDayRect.left + Density.dipToPxInt(8, context),
                        (polarDayRect.height() - cornerRadius - sunBitmap.height) / 2,
                        linePaint,
                    )
                    // polar day text
                    textPaint.color = Color.parseColor("#ECAC09")
                    textPaint.textSize = Density.dipToPxFloat(12.5f, context)
                    // Because textPaint centres text, this x puts the label's right edge 10 dp
                    // inside the rect's right side.
                    canvas.drawText(
                        polarDayLabel,
                        polarDayRect.right - Density.dipToPxInt(10, context) - textPaint.measureText(polarDayLabel) / 2,
                        Density.dipToPxFloat(18.0f, context),
                        textPaint,
                    )
                } else { // 无月出月落
                    // polar day icon
                    canvas.drawBitmap(
                        polarDayIcon,
                        width / 2 - polarIconSize / 2,
                        arcTop + arcRadius - polarDayIcon.height,
                        linePaint,
                    )
                    // polar day text
                    textPaint.color = sunPathColor
                    textPaint.textSize = Density.dipToPxFloat(15.4f, context)
                    // Without moon events, the view shows only the large icon resting on the
                    // baseline and the label 49 dp from the top.
                    canvas.drawText(polarDayLabel, width / 2f, Density.dipToPxInt(49, context).toFloat(), textPaint)
                }
            }

            isPolarNight() -> { // 极夜
                if (moonriseMillis > 0 || moonsetMillis > 0) { // 有月出或月落
                    // background rect
                    polarBackgroundPaint.color = Color.parseColor("#332567E7")
                    // Same badge layout as polar day, using polarNightRect and the moon icon.
                    canvas.drawRoundRect(polarNightRect, cornerRadius, cornerRadius, polarBackgroundPaint)
                    // polar night moon icon
                    canvas.drawBitmap(
                        moonBitmap,
                        polarNightRect.left + Density.dipToPxInt(8, context),
                        (polarNightRect.height() - cornerRadius - sunBitmap.height) / 2,
                        linePaint
                    )
                    // polar night text
                    textPaint.color = Color.parseColor("#2567E7")
                    textPaint.textSize = Density.dipToPxFloat(12.5f, context)
                    canvas.drawText(
                        polarNightLabel,
                        polarNightRect.right - Density.dipToPxInt(10, context) - textPaint.measureText(polarNightLabel) / 2,
                        Density.dipToPxFloat(18.0f, context),
                        textPaint,
                    )
                } else { // 无月出月落
                    // polar night icon
                    canvas.drawBitmap(
                        polarNightIcon,
                        width / 2 - polarIconSize / 2,
                        arcTop + arcRadius - polarNightIcon.height,
                        linePaint,
                    )
                    // polar night text
                    textPaint.color = moonPathColor
                    textPaint.textSize = Density.dipToPxFloat(15.4f, context)
                    canvas.drawText(polarNightLabel, width / 2f, Density.dipToPxInt(49, context).toFloat(), textPaint)
                }
            }
        }

    }

    // Draw Time Label
    private fun drawTimeLabel(
        canvas: Canvas,
        time: String,
        x: Float,
        label: String,
    ): Float {
        // The time is drawn 36 dp below the baseline and its label 18 dp under that, both centred
        // on the clamped x; the return value is the right edge of that label slot.
        val fixX = clampX(x)

        textPaint.color = textColor
        textPaint.textSize = timeTextSize
        val startY = arcTop + arcRadius + Density.dipToPxInt(36, context)
        canvas.drawText(time, fixX, startY.toFloat(), textPaint)

        textPaint.color = riseSetTextColor
        textPaint.textSize = dateTextSize
        canvas.drawText(label, fixX, (startY + Density.dipToPxInt(18, context)).toFloat(), textPaint)

        return fixX + labelWidth / 2
    }

    // Draw Sun Arc (Progress)
    private fun drawSunArc(canvas: Canvas, sunriseX: Float, sunsetX: Float, currentTime: Long, sameRiseSet: Boolean) {
        // 画太阳：日出到日落
        sunPathPaint.color = sunPathColor
        // Needs both times and a non-empty span, so equal times draw no sun arc. Progress example:
        // sunrise 06:00, sunset 18:00, now 15:00 gives 9/12 = 0.75.
        if (sunriseMillis > 0 && sunsetMillis > 0 && sunriseMillis != sunsetMillis) {
            val progress = ((currentTime - sunriseMillis).toFloat() / (sunsetMillis - sunriseMillis))
            drawPathProgress(canvas, sunriseX, sunsetX, progress)
            drawArcIcon(canvas, sunriseX, sunsetX, progress, if (sameRiseSet) sunMoonBitmap else sunBitmap)
        }
    }

    // Draw Time Labels
    private fun drawTimeLabels(canvas: Canvas) {
        when {
            isPolarDay() -> { // 极昼
                // 月出月落，绘制左右侧
                if (moonriseMillis > 0 || moonsetMillis > 0) {
                    // On a polar day, moon times take the labels at their own x positions;
                    // otherwise sunrise and sunset are shown side by side around the centre.
                    if (moonriseMillis > 0) drawTimeLabel(
                        canvas,
                        formatTime(moonriseMillis),
                        timeToX(moonriseMillis),
                        moonriseLabel,
                    )
                    if (moonsetMillis > 0) drawTimeLabel(
                        canvas,
                        formatTime(moonsetMillis),
                        timeToX(moonsetMillis),
                        moonsetLabel,
                    )
                } else if (sunriseMillis > 0 && sunsetMillis > 0) { // 日出日落，绘制居中
                    // Centres are (width - labelWidth - margin) / 2 and (width + labelWidth +
                    // margin) / 2, so the two slots sit margin apart, symmetric about the middle.
                    val margin = Density.dipToPxFloat(14.4f, context)
                    drawTimeLabel(
                        canvas = canvas,
                        time = formatTime(sunriseMillis),
                        x = (width - labelWidth - margin) / 2,
                        label = sunriseLabel,
                    )
                    drawTimeLabel(
                        canvas = canvas,
                        time = formatTime(sunsetMillis),
                        x = (width + labelWidth + margin) / 2,
                        label = sunsetLabel,
                    )
                }
            }

            isPolarNight() -> { // 极夜
                // 月出月落，绘制左右侧
                if (moonriseMillis > 0 || moonsetMillis > 0) {
                    if (moonriseMillis > 0) drawTimeLabel(
                        canvas,
                        formatTime(moonriseMillis),
                        timeToX(moonriseMillis),
                        moonriseLabel,
                    )
                    if (moonsetMillis > 0) drawTimeLabel(
                        canvas,
                        formatTime(moonsetMillis),
                        timeToX(moonsetMillis),
                        moonsetLabel,
                    )
                } else {
                    // With no events at all, four placeholder labels are laid out left to right as
                    // sunrise, moonrise, sunset, moonset, centred at -1.5, -0.5, +0.5 and +1.5
                    // times (labelWidth + margin) from the middle.
                    val margin = Density.dipToPxFloat(14.4f, context)
                    drawTimeLabel(
                        canvas = canvas,
                        time = "--:--",
                        x = (width - labelWidth - margin) / 2,
                        label = moonriseLabel,
                    )
                    drawTimeLabel(
                        canvas = canvas,
                        time = "--:--",
                        x = (width + labelWidth + margin) / 2,
                        label = sunsetLabel,
                    )
                    drawTimeLabel(
                        canvas = canvas,
                        time = "--:--",
                        x = width / 2 - 1.5f * (labelWidth + margin),
                        label = sunriseLabel,
                    )
                    drawTimeLabel(
                        canvas = canvas,
                        time = "--:--",
                        x = width / 2 + 1.5f * (labelWidth + margin),
                        label = moonsetLabel,
                    )
                }
            }

            else -> { // 按时间顺序绘制
                // Sun entries are added only as a pair and moon entries one by one; sorting by
                // time gives the left-to-right order used by the overlap pass.
                val originList = ArrayList<Pair<Long, String>>(4)
                if (sunriseMillis > 0 && sunsetMillis > 0) {
                    originList.add(Pair(sunriseMillis, sunriseLabel))
                    originList.add(Pair(sunsetMillis, sunsetLabel))
                }
                if (moonriseMillis > 0) originList.add(Pair(moonriseMillis, moonriseLabel))
                if (moonsetMillis > 0) originList.add(Pair(moonsetMillis, moonsetLabel))
                if (originList.size > 1) originList.sortWith(compareBy { it.first })

                val xList = arrayOfNulls<Float>(originList.size)
                // Starting half a slot left of zero means the first label is placed at least at
                // labelWidth / 2. Each later label keeps its target unless that is closer than
                // labelWidth to the previous placed centre; then it goes exactly one slot to the
                // right of it. Example with labelWidth 153: targets 10 and 30 become 76.5 and
                // 229.5, and targets 270 and 300 become 270 and 423.
                var currentX = -labelWidth / 2
                for (i in originList.indices) { // 检测每个时间点文字描述，如果有重叠则向右移
                    val time = originList[i]
                    val targetX = timeToX(time.first)
                    currentX = if (targetX - currentX < labelWidth) {
                        currentX + labelWidth
                    } else {
                        targetX
                    }
                    xList[i] = currentX
                }

                if (xList.isNotEmpty()) {
                    // If the last centre is past width - labelWidth / 2 it is pinned there, and a
                    // backward walk pulls each earlier label left so it stays one slot from its
                    // right neighbour. Example with width 1080 and labelWidth 153: centres 900 and
                    // 1100 become 850.5 and 1003.5.
                    try {
                        // 如果最后的文字超出了屏幕
                        if (xList.last()!! > width - labelWidth / 2) {
                            xList[xList.size - 1] = width - labelWidth / 2
                            // 其他xList的值跟着减
                            for (index in xList.size - 2 downTo 0) {
                                if (xList[index]!! + labelWidth > xList[index + 1]!!) {
                                    xList[index] = xList[index + 1]!! - labelWidth
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                for (i in originList.indices) {
                    val time = originList[i]
                    // drawTimeLabel clamps each x again, so a label pulled past the left edge is
                    // held at labelWidth / 2 even if it then overlaps its neighbour.
                    xList[i]?.let { drawTimeLabel(canvas, formatTime(time.first), it, time.second) }
                }
            }
        }
    }

    // 修正绘制时间文字的范围合理性，左右1/2文字不超出屏幕
    private fun clampX(x: Float): Float {
        // Example with labelWidth 153 and width 1080: x = 20 becomes 76.5 and x = 1070 becomes
        // 1003.5.
        var fixX = x
        if (fixX < labelWidth / 2) fixX = labelWidth / 2
        else if (fixX > width - labelWidth / 2) fixX = width - labelWidth / 2
        return fixX
    }

    // 日出时间是否在今年的指定日期范围内
    private fun isDateInRange(startMonth: Int, startDay: Int, endMonth: Int, endDay: Int): Boolean {
        // Both bounds keep the current year and current time of day from Calendar.getInstance and
        // change only the month and day. The range therefore runs between those two days of this
        // year at the present clock time, and the value tested is sunriseMillis, not the current
        // time.
        val startDate = Calendar.getInstance().apply {
            set(Calendar.MONTH, startMonth - 1) // 设置月份(Calendar.MONTH从0开始)
            set(Calendar.DAY_OF_MONTH, startDay)
        }
        val endDate = Calendar.getInstance().apply {
            set(Calendar.MONTH, endMonth - 1)
            set(Calendar.DAY_OF_MONTH, endDay)
        }
        val sunriseDate = sunriseMillis
        return sunriseDate in startDate.timeInMillis..endDate.timeInMillis
    }

    // 是否极昼：纬度高于66°，日出日落时间相同，且处于对应的半年
    private fun isPolarDay(): Boolean {
        // Returns false when there is no current location. Otherwise it needs equal sunrise and
        // sunset, plus either latitude above 66 inside the isDateInRange(3, 21, 9, 20) range or
        // below -66 outside it. When both times are 0, sunrise 0 lies outside this year's range,
        // so the result depends on latitude alone.
        val originLat = LocationClient.instance.currentLocation ?: return false
        val latitude = LocationClient.instance.currentLocation?.latLng?.latitude ?: return false
        return sunriseMillis == sunsetMillis &&
                ((latitude > 66 && isDateInRange(3, 21, 9, 20)) || (latitude < -66 && !isDateInRange(3, 21, 9, 20)))
    }

    // 是否极夜：纬度高于66°，日出日落时间相同，且处于对应的半年
    private fun isPolarNight(): Boolean {
        // Seasonal counterpart of isPolarDay: equal times with latitude above 66 outside the
        // range, or below -66 inside it.
        val originLat = LocationClient.instance.currentLocation ?: return false
        val latitude = LocationClient.instance.currentLocation?.latLng?.latitude ?: return false
        return sunriseMillis == sunsetMillis &&
                ((latitude > 66 && !isDateInRange(3, 21, 9, 20)) || (latitude < -66 && isDateInRange(3, 21, 9, 20)))
    }

    override fun setData(info: DailyAstrosInfo?) {
        // A null info leaves the previous sun times in place.
        if (info == null) return
        try {
            // The first 10 characters of the date are joined directly to each HH:mm time to match
            // dateTimeFormat. A short date makes substring throw, and a null date or time puts
            // "null" into the string so parse throws. Either exception is caught and skips
            // invalidate, while a sunrise assigned before a failing sunset keeps its new value.
            val datePrefix = info.date?.substring(0, 10)
            sunriseMillis = dateTimeFormat.parse("$datePrefix${info.sunrise?.time}")?.time ?: 0L
            sunsetMillis = dateTimeFormat.parse("$datePrefix${info.sunset?.time}")?.time ?: 0L
            invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Moon times list
    fun setMoonTimes(times: List<Pair<String?, String?>?>) {
        // Needs at least three entries, read as previous, current and next, each holding (rise,
        // set) strings in the dateTimeFormat layout; shorter lists are ignored and the old moon
        // times stay.
        if (times.size < 3) return

        try {
            val pair = times[1]
            // Entry 1 gives today's rise and set; a null entry or string yields 0.
            moonriseMillis = parseMillisOrZero(pair?.first)

            // The neighbour events are filled in the same cases where onDraw finds
            // moonSetAfterRise: set-before-rise takes the previous entry's rise and the next
            // entry's set, rise-only takes just the next set, and set-only takes just the previous
            // rise.
            moonsetMillis = parseMillisOrZero(pair?.second)

            // 根据当天月出月落的先后，取前一组的月升或后一组的月落
            if (moonriseMillis > 0 && moonsetMillis > 0 && moonriseMillis > moonsetMillis) { // 月落早于月升
                // A null or unparsable neighbouring string yields 0 for that event.
                prevMoonEvent = parseMillisOrZero(times[0]?.first)
                nextMoonEvent = parseMillisOrZero(times[2]?.second)
            } else if (moonriseMillis > 0 && moonsetMillis == 0L) { // 只有月升
                prevMoonEvent = 0
                nextMoonEvent = parseMillisOrZero(times[2]?.second)
            } else if (moonriseMillis == 0L && moonsetMillis > 0) { // 只有月落
                prevMoonEvent = parseMillisOrZero(times[0]?.first)
                nextMoonEvent = 0
            } else {
                // noEvent changed
                prevMoonEvent = 0
                nextMoonEvent = 0
            }

            // Redraws only after all four moon fields have been updated together.
            invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 时间转x坐标
    private fun timeToX(time: Long): Float {
        // Only the hour and minute are used, plus a day offset: today maps to minutes 0..1439, the
        // previous day is shifted by -1440 and any other day by +1440. With pxPerMinute 0.75,
        // 22:00 the day before gives -90 and 02:00 the day after gives 1170, both off-screen.
        calendar.timeInMillis = time
        val minutes = when {
            DateUtils.isToday(time) -> calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
            DateUtils.isToday(time + DateUtils.DAY_IN_MILLIS) -> calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE) - 1440
            else -> calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE) + 1440
        }
        return minutes * pxPerMinute
    }

    // 格式化时间
    private fun formatTime(time: Long): String = timeFormat.format(Date(time))

    /**
     * A null text throws on !! and is caught like a parse failure, so both return 0, the value the
     * draw code treats as an absent event.
     */
    private fun parseMillisOrZero(text: String?): Long = try {
        dateTimeFormat.parse(text!!)?.time ?: 0L
    } catch (e: Exception) {
        0L
    }

}
