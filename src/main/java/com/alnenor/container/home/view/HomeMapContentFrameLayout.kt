package com.alnenor.container.home.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class HomeMapContentFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var topAndBottomOffset = 0//默认偏移量为0

    // Offset last written to translationY, so a return to 0 clears the translation once.
    private var appliedOffset = 0

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        //重点一：调用时机，在onLayout和onMesure不能requestLayout它会触发重新走这两个方法会导致一个死循环就卡死了
        if (topAndBottomOffset != 0 || appliedOffset != 0) {
            // The offset is applied as translationY rather than new bounds, so no layout pass is
            // requested from inside onLayout. Translation is written while the offset is non-zero
            // and once more when it returns to 0; otherwise a translation set elsewhere is kept.
            appliedOffset = topAndBottomOffset
            translationY = topAndBottomOffset.toFloat()
        }
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun requestLayout() {
        super.requestLayout()
    }

}
