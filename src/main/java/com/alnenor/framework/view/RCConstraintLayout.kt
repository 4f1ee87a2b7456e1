/*
 * A ConstraintLayout that keeps its corner radii, stroke, background clipping and checked state in
 * one RCHelperFixed and applies them while drawing. Each RoundedView setter writes into the helper
 * and then calls invalidate. draw updates the helper's path before clipping the background to it.
 * dispatchDraw renders the children into a layer that the helper then draws over. Touch handling
 * and Checkable also work through the helper, whose dirty field serves as the checked flag.
 */
package com.alnenor.framework.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.alnenor.framework.view.helper.RCHelperFixed
import ea.RoundedView

open class RCConstraintLayout : ConstraintLayout, Checkable, RoundedView {

    /**
     * radii holds eight values, two per corner, as the setters write them: top-left 0–1, top-right
     * 2–3, bottom-right 4–5 and bottom-left 6–7.
     */
    private val mRCHelper: RCHelperFixed

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mRCHelper = RCHelperFixed(context, attrs)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The children and the helper's drawing both go into an offscreen layer over the helper's
        // bounds. The helper's output therefore combines with the children before restore merges
        // the layer back.
        canvas.saveLayer(mRCHelper.bounds, null, Canvas.ALL_SAVE_FLAG)

        super.dispatchDraw(canvas)

        mRCHelper.draw(canvas)

        canvas.restore()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> refreshDrawableState()
            MotionEvent.ACTION_CANCEL -> {
                isPressed = false
                refreshDrawableState()
            }

        }

        // A touch that lands or moves outside the helper's clip region loses the pressed state,
        // but the event is still passed on to the children.
        if (!mRCHelper.clipRegion.contains(ev.x.toInt(), ev.y.toInt())) {
            isPressed = false
            refreshDrawableState()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun draw(canvas: Canvas) {
        // updatePath runs on every draw, before the path is used for clipping, so a setter
        // followed by invalidate takes effect on the next frame.
        mRCHelper.updatePath(this)

        if (mRCHelper.clipBackground) {
            canvas.save()
            canvas.clipPath(mRCHelper.path)
            super.draw(canvas)
            canvas.restore()
        } else {
            super.draw(canvas)
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Lets the helper respond to each drawable state change, including those triggered by
        // setChecked and by touches.
        mRCHelper.updateStrokeColor(this)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mRCHelper.setViewSize(this, w, h)
    }

    override fun setBottomLeftRadius(radius: Int) {
        mRCHelper.radii.set(6, radius.toFloat())
        mRCHelper.radii.set(7, radius.toFloat())
        invalidate()
    }

    override fun setBottomRightRadius(radius: Int) {
        mRCHelper.radii.set(4, radius.toFloat())
        mRCHelper.radii.set(5, radius.toFloat())
        invalidate()
    }

    override fun setChecked(checked: Boolean) {
        // Does nothing when the state is unchanged, so the listener hears only real changes.
        if (mRCHelper.dirty != checked) {
            mRCHelper.dirty = checked
            refreshDrawableState()
            if (mRCHelper.listener != null) {
                mRCHelper.listener?.onStateChanged(this, mRCHelper.dirty)
            }
        }
    }

    override fun setClipBackground(clipBackground: Boolean) {
        mRCHelper.clipBackground = clipBackground
        invalidate()
    }

    override fun setRadius(radius: Int) {
        // Writes all eight values, so every corner gets the same radius on both axes.
        mRCHelper.radii.fill(radius.toFloat())
        invalidate()
    }

    override fun setRoundAsCircle(roundAsCircle: Boolean) {
        mRCHelper.roundAsCircle = roundAsCircle
        invalidate()
    }

    override fun setStrokeColor(color: Int) {
        mRCHelper.defaultStrokeColor = color
        invalidate()
    }

    override fun setStrokeWidth(width: Int) {
        mRCHelper.strokeWidth = width
        invalidate()
    }

    override fun setTopLeftRadius(radius: Int) {
        mRCHelper.radii.set(0, radius.toFloat())
        mRCHelper.radii.set(1, radius.toFloat())
        invalidate()
    }

    override fun setTopRightRadius(radius: Int) {
        mRCHelper.radii.set(2, radius.toFloat())
        mRCHelper.radii.set(3, radius.toFloat())
        invalidate()
    }

    override fun getBottomLeftRadius(): Float {
        // Each corner getter reads only the first value of its pair, for example index 6 for
        // bottom-left.
        return mRCHelper.radii.get(6)
    }

    override fun getBottomRightRadius(): Float {
        return mRCHelper.radii.get(4)
    }

    override fun getStrokeColor(): Int {
        return mRCHelper.defaultStrokeColor
    }

    override fun getStrokeWidth(): Int {
        return mRCHelper.strokeWidth
    }

    override fun getTopLeftRadius(): Float {
        return mRCHelper.radii.get(0)
    }

    override fun getTopRightRadius(): Float {
        return mRCHelper.radii.get(2)
    }

    override fun isChecked(): Boolean {
        return mRCHelper.dirty
    }

    override fun isClipBackground(): Boolean {
        return mRCHelper.clipBackground
    }

    override fun isRoundAsCircle(): Boolean {
        return mRCHelper.roundAsCircle
    }

    fun setOnCheckedChangeListener(listener: RCHelperFixed.OnStateChangeListener?) {
        mRCHelper.listener = listener
    }

    override fun toggle() {
        setChecked(!mRCHelper.dirty)
    }
}
