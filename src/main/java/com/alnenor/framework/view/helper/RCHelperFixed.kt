/*
 * Reads rounded-corner, circle and stroke attributes from XML, builds a path for a view's padded
 * area, and paints over the view's canvas so that only the inside of that path stays visible, with
 * an optional border. The host view calls setViewSize when its size changes; this stores the
 * bounds and rebuilds path and clipRegion through updatePath. draw then composites with that path,
 * so it depends on setViewSize having run first. updateStrokeColor works on its own: it resolves
 * strokeColor against the view's current states and passes the result to a RoundedView, while draw
 * strokes with defaultStrokeColor.
 */
package com.alnenor.framework.view.helper

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import com.alnenor.commonui.R
import ea.RoundedView

class RCHelperFixed(context: Context, attrs: AttributeSet?) {

    interface OnStateChangeListener {
        fun onStateChanged(
            view: View?,
            checked: Boolean
        )
    }

    var dirty = false
    var listener: OnStateChangeListener? = null
    /**
     * Corner radii in Path.addRoundRect order, an x and y pair per corner: top-left, top-right,
     * bottom-right, bottom-left. Each pair is filled with equal values in init.
     */
    var radii: FloatArray = FloatArray(8)
    var path: Path = Path()
    var paint: Paint = Paint()
    /**
     * Set in updatePath to the area of path that lies inside the padded box.
     */
    var clipRegion: Region = Region()
    /**
     * Spans from 0,0 to the width and height given to setViewSize, and stays empty until then.
     */
    var bounds: RectF = RectF()
    var roundAsCircle: Boolean = false
    var strokeColor: ColorStateList? = null
    var defaultStrokeColor = 0
    /**
     * Returned by getColorForState when no item of strokeColor matches the view's states.
     */
    var fallbackStrokeColor = 0
    var strokeWidth = 0
    var clipBackground = false

    /**
     * Acts only on RoundedView. A non-stateful or null strokeColor leaves the view's stroke color
     * as it is. If no state in the set matches, fallbackStrokeColor is used.
     */
    fun updateStrokeColor(view: View): Unit = with(view) {
        if (this is RoundedView) {
            // The order of these state ids does not affect the match, since ColorStateList picks
            // its first item whose states are all present in the set.
            val states: MutableList<Int> = ArrayList()
            if (this is Checkable) {
                // add checkable state
                states.add(android.R.attr.state_checkable)
                if (this.isChecked) {
                    // add checked state
                    states.add(android.R.attr.state_checked)
                }
            }
            if (this.isEnabled) {
                // add enabled state
                states.add(android.R.attr.state_enabled)
            }
            if (this.isFocused) {
                //add focused state
                states.add(android.R.attr.state_focused)
            }
            if (this.isPressed) {
                //add pressed state
                states.add(android.R.attr.state_pressed)
            }
            if (this.isHovered) {
                // add hovered state
                states.add(android.R.attr.state_hovered)
            }
            if (this.isSelected) {
                //add selected state
                states.add(android.R.attr.state_selected)
            }
            if (this.isActivated) {
                //add activated state
                states.add(android.R.attr.state_activated)
            }
            if (this.hasWindowFocus()) {
                //add window focused state
                states.add(android.R.attr.state_window_focused)
            }
            strokeColor?.let {
                if (it.isStateful) {
                    // Copies the list into the IntArray that getColorForState needs; for example,
                    // an enabled, pressed view gives [state_enabled, state_pressed].
                    val stateSet = IntArray(states.size)
                    var i = 0
                    for (state in states) {
                        stateSet[i++] = state
                    }
                    val color = it.getColorForState(stateSet, fallbackStrokeColor)
                    this.setStrokeColor(color)
                }
            }
        }
    }

    init {
        paint.color = Color.WHITE
        paint.isAntiAlias = true
        // The typed array is recycled only after every attribute below has been read.
        val arr = context.obtainStyledAttributes(attrs, R.styleable.RCAttrs)
        roundAsCircle = arr.getBoolean(R.styleable.RCAttrs_round_as_circle, false)
        strokeColor = arr.getColorStateList(R.styleable.RCAttrs_stroke_color)
        // With no stroke_color attribute, both colors fall back to white.
        defaultStrokeColor = strokeColor?.defaultColor ?: Color.WHITE
        fallbackStrokeColor = strokeColor?.defaultColor ?: Color.WHITE
        strokeWidth = arr.getDimensionPixelSize(R.styleable.RCAttrs_stroke_width, 0)
        clipBackground = arr.getBoolean(R.styleable.RCAttrs_clip_background, false)
        val roundCorner = arr.getDimensionPixelSize(R.styleable.RCAttrs_round_corner, 0)
        // Each corner uses its own attribute if set, else round_corner; for example, round_corner
        // 8px with round_corner_top_left 16px gives radii 16,16,8,8,8,8,8,8.
        val roundTopLeft = arr.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_top_left, roundCorner)
        val roundTopRight = arr.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_top_right, roundCorner)
        val roundBottomLeft = arr.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_bottom_left, roundCorner)
        val roundBottomRight = arr.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_bottom_right, roundCorner)
        arr.recycle()
        radii[0] = roundTopLeft.toFloat()
        radii[1] = roundTopLeft.toFloat()
        radii[2] = roundTopRight.toFloat()
        radii[3] = roundTopRight.toFloat()
        radii[4] = roundBottomRight.toFloat()
        radii[5] = roundBottomRight.toFloat()
        radii[6] = roundBottomLeft.toFloat()
        radii[7] = roundBottomLeft.toFloat()
    }

    fun draw(canvas: Canvas) {
        // The stroke is centered on the path, so a width of 2×strokeWidth spans strokeWidth on
        // each side. DST_OUT first erases that band of content, then the border is painted in
        // defaultStrokeColor at the same width, and the fill step below removes the half outside
        // the path.
        if (strokeWidth > 0) {
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            paint.color = Color.WHITE
            paint.strokeWidth = (strokeWidth * 2).toFloat()
            paint.style = Paint.Style.STROKE
            canvas.drawPath(path, paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
            paint.color = defaultStrokeColor
            paint.style = Paint.Style.STROKE
            canvas.drawPath(path, paint)
        }
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        // Up to API 27, DST_IN with the filled path keeps destination pixels only where the path
        // covers them.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            canvas.drawPath(path, paint)
        } else {
            // clear everything outside the path
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            // View rectangle minus the path; for a 100×60 view with 10px corners this leaves the
            // four corner pieces, which DST_OUT then clears.
            val screen = Path().apply {
                addRect(0f, 0f, bounds.width().toInt().toFloat(), bounds.height().toInt().toFloat(), Path.Direction.CW)
            }
            screen.op(path, Path.Op.DIFFERENCE)
            canvas.drawPath(screen, paint)
        }
    }

    fun setViewSize(view: View, w: Int, h: Int) {
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        updatePath(view)
    }

    fun updatePath(view: View) {
        // Padding shrinks the shape, since the box runs from the left and top padding to the size
        // minus the right and bottom padding, so the path must be rebuilt whenever padding
        // changes.
        val bw = bounds.width().toInt()
        val bh = bounds.height().toInt()
        val boxBounds = RectF().apply {
            left = view.paddingLeft.toFloat()
            top = view.paddingTop.toFloat()
            right = (bw - view.paddingRight).toFloat()
            bottom = (bh - view.paddingBottom).toFloat()
        }
        path.reset()
        if (roundAsCircle) {
            // For a 100×60 view without padding the radius is 30. The center is the middle of the
            // whole view, not of the padded box, so unequal padding shifts the circle relative to
            // the box.
            val radius: Float = Math.min(boxBounds.width(), boxBounds.height()) / 2
            val center = PointF((bw / 2).toFloat(), (bh / 2).toFloat())
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                path.addCircle(center.x, center.y, radius, Path.Direction.CW)
                // Adds move-to points at the two view corners after the circle; they draw nothing.
                path.moveTo(0f, 0f)
                path.moveTo(bw.toFloat(), bh.toFloat())
            } else {
                path.moveTo(boxBounds.left, center.y - radius)
                // The y argument reduces to center.y, so the circle is centered on the view.
                path.addCircle(center.x, center.y - radius + radius, radius,
                        Path.Direction.CW)
            }
        } else {
            path.addRoundRect(boxBounds, radii, Path.Direction.CW)
        }
        // Clip area for setPath, with the box edges truncated to whole pixels.
        val region = Region(
                boxBounds.left.toInt(),
                boxBounds.top.toInt(),
                boxBounds.right.toInt(),
                boxBounds.bottom.toInt()
        )
        clipRegion.setPath(path, region);
    }
}
