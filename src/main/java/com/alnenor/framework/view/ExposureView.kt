/*
 * Calls OnExposureListener.onExposed when at least two thirds of the view's height and all of its
 * width are on screen and its size is nonzero. View-tree scrolls and window visibility changes
 * each post a check 500 ms later. The exposed flag lets onExposed fire only on a change from
 * hidden to shown. Going hidden, detaching, replacing the listener or calling recheckExposure each
 * clear the flag.
 */
package com.alnenor.framework.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver.OnScrollChangedListener

class ExposureView : View {
    constructor(context: Context?) : super(context) {
        initScrollListener()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initScrollListener()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initScrollListener()
    }

    private var exposed = false

    private val visibleRect: Rect = Rect()

    private var scrollListener: OnScrollChangedListener? = null

    // 曝光延时
    private val exposureDelayMs = 500L

    // 曝光监听器
    var exposureListener: OnExposureListener? = null
        set(value) {
            // Clearing the flag here means a new listener hears about the next exposure, even if
            // the view is already showing.
            cancelExposure()
            field = value
        }

    // 可见性检查任务
    private val visibilityRunnable = Runnable {
        // Runs 500 ms after a window visibility change. A hidden window clears the flag and any
        // pending checks instead of checking.
        if (windowVisibility == VISIBLE) {
            checkExposure()
        } else {
            cancelExposure()
        }
    }

    // 视图可见比例
    private val visibleRatio = 2f / 3

    // 曝光检查任务
    private val checkRunnable = Runnable { checkExposure() }

    private fun initScrollListener() {
        // Schedules an exposure check whenever the view tree scrolls
        scrollListener = OnScrollChangedListener { scheduleExposureCheck() }
    }

    /**
     * 安排曝光检查任务
     */
    private fun scheduleExposureCheck() {
        // Removing the callback first keeps at most one check queued, so each new scroll pushes
        // the check another 500 ms out.
        removeCallbacks(checkRunnable)
        postDelayed(checkRunnable, exposureDelayMs)
    }

    private fun checkExposure() {
        val visible: Boolean = isViewVisible()
        if (exposed != visible) {
            exposed = visible
            if (visible) {
                exposureListener?.onExposed()
            }
        }
    }

    private fun isViewVisible(): Boolean {
        val localVisibleRect = getLocalVisibleRect(visibleRect)
        // For example, a 300 px tall view needs at least 200 visible rows. getLocalVisibleRect
        // runs first, so visibleRect is filled before it is read.
        return visibility == VISIBLE
                && visibleRect.height() >= height * visibleRatio
                && height > 0
                && visibleRect.width() >= width && width > 0
                && localVisibleRect
    }

    /** Forgets an earlier exposure and checks again, so a visible view reports it once more. */
    fun recheckExposure() {
        exposed = false
        scheduleExposureCheck()
    }

    private fun cancelExposure() {
        exposed = false
        removeCallbacks(checkRunnable)
        removeCallbacks(visibilityRunnable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeCallbacks(checkRunnable)
        viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        cancelExposure()
        super.onDetachedFromWindow()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        removeCallbacks(visibilityRunnable)
        postDelayed(visibilityRunnable, exposureDelayMs)
    }


    /**
     * 曝光监听
     */
    interface OnExposureListener {
        fun onExposed()
    }
}
