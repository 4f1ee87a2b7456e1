/*
 * Shifts this frame's content vertically by topAndBottomOffset, writing it as translationY on each
 * layout pass instead of changing the bounds. A new offset takes effect on the next layout pass.
 * The class also stores the last laid-out bounds together with the offset in use at that time.
 */
package com.alnenor.container.home.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class HomeContentFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var topAndBottomOffset = 0//默认偏移量为0

    /**
     * These start at -1 so that the first onLayout always stores real values.
     */
    private var layoutLeft = -1
    private var layoutTop = -1
    private var layoutRight = -1
    private var layoutBottom = -1
    private var previousOffset = -1
    // Offset last written to translationY, so a return to 0 clears the translation once.
    private var appliedOffset = 0

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        //重点一：调用时机，在onLayout和onMesure不能requestLayout它会触发重新走这两个方法会导致一个死循环就卡死了
        if (topAndBottomOffset != 0 || appliedOffset != 0) {
            appliedOffset = topAndBottomOffset
            translationY = topAndBottomOffset.toFloat()
        }
        //重点二：其实这个判断是必须的，因为调了requestLayout()还走了一遍这两个方法，
        // 所以在当offset标记变化了才存储变量，否则默认为-1,这样可以防止获取到最原始的top、left值
        if (changed || layoutLeft != left || layoutTop != top || layoutRight != right || layoutBottom != bottom || previousOffset != topAndBottomOffset) {
            previousOffset = topAndBottomOffset
            layoutLeft = left
            layoutTop = top
            layoutRight = right
            layoutBottom = bottom
            //重点三：得到layout完布局后的区域值,用与判断重走onLayout的标记
        }
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun requestLayout() {
        super.requestLayout()
    }

}
