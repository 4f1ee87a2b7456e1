/*
 * Adds the same click-versus-drag tracking to a horizontal scroller. onTouchEvent records each
 * gesture's start and current points and flags movement past dragThreshold as a drag. It reports
 * that result through onDragOrClickCallback on UP or CANCEL. Unlike the plain view version, it
 * returns the scroller's own result, so scrolling and event consumption stay with
 * HorizontalScrollView while the tracking runs alongside it.
 */
package com.alnenor.view.basedragview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import com.alnenor.extension.dipToPxInt
import kotlin.math.abs
import kotlin.math.sqrt

class BaseTrackHScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) { 
    private var touching: Boolean = false
    private var dragging: Boolean = false
    var onDragOrClickCallback: ((Boolean) -> Unit)? = null
        
    var touchStartX: Float = -1f
        private set
    var touchStartY: Float = -1f
        private set
    var touchCurrentX: Float = -1f
        private set
    var touchCurrentY: Float = -1f
        private set
    // Movement beyond this distance marks the gesture as a drag instead of a click
    var dragThreshold: Float = 0f
    
    init {
        this.dragThreshold = 1.dipToPxInt(context).toFloat()
    }
    
    private fun onTouchDown(event: MotionEvent) {
        touchStartX = event.x
        touchStartY = event.y
        touchCurrentX = event.x
        touchCurrentY = event.y
        
        touching = true
        dragging = false
        onDragStart(event)
    }
    
    private fun onTouchMove(event: MotionEvent) {
        touchCurrentX = event.x
        touchCurrentY = event.y

        touching = true
        
        val deltaX = abs(touchCurrentX - touchStartX)
        val deltaY = abs(touchCurrentY - touchStartY)
        val moveDistance = sqrt((deltaX * deltaX + deltaY * deltaY).toDouble()).toFloat()
        // Once the distance from the DOWN point passes the threshold, the gesture stays a drag
        // until UP or CANCEL; with a threshold of 2, a move of (1, 1) gives 1.41 and is still a
        // click.
        if (moveDistance > dragThreshold) {
            dragging = true
        }
        onDragMove(event)
    }
    
    private fun onTouchUp(event: MotionEvent) {
        touching = false
        // onDragEnd and the callback run before dragging is cleared, so both still see whether the
        // gesture was a drag.
        onDragEnd(event)
        notifyDragOrClick()
        dragging = false
    }
    
    fun getTouchDeltaX(): Float = touchCurrentX - touchStartX
    
    fun getTouchDeltaY(): Float = touchCurrentY - touchStartY
    
    fun getTouchDistance(): Float {
        val dX = getTouchDeltaX()
        val dY = getTouchDeltaY()
        return sqrt(dX * dX + dY * dY)
    }
    
    /**
     * Restores the -1 starting values, so the delta getters and getTouchDistance return 0 until
     * the next DOWN.
     */
    fun resetTouchState() {
        touching = false
        dragging = false
        touchStartX = -1f
        touchStartY = -1f
        touchCurrentX = -1f
        touchCurrentY = -1f
    }
    
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> onTouchDown(event)
            MotionEvent.ACTION_MOVE -> onTouchMove(event)
            MotionEvent.ACTION_UP -> onTouchUp(event)
            // CANCEL takes the UP path, so the callback also fires when the gesture is cancelled.
            MotionEvent.ACTION_CANCEL -> onTouchUp(event)
        }
        return super.onTouchEvent(event)
    }
    
    val isTouching: Boolean
        get() = touching
    
    val isDragging: Boolean
        get() = dragging
    
    private fun notifyDragOrClick() {
        onDragOrClickCallback?.invoke(dragging)
    }
    
    protected open fun onDragStart(event: MotionEvent): Boolean = true
    
    protected open fun onDragMove(event: MotionEvent): Boolean = true
    
    protected open fun onDragEnd(event: MotionEvent): Boolean = true
}
