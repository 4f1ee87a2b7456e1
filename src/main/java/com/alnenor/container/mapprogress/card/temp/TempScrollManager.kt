/*
 * Links a horizontal scroll view of hourly temperatures to a pointer view, an indicator and edge
 * shaders. setData must come first: it waits for layout, measures the widths and only then binds
 * the touch and scroll listeners. Every scroll change, whether from a drag, a tap or the timed
 * auto-advance animation, moves the pointer in proportion to the scroll. It also turns the
 * position into an interpolated time that is sent through touchProgressListener. A 150 ms delayed
 * runnable, rescheduled on each scroll change, reports the end of scrolling once no finger is
 * down.
 */
package com.alnenor.container.mapprogress.card.temp

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import analytics.TimelineTrack
import com.alnenor.common.extensions.setVisibleAnimated
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.container.mapprogress.card.binding.CardV3Binding
import com.alnenor.extension.Density
import layer.LayerModel
import weather.hourly.HourlyTemperatureItem
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class TempScrollManager(val context: Context, val binding: CardV3Binding) {

    /**
     * Set by animateScrollTo to an item index, not a pixel position.
     */
    var lastScrollX = 0
    private var hasMoved = false
    var isTouching = false
    var touchStartX = -1f
    var startScrollX = -1
    var isAutoScrolling = false
        set(value) {
            field = value
            if (value) {
                scrollAnimator?.cancel()
                scrollAnimator = null
                touchEndListener()
            } else {
                touchEndListener()
            }
        }
    var scrollAnimator: ValueAnimator? = null
    /**
     * Marks the next scroll event as caused by code, so notifyProgress reports it as not user
     * driven unless a finger is down.
     */
    var isAnimatingScroll = false
    var totalScrollWidth = 0f
    var scrollRange = 0f
    val scrollX get() = binding.scrollView.scrollX
    val tag = "TempScrollManager"
    var items: List<HourlyTemperatureItem>? = null
    var selectedPoint: LayerModel? = null
    /**
     * Distance in pixels the pointer can travel, set by updateLayoutMetrics.
     */
    var edgePadding: Int = 0
    /**
     * Seconds added to each reported time; notifyProgress multiplies it by 1000 to get
     * milliseconds.
     */
    var timeOffset = (8 * 3600L) // 8 hours in seconds

    var pauseListener: (Boolean) -> Unit = {

    }
    var touchProgressListener: (Calendar, Float, Boolean) -> Unit =
        { time, progress, isTouching -> }
    var touchEndListener: () -> Unit = {}

    private val mainHandler = Handler(Looper.getMainLooper())

    @SuppressLint("ClickableViewAccessibility")
    fun bindListeners() {
        binding.scrollView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (isTouching) {
                        // A press that saw any move event with a different x counts as a drag;
                        // otherwise it is a tap and the list scrolls to the tapped item.
                        if (hasMoved) {
                            hasMoved = false
                            TimelineTrack.trackMapDrag(
                                MapDataService.instance.currentZoomLevel,
                                "timeline"
                            )
                        } else {
                            TimelineTrack.trackMapClick(
                                MapDataService.instance.currentZoomLevel,
                                "timeline"
                            )
                            scrollByTouch(event.x)
                        }
                    }
                    isTouching = false
                    // Gives a tap or a drag with no scroll change a delayed end notification as
                    // well.
                    mainHandler.postDelayed(scrollEndRunnable, 150)
                }

                // A new touch pauses playback and stops the advance animation so the finger takes
                // over.
                MotionEvent.ACTION_DOWN -> {
                    pauseListener(true)
                    scrollAnimator?.cancel()
                    touchStartX = event.x
                    isTouching = true
                    startScrollX = binding.scrollView.scrollX
                }

                MotionEvent.ACTION_MOVE -> {
                    isTouching = true
                    if (touchStartX != event.x) {
                        hasMoved = true
                    }
                }
            }
            // Returning false leaves the scroll view's own scrolling intact.
            false // 返回 false，继续传递触摸事件
        }
        binding.scrollView.setOnScrollChangeListener { v, scrollX, _, _, _ ->
            startScrollX = binding.scrollView.scrollX
            // Removing and reposting the runnable means it only runs once scroll events have
            // stopped for 150 ms.
            mainHandler.removeCallbacks(scrollEndRunnable)
            mainHandler.postDelayed(scrollEndRunnable, 150)
            val x = scrollX
            applyScrollPosition(x)
            notifyProgress(x, isTouching || !isAnimatingScroll)
            if (isAnimatingScroll) {
                isAnimatingScroll = false
            }
        }
    }

    fun scrollToPercent(percent: Float) {
        scrollAnimator?.cancel()
        scrollAnimator = null
        // Percent runs from 0 to 100; with scrollRange 1000, percent 25 scrolls to 250.
        val newScrollX = scrollRange * percent / 100
        binding.tempIndicator.setMScrollX(0)
        binding.scrollView.smoothScrollTo(newScrollX.toInt(), 0)
    }

    fun stopAnimation() {
        scrollAnimator?.pause()
        scrollAnimator?.cancel()
        scrollAnimator = null
    }

    // 当到达边缘时，隐藏指示器的两侧阴影
    fun updateArrowVisibility(x: Float) {
        // Example: edgePadding 600 and pointer width 40 give halfWidth 20, so the left shader
        // shows for x above 20 and the right one for x below 580.
        val halfWidth = binding.viewPointer.measuredWidth / 2
        binding.leftShader.setVisibleAnimated(x > halfWidth)
        binding.rightShader.setVisibleAnimated(
            x < edgePadding - halfWidth
        )
    }

    fun animateScrollTo(currentIndex: Int, maxIndex: Int) {
        // coerceAtLeast(1) keeps a single-item list from dividing by zero.
        val percent = currentIndex.toFloat() / maxIndex.coerceAtLeast(1)
        val targetX = percent * scrollRange
        lastScrollX = currentIndex
        // A new animation only starts when none is running and auto scrolling is off.
        if (scrollAnimator == null && !isAutoScrolling) {
            val remain = maxIndex - currentIndex
            if (remain > 0) {
                // A zero range means layout metrics are not set yet, so nothing is animated.
                if (scrollRange == 0f) return
                isAnimatingScroll = true
                binding.scrollView.scrollTo(targetX.toInt(), 0)
                // 205 ms per remaining item at a linear speed; at index 20 of 24 the remaining 4
                // items take 820 ms from 20/24 of the range to its end.
                val animDuration = 205L * remain
                scrollAnimator = ValueAnimator.ofInt(
                    targetX.toInt(), scrollRange.toInt()
                ).apply {
                    interpolator = LinearInterpolator()
                    duration = animDuration
                    addUpdateListener { animation ->
                        val scrollX = animation.animatedValue as Int
                        isAnimatingScroll = true
                        binding.scrollView.scrollTo(scrollX, 0)
                    }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // Clearing the reference lets the next animateScrollTo call start a
                            // new animation.
                            scrollAnimator = null
                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationRepeat(animation: Animator) {

                        }

                    })
                    start()
                }
            }
        }
        if (isAutoScrolling) {
            isAnimatingScroll = true
            binding.scrollView.scrollTo(targetX.toInt(), 0)
        }
    }

    fun notifyProgress(x: Int, isTouching: Boolean) {
        val touchOffset = positionToOffset(x)
        val percent = x / scrollRange.coerceAtLeast(1f)
        // Fractional item index; with 25 items and x at 0.51 of the range, value is 12.24, so
        // items 12 and 13 bound it.
        val value = ((items?.size ?: 0) - 1) * percent
        val left = items?.getOrNull(value.toInt())
        val right = items?.getOrNull(value.toInt() + 1)
        // The gap between the two items, at least one hour, also applies past the last item, where
        // right is null; a 0.24 fraction of one hour adds 864000 ms.
        val offset: Long = ((right?.time ?: 0L) - (left?.time ?: 0L)).coerceAtLeast(
            TimeUnit.HOURS.toMillis(1)
        )
        // Nothing is reported when there are no items or the index falls outside them.
        left?.let {
            val time = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"))
            time.timeInMillis = it.time + (value % 1 * offset).toLong() + timeOffset * 1000
            touchProgressListener(time, touchOffset, isTouching)
        }
    }


    //将位置转换为偏移量
    fun positionToOffset(x: Int): Float {
        // Maps scroll 0..scrollRange linearly onto pointer travel 0..edgePadding; with range 1000
        // and padding 600, x 500 gives 300.
        return x / scrollRange.coerceAtLeast(1f) * edgePadding
    }

    /**
     * Needs measured widths, which is why setData calls it inside post. Each item is 36dp wide,
     * so 25 items span 864dp.
     */
    fun updateLayoutMetrics(size: Int) {
        edgePadding =
            binding.rcContent.measuredWidth - binding.viewPointer.measuredWidth - Density.dipToPxInt(
                8,
                context
            ).toInt()
        // The scroll range and the pointer travel together add up to totalScrollWidth, so
        // scrolling and pointer movement cover the whole span between them.
        scrollRange =
            Density.dipToPxInt(36, context).toFloat() * (size - 1) - edgePadding
        totalScrollWidth = Density.dipToPxInt(36, context).toFloat() * (size - 1)
    }

    fun clearScrollListener() {
        binding.scrollView.setOnScrollChangeListener(null)
    }

    fun applyScrollPosition(x: Int) {
        binding.tempIndicator.setMScrollX(x)
        val x = positionToOffset(x)
        binding.viewPointer.translationX = x
        updateArrowVisibility(x)
    }

    fun scrollByTouch(x: Float) {
        // Example: with scrollX 200, a tap at 232 and a width of 864 the fraction is 0.5, so 25
        // items lead to index 12; the index is truncated.
        val percent = (binding.scrollView.scrollX + x) / totalScrollWidth
        val value = ((items?.size ?: 0) - 1) * percent
        animateScrollTo(
            value.toInt(),
            maxIndex = (items?.size ?: 0) - 1
        )
    }

    fun setData(items: List<HourlyTemperatureItem>?) {
        // A null or empty list is ignored and the earlier data and layout stay as they were.
        if (items.isNullOrEmpty()) return
        this.items = items
        // Posting delays the work until rcContent has been measured; each call sets a new pointer
        // background and binds the listeners again.
        binding.rcContent.post {
            binding.viewPointer.background = TempPointerBg(context)
            updateLayoutMetrics(items.size)

            binding.tempIndicator.setData(items)
            bindListeners()
        }
    }

    private val scrollEndRunnable = Runnable {
        notifyTouchEnd()
    }

    private fun notifyTouchEnd() {
        // The listener is skipped while a finger is still down.
        if (!isTouching) {
            touchEndListener?.invoke()
        }
    }
}
