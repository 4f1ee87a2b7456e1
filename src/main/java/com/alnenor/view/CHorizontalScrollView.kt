/*
 * Extends HorizontalScrollView to track whether a finger is on it and to report every scroll
 * change, together with that flag, to one optional listener. onTouchEvent sets the flag on down or
 * move and clears it on up, pointer up or cancel, and every event still goes to the base class.
 * The scroll helpers queue their work with post so that it runs later on the UI thread.
 */
package com.alnenor.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

class CHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent) = when {
        ev.action == MotionEvent.ACTION_DOWN || ev.action == MotionEvent.ACTION_MOVE -> {
            // initTouched is set on the first touch and is cleared only through setInitTouched.
            initTouched = true
            touching = true
            super.onTouchEvent(ev)
        }
        ev.action == MotionEvent.ACTION_POINTER_UP || ev.action==MotionEvent.ACTION_UP ||ev.action == MotionEvent.ACTION_CANCEL -> {
            touching = false
            super.onTouchEvent(ev)
        }
        else -> {
            super.onTouchEvent(ev)
        }

    }

    private var touching = false

    /**
     * 是否已经开始触碰过
     * */
    private var initTouched = false

    fun setInitTouched(initTouched: Boolean) {
        this.initTouched = initTouched
    }

    fun postFullScroll(direction: Int) {
        post {
            fullScroll(direction)
        }
    }

    fun smoothScroll(x: Int) {
        postSmoothScroll(x)
    }

    fun postSmoothScroll(x: Int) {
        post {
            smoothScrollView(this, x)
        }
    }

    companion object {
        fun smoothScrollView(view: CHorizontalScrollView, x: Int) {
            view.smoothScrollTo(x, 0)
        }
    }

    /**
     * 滚动监听器
     * */
    private var scrollClickListener: OnScrollListener? = null

    fun setOnScrollClickListener(listener: OnScrollListener?) {
        scrollClickListener = listener
    }

    fun interface OnScrollListener {
        fun onScroll(scrollX: Int, l: Int, t: Int, oldl: Int, oldt: Int, touching: Boolean)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Passing touching lets the listener tell finger-driven scrolls apart from flings or
        // programmatic scrolls that run after the finger lifts.
        scrollClickListener?.onScroll(scrollX, l, t, oldl, oldt, touching)
    }
}
