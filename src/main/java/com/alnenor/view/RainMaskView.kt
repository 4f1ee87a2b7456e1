/*
 * Draws a rainfall curve bitmap scaled to the view and, only while both rain and running are true,
 * the particles of a ParticleSystem on top. A single infinite 10-second animator invalidates on
 * every frame. The two flags start, resume or pause it, and detaching from the window cancels it.
 */
package com.alnenor.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.content.res.AppCompatResources
import com.alnenor.huawei.R
import com.alnenor.util.ImageUtils

class RainMaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Setting either flag true starts or resumes the shared animator even if the other flag is
     * false, and then frames redraw only the curve. Setting either flag false pauses it.
     */
    var rain = false
        set(value) {
            field = value
            if (value) {
                startAnimation()
            } else {
                stopAnimation()
            }
        }
    var running = false
        set(value) {
            field = value
            if (value) {
                startAnimation()
            } else {
                stopAnimation()
            }
        }
    //粒子对象
    val rainCloud by lazy { ParticleSystem(context) }
    //绘制者
    val paint = Paint().apply {
        this.isAntiAlias = true
    }
    private val curveSource: Bitmap = ImageUtils.drawableToBitmap(
        AppCompatResources.getDrawable(
            context, R.drawable.rainfall_curve_default
        )
    )
    /**
     * Holds the unscaled source until onSizeChanged replaces it.
     */
    var curveBitmap: Bitmap = curveSource
    val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 10000
        interpolator = LinearInterpolator()
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            invalidate()
        }
    }

    init {
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Starts the animator the first time or after a cancel, resumes it if paused, and otherwise
     * leaves it running.
     */
    private fun startAnimation() {
        if (animator.isStarted == false) {
            animator.start()
        } else if (animator.isPaused == true) {
            animator.resume()
        }
    }

    private fun stopAnimation() {
        if (animator.isRunning == true) {
            animator.pause()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            animator.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawBitmap(curveBitmap, 0f, 0f, paint)
        if (rain && running) {
            rainCloud.drawParticles(canvas)
        }
    }

    /**
     * Skips a 0×0 size. Otherwise it passes the size to the particle system and rescales from
     * curveSource, so repeated resizes never scale an already scaled bitmap.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (width == 0 && height == 0) {
            return
        }
        rainCloud.setWindDirection(width)
        rainCloud.setWindSpeed(height)
        curveBitmap = ImageUtils.scaleBitmap(curveSource, width, height)
    }
}
