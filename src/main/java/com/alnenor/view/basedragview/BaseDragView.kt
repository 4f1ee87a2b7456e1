/*
 * Tracks one touch gesture on a view and tells a drag from a click. onTouchEvent sends DOWN, MOVE,
 * UP and CANCEL to private handlers. These record the start and current points, set the touching
 * and dragging flags, and call the protected onDragStart, onDragMove and onDragEnd hooks. When the
 * gesture ends, onDragOrClickCallback learns whether it passed dragThreshold, and dragging is then
 * cleared.
 */
package com.alnenor.view.basedragview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.alnenor.extension.dipToPxInt
import kotlin.math.abs
import kotlin.math.sqrt

@SuppressLint("ClickableViewAccessibility")
abstract class BaseDragView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) { 
    private var touching: Boolean = false
    private var dragging: Boolean = false
    /**
     * Receives true when the finished gesture was a drag and false when it stayed within
     * dragThreshold; CANCEL invokes it as well as UP.
     */
    var onDragOrClickCallback: ((Boolean) -> Unit)? = null
        
    /**
     * All four coordinates hold -1 before the first touch and after resetTouchState; they come
     * from MotionEvent x and y.
     */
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
        // Distance is measured from the DOWN point, and nothing here clears dragging, so a gesture
        // stays a drag even if it returns; with a threshold of 3, a move of (2, 2) gives 2.83 and
        // stays a click, while (3, 1) gives 3.16 and becomes a drag.
        if (moveDistance > dragThreshold) {
            dragging = true
        }
        onDragMove(event)
    }
    
    private fun onTouchUp(event: MotionEvent) {
        touching = false
        // onDragEnd and the callback run before dragging is cleared, so both still see the
        // gesture's result.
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
    
    fun resetTouchState() {
        touching = false
        dragging = false
        touchStartX = -1f
        touchStartY = -1f
        touchCurrentX = -1f
        touchCurrentY = -1f
    }
    
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> onTouchDown(event)
            MotionEvent.ACTION_MOVE -> onTouchMove(event)
            MotionEvent.ACTION_UP -> onTouchUp(event)
            MotionEvent.ACTION_CANCEL -> onTouchUp(event)
        }
        // Hook results are ignored. The event is always consumed, so later MOVE and UP events
        // reach this view even when it is not clickable.
        super.onTouchEvent(event)
        return true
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
