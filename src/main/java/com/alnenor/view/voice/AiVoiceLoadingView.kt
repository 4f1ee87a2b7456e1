/*
 * Draws two overlapping, semi-transparent rounded triangles centred in the view that spin in
 * opposite directions. startAnimation drives the private progress angle through an ObjectAnimator,
 * whose setter stores the angle and invalidates. On each frame onDraw rebuilds both paths and
 * rotates the canvas by that angle. The triangles start 60 degrees apart, so at angle zero they
 * form a six-pointed star.
 */
package com.alnenor.view.voice

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.Keep
import com.alnenor.extension.dpToPxInt
import kotlin.math.min
import kotlin.math.sqrt

class AiVoiceLoadingView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    View(context, attr) {
    private val bluePaint: Paint
    private val purplePaint: Paint
    private val firstTriangle: Path = Path()
    private val secondTriangle: Path = Path()
    private var animator: ObjectAnimator? = null

    init {
        // Corners are rounded by 15.dpToPxInt() pixels, and alpha 160 leaves both fills partly
        // see-through so the purple and blue blend where they overlap.
        bluePaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.parseColor("#378DFF")
            pathEffect = CornerPathEffect(15.dpToPxInt().toFloat())
            alpha = 160
        }
        purplePaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.parseColor("#AE4EFF")
            pathEffect = CornerPathEffect(15.dpToPxInt().toFloat())
            alpha = 160
        }
    }

    @Keep
    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    @Keep
    private var progress = 0F

    fun startAnimation() {
        // A linear 0 to 360 degree turn every 4000 ms is 90 degrees per second, restarting from 0
        // until cancelAnimation; each call builds a new animator.
        animator = ObjectAnimator.ofFloat(this, "progress", 0f, 360F)
        animator?.duration = 4000L
        animator?.interpolator = LinearInterpolator()
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.repeatMode = ValueAnimator.RESTART
        animator?.start()
    }

    fun cancelAnimation() {
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val vw = width
        val vh = height
        val centerX = vw / 2f
        val centerY = vh / 2f

        // 1. 计算三角形顶点
        val sideLength = min(vw, vh) * 0.6f
        val topX = centerX
        val topY = centerY - sideLength / (sqrt(3.0).toFloat() * 2) * 2
        val bottomLeftX = centerX - sideLength / 2
        val bottomLeftY = centerY + sideLength / (sqrt(3.0).toFloat() * 2)
        val bottomRightX = centerX + sideLength / 2
        val bottomRightY = centerY + sideLength / (sqrt(3.0).toFloat() * 2)

        // 2. 重置路径
        firstTriangle.reset()
        firstTriangle.moveTo(topX, topY)
        firstTriangle.lineTo(bottomLeftX, bottomLeftY)
        firstTriangle.lineTo(bottomRightX, bottomRightY)
        firstTriangle.close()

        secondTriangle.reset()
        secondTriangle.moveTo(topX, topY)
        secondTriangle.lineTo(bottomLeftX, bottomLeftY)
        secondTriangle.lineTo(bottomRightX, bottomRightY)
        secondTriangle.close()

        // 3. 绘制
        // 顶点顺时针旋转
        canvas?.save()
        canvas?.rotate(progress, vw / 2f, vh / 2f)
        canvas?.drawPath(firstTriangle, purplePaint)
        canvas?.restore()
        canvas?.save()
        // 顶点逆时针旋转，初始偏移 60度
        canvas?.rotate(-progress - 60f, vw / 2f, vh / 2f)
        canvas?.drawPath(secondTriangle, bluePaint)
        canvas?.restore()
    }
}
