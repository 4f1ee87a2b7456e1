/*
 * Shows a help popup under its anchor view, or above it when the anchor's centre lies in the
 * bottom half of the safe screen height. The window takes neither focus nor outside touches.
 * Instead, a transparent view is added at index 0 of the anchor's root view. On an ACTION_DOWN
 * outside the popup content, that view removes itself, dismisses the popup and re-sends the event
 * to the hosting activity. The dismiss listener removes the same view, so both ways of closing
 * take it away.
 */
package com.alnenor.container.cards.weeklycard

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.util.ScreenUtils
import com.alnenor.utils.AdState

/**
 * Help popup of the weekly weather card.
 */
object WeekCardHelpPopup {
    /**
     * Compares the anchor's vertical centre on screen with half the safe height: top 300 px,
     * height 100 and safe height 2000 give 350 < 1000, so true.
     */
    fun isAnchorInTopHalf(anchorView: View): Boolean {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val safeHeight = ScreenUtils.getSafeScreenHeight(AdState.appContext)
        return (location[1] + anchorView.height / 2) < (safeHeight / 2)
    }

    /**
     * Handle touch events on the intercept view.
     * Returns true if the event was handled/consumed by this method.
     */
    fun handleOutsideTouch(
        event: MotionEvent,
        popupContentView: View,
        popupWindow: PopupWindow,
        rootView: ViewGroup,
        interceptView: View
    ): Boolean {
        // Only the down event decides dismissal; other actions pass through unconsumed.
        if (event.action != MotionEvent.ACTION_DOWN) {
            return false
        }

        val contentLocation = IntArray(2)
        popupContentView.getLocationOnScreen(contentLocation)
        // Turns raw screen coordinates into coordinates relative to the popup content's top-left
        // corner.
        val eventX = (event.rawX - contentLocation[0]).toInt()
        val eventY = (event.rawY - contentLocation[1]).toInt()

        // The ranges are inclusive, so a touch exactly on the right or bottom edge counts as
        // inside.
        val isInsideContent =
            eventX in 0..popupContentView.width && eventY in 0..popupContentView.height

        if (isInsideContent) {
            return false
        }

        // Touch is outside content. Remove intercept view and dismiss window.
        rootView.removeView(interceptView)
        // Dismissing also fires the listener, which tries to remove the intercept view again.
        popupWindow.dismiss()
        // Re-sends the same down event to the activity, so the tap still reaches what lies under
        // the popup.
        interceptView.findFragmentActivity()?.dispatchTouchEvent(event)
        return true
    }

    private fun onInterceptTouch(
        event: MotionEvent,
        popupContentView: View,
        popupWindow: PopupWindow,
        rootViewTemp: ViewGroup,
        interceptViewTemp: View,
        v: View
    ): Boolean {
        return handleOutsideTouch(event, popupContentView, popupWindow, rootViewTemp, interceptViewTemp)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun showHelpPopup(anchorView: View?) {
        // A null anchor shows nothing.
        if (anchorView == null) return
        val context = anchorView.context
        try {
            val inflater = LayoutInflater.from(context)
            val popupContentView = inflater.inflate(R.layout.popup_week_card_info_help, null)
            val popupWindow =
                PopupWindow(
                    popupContentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
                )
            // With outside touches and focus off, the intercept view alone decides when to
            // dismiss.
            popupWindow.isOutsideTouchable = false
            popupWindow.isFocusable = false
            popupWindow.elevation = 8f
            popupWindow.isTouchable = true
            popupWindow.animationStyle = R.style.popup_anim

            // 测量弹窗尺寸
            popupContentView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )

            // showAsDropDown offsets are relative to the anchor, so subtracting the anchor's x
            // within its parent puts the popup's left edge 16dp from the parent's left.
            val xPos = Density.dipToPxInt(16, context) - anchorView.x
            val heightOffset = anchorView.height
            // An offset of one anchor height puts the popup a full anchor height below the
            // anchor's bottom edge.
            if (isAnchorInTopHalf(anchorView)) {
                popupWindow.showAsDropDown(
                    anchorView,
                    xPos.toInt(),
                    heightOffset,
                )
            } else {
                // This relies on the earlier measure call: at density 3, anchor 100, popup 400 and
                // 48dp = 144 give 100 - 400 - 144 = -444, lifting the popup above the anchor.
                val yPos =
                    heightOffset - popupContentView.measuredHeight - Density.dipToPxInt(
                        48,
                        popupContentView.context
                    ).toInt()
                popupWindow.showAsDropDown(anchorView, xPos.toInt(), yPos)
            }

            // 检测触摸事件，点击窗口外区域时关闭弹窗并继续分发事件
            attachInterceptView(popupContentView, popupWindow, anchorView)
        } catch (throwable: Throwable) {
            // Failures while inflating, showing or attaching are printed, not rethrown.
            throwable.printStackTrace()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun attachInterceptView(
        popupContentView: View,
        popupWindow: PopupWindow,
        anchorView: View
    ) {
        // 获取rootView，用于在其上添加透明点击拦截层
        val rootView = anchorView.rootView
        (rootView as? ViewGroup)?.let { rootViewTemp ->
            val interceptViewTemp = View(anchorView.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // 设置透明背景
                setBackgroundColor(Color.TRANSPARENT)
                // Clickable, so touches that reach it are consumed rather than passed on.
                isClickable = true
                isFocusable = false
                // elevation比popup window低
                elevation = popupWindow.elevation - 1
            }

            // 将拦截视图添加到rootView的最下面一层（索引0）
            rootViewTemp.addView(interceptViewTemp, 0)

            // popup关闭时移除拦截视图
            popupWindow.setOnDismissListener {
                // Runs on every dismissal, including the one from handleOutsideTouch, which has
                // already removed the view.
                removeInterceptView(rootViewTemp, interceptViewTemp)
            }

            // 在透明视图上添加点击监听器
            interceptViewTemp.setOnTouchListener { v, event ->
                onInterceptTouch(
                    event,
                    popupContentView,
                    popupWindow,
                    rootViewTemp,
                    interceptViewTemp,
                    v,
                )
            }
        }
    }

    private fun removeInterceptView(
        rootViewTemp: ViewGroup,
        interceptViewTemp: View
    ) {
        // Exceptions from removal are printed and swallowed.
        try {
            rootViewTemp.removeView(interceptViewTemp)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
