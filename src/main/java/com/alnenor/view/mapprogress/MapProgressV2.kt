/*
 * Draws a horizontal radar timeline and turns touches into times for its OnEventListener.
 * Positions map linearly between x pixels and minutes after firstCalendar over duration minutes,
 * through xToCalendar and calendarToX. The state field picks what onDraw shows: a loading bar, the
 * played position, or only the track in the no-permission state. A separate fake progress runs a
 * 3-second animator from 0 to the lock position; while it shows, it replaces the pointer and
 * limits dragging to that range.
 */
package com.alnenor.view.mapprogress

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import com.alnenor.huawei.R
import layer.LayerModel
import java.util.Calendar

/**
 * Radar timeline bar of MapProgressCardV2: spans [duration] minutes from the first frame time in
 * steps of [interval], shows load progress, the played position and, for a layer the user has not
 * paid for, the free part of the bar as a "fake" progress that runs once up to the lock.
 */
class MapProgressV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * onProgressTouch gets the dragged time and x as a fraction of width (0..1); onProgress gets
     * the pointer time, whether the fake progress shows and the ability flag; onFakeProgressEnd
     * fires only when the fake animation completes, not when it is cancelled.
     */
    interface OnEventListener {
        fun onProgressEnd()
        fun onProgressTouch(calendar: Calendar?, x: Float)
        fun onFakeProgressEnd()
        fun onProgress(calendar: Calendar?, fakeProgressVisible: Boolean, isAbility: Boolean)
    }

    var type: Int = 1
    /**
     * Minutes per frame step; getFakeProgressIndex divides by it.
     */
    var interval: Int = 0
    /**
     * Length of the bar in minutes; every pixel-to-time conversion scales by it.
     */
    var duration: Int = 0
    var mapLayerType: Int = 0
    var availableDuration: Int? = null
    /**
     * Time of the played pointer; onDraw places it with calendarToX.
     */
    var calendar: Calendar? = null
    var forecastDuration: Long = 0

    private var state = STATE_PLAY
    private var loadingProgress = 0
    /**
     * Time at x = 0, set by setLastCalendar or by the first refreshProcessBar.
     */
    private var firstCalendar: Calendar? = null
    /**
     * Where the forecast colour starts; while it is null no forecast segment is drawn.
     */
    private var middleCalendar: Calendar? = null
    private var touchEnable = true
    private var listener: OnEventListener? = null
    private var fakeVisible = false
    /**
     * Lock position in px, capped to the width; fakeX stays within 0..fakeEnd.
     */
    private var fakeEnd = 0f
    private var fakeX = 0f
    private var fakeAnimator: ValueAnimator? = null
    /**
     * Only the most recent callback is kept.
     */
    private var initCallback: (() -> Unit)? = null

    private val density = resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.map_progress_line); strokeWidth = 4 * density
        strokeCap = Paint.Cap.ROUND
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.caiyun_green_skin_pointer); strokeWidth = 4 * density
        strokeCap = Paint.Cap.ROUND
    }
    private val forecastPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.map_progress_time_forecast); strokeWidth = 4 * density
    }

    fun setOnEventListener(listener: OnEventListener?) {
        this.listener = listener
    }

    fun setTouchEnable(enable: Boolean) {
        touchEnable = enable
    }

    /** Runs the callback once the bar has been laid out. */
    fun initCallBack(callback: () -> Unit) {
        // isLaidOut tells whether the first layout has happened; before that the callback waits
        // for onLayout.
        if (isLaidOut) callback() else initCallback = callback
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Cleared before posting so it runs once; posting lets the layout pass finish first.
        initCallback?.let { initCallback = null; post(it) }
    }

    fun setMiddleCalendar(middle: Calendar?) {
        middleCalendar = middle
    }

    fun setLastCalendar(start: Calendar?) {
        firstCalendar = start
    }

    fun getFirstCalendar(): Calendar? = firstCalendar

    fun setProgressMode(model: LayerModel) {
        mapLayerType = model.layerType
        // Switching layers stops and hides the fake progress and puts the pointer back at the
        // start; no redraw is requested here.
        cancelProgress()
        fakeVisible = false
        calendar = firstCalendar
    }

    fun refresh() = invalidate()

    fun changeToLoadingType(animating: Boolean) {
        state = STATE_LOADING
        // Without animating the previous percentage is kept.
        if (animating) loadingProgress = 0
        invalidate()
    }

    fun changeLoadingProgress(progress: Int) {
        // Example: 250 becomes 100 and is drawn across the full width.
        loadingProgress = progress.coerceIn(0, 100)
        invalidate()
    }

    fun changeToPlayType() {
        state = STATE_PLAY
        invalidate()
    }

    fun changeToNoPermissionType() {
        state = STATE_NO_PERMISSION
        // The fake animator is stopped because onDraw draws no pointer in this state.
        cancelProgress()
        invalidate()
    }

    fun cancelProgress() {
        // The field is cleared before cancel: cancel also ends the animator, and doOnEnd then sees
        // a different animator and skips onFakeProgressEnd.
        fakeAnimator?.let { fakeAnimator = null; it.cancel() }
    }

    /** Moves the pointer to the frame being shown; start/end are the first and the current frame. */
    fun refreshProcessBar(start: Calendar?, end: Calendar?, isPermissible: Boolean, hasFrames: Boolean = true) {
        // The origin is taken from start only while unset, so it stays fixed across frames.
        if (firstCalendar == null) firstCalendar = start
        calendar = end
        invalidate()
        // The ability flag is true only when the layer is permitted and there are frames.
        listener?.onProgress(end, fakeVisible, isPermissible && hasFrames)
    }

    fun isFakeProgressVisible(): Boolean = fakeVisible

    /** The frame index the fake progress has reached, or null when it is not shown. */
    fun getFakeProgressIndex(): Int? {
        if (!fakeVisible || width == 0 || interval <= 0) return null
        // Example: width 300 px, fakeX 150, duration 120 and interval 10 give index 6.
        return (fakeX / width * duration / interval).toInt()
    }

    /** Shows the free part of the bar up to the lock at [marginStart] px and runs the fake progress to it. */
    fun updateFakeProgressMargin(marginStart: Int) {
        fakeEnd = marginStart.toFloat().coerceAtMost(width.toFloat())
        // When already shown only the lock position changes; the animation is not restarted.
        if (fakeVisible) {
            invalidate()
            return
        }
        fakeVisible = true
        cancelProgress()
        fakeAnimator = ValueAnimator.ofFloat(0f, fakeEnd).apply {
            duration = FAKE_DURATION
            interpolator = LinearInterpolator()
            addUpdateListener {
                fakeX = it.animatedValue as Float
                // Each animation step reports the time under the fake pointer with the ability
                // flag false.
                listener?.onProgress(xToCalendar(fakeX), true, false)
                invalidate()
            }
            // Reported only if the fake progress still shows and this animator has not been
            // replaced or cancelled.
            doOnEnd { if (fakeVisible && fakeAnimator === it) listener?.onFakeProgressEnd() }
            start()
        }
    }

    fun hideFakeProgress() {
        if (!fakeVisible) return
        fakeVisible = false
        cancelProgress()
        invalidate()
    }

    private fun xToCalendar(x: Float): Calendar? {
        val start = firstCalendar ?: return null
        val c = start.clone() as Calendar
        // Example: width 300, x 150, duration 120 adds 60 minutes; fractions of a minute are
        // dropped. With width 0 the start time is returned unchanged.
        if (width > 0) c.add(Calendar.MINUTE, (x / width * duration).toInt())
        return c
    }

    private fun calendarToX(c: Calendar?): Float {
        val start = firstCalendar ?: return 0f
        if (c == null || duration <= 0) return 0f
        val minutes = (c.timeInMillis - start.timeInMillis) / 60000f
        // Example: 30 minutes after the start, duration 120 and width 400 give x 100; times
        // outside the span clamp to the ends.
        return (minutes / duration * width).coerceIn(0f, width.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        val w = width.toFloat()
        canvas.drawLine(0f, y, w, y, trackPaint)
        // The forecast colour is drawn over the track from the middle time to the right end.
        middleCalendar?.let { canvas.drawLine(calendarToX(it), y, w, y, forecastPaint) }
        when (state) {
            // The loading bar grows from the left edge in proportion to the percentage.
            STATE_LOADING -> canvas.drawLine(0f, y, w * loadingProgress / 100f, y, progressPaint)
            STATE_PLAY -> {
                // While the fake progress shows, its position replaces the played time.
                val x = if (fakeVisible) fakeX else calendarToX(calendar)
                canvas.drawLine(0f, y, x, y, progressPaint)
                canvas.drawCircle(x, y, 6 * density, progressPaint)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Events are consumed even when ignored, so touches do not fall through to views under the
        // bar.
        if (!touchEnable || state != STATE_PLAY || width == 0) return true
        // Keeps the parent from taking over the drag, for example as a scroll.
        parent?.requestDisallowInterceptTouchEvent(true)
        // Drags beyond either end clamp to 0 or the width.
        val x = event.x.coerceIn(0f, width.toFloat())
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> if (fakeVisible) {
                // Within the free part only: the label follows, the map is not told.
                cancelProgress()
                // The fake pointer cannot pass the lock, and the earlier cancel stops the
                // animation without onFakeProgressEnd.
                fakeX = x.coerceAtMost(fakeEnd)
                invalidate()
                listener?.onProgress(xToCalendar(fakeX), true, true)
            } else {
                calendar = xToCalendar(x)
                invalidate()
                // x is passed as a fraction of the width.
                listener?.onProgressTouch(calendar, x / width)
            }
            // Lifting or cancelling ends the gesture with onProgressEnd in both modes.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener?.onProgressEnd()
        }
        return true
    }

    companion object {
        private const val STATE_PLAY = 0
        private const val STATE_LOADING = 1
        private const val STATE_NO_PERMISSION = 2
        /**
         * Length of the fake animation in milliseconds.
         */
        private const val FAKE_DURATION = 3000L
    }
}
