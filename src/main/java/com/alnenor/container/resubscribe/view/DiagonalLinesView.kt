/*
 * Draws a rounded button: a left-to-right two-color gradient background, then two slanted
 * parallelogram stripes clipped to the rounded outline, then the text on top. startAnimation runs
 * a repeating linear animator that moves startX from 0 to the view width every 4 seconds. Each
 * frame it invalidates the view so onDraw redraws the stripes at the new position. cancelAnimator
 * and detaching from the window stop the sweep.
 */
package com.alnenor.container.resubscribe.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.alnenor.huawei.R
import com.alnenor.utils.ScreenUtils

/**
 * 自定义复订阅按钮的发光动画View
 *
 */
class DiagonalLinesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Holds the running animator so a restart or a detach can cancel it; it stays null until
     * startAnimation runs.
     */
    private var animator: ValueAnimator? = null

    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.diagonal_lines_view_color)
        isAntiAlias = true
    }

    /**
     * Top-left x of the first stripe; the animator writes it and onDraw reads it.
     */
    private var startX: Float = 0f

    /**
     * view1宽度
     */
    private val viewOneWidth = ScreenUtils.dpToPx(context, 4f)

    /**
     * view2宽度
     */
    private val viewTwoWidth = ScreenUtils.dpToPx(context, 13f)

    /**
     * 间隔宽度
     */
    private val lineSpacing = ScreenUtils.dpToPx(context, 3f)

    /**
     * 圆角
     */
    private val cornerRadius = ScreenUtils.dpToPx(context, 44f).toFloat()

    /**
     * The background uses the same corner radius as the clip path in onDraw, so the stripes follow
     * the background's edge.
     */
    private val gradientDrawable: GradientDrawable =
        GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                ContextCompat.getColor(context, R.color.re_subscribe_pay_bg_start),
                ContextCompat.getColor(context, R.color.re_subscribe_pay_bg_end)
            )
        ).apply {
            cornerRadius = this@DiagonalLinesView.cornerRadius
        }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        val widthRound = width
        gradientDrawable.setBounds(0, 0, widthRound, height)
        gradientDrawable.draw(canvas)

        // Clipping after the background keeps the stripes inside the rounded corners; the text
        // drawn later by super.onDraw is clipped too.
        val clipPath = Path()
        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW)
        canvas.clipPath(clipPath)


        // 动画View
        val parallelogramHeight = height.toFloat()
        // Corners run clockwise from the top-left. The bottom corners sit 80 raw pixels (not dp)
        // further left, which slants the stripe. At density 3, startX = 100 gives a top edge of
        // 100..112 and a bottom edge of 20..32.
        val parallelogram1 = floatArrayOf(
            startX, 0f,
            startX + viewOneWidth, 0f,
            startX + viewOneWidth - 80f, parallelogramHeight,
            startX - 80f, parallelogramHeight
        )

        // The second stripe starts one spacing after the first stripe's right edge: at density 3
        // with startX = 100, its top edge spans 121..160.
        val parallelogram2 = floatArrayOf(
            startX + viewOneWidth + lineSpacing, 0f,
            startX + viewOneWidth + lineSpacing + viewTwoWidth, 0f,
            startX + viewOneWidth + lineSpacing + viewTwoWidth - 80f, parallelogramHeight,
            startX + viewOneWidth + lineSpacing - 80f, parallelogramHeight
        )

        // Draw first parallelogram
        val path1 = Path()
        path1.moveTo(parallelogram1[0], parallelogram1[1])
        path1.lineTo(parallelogram1[2], parallelogram1[3])
        path1.lineTo(parallelogram1[4], parallelogram1[5])
        path1.lineTo(parallelogram1[6], parallelogram1[7])
        path1.close()
        canvas.drawPath(path1, paint)

        // Draw second parallelogram
        val path2 = Path()
        path2.moveTo(parallelogram2[0], parallelogram2[1])
        path2.lineTo(parallelogram2[2], parallelogram2[3])
        path2.lineTo(parallelogram2[4], parallelogram2[5])
        path2.lineTo(parallelogram2[6], parallelogram2[7])
        path2.close()
        canvas.drawPath(path2, paint)

        // Text is drawn last so it sits above the stripes.
        super.onDraw(canvas)
    }

    // Function to start the animation
    fun startAnimation() {
        // Cancels any earlier animator so only one of them writes startX.
        cancelAnimator()
        // The sweep range is the width at call time, so call this after layout.
        val animator = ValueAnimator.ofFloat(0f, width.toFloat())
        animator.duration = 4000L
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.RESTART
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { animation ->
            startX = animation.animatedValue as Float
            invalidate()
        }
        animator.start()
        this.animator = animator
    }

    /**
     * 取消动画
     */
    fun cancelAnimator() {
        // Cancelling leaves startX at its last value and does not redraw the view.
        animator?.cancel()
    }
}
