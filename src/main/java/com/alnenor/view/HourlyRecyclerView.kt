/*
 * Horizontal hourly list that keeps its own running x offset by summing dx from onScrolled. It
 * reports scroll and scroll-state changes to one settable listener and to a set of added
 * listeners. Touch handling records whether the finger actually moved the content, and the first
 * notification after the finger lifts consumes that flag. When maxScrollX is positive, forward
 * moves are clipped in onTouchEvent, and any overshoot is scrolled back on lift or in onScrolled.
 */
package com.alnenor.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.utils.AppLog

//逐小时列表
class HourlyRecyclerView : RecyclerView {
    private var onScrollClickListener: OnScrollClickListener? = null
    /**
     * The HashSet ignores duplicate adds; null entries are allowed and skipped by the safe calls.
     */
    private val scrollClickListeners: HashSet<OnScrollClickListener?> = HashSet()
    /**
     * Sum of every horizontal dx seen, used as the absolute offset by all the scroll-to methods
     * here.
     */
    var xScrollOffset = 0
        private set
    private var isOnTouch = false
    private var isUserDrag = false
    private var touchCacheX = -1f
    private var lastScrollX = -1
    private var lastX = 0f
    /**
     * Any value of 0 or below means no cap, since every check requires it to be positive.
     */
    private var maxScrollX = NO_SCROLL_Limit//限制滚动区域，-1不做限制

     var isUserScroll = false

    interface OnScrollClickListener {
        fun onScrolled2(scrollXOffset: Int, isUserDrag: Boolean)
        fun onScrollStateChanged2(newState: Int)
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    /**
     * Read-once flag: it returns true only after a drag once the finger is up, and clears itself.
     * The ACTION_UP notification takes it, so fling scrolls that follow report false.
     */
    private val isUserDragNew: Boolean
        get() {
            if (!isOnTouch && isUserDrag) {
                isUserDrag = false
                return true
            }
            return false
        }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            lastX = ev.x
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            var newX = ev.x
            // A finger moving left scrolls the content forward and raises the offset, so only this
            // direction is limited.
            if (newX < lastX) {
                val layoutManager = layoutManager
                if (maxScrollX > 0 && layoutManager is LinearLayoutManager
                    && layoutManager.orientation == HORIZONTAL
                ) {
                    val currentOffset = xScrollOffset
                    // Returning without calling super leaves the move unhandled, so nothing
                    // scrolls past the cap.
                    if (currentOffset >= maxScrollX) {
                        return false
                    }
                    // Shrinks the move to the room left. With cap 300, offset 280, lastX 500 and
                    // newX 450, the move would reach 330, so x becomes 480 and super sees only 20
                    // px.
                    if (currentOffset + lastX - newX > maxScrollX) {
                        newX = lastX - (maxScrollX - currentOffset)
                        ev.setLocation(newX, ev.y)
                    }
                }
            }
            lastX = newX
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchCacheX = ev.x
                isOnTouch = true
                lastScrollX = xScrollOffset
            }
            MotionEvent.ACTION_MOVE -> {
                isOnTouch = true
                if (!isUserScroll) {
                    isUserScroll = true
                }
                // 检查是否进行了X轴方向的拖动并且滚动位置已改变
                if (touchCacheX != ev.x && lastScrollX != xScrollOffset) {
                    isUserDrag = true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Cleared before isUserDragNew is read, because that getter reports a drag only
                // once touch has ended.
                isOnTouch = false

                val isDrag = isUserDragNew
                onScrollClickListener?.onScrolled2(xScrollOffset, isDrag)
                scrollClickListeners.forEach { onScrollClickListener ->
                    onScrollClickListener?.onScrolled2(xScrollOffset, isDrag)
                }

                //如果有限定边界才滚回去
                if (maxScrollX in 1..<xScrollOffset) {
                    // Runs only when the cap is at least 1 and the offset has passed it.
                    scrollToX(maxScrollX)
                }
            }
        }
        return super.onTouchEvent(ev)
    }

    /**
     * Scrolls by the difference from the tracked offset, and onScrolled then adds the actual dx. A
     * target of 0 also forces the offset to 0.
     */
    fun scrollToX(x: Int) {
        val diffX = x - xScrollOffset
        this.scrollBy(diffX, 0)
        if (x == 0) {
            xScrollOffset = 0
        }
    }

    /**
     * The target is absolute and is turned into a relative smooth scroll from the tracked offset.
     */
    fun smoothScrollTo(smoothX: Int) {
        smoothScrollBy(smoothX - xScrollOffset, 0)
        AppLog.logDebug("testScroll","hourlyCardScrollTime 结束滚动==="+smoothX)
    }

    private fun init() {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Vertical-only scrolls leave the offset and the listeners untouched.
                if (dx != 0) {
                    xScrollOffset += dx

                    val isDrag = isUserDragNew
                    onScrollClickListener?.onScrolled2(xScrollOffset, isDrag)
                    scrollClickListeners.forEach { onScrollClickListener ->
                        onScrollClickListener?.onScrolled2(xScrollOffset, isDrag)
                    }
                    //如果有限定边界才滚回去
                    if (maxScrollX > 0 && xScrollOffset > maxScrollX) {
                        // Pulls back at once when a fling or a programmatic scroll overshoots the
                        // cap.
                        scrollToX(maxScrollX)
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                onScrollClickListener?.onScrollStateChanged2(newState)
                scrollClickListeners.forEach { onScrollClickListener ->
                    onScrollClickListener?.onScrollStateChanged2(newState)
                }
            }
        })
    }

    fun addOnScrollClickListener(onScrollClickListener: OnScrollClickListener?) {
        scrollClickListeners.add(onScrollClickListener)
    }

    fun postScrollTo(smoothX: Int, delay: Int) {
        post { smoothScrollBy(smoothX - xScrollOffset, delay) }
    }

    /**
     * The difference is computed when the posted action runs, from the offset at that moment.
     */
    fun postSmoothScrollToX(smoothX: Int) {
        post { smoothScrollBy(smoothX - xScrollOffset, 0) }
    }

    fun setOnScrollClickListener(onScrollClickListener: OnScrollClickListener?) {
        this.onScrollClickListener = onScrollClickListener
    }

    companion object {

        val NO_SCROLL_Limit = -1
    }


}
