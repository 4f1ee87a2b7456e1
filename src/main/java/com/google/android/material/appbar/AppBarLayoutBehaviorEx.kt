/*
 * Changes the stock AppBarLayout behavior so a new touch does not fight an ongoing fling of the
 * header or of the scrolling sibling. A touch-down, or the start of a nested scroll, stops the
 * base class's own fling through reflection. A touch that arrives while a non-touch nested scroll
 * is running blocks nested scrolling from reaching the base class until that scroll stops. Header
 * drags run on reflected private drag state. Releasing a drag starts flingV2, whose
 * FlingRunnableV2 moves the header each frame and passes any overshoot below the lower limit to
 * the scrolling sibling.
 */
package com.google.android.material.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.utils.ScrollItem
import com.alnenor.container.home.view.HomeContentFrameLayout
import com.alnenor.extension.sanitizeVelocity
import app.range.MathUtils2
import java.lang.reflect.Field

/**
 * fix同时下拉和上滑导致的冲突问题.
 */
class AppBarLayoutBehaviorEx : AppBarLayout.Behavior {
    /**
     * Pending frame callback of the fling started by flingV2. It is kept so that a new fling can
     * remove it first.
     */
    private var flingRunnableV2: FlingRunnableV2? = null

    private var offsetListenerAdded = false

    /**
     * Copied from isFlinging on every intercepted touch event. While it is true, nested pre-scroll
     * and nested scroll are not passed to the base class. Only onStopNestedScroll clears it.
     */
    private var shouldBlockNestedScroll = false

    /**
     * Set when a nested pre-scroll of type TYPE_NON_TOUCH arrives, that is, while the scrolling
     * child flings. Cleared in onStopNestedScroll.
     */
    private var isFlinging = false

    private var contentView: HomeContentFrameLayout? = null

    /**
     * Called with true on each nested pre-scroll and with false when a nested scroll stops.
     */
    var touchActionCallBack: ((isDown: Boolean) -> Unit)? = null

    private fun flingV2(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        minOffset: Int,
        maxOffset: Int,
        velocity: Float
    ): Boolean {
        // Only one fling runs at a time: the previous frame callback is unposted before the
        // scroller restarts.
        val runnable = flingRunnableV2
        if (runnable != null) {
            child.removeCallbacks(runnable)
            flingRunnableV2 = null
        }
        if (scroller == null) {
            scroller = OverScroller(child.context)
        }
        // Starts from the current offset with bounds minOffset..maxOffset. An upward (negative)
        // velocity instead moves the lower bound far below minOffset, so the scroller can
        // overshoot. For example, with minOffset -300 and velocity -2000, the lower bound becomes
        // -300 - 1073741823; FlingRunnableV2 then pins the header at -300 and hands on the rest.
        scroller!!.fling(
            0,
            topAndBottomOffset,
            0,
            MathUtils2.toInt(velocity),
            0,
            0,
            if (velocity < 0) minOffset - Int.MAX_VALUE / 2 else minOffset,
            maxOffset
        )
        // computeScrollOffset is true while motion remains. Otherwise the fling ends at once
        // through onFlingFinished and false is returned.
        return if (scroller!!.computeScrollOffset()) {
            flingRunnableV2 = FlingRunnableV2(parent, child, minOffset)
            ViewCompat.postOnAnimation(child, flingRunnableV2!!)
            true
        } else {
            onFlingFinished(parent, child)
            false
        }
    }

    /**
     * Looks up a declared field under the first name two classes above this one. If that fails, it
     * tries the second name three classes above. Returns null when neither lookup finds the field.
     */
    private fun getFiled(name: String, backupName: String): Field? {
        val superclass = AppBarLayoutBehaviorEx::class.java.superclass
        var filed: Field? = null
        try {
            filed = superclass?.superclass?.getDeclaredField(name)
        } catch (e: NoSuchFieldException) {
            try {
                filed = superclass!!.superclass.superclass?.getDeclaredField(
                    backupName
                )
            } catch (ignore: NoSuchFieldException) {
            }
        }
        return filed
    }

    /**
     * Stops the base class's own fling: it removes the pending fling runnable from the layout,
     * clears that field, and aborts the scroller if it is still running. Nothing happens when the
     * scroller field is not found, and access errors are swallowed.
     */
    private fun stopAppbarLayoutFling(layout: AppBarLayout) {
        try {
            val actionFiled: Field? = getFiled("mFlingRunnable", "flingRunnable")
            val scrollerFiled: Field? = getFiled("mScroller", "scroller")
            if (actionFiled != null) {
                actionFiled.isAccessible = true
            }
            if (scrollerFiled != null) {
                scrollerFiled.isAccessible = true
            }
            var action: Any? = null
            if (actionFiled != null) {
                action = actionFiled[this]
            }
            val run: Runnable? = if (action is Runnable) {
                action
            } else {
                null
            }
            if (scrollerFiled != null) {
                val sc: Any? = scrollerFiled[this]
                val scr: OverScroller? = if (sc is OverScroller) {
                    sc
                } else {
                    null
                }
                if (run != null) {
                    layout.removeCallbacks(run)
                    actionFiled!![this] = null
                }
                if (scr != null && !scr.isFinished) {
                    scr.abortAnimation()
                }
            }
        } catch (ignore: IllegalAccessException) {
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun layoutChild(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        layoutDirection: Int
    ) {
        super.layoutChild(parent, child, layoutDirection)
        // layoutChild runs on every layout pass, so the flag ensures the listener is added only
        // once. The listener copies the header's vertical offset into contentView when contentView
        // is set.
        if (!offsetListenerAdded) {
            offsetListenerAdded = true
            //增加appbarlayout的偏移监听
            child.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
                contentView?.topAndBottomOffset = verticalOffset
            })
        }
    }

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        ev: MotionEvent
    ): Boolean {
        // Sampled before the event is handled. A touch that starts while the child is still
        // flinging therefore blocks nested scrolling until that nested scroll stops.
        shouldBlockNestedScroll = isFlinging
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            stopAppbarLayoutFling(child)
        }
        return super.onInterceptTouchEvent(parent, child, ev)
    }

    /**
     * 手指滑动停止后fling是否开启
     */
override fun onNestedPreScroll(
    coordinatorLayout: CoordinatorLayout,
    child: AppBarLayout,
    target: View,
    dx: Int,
    dy: Int,
    consumed: IntArray,
    type: Int
) {
    if (type == ViewCompat.TYPE_NON_TOUCH) {
        isFlinging = true
    }
    touchActionCallBack?.invoke(true)
    // When blocked, nothing is written to consumed, so the header does not move for this step.
    if (!shouldBlockNestedScroll) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }
}

    @Deprecated("Deprecated in Java")
    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        if (!shouldBlockNestedScroll) {
            super.onNestedScroll(
                coordinatorLayout,
                child,
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                type
            )
        }
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Starting a nested scroll also cancels the base class's fling, so the header does not
        // keep moving under the new gesture.
        stopAppbarLayoutFling(child)
        return super.onStartNestedScroll(parent, child, directTargetChild, target, axes, type)
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        abl: AppBarLayout,
        target: View,
        type: Int
    ) {
        touchActionCallBack?.invoke(false)
        super.onStopNestedScroll(coordinatorLayout, abl, target, type)
        // Reset after the base call, which ends any block set by onInterceptTouchEvent.
        isFlinging = false
        shouldBlockNestedScroll = false
    }

    /**
     * Re-implements header dragging over the base class's private pointer id, last y, velocity
     * tracker and dragging flag, all read and written through getFiled. Missing or mistyped fields
     * fall back to -1, 0, null and false. Any throwable passes the event to the base
     * implementation.
     */
    override fun onTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean {
        return try {
            val activePointerId: Field? = getFiled("mActivePointerId", "activePointerId")
            activePointerId?.setAccessible(true)
            val lastMotionY: Field? = getFiled("mLastMotionY", "lastMotionY")
            lastMotionY?.setAccessible(true)
            val velocityTracker: Field? = getFiled("mVelocityTracker", "velocityTracker")
            velocityTracker?.setAccessible(true)
            val isBeingDragged: Field? = getFiled("mIsBeingDragged", "isBeingDragged")
            isBeingDragged?.setAccessible(true)
            var dragged: Any? = false
            if (isBeingDragged != null) {
                dragged = isBeingDragged[this]
            }
            var sourceDragging = false
            if (dragged is Boolean){
                sourceDragging = dragged
            }

            var acid: Any? = -1
            if (activePointerId != null) {
                acid = activePointerId[this]
            }
            var pointerId = -1
            if (acid is Int){
                pointerId = acid
            }
            var lastMotion: Any? = 0
            if (lastMotionY != null) {
                lastMotion = lastMotionY[this]
            }
            var lastY = 0
            if (lastMotion is Int){
                lastY = lastMotion
            }
            var velo: Any? = null
            if (velocityTracker != null) {
                velo = velocityTracker[this] as? VelocityTracker
            }
            var velocityTrackerInstance: VelocityTracker? = null
            if (velo is VelocityTracker){
                velocityTrackerInstance = velo
            }

            when (ev.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    // An unknown pointer id gives index -1, and the move is ignored with false.
                    val pointerIndex: Int = ev.findPointerIndex(pointerId)
                    if (pointerIndex == -1) {
                        return false
                    }
                    val y = ev.getY(pointerIndex).toInt()
                    // Positive when the finger moves up: lastY 500 and y 480 give yChange 20.
                    // scroll applies that change with the offset limited to getMaxDragOffset..0.
                    val yChange = lastY - y
                    lastMotionY?.isAccessible  = true
                    lastMotionY?.set(this, y)

                    scroll(
                        parent,
                        child,
                        yChange,
                        getMaxDragOffset(child),
                        0
                    )
                }

                MotionEvent.ACTION_CANCEL -> {
                    isBeingDragged?.set(this, false)
                    activePointerId?.set(this, -1)
                    if (velocityTrackerInstance != null) {
                        velocityTrackerInstance!!.recycle()
                        velocityTracker?.set(this, null)
                        velocityTrackerInstance = null
                    }
                }

                MotionEvent.ACTION_UP -> {
                    if (velocityTrackerInstance != null) {
                        velocityTrackerInstance!!.addMovement(ev)
                        // Units of 1000 give pixels per second. The sanitized y velocity drives
                        // flingV2 between -getScrollRangeForDragFling and 0, rather than the base
                        // fling.
                        velocityTrackerInstance!!.computeCurrentVelocity(1000)
                        val yvel = sanitizeVelocity(velocityTrackerInstance!!.getYVelocity(pointerId))
                        flingV2(
                            parent,
                            child,
                            -getScrollRangeForDragFling(child),
                            0,
                            yvel
                        )
                    }
                }

                MotionEvent.ACTION_POINTER_UP -> {
                    // When the tracked pointer lifts, switches to the other of the first two
                    // pointers and resets lastMotionY to its y, rounded.
                    if (ev.getPointerId(ev.actionIndex) == pointerId) {
                        // Only the first two pointers are considered: if pointer index 0 lifts,
                        // index 1 becomes active, otherwise index 0 does.
                        val newIndex = if (ev.actionIndex == 0) 1 else 0
                        activePointerId?.set(this, ev.getPointerId(newIndex))
                        lastMotionY?.set(this, (ev.getY(newIndex) + 0.5f).toInt())
                    }
                }
            }

            if (velocityTrackerInstance != null) {
                velocityTrackerInstance!!.addMovement(ev)
            }
            // Returns the dragging flag as read before this event, not any value set while
            // handling it.
            sourceDragging
        } catch (e: Throwable) {
            super.onTouchEvent(parent, child, ev);
        }
    }

    /**
     * Per-frame step of flingV2: it reads the shared scroller each frame and moves the header
     * until the scroller finishes.
     */
    inner class FlingRunnableV2(
        private val parent: CoordinatorLayout,
        private val layout: AppBarLayout,
        private var minOffset: Int
    ) : Runnable {

        private var scrollItem: ScrollItem? = null

        /**
         * Wraps the last direct child whose behavior is ScrollingViewBehavior. If there is none,
         * scrollItem stays null and overshoot is dropped.
         */
        init {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as? CoordinatorLayout.LayoutParams
                val behavior = params?.behavior
                if (behavior is AppBarLayout.ScrollingViewBehavior) {
                    scrollItem = ScrollItem(child)
                }
            }
        }

        override fun run() {
            if (scroller != null) {
                if (scroller!!.computeScrollOffset()) {
                    val scrollY = scroller!!.currY
                    //temp 当前偏移是负值
                    if (scrollY < 0) {
                        // Below minOffset, the header stays at minOffset and the total distance
                        // past it goes to scrollItem; for example, minOffset -300 and currY -350
                        // pass 50. At or above minOffset, currY is applied directly.
                        if (scrollY < minOffset) {
                            scrollItem?.scroll(minOffset - scrollY)
                            setHeaderTopBottomOffset(parent, layout, minOffset)
                        } else {
                            setHeaderTopBottomOffset(parent, layout, scrollY)
                        }
                    } else {
                        setHeaderTopBottomOffset(parent, layout, scrollY)
                    }
                    // Reposts itself each animation frame until computeScrollOffset returns false.
                    ViewCompat.postOnAnimation(layout, this)
                } else {
                    onFlingFinished(parent, layout)
                }
            }
        }
    }

    companion object {
        private const val TYPE_FLING = 1
    }

    /**
     * Public entry point to the inherited setHeaderTopBottomOffset, so other classes can move the
     * header directly.
     */
    fun setHeaderOffset(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, offset: Int) {
        setHeaderTopBottomOffset(coordinatorLayout, child, offset)
    }
}
