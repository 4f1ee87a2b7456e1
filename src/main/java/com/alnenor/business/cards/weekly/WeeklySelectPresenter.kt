/*
 * Shows a popup next to an anchor view where the user picks a single-line or double-line weekly
 * card layout and toggles five extra weather fields. show inflates and measures the content, loads
 * the toggles from DataProvider.weatherCacheProvider and places the window. It then covers the
 * root view with a transparent intercept view, and the first touch outside the popup dismisses it.
 * Each choice updates layoutType or a cache flag, logs through WeeklyCardTracker and calls the
 * stored callback. isShowing, changed and layoutType are public, so they can be read or set
 * between calls.
 */
package com.alnenor.business.cards.weekly

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.PopupWindow

import com.alnenor.activity.databinding.PopupWeeklyInfoHelpBinding
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.container.cards.weeklycard.WeekCardHelpPopup
import com.alnenor.extension.dipToPxInt
import com.alnenor.huawei.R
import com.alnenor.provider.DataProvider

import tracking.ClickTracker

import app.resource.ResourceHelper

class WeeklySelectPresenter {

    /**
     * True from a successful show until the window's dismiss listener runs; a show that throws
     * leaves it unchanged.
     */
    var isShowing: Boolean = false
    /**
     * Reset to false on each show and set to true by any toggle change, so it reports whether a
     * data field changed during the latest popup; layout switches never set it.
     */
    var changed: Boolean = false
    /**
     * 0 selects the single-line card in updateCardStyles; any other value, including the initial
     * -1, styles the double-line card as selected.
     */
    var layoutType = -1
    /**
     * Does nothing until show replaces it; every call in this class passes layoutType and true.
     */
    private var callBack: (Int, Boolean) -> Unit = { _, _ -> }
    /**
     * Popup elevation; the intercept view is given one unit less.
     */
    private val elevation: Float = 8f
    private val marginDp: Int = 16

    fun show(anchorView: View?, callBack: (Int, Boolean) -> Unit) {
        // With no anchor there is nothing to position against, so no popup opens and no state
        // changes.
        if (anchorView == null) return
        // Any failure while building or showing is only printed, and isShowing and changed keep
        // their previous values.
        try {
            val context = anchorView.context
            val contentView = inflateContentView(context)
            val binding = PopupWeeklyInfoHelpBinding.bind(contentView)
            val popupWindow = createPopupWindow(contentView)

            // Must run before computeOffset, which reads measuredHeight before the window has laid
            // the content out.
            measureView(contentView)
            // 绑定监听
            bindListeners(binding)
            val location = IntArray(2)

            anchorView.getLocationOnScreen(location)
            val offset = computeOffset(anchorView, contentView)

            // Y starts at the anchor's bottom edge on screen; computeOffset either pushes it
            // further down or lifts the popup above the anchor.
            popupWindow.showAtLocation(
                anchorView,
                Gravity.TOP or Gravity.START,
                location[0] + offset.first,
                location[1] + anchorView.height + offset.second,
            )
            // Stored after showing; the handlers that call it only run on later user input.
            this.callBack = callBack
            attachInterceptView(contentView, popupWindow, anchorView)

            changed = false
            isShowing = true
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Paints the selected card green with a green shadow and white text and icon, and the other
     * card gray with dark text and a dark icon. layoutType 0 picks the first card and any other
     * value picks the second. Both shadows fade to transparent.
     */
    fun updateCardStyles(binding: PopupWeeklyInfoHelpBinding) {
        val greenBg = ResourceHelper.getColor(R.color.caiyun_green_2)
        val greenShadow = ResourceHelper.getColor(R.color.caiyun_green_2_alpha_30)
        val grayBg = ResourceHelper.getColor(R.color.hour_pop_bg_color)
        val transparentShadow = ResourceHelper.getColor(R.color.Transparent)
        if (layoutType == 0) {
            binding.cardLine1.setCardBackgroundColor(ColorStateList.valueOf(greenBg))
            binding.cardLine1.setShadowColorStart(greenShadow)
            binding.cardLine1.setShadowColorEnd(transparentShadow)
            binding.cardLine2.setCardBackgroundColor(ColorStateList.valueOf(grayBg))
            binding.cardLine2.setShadowColorStart(grayBg)
            binding.cardLine2.setShadowColorEnd(transparentShadow)
            binding.tvLeft.setTextColor(ResourceHelper.getColor(R.color.white_withe))
            binding.tvRight.setTextColor(ResourceHelper.getColor(R.color.text33))
            binding.ivLeft.setImageResource(R.drawable.path_icon_weekly_single_line_white)
            binding.ivRight.setImageResource(R.drawable.path_icon_weekly_double_line_black)
        } else {
            binding.cardLine1.setCardBackgroundColor(ColorStateList.valueOf(grayBg))
            binding.cardLine1.setShadowColorStart(grayBg)
            binding.cardLine1.setShadowColorEnd(transparentShadow)
            binding.cardLine2.setCardBackgroundColor(ColorStateList.valueOf(greenBg))
            binding.cardLine2.setShadowColorStart(greenShadow)
            binding.cardLine2.setShadowColorEnd(transparentShadow)
            binding.tvLeft.setTextColor(ResourceHelper.getColor(R.color.text33))
            binding.tvRight.setTextColor(ResourceHelper.getColor(R.color.white_withe))
            binding.ivLeft.setImageResource(R.drawable.path_icon_weekly_single_line_black)
            binding.ivRight.setImageResource(R.drawable.path_icon_weekly_double_line_white)
        }
    }

    /**
     * Picking the card that is already selected still logs, restyles and calls back.
     */
    private fun onSingleLineSelected(
        binding: PopupWeeklyInfoHelpBinding,
        view: View,
    ) {
        ClickTracker.trackViewClick(view)
        // Logs with the layout in effect before the switch, then applies the new one.
        WeeklyCardTracker.trackClick(layoutType, null, "switch_single")
        layoutType = 0
        updateCardStyles(binding)
        callBack(layoutType, true)
    }

    private fun onDoubleLineSelected(
        binding: PopupWeeklyInfoHelpBinding,
        view: View,
    ) {
        ClickTracker.trackViewClick(view)
        WeeklyCardTracker.trackClick(layoutType, null, "switch_double")
        layoutType = 1
        updateCardStyles(binding)
        callBack(layoutType, true)
    }

    /**
     * Runs from the window's dismiss listener for every dismissal; after an outside touch,
     * handleOutsideTouch has already removed the intercept view once.
     */
    private fun onPopupDismissed(
        rootView: ViewGroup,
        interceptView: View,
    ) {
        isShowing = false
        removeViewSafely(rootView, interceptView)
        // Logs close with the layout that is chosen when the popup closes.
        WeeklyCardTracker.trackClick(layoutType, null, "close")
    }

    /* ----------------- 辅助函数 ----------------- */
    private fun onGustChanged(
        compoundButton: CompoundButton,
        isChecked: Boolean,
    ) {
        ClickTracker.trackCheckedChanged(compoundButton, isChecked)
        changed = true
        // Writes the flag to the shared cache and calls onReset on it before the callback, so the
        // flag already holds the new value when the caller is notified.
        DataProvider.weatherCacheProvider.apply {
            weekCardShowGust = isChecked
            onReset()
        }
        WeeklyCardTracker.trackClick(layoutType, isChecked, "gust")
        callBack(layoutType, true)
    }

    private fun onWindChanged(
        compoundButton: CompoundButton,
        isChecked: Boolean,
    ) {
        ClickTracker.trackCheckedChanged(compoundButton, isChecked)
        // Same sequence as the gust toggle: mark changed, store the flag, reset the cache, log
        // with the on/off state, then call back.
        changed = true
        DataProvider.weatherCacheProvider.apply {
            weekCardShowWind = isChecked
            onReset()
        }
        WeeklyCardTracker.trackClick(layoutType, isChecked, "wind")
        callBack(layoutType, true)
    }

    private fun onAqiChanged(
        compoundButton: CompoundButton,
        isChecked: Boolean,
    ) {
        ClickTracker.trackCheckedChanged(compoundButton, isChecked)
        changed = true
        DataProvider.weatherCacheProvider.apply {
            weekCardShowAir = isChecked
            onReset()
        }
        WeeklyCardTracker.trackClick(layoutType, isChecked, "aqi")
        callBack(layoutType, true)
    }

    private fun onChangeTipChanged(
        compoundButton: CompoundButton,
        isChecked: Boolean,
    ) {
        ClickTracker.trackCheckedChanged(compoundButton, isChecked)
        changed = true
        DataProvider.weatherCacheProvider.apply {
            weekCardShowTempAlert = isChecked
            onReset()
        }

        // Unlike the layout switches, these logs carry status on or off taken from isChecked.
        WeeklyCardTracker.trackClick(layoutType, isChecked, "change_tip")
        callBack(layoutType, true)
    }

    private fun on2SkyconChanged(
        compoundButton: CompoundButton,
        isChecked: Boolean,
    ) {
        ClickTracker.trackCheckedChanged(compoundButton, isChecked)
        changed = true
        DataProvider.weatherCacheProvider.apply {
            weekCardShowDayNight = isChecked
            onReset()
        }
        WeeklyCardTracker.trackClick(layoutType, isChecked, "2skycon")
        callBack(layoutType, true)
    }

    /**
     * Returns offsets that show adds to the anchor's screen position. X is dipToPxInt of the 16
     * margin minus anchorView.x. For example, with the parent at screen x 0, anchor.x 100 and a 48
     * px margin: 100 + 48 - 100 = 48, so the popup's left edge lands at the margin.
     */
    fun computeOffset(
        anchorView: View,
        contentView: View,
    ): Pair<Int, Int> {
        val xOffset = (marginDp.dipToPxInt(anchorView.context) - anchorView.x).toInt()
        val yOffset =
            if (WeekCardHelpPopup.isAnchorInTopHalf(anchorView)) {
                12.dipToPxInt(anchorView.context).toInt()
            } else {
                -contentView.measuredHeight - anchorView.height - 12.dipToPxInt(anchorView.context).toInt()
            }

        return xOffset to yOffset
    }

    /**
     * Inflated without a parent, so the root's layout_ attributes are ignored and the window's
     * WRAP_CONTENT decides the size.
     */
    private fun inflateContentView(context: android.content.Context): View =
        LayoutInflater.from(context).inflate(R.layout.popup_weekly_info_help, null)

    private fun createPopupWindow(contentView: View): PopupWindow {
        val popupWindow =
            PopupWindow(
                contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true,
            )
        // The window ends up neither outside-touchable nor focusable, so closing on an outside tap
        // depends on the intercept view and handleOutsideTouch.
        popupWindow.isOutsideTouchable = false
        popupWindow.isFocusable = false
        popupWindow.elevation = elevation
        popupWindow.isTouchable = true
        popupWindow.animationStyle = R.style.popup_anim
        return popupWindow
    }

    private fun measureView(view: View) {
        // UNSPECIFIED with size 0 lets the content report its natural width and height.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = widthSpec
        view.measure(widthSpec, heightSpec)
    }

    private fun removeViewSafely(
        rootView: ViewGroup,
        interceptView: View,
    ) {
        try {
            rootView.removeView(interceptView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onInterceptTouch(
        contentView: View,
        window: PopupWindow,
        rootView: ViewGroup,
        interceptView: View,
        v: View,
        event: MotionEvent,
    ): Boolean = handleOutsideTouch(event, contentView, window, rootView, interceptView)

    @SuppressLint("ClickableViewAccessibility")
    private fun attachInterceptView(
        contentView: View,
        window: PopupWindow,
        anchorView: View,
    ) {
        // If the anchor's root is not a ViewGroup, no intercept view and no dismiss listener are
        // attached.
        val rootView = anchorView.rootView as? ViewGroup ?: return
        val context = anchorView.context

        // 创建遮罩层（用于拦截其他View事件）
        val interceptView = createInterceptView(context, window.elevation)
        interceptView.setOnTouchListener { v, event ->
            onInterceptTouch(contentView, window, rootView, interceptView, v, event)
        }

        // 把拦截View添加到根布局
        rootView.addView(interceptView, 0)

        // 监听弹窗关闭，自动移除拦截View
        window.setOnDismissListener {
            onPopupDismissed(rootView, interceptView)
        }
    }

    /**
     * Builds a full-size, clickable, transparent view, so touches that reach it are consumed
     * instead of falling through to the screen beneath. Its elevation is one below the popup's,
     * which is 7 with the value used here.
     */
    private fun createInterceptView(
        context: android.content.Context,
        parentElevation: Float,
    ): View =
        View(context).apply {
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
            setBackgroundColor(0x00000000)
            isClickable = true
            isFocusable = false
            elevation = parentElevation - 1
        }

    fun handleOutsideTouch(
        event: MotionEvent,
        contentView: View,
        window: PopupWindow,
        rootView: ViewGroup,
        interceptView: View,
    ): Boolean {
        // Only finger-down is examined; later events of the gesture return false and fall to the
        // clickable intercept view's own handling.
        if (event.action != MotionEvent.ACTION_DOWN) return false

        // 获取 PopupWindow 内容区域在屏幕上的位置
        val location = IntArray(2)
        contentView.getLocationOnScreen(location)
        // Converts the raw screen touch into coordinates relative to the content's top-left
        // corner. For example, rawX 500 with the content at 100 gives x 400, which is outside a
        // 300 px wide popup.
        val x = (event.rawX - location[0]).toInt()
        val y = (event.rawY - location[1]).toInt()

        // Edges count as inside.
        val insidePopup = (x >= 0 && x <= contentView.width && y >= 0 && y <= contentView.height)
        if (!insidePopup) {
            // 点击在 PopupWindow 外部：处理关闭逻辑
            rootView.removeView(interceptView)
            // Dismissal triggers onPopupDismissed, which removes the intercept view again and logs
            // close.
            window.dismiss()

            // 将事件传递到浮层下方的 Activity
            interceptView.findFragmentActivity()?.dispatchTouchEvent(event)

            return true // 消费事件，阻止继续传递
        }
        return false
    }

    private fun bindListeners(binding: PopupWeeklyInfoHelpBinding) {
        // Styles the cards first so the current layoutType is visible before any click.
        updateCardStyles(binding)
        binding.cardLine1.setOnClickListener {
            onSingleLineSelected(binding, it)
        }
        binding.cardLine2.setOnClickListener {
            onDoubleLineSelected(binding, it)
        }
        // Checked states are loaded before the listeners are attached, so this setup does not fire
        // the change handlers, mark changed or log events.
        binding.toggleOption1.isChecked = DataProvider.weatherCacheProvider.weekCardShowDayNight
        binding.toggleOption2.isChecked = DataProvider.weatherCacheProvider.weekCardShowTempAlert
        binding.toggleOption3.isChecked = DataProvider.weatherCacheProvider.weekCardShowAir
        binding.toggleOption4.isChecked = DataProvider.weatherCacheProvider.weekCardShowWind
        binding.toggleOption5.isChecked = DataProvider.weatherCacheProvider.weekCardShowGust
        binding.toggleOption1.setOnCheckedChangeListener { buttonView, isChecked ->
            on2SkyconChanged(buttonView, isChecked)
        }
        binding.toggleOption2.setOnCheckedChangeListener { buttonView, isChecked ->
            onChangeTipChanged(buttonView, isChecked)
        }
        binding.toggleOption3.setOnCheckedChangeListener { buttonView, isChecked ->
            onAqiChanged(buttonView, isChecked)
        }
        binding.toggleOption4.setOnCheckedChangeListener { buttonView, isChecked ->
            onWindChanged(buttonView, isChecked)
        }
        binding.toggleOption5.setOnCheckedChangeListener { buttonView, isChecked ->
            onGustChanged(buttonView, isChecked)
        }
    }
}
