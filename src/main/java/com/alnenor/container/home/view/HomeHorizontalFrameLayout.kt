/*
 * Claims horizontal drags for this layout and its children, hands vertical drags back to
 * ancestors, and reports when a child accepts a new touch. dispatchTouchEvent calls
 * onInterceptTouchEvent itself before normal dispatch. As a result, the direction checks run on
 * every event, even after interception on this view has been disallowed. Direction is decided by
 * comparing movement since ACTION_DOWN with the system touch slop.
 */
package com.alnenor.container.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

class HomeHorizontalFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * 100 holds only until init replaces it with the system touch slop.
     */
    private var touchSlop: Int = 100
    private var touchHandled = false
    var tag: String = HomeHorizontalFrameLayout::class.java.simpleName

    /**
     * Invoked when a down event is consumed by normal dispatch while the layout has at least one
     * child.
     */
    var childViewConsumeCallBack: (() -> Unit)? = null

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (onInterceptTouchEvent(event).not()) {
            val result = super.dispatchTouchEvent(event)
            // Only the initial down triggers the callback, so it runs at most once per gesture; a
            // true result means something in this subtree accepted the down.
            if (result && childCount > 0 && event?.action == MotionEvent.ACTION_DOWN) {
                childViewConsumeCallBack?.invoke()
            }
            return result
        }
        // Reached only if interception returns true, in which case this view handles the event
        // itself.
        return onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        event ?: return super.onInterceptTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
                touchHandled = false
                // On down, ancestors are blocked from intercepting, so they can't take the gesture
                // before its direction is known.
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX = event.x
                val moveY = event.y
                val dx = abs(moveX - touchDownX)
                val dy = abs(moveY - touchDownY)
                // Neither branch fires while both distances are within slop or equal, so ancestors
                // stay blocked until direction is clear; e.g. with slop 8, dx 5 and dy 12 releases
                // ancestors, while dx 20 and dy 12 keeps them blocked.
                when {
                    //y轴上滑动距离大于touchSlop且大于x轴
                    dy > touchSlop && dy > dx -> {
                        // A vertical drag clears the block on this view and on ancestors, so a
                        // vertical scroller above can take over.
                        requestDisallowInterceptTouchEvent(false)
                        parent.requestDisallowInterceptTouchEvent(false)
                    }

                    //x轴上滑动距离大于touchSlop且大于y轴
                    dx > touchSlop && dx > dy -> {
                        requestDisallowInterceptTouchEvent(true)
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }

            // The block is released at the end of the gesture, so the next gesture starts
            // unblocked.
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }

            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
