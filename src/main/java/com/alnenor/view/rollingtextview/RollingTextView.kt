/*
 * Draws a text that rolls from its old value to a new one. setText hands the new text to
 * RollingTextManager and starts a ValueAnimator. Each frame passes the animation fraction to the
 * manager, then asks for a new layout and a redraw, so onMeasure and onDraw see the widths of the
 * text mid-roll. The char orders and the strategy sit in one CharOrderManager, which the text
 * manager shares. When the animation ends, whether it ran out or was cancelled, the manager is
 * reset.
 */
package com.alnenor.view.rollingtextview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import app.velverio.CharOrderManager
import app.velverio.RollingTextManager
import com.alnenor.view.rollingtextview.strategy.CharOrderStrategy
import kotlin.math.ceil

/**
 * A text whose characters roll from the old text to the new one, slot by slot, through the char
 * orders given with [addCharOrder] and as [charStrategy] decides. Text size and colour come from
 * android:textSize and android:textColor; the text is drawn centred.
 */
class RollingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val charOrderManager = CharOrderManager()
    private val textManager: RollingTextManager
    /**
     * Only animatedFraction is read, so the animated value itself does not matter. The fraction
     * runs from 0 to 1 over the duration, shaped by the interpolator.
     */
    private val animator = ValueAnimator.ofFloat(1f)

    /**
     * Read only when setText starts an animation, so a change applies to the next setText and not
     * to a roll already running.
     */
    var animationDuration: Long = 750L

    /**
     * Kept in the CharOrderManager that textManager also uses, so setting it changes how the next
     * text change is arranged.
     */
    var charStrategy: CharOrderStrategy
        get() = charOrderManager.charStrategy
        set(value) {
            charOrderManager.charStrategy = value
        }

    init {
        // The indexes 0 and 1 below follow the order of this attribute array. Without attributes
        // the text is 14sp, converted to pixels by the display metrics, and black.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textSize, android.R.attr.textColor))
        textPaint.textSize = a.getDimension(
            0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
        )
        textPaint.color = a.getColor(1, Color.BLACK)
        a.recycle()
        // Built after the paint's size and colour are set.
        textManager = RollingTextManager(textPaint, charOrderManager)
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            textManager.updateProgress(it.animatedFraction)
            // Slot widths change while characters roll, so the view is measured again on every
            // frame and not only when the text is set.
            requestLayout()
            invalidate()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Android calls onAnimationEnd after a cancel as well, so this reset also runs
                // when setText interrupts a running roll.
                textManager.reset()
                invalidate()
            }
        })
    }

    fun addCharOrder(orderList: CharSequence) {
        charOrderManager.addCharOrder(orderList.asIterable())
    }

    fun setAnimationInterpolator(interpolator: Interpolator) {
        animator.interpolator = interpolator
    }

    fun addAnimatorListener(listener: Animator.AnimatorListener) {
        animator.addListener(listener)
    }

    /** With animate false the new text shows at once. */
    fun setText(text: CharSequence, animate: Boolean = true) {
        // Cancelling runs the end listener above, so textManager.reset() happens before the new
        // target text is set.
        if (animator.isRunning) animator.cancel()
        textManager.setTargetText(text)
        if (animate) {
            animator.duration = animationDuration
            animator.start()
        } else {
            // Jumps to full progress and resets, matching the end of an animation, then measures
            // and draws once.
            textManager.updateProgress(1f)
            textManager.reset()
            requestLayout()
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // ceil keeps a fractional width from being cut off. For example, 120.3 text pixels plus
        // padding of 8 and 8 gives 137 before resolveSize applies the parent's limits.
        val w = ceil(textManager.getTotalWidth()).toInt() + paddingLeft + paddingRight
        val h = ceil(textManager.lineHeight).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // Centres the text. In a view 200 wide with text 120 wide, the x offset is (200 - 120) / 2
        // = 40.
        canvas.translate(
            (width - textManager.getTotalWidth()) / 2f,
            (height - textManager.lineHeight) / 2f
        )
        textManager.draw(canvas)
        canvas.restore()
    }
}
