/*
 * Draws, after startAnimation, two slanted stripes that sweep left to right across a text view
 * inside a rounded clip. The sweep repeats every second until it is cancelled. An infinite
 * ValueAnimator moves startX from 0 to the view width and invalidates the view on each frame.
 * onDraw reads startX and draws the stripes only while needShowAnimation is true. cancelAnimator
 * stops and hides the effect; detaching stops the animator but leaves the flag set.
 */
package com.alnenor.container.home.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.alnenor.huawei.R
import com.alnenor.utils.ScreenUtils
import app.resource.ResourceHelper

/**
 * @Description 首页问题反馈后的效果动画
 */
class HomeFeedBackView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr){
    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.feed_back_foreground)
        isAntiAlias = true
    }

    /**
     * Stripe widths and the gap between them are pixel values converted from dp.
     */
    private val viewOneWidth = ScreenUtils.dpToPx(context, 4f)

    private var startX = 0f

    private val viewTwoWidth = ScreenUtils.dpToPx(context, 9f)

    private val lineSpacing = ScreenUtils.dpToPx(context, 3f)

    private val cornerRadius = ScreenUtils.dpToPx(context, 44f).toFloat()

    private var animator: ValueAnimator ? = null

    /**
     * Gates the stripe drawing in onDraw; startAnimation sets it and only cancelAnimator clears
     * it.
     */
    private var needShowAnimation = false

    fun cancelAnimator() {
        needShowAnimation = false
        animator?.cancel()
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // With the flag off, only the normal text is drawn.
        if (!needShowAnimation) return

        // Clips to a rounded rectangle of the view's size, so the stripes never paint past the
        // rounded corners.
        val path = Path()
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()),
            cornerRadius, cornerRadius, Path.Direction.CW)
        canvas.clipPath(path)
        val bottomY = height.toFloat()

        // 底边相对顶边的水平偏移
        val offsetCenter = 80f

        // Each stripe's bottom edge sits 80 px left of its top edge, which gives the slant; e.g.
        // with startX 100 the left stripe's top starts at x 100 and its bottom starts at x 20.
        val leftParallelArray = floatArrayOf(
            startX, 0f, // 左上角座标
            startX + viewOneWidth , 0f,// 右上角座标
            startX + viewOneWidth - offsetCenter, bottomY, //右下角座标
            startX - offsetCenter, bottomY //左下角座标
        )

        // The right stripe starts lineSpacing after the left one ends, is viewTwoWidth wide and
        // has the same slant.
        val rightParallelArray = floatArrayOf(
            startX + viewOneWidth + lineSpacing , 0f, // 左上角座标
            startX + viewOneWidth + lineSpacing + viewTwoWidth, 0f,// 右上角座标
            startX + viewOneWidth + lineSpacing  + viewTwoWidth - offsetCenter, bottomY, //右下角座标
            startX + viewOneWidth + lineSpacing - offsetCenter, bottomY //左下角座标
        )

        val leftPath = Path()

        // Corners are traced top-left, top-right, bottom-right, bottom-left and then closed,
        // giving a parallelogram.
        leftPath.moveTo(leftParallelArray[0], leftParallelArray[1])

        leftPath.lineTo(leftParallelArray[2], leftParallelArray[3])

        leftPath.lineTo(leftParallelArray[4], leftParallelArray[5])

        leftPath.lineTo(leftParallelArray[6], leftParallelArray[7])

        leftPath.close()

        canvas.drawPath(leftPath, paint)

        val rightPath = Path()

        rightPath.moveTo(rightParallelArray[0], rightParallelArray[1])

        rightPath.lineTo(rightParallelArray[2], rightParallelArray[3])

        rightPath.lineTo(rightParallelArray[4], rightParallelArray[5])

        rightPath.lineTo(rightParallelArray[6], rightParallelArray[7])

        rightPath.close()

        canvas.drawPath(rightPath, paint)

        // After both stripes are drawn, the clip excludes them, and the remaining rounded area is
        // filled with the transparent color resource.
        canvas.clipPath(leftPath, Region.Op.DIFFERENCE)

        canvas.clipPath(rightPath, Region.Op.DIFFERENCE)

        canvas.drawColor(ResourceHelper.getColor(R.color.Transparent))
    }


    fun startAnimation() {
        needShowAnimation = true
        // Cancels any earlier animator, so two animators never drive startX at once.
        animator?.cancel()
        // The end value is read from width now; if this runs before layout, width is 0 and startX
        // stays 0.
        animator = ValueAnimator.ofFloat(0f, this.width.toFloat())
        animator?.duration = 1000
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.repeatMode = ValueAnimator.RESTART
        // Accelerates each pass, and RESTART jumps back to 0 after reaching the width.
        animator?.interpolator = AccelerateInterpolator()
        animator?.addUpdateListener {
            startX = it.animatedValue as Float
            invalidate()
        }
        animator?.start()
    }

}
