/*
 * Keeps a scroll view from scrolling touches that start over a chosen pass-through view, and hands
 * touches that start over a top layout to that layout. On each ACTION_DOWN, onInterceptTouchEvent
 * hit-tests the finger's screen position against passThroughView and topLayout and stores one flag
 * for each. Every later event of the same gesture reuses those two flags. onTouchEvent uses them
 * to pick who handles each event, and it also records that a move happened.
 */
package com.alnenor.container.home.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView

class BottomContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {
    /**
     * Set to true on any ACTION_MOVE that reaches this view's onTouchEvent; nothing in this class
     * sets it back to false.
     */
    var isUserScrollEd = false

    // 需要透传的view区域
    var passThroughView: View? = null

    var topLayout: ViewGroup? = null

    // 是否透传
    private var isPassThroughTouch: Boolean = false
    private var isTopLayoutTouch: Boolean = false

    /**
     * 是否触摸属于该View范围
     * @param event MotionEvent
     * @return Boolean
     */
    private fun isTouchInViewOnDown(event: MotionEvent, view: View?): Boolean {
        // A null view counts as not touched, so an unset passThroughView or topLayout never
        // changes how events are routed.
        if (view == null) {
            return false;
        }
        // Compares the event's raw screen coordinates with the view's on-screen bounds, so
        // scrolling and parent offsets don't matter; edges count as inside, e.g. a view at screen
        // x 0 with width 100 accepts rawX 100.
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val mLocationX: Int = location.get(0)
        val mLocationY: Int = location.get(1)
        val mWidth: Int = view.width
        val mHeight: Int = view.height

        val xMin: Int = mLocationX
        val xMax: Int = mWidth + mLocationX //组件右侧x轴坐标
        val yMin: Int = mLocationY
        val yMax: Int = mHeight + mLocationY //组件底部y轴坐标
        //触摸位置在该组件中
        val xx = event.rawX.toInt()
        val yy = event.rawY.toInt()

        return (xMin <= xx && xx <= xMax) && (yMin <= yy && yy <= yMax)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

        //action_down事件只会触发一次，其他触摸事件一次系列的Action_down,action_move,action_up

        if (ev.action == MotionEvent.ACTION_DOWN) {
            // Flags are refreshed only on ACTION_DOWN, so they hold for the whole gesture even
            // after the finger leaves the region.
            isPassThroughTouch = isTouchInViewOnDown(ev, passThroughView)
            isTopLayoutTouch = topLayout?.let {
                isTouchInViewOnDown(ev, it)
            } ?: false
        }
        // Returning false here for every event stops this scroll view from ever taking the
        // gesture, so it stays with the child under the finger.
        if (isPassThroughTouch) {
            return false
        }


        return super.onInterceptTouchEvent(ev)//默认实现
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // 标记用户已滑动
        if (ev.action == MotionEvent.ACTION_MOVE) {
            isUserScrollEd = true
        }
        return if (topLayout == null) {
            // 无需特殊处理
            super.onTouchEvent(ev)
        } else {
            // When the down hit both regions, the top layout wins; its onTouchEvent result becomes
            // this view's result. A pass-through touch returns false, declining the event.
            when {
                isTopLayoutTouch -> {
                    topLayout?.onTouchEvent(ev)!!
                }

                isPassThroughTouch -> {
                    false
                }

                else -> {
                    super.onTouchEvent(ev)//默认实现
                }
            }
        }
    }

}
