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
        // Children and the helper's drawing go into one offscreen layer bounded by getBounds(),
        // and the restore below merges it back.
        canvas.saveLayer(mRCHelper.getBounds(), null, Canvas.ALL_SAVE_FLAG)

        super.dispatchDraw(canvas)

        mRCHelper.draw(canvas)

        canvas.restore()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> refreshDrawableState()
            MotionEvent.ACTION_CANCEL -> {
                // Cancel does not run the up path, so the pressed state is cleared here.
                isPressed = false
                refreshDrawableState()
            }

        }

        // A touch outside the clip region clears the pressed state, but the event is still
        // dispatched to the children.
        if (!mRCHelper.getClipRegion().contains(ev.x.toInt(), ev.y.toInt())) {
            isPressed = false
            refreshDrawableState()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun draw(canvas: Canvas) {
        // The path is rebuilt on every draw, so radius and circle changes from the setters apply
        // after invalidate().
        mRCHelper.updatePath(this)

        // Only when this is enabled is the view's own drawing clipped to the path as well.
        if (mRCHelper.getClipBackground()) {
            canvas.save()
            canvas.clipPath(mRCHelper.getPath())
            super.draw(canvas)
            canvas.restore()
        } else {
            super.draw(canvas)
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // The stroke color is recomputed whenever drawable state such as pressed or checked
        // changes.
        mRCHelper.updateStrokeColor(this)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mRCHelper.setViewSize(this, w, h)
    }

    /**
     * Radii hold an x/y pair per corner: 0-1 top-left, 2-3 top-right, 4-5 bottom-right, 6-7
     * bottom-left. Both values of a pair are set equal.
     */
    override fun setBottomLeftRadius(radius: Int) {
        mRCHelper.getRadii().set(6, radius.toFloat())
        mRCHelper.getRadii().set(7, radius.toFloat())
        invalidate()
    }

    override fun setBottomRightRadius(radius: Int) {
        mRCHelper.getRadii().set(4, radius.toFloat())
        mRCHelper.getRadii().set(5, radius.toFloat())
        invalidate()
    }

    override fun setChecked(checked: Boolean) {
        // The checked state is kept as the helper's dirty flag, and the listener is notified only
        // on a real change, after drawable state is refreshed.
        if (mRCHelper.getDirty() != checked) {
            mRCHelper.setDirty(checked)
            refreshDrawableState()
            if (mRCHelper.getListener() != null) {
                mRCHelper.getListener()?.onStateChanged(this, mRCHelper.getDirty())
            }
        }
    }

    override fun setClipBackground(clipBackground: Boolean) {
        mRCHelper.setClipBackground(clipBackground)
        invalidate()
    }

    override fun setRadius(radius: Int) {
        // All eight entries are set, so every corner gets the same x and y radius.
        mRCHelper.getRadii().fill(radius.toFloat())
        invalidate()
    }

    override fun setRoundAsCircle(roundAsCircle: Boolean) {
        mRCHelper.setRoundAsCircle(roundAsCircle)
        invalidate()
    }

    override fun setStrokeColor(color: Int) {
        mRCHelper.setDefaultStrokeColor(color)
        invalidate()
    }

    override fun setStrokeWidth(width: Int) {
        mRCHelper.setStrokeWidth(width)
        invalidate()
    }

    override fun setTopLeftRadius(radius: Int) {
        mRCHelper.getRadii().set(0, radius.toFloat())
        mRCHelper.getRadii().set(1, radius.toFloat())
        invalidate()
    }

    override fun setTopRightRadius(radius: Int) {
        mRCHelper.getRadii().set(2, radius.toFloat())
        mRCHelper.getRadii().set(3, radius.toFloat())
        invalidate()
    }

    override fun getBottomLeftRadius(): Float {
        // Getters return the x value of the pair only.
        return mRCHelper.getRadii().get(6)
    }

    override fun getBottomRightRadius(): Float {
        return mRCHelper.getRadii().get(4)
    }

    override fun getStrokeColor(): Int {
        return mRCHelper.getDefaultStrokeColor()
    }

    override fun getStrokeWidth(): Int {
        return mRCHelper.getStrokeWidth()
    }

    override fun getTopLeftRadius(): Float {
        return mRCHelper.getRadii().get(0)
    }

    override fun getTopRightRadius(): Float {
        return mRCHelper.getRadii().get(2)
    }

    override fun isChecked(): Boolean {
        return mRCHelper.getDirty()
    }

    override fun isClipBackground(): Boolean {
        return mRCHelper.getClipBackground()
    }

    override fun isRoundAsCircle(): Boolean {
        return mRCHelper.getRoundAsCircle()
    }

    fun setOnCheckedChangeListener(listener: RCHelperFixed.OnStateChangeListener?) {
        mRCHelper.setListener(listener)
    }

    override fun toggle() {
        setChecked(!mRCHelper.getDirty())
    }
}
