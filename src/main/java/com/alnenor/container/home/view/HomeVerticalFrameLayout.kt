/*
 * Keeps ancestors from intercepting once a gesture is judged vertical. On ACTION_DOWN it blocks
 * ancestor interception and resets isDragging. On each move before a decision it releases
 * ancestors, then blocks them again if vertical distance exceeds horizontal. Once isDragging is
 * set, later moves in the gesture leave the block in place.
 */
package com.alnenor.container.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

class HomeVerticalFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var touchDownX = 0f
    private var touchDownY = 0f
    private var touchSlop: Int = 100
    /**
     * Becomes true at the first move that is more vertical than horizontal; it is reset only on
     * the next down.
     */
    private var isDragging = false
    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }


    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        event ?: return super.onInterceptTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
                isDragging = false
                // Ancestors are blocked on down, so none can take the gesture before the first
                // move is judged.
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX = event.x
                val moveY = event.y
                val dx = abs(moveX - touchDownX)
                val dy = abs(moveY - touchDownY)
                // 未判定为竖直拖动时，竖直方向位移大于水平方向则不让父布局拦截
                if (!isDragging) {
                    parent.requestDisallowInterceptTouchEvent(false)
                    // e.g. down at (100,100) then a move to (103,110) gives dy 10 > dx 3, which
                    // marks the drag vertical and keeps ancestors blocked; a move to (120,105)
                    // instead leaves ancestors free and the decision open.
                    if (dy > dx) {
                        isDragging = true
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }

            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
