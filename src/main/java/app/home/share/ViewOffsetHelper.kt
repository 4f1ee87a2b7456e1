/*
 * Moves a view away from its laid-out position by stored top and left offsets. saveOffsets records
 * the laid-out position that the offsets are measured from, so it must run after layout and before
 * applyOffsets. The update methods store a new offset and apply it at once. The enabled flags only
 * block those updates.
 */
package app.home.share

import android.view.View
import androidx.core.view.ViewCompat

/**
 * 视图偏移助手类
 */
class ViewOffsetHelper(private val view: View) {

    private var layoutTop: Int = 0
    private var layoutLeft: Int = 0
    private var topOffset: Int = 0
    private var leftOffset: Int = 0

    private var verticalEnabled = true
    private var horizontalEnabled = true

    fun applyOffsets() {
        // 应用垂直偏移
        val currentTop = view.top
        // Shifts the view by the target offset minus the shift already applied. For example, with
        // layoutTop 100, view.top 110 and topOffset 30, the view moves 20 and ends at top 130.
        ViewCompat.offsetTopAndBottom(view, topOffset - (currentTop - layoutTop))

        // 应用水平偏移
        val currentLeft = view.left
        ViewCompat.offsetLeftAndRight(view, leftOffset - (currentLeft - layoutLeft))
    }

    fun getLayoutTop(): Int {
        return layoutTop
    }

    fun getLayoutLeft(): Int {
        return layoutLeft
    }

    fun getLeftOffset(): Int {
        return leftOffset
    }

    fun getTopOffset(): Int {
        return topOffset
    }

    fun isHorizontalEnabled(): Boolean {
        return horizontalEnabled
    }

    fun isVerticalEnabled(): Boolean {
        return verticalEnabled
    }

    // 更新左侧偏移
    fun updateLeftOffset(offset: Int): Boolean {
        if (horizontalEnabled && leftOffset != offset) {
            leftOffset = offset
            applyOffsets();
            return true
        }
        return false
    }

    // 更新顶部偏移
    fun updateTopOffset(offset: Int): Boolean {
        if (verticalEnabled && topOffset != offset) {
            topOffset = offset
            applyOffsets();
            return true
        }
        return false;
    }

    fun saveOffsets() {
        layoutTop = view.top
        layoutLeft = view.left
    }

    fun setHorizontalEnabled(enabled: Boolean) {
        horizontalEnabled = enabled
    }

    fun setTopOffset(offset: Int) {
        // Takes an absolute top, stores it relative to layoutTop and does not move the view. With
        // layoutTop 100, passing 130 stores an offset of 30.
        topOffset = offset - layoutTop
    }

    fun setVerticalEnabled(enabled: Boolean) {
        verticalEnabled = enabled
    }

}
