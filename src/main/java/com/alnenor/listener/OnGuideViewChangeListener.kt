package com.alnenor.listener

import android.app.Activity
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * Page and gesture listener of the guide pager. With [controlledPaging] in "control" [mode] the
 * pages turn only through the page buttons: horizontal drags and flings are consumed.
 */
class OnGuideViewChangeListener(
    private val activity: Activity,
    private val views: List<View>?,
    private val controlledPaging: Boolean,
    private val mode: String
) : GestureDetector.SimpleOnGestureListener(), ViewPager.OnPageChangeListener {

    var currentPage = 0
        private set

    private val blocksSwipe get() = controlledPaging && mode == "control" && !activity.isFinishing

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        currentPage = position.coerceIn(0, ((views?.size ?: 1) - 1).coerceAtLeast(0))
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean =
        blocksSwipe && abs(distanceX) > abs(distanceY)

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean =
        blocksSwipe && abs(velocityX) > abs(velocityY)
}
