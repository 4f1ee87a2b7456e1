/*
 * Allows pull-to-refresh only when the press lands at or above startY and the finger then moves
 * down by at least eight times the system touch slop. onInterceptTouchEvent filters events before
 * the SwipeRefreshLayout logic sees them. A down below startY returns before the down position is
 * recorded.
 */
package com.alnenor.container.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alnenor.extension.Density.dpToPx
import com.alnenor.extension.toFloatValue
import com.alnenor.huawei.R

/**
 * @Description 首页刷新
 */
class HomeSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {
    /**
     * Y of the last down accepted at or above startY, in view coordinates.
     */
    private var mInitialDownYValue = 0f
    private var miniTouchSlop = 0
    /**
     * Threshold in view pixels, converted from 500 dp.
     */
    var startY = dpToPx(500)
    init {
        // 最小滑动距离为系统值的8倍
        miniTouchSlop = ViewConfiguration.get(context).scaledTouchSlop * 8

        setColorSchemeResources(
            R.color.caiyun_logo_green,
            R.color.caiyun_logo_orange,
            R.color.caiyun_logo_red
        )

        // The refresh spinner starts 35 dp down and comes to rest at 100 dp.
        setProgressViewOffset(false, dpToPx(35).toInt(), dpToPx(100).toInt())
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {

        // A disabled layout never intercepts, so its children get every touch.
        if (isEnabled == false) {
            return false
        }
        when (ev?.action) {
            //手指按下的时候
            MotionEvent.ACTION_DOWN -> {
                //按下位置低于startY时不拦截
                if (ev.y.toInt() > startY) {
                    // e.g. startY 1500 px and a down at y 1600 returns here and leaves
                    // mInitialDownYValue unchanged.
                    return false
                }
                //按下时的y坐标
                mInitialDownYValue = ev.y.toFloatValue()
            }

            //手指滑动的时候
            MotionEvent.ACTION_MOVE -> {
                //按下时和此时滑动的y坐标之差未超过最小滑动距离时不拦截
                if (ev.y - mInitialDownYValue < miniTouchSlop) {
                    // Only downward movement counts; e.g. slop 8 gives a threshold of 64, so
                    // moving 40 px down or any distance up returns false, while 70 px down reaches
                    // the base class, which still runs its own checks.
                    return false
                }
            }
        }
        //滑动超过最小滑动距离，则触发刷新
        return super.onInterceptTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
