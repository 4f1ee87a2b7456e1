package com.alnenor.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that types its text in: [startFadeInAnimation] reveals the text given to
 * [setTextString] a character at a time (spans kept), tells the height listener whenever the view
 * grows, and the animation listener once the whole text shows.
 */
class FadeInTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var source: CharSequence = ""
    private var shown = 0
    private var lastHeight = 0
    private var heightListener: (() -> Unit)? = null
    private var animationListener: (() -> Unit)? = null
    private val step = object : Runnable {
        override fun run() {
            if (shown >= source.length) {
                animationListener?.invoke()
                return
            }
            shown = (shown + CHARS_PER_STEP).coerceAtMost(source.length)
            text = source.subSequence(0, shown)
            postDelayed(this, STEP_MS)
        }
    }

    fun setTextHeightListener(listener: () -> Unit): FadeInTextView = apply { heightListener = listener }

    fun setTextAnimationListener(listener: () -> Unit): FadeInTextView = apply { animationListener = listener }

    fun setTextString(text: CharSequence?): FadeInTextView = apply { source = text ?: "" }

    fun startFadeInAnimation(): FadeInTextView = apply {
        removeCallbacks(step)
        shown = 0
        text = ""
        post(step)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (h > lastHeight) heightListener?.invoke()
        lastHeight = h
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(step)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val CHARS_PER_STEP = 2
        const val STEP_MS = 30L
    }
}
