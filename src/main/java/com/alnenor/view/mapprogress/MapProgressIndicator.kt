/*
 * Draws a horizontal row of round dots across the vertical middle of a custom View to show
 * progress over a series of indexed points. Callers choose a mode: setHourlyData marks every 24th
 * point counted from startIndex, and showCurrentIndex draws each point and highlights one. Both
 * methods share totalCount and switch the private isCurrentMode flag. In onDraw, progressType then
 * decides whether a rounded track is drawn, and whether the full dot row or only the marks appear.
 * updateNowIndexRate adds a separate highlighted dot placed as a fraction of the view width.
 */
package com.alnenor.view.mapprogress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.resource.ResourceHelper
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.utils.ResourceUtil
import java.util.Calendar

class MapProgressIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Each paint uses a 4dp stroke with a round cap, so drawPoint renders a 4dp dot; all are
     * assigned in the init block.
     */
    private val whitePaint: Paint
    private val currentPaint: Paint
    private val grayPaint: Paint
    private val lightGrayPaint: Paint
    private val backgroundPaint: Paint

    /**
     * When true, drawProgress adds a gray dot 2dp in from the right edge, whatever totalCount is.
     */
    var needDrawEndNowPoint: Boolean = false
    /**
     * Fraction of the measured width where drawProgress places a highlighted dot; a value of 0 or
     * below draws nothing.
     */
    var nowIndexRate = 0f

    var currentIndex: Int = -1
    var totalCount: Int = 0
    var startIndex: Int = 0
    /**
     * Set to false by setHourlyData and to true by showCurrentIndex; it chooses the branch taken
     * in drawHourMarks and drawProgress.
     */
    private var isCurrentMode: Boolean = false
    var middleCalendar: Calendar? = null

    var progressType = 0
        set(value) {
            field = value
            invalidate()
        }

    // 绘制圆角背景轨道
    fun drawTrack(canvas: Canvas?) {
        val height = height.toFloat()
        val y = height / 2
        // The track is 5dp tall and centered vertically, with a 5dp corner radius that fully
        // rounds both ends.
        val track = RectF(
            0f,
            y - Density.dpToPx(2.5f),
            width.toFloat(),
            y + Density.dpToPx(2.5f)
        )
        canvas?.drawRoundRect(
            track,
            Density.dpToPxInt(5).toFloat(),
            Density.dpToPxInt(5).toFloat(),
            backgroundPaint
        )
    }

    // 仅绘制当前点或每 24 个点一个的分割点
    fun drawHourMarks(canvas: Canvas?) {
        val width = width.toFloat()
        val height = height.toFloat()
        val y = height / 2
        // Dots span from 2dp to width minus 2dp, half the stroke width on each side, so end dots
        // are not clipped; with totalCount 5, point i = 2 sits at 2dp + deltaX / 2.
        val deltaX = width - Density.dpToPxInt(4)
        if (totalCount <= 0) return
        if (isCurrentMode) {
            // The loop starts at 1, so a currentIndex of 0 draws no dot.
            for (i in 1..<totalCount) {
                if (i == currentIndex) {
                    canvas?.drawPoint(
                        Density.dpToPxInt(2) + deltaX * i / (totalCount - 1),
                        y,
                        whitePaint
                    )
                }
            }
        } else {
            for (i in 0..<totalCount) {
                // Kotlin's remainder keeps the sign and is zero either way, so marks fall every 24
                // points on both sides of startIndex; with startIndex 5 and totalCount 60 they
                // land at 5, 29 and 53.
                if (((i - startIndex) % 24) == 0) {
                    canvas?.drawPoint(
                        Density.dpToPxInt(2) + deltaX * i / (totalCount - 1),
                        y,
                        grayPaint
                    )
                }
            }
        }
    }

    fun drawProgress(canvas: Canvas?) {
        val width = width.toFloat()
        val height = height.toFloat()
        val y = height / 2
        val deltaX = width - Density.dpToPxInt(4)
        if (totalCount <= 0) return
        if (isCurrentMode) {
            for (i in 1..<totalCount) {
                // Points other than the current one alternate between gray on even indices and
                // light gray on odd ones.
                val paint = when {
                    i == currentIndex -> currentPaint
                    i % 2 == 0 -> grayPaint
                    else -> lightGrayPaint
                }
                canvas?.drawPoint(
                    Density.dpToPxInt(2) + deltaX * i / (totalCount - 1),
                    y,
                    paint
                )
            }
        } else {
            // 每 24 个点绘制一个分割点
            for (i in 0..<totalCount) {
                if (((i - startIndex) % 24) == 0) {
                    canvas?.drawPoint(
                        Density.dpToPxInt(2) + deltaX * i / (totalCount - 1),
                        y,
                        grayPaint
                    )
                }
            }
        }

        if (needDrawEndNowPoint) {
            canvas?.drawPoint(
                measuredWidth.toFloat() - Density.dpToPxInt(2),
                y,
                grayPaint
            )
        }
        if (nowIndexRate > 0f) {
            // For a 300px width and a rate of 0.5, the dot sits at 150px minus 2dp.
            val x = measuredWidth.toFloat() * nowIndexRate - (Density.dpToPxInt(2))
            canvas?.drawPoint(x, y, currentPaint)
        }
    }

    fun setHourlyData(hourCount: Int, startIndex: Int) {
        isCurrentMode = false
        totalCount = hourCount
        this.startIndex = startIndex
        invalidate()
    }

    fun showCurrentIndex(totalCount: Int, currentIndex: Int) {
        this.currentIndex = currentIndex
        this.totalCount = totalCount
        isCurrentMode = true
        invalidate()
    }

    fun updateNowIndexRate(singleTaskNum: Int, taskCompletedNum: Int) {
        // The fraction is completed tasks over total tasks; postInvalidate allows this to be
        // called off the UI thread.
        nowIndexRate = taskCompletedNum.toFloat() / singleTaskNum
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Any progressType other than the two constants, including the default 0, draws the track
        // first so the dots are painted on top of it.
        when (progressType) {
            TYPE_FULL -> {
                drawProgress(canvas)
            }

            TYPE_HOURLY -> {
                drawHourMarks(canvas)
            }

            else -> {
                drawTrack(canvas)
                drawProgress(canvas)
            }
        }
    }

    /**
     * This block comes after the property declarations and assigns the val paints; postInvalidate
     * queues the first draw.
     */
    init {
        whitePaint = Paint().apply {
            color = Color.parseColor("#FFFFFF")
            style = Paint.Style.FILL
            isAntiAlias = true
            strokeWidth = Density.dpToPxInt(4).toFloat()
            strokeCap = Paint.Cap.ROUND
        }

        currentPaint = Paint().apply {
            color = ResourceHelper.getColor(R.color.text_hourly_card_day)
            style = Paint.Style.FILL
            isAntiAlias = true
            strokeWidth = Density.dpToPxInt(4).toFloat()
            strokeCap = Paint.Cap.ROUND
        }

        grayPaint = Paint().apply {
            color = Color.parseColor("#B1B1B1")
            style = Paint.Style.FILL
            isAntiAlias = true
            strokeWidth = Density.dpToPxInt(4).toFloat()
            strokeCap = Paint.Cap.ROUND
        }

        lightGrayPaint = Paint().apply {
            color = Color.parseColor("#7FB1B1B1")
            style = Paint.Style.FILL
            isAntiAlias = true
            strokeWidth = Density.dpToPxInt(4).toFloat()
            strokeCap = Paint.Cap.ROUND
        }

        backgroundPaint = Paint().apply {
            color = ResourceUtil.getColor(context, R.color.bg_map_progress_indicator_bac)
            style = Paint.Style.FILL
            isAntiAlias = true
            strokeWidth = Density.dpToPxInt(4).toFloat()
            strokeCap = Paint.Cap.ROUND
        }
        postInvalidate()
    }

    companion object {
        const val TYPE_FULL = 1       // 仅绘制进度点，不绘制轨道
        const val TYPE_HOURLY = 2     // 仅绘制当前点或分割点
    }

}
