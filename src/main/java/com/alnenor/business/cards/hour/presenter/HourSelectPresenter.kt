/*
 * Shows a popup beside an anchor view where the user picks the hourly card's chart style (line or
 * point) and turns the air, UV, wind and gust rows on or off. show() inflates the layout, binds
 * the controls, measures it, places it above or below the anchor, and then adds a transparent
 * full-screen touch interceptor to the anchor's root view. Each toggle writes its flag to
 * DataProvider.weatherCacheProvider, calls onReset, logs the click and reports the current mode
 * through callBack. The caller should set mode before show(), because the first styling pass reads
 * it. Dismissing the popup removes the interceptor and logs a close event.
 */
package com.alnenor.business.cards.hour.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.alnenor.activity.databinding.PopupHourInfoHelpBinding
import com.alnenor.business.cards.hour.HourlyCardEditorTracker
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.container.cards.weeklycard.WeekCardHelpPopup
import com.alnenor.extension.dipToPxInt
import com.alnenor.huawei.R
import com.alnenor.provider.DataProvider
import app.resource.ResourceHelper

/***
 * 逐小时卡片样式选择弹窗
 */
class HourSelectPresenter {

    /**
     * popupElevation sets the window's elevation, and the interceptor takes one less (8 becomes
     * 7). horizontalMarginDp is converted to pixels when the x offset is computed.
     */
    companion object {
        const val popupElevation = 8f
        const val horizontalMarginDp = 16
        const val MODE_LINE = 0
        const val MODE_POINT = 1
    }

    private var changed: Boolean = false
    /**
     * Starts at -1. applyModeStyles treats every value other than MODE_LINE as point styling, so a
     * caller that never sets mode gets the point card highlighted.
     */
    var mode: Int = -1

    /**
     * Defaults to a no-op. show() replaces it, and the click listeners read this property when
     * they fire rather than when they are bound.
     */
    var callBack: (mode: Int, changed: Boolean) -> Unit = { mode, changed -> }

    @SuppressLint("ClickableViewAccessibility")
    fun show(
        view: View?,
        callBack: (mode: Int, changed: Boolean) -> Unit,
    ) {
        // A null anchor returns silently: nothing is shown and no callback is stored.
        if (view == null) return
        // Any throwable during inflation, binding or showing is printed and swallowed. If the
        // failure comes before the assignment below, callBack keeps its previous value.
        try {
            val context = view.context
            // 使用 inflatePopupView() 进行视图加载
            val popupView = inflatePopupView(context)
            val infoHelpBinding = PopupHourInfoHelpBinding.bind(popupView)
            val window = createPopupWindow(popupView)

            // Must run before calculateOffset, which reads popupView.measuredHeight when placing
            // the popup above the anchor.
            measureView(popupView)
            bindControls(infoHelpBinding, window)

            val location = IntArray(2)
            view.getLocationOnScreen(location)

            // 使用 calculateOffset() 处理定位
            val (offsetX, offsetY) = calculateOffset(view, popupView)

            // TOP|START makes the coordinates absolute from the screen's top-left corner, and y
            // starts at the anchor's bottom edge. Example: anchor top at y=800 with height 200
            // gives a base of 1000. In the top half the popup goes to 1000+12dp; otherwise it goes
            // to 1000-measuredHeight-200-12dp, so its bottom sits 12dp above the anchor's top.
            window.showAtLocation(
                view,
                Gravity.TOP or Gravity.START,
                location[0] + offsetX,
                location[1] + view.height + offsetY
            )

            // Assigned after bindControls. This still works because the listeners only run on
            // later user clicks and look up this property at that time.
            this.callBack = callBack
            attachInterceptor(popupView, window, view, callBack) // 添加拦截层截获触摸事件

            // Reset for each showing. Note that the listeners pass a literal true to the callback,
            // not this field.
            changed = false
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * 加载弹窗布局视图
     * @param context 用于加载布局的上下文对象
     * @return 返回填充后的弹窗布局视图
     */
    private fun inflatePopupView(context: Context): View {
        // With a null parent, the root's layout params are dropped, and the popup sizes itself by
        // WRAP_CONTENT and measureView.
        return LayoutInflater.from(context).inflate(R.layout.popup_hour_info_help, null)
    }

    /**
     * 根据锚点视图计算弹窗的偏移位置
     * @param anchorView 作为定位基准的锚点视图
     * @param popupView 需要调整位置的弹窗视图
     * @return 返回计算后的X/Y偏移量组成的Pair
     */
    private fun calculateOffset(anchorView: View, popupView: View): Pair<Int, Int> {
        // Subtracting anchor.x from the margin and adding the anchor's screen x lines the popup up
        // 16dp from the left edge of the anchor's parent. Example: at density 3, with anchor.x=40,
        // the offset is 48-40=8px.
        val x = horizontalMarginDp.dipToPxInt(anchorView.context) - anchorView.x
        val y = if (WeekCardHelpPopup.isAnchorInTopHalf(anchorView)) {
            12.dipToPxInt(anchorView.context)
        } else {
            // 12dp为间距
            -popupView.measuredHeight - anchorView.height - 12.dipToPxInt(anchorView.context)
        }
        // The float x is truncated toward zero when converted to Int.
        return Pair(x.toInt(), y.toInt())
    }

    /**
     * 创建并配置 PopupWindow 实例
     * @param contentView 需要显示在弹窗中的内容视图
     * @return 返回配置完成的 PopupWindow 实例
     */
    private fun createPopupWindow(contentView: View): PopupWindow {
        // The constructor passes focusable=true, but the apply block sets isFocusable=false.
        // Together with isOutsideTouchable=false, this leaves outside touches to the window
        // behind, where the interceptor sits.
        return PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            isOutsideTouchable = false
            isFocusable = false
            elevation = popupElevation
            isTouchable = true
            animationStyle = R.style.popup_anim
        }
    }

    /**
     * 处理外部触摸事件，当触摸位置超出弹窗区域时触发清理操作
     * @param event 触摸事件对象，包含触点坐标等触摸信息
     * @param popupView 需要进行触摸位置检测的弹窗视图
     * @param window 用于承载弹窗的 PopupWindow 实例
     * @param rootView 需要移除拦截层的父级视图容器
     * @param interceptView 需要从视图树中移除的拦截层 View 对象
     * @return 返回布尔值，表示是否已处理该触摸事件
     */
    private fun handleOutsideTouch(
        event: MotionEvent,
        popupView: View,
        window: PopupWindow,
        rootView: ViewGroup,
        interceptView: View
    ): Boolean {
        // Only ACTION_DOWN is checked, so a gesture is judged by where it starts.
        if (event.action != MotionEvent.ACTION_DOWN) return false

        val location = IntArray(2)
        popupView.getLocationOnScreen(location)
        // Converts raw screen coordinates to popup-local ones. Example: popup at screen x=48 and a
        // touch at rawX=30 gives x=-18, which is outside.
        val x = (event.rawX - location[0]).toInt()
        val y = (event.rawY - location[1]).toInt()

        // The ranges are inclusive, so a touch exactly on the right or bottom edge still counts as
        // inside.
        val isOutside = x !in 0..popupView.width || y !in 0..popupView.height
        if (isOutside) {
            // The interceptor is removed first, so when the dismiss listener's removeViewSafely
            // runs, the view is already detached.
            rootView.removeView(interceptView)
            window.dismiss()
            // The same DOWN event is re-dispatched through the activity, so with the interceptor
            // gone the tap also reaches whatever lies under it.
            interceptView.findFragmentActivity()?.dispatchTouchEvent(event)
            return true
        }
        return false
    }

    /**
     * 测量指定视图的宽高尺寸（不使用特定的测量模式）
     * @param view 需要进行测量的目标视图
     */
    private fun measureView(view: View) {
        // With UNSPECIFIED the size argument 0 is ignored, and the view reports the full size its
        // content wants.
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
    }

    /**
     * 安全移除视图
     * @param rootView 父容器
     * @param view 需要被移除的拦截视图
     */
    private fun removeViewSafely(rootView: ViewGroup, view: View) {
        // Errors from removal are only printed, so the dismiss listener still goes on to log the
        // close event.
        try {
            rootView.removeView(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 绑定各个控件，并设置点击事件
     * @param infoHelpBinding 弹窗布局的 ViewBinding
     * @param window 承载弹窗的 PopupWindow
     */
    private fun bindControls(infoHelpBinding: PopupHourInfoHelpBinding, window: PopupWindow) {
        // Styles the cards from the incoming mode before any listener can change it.
        applyModeStyles(infoHelpBinding)
        infoHelpBinding.cardLine1.setOnClickListener {
            // openBy logs the mode that was active before this switch.
            HourlyCardEditorTracker.logEditorClick(
                openBy = mode,
                isOpen = null,
                optionId = "switch_line"
            )

            mode = MODE_LINE
            applyModeStyles(infoHelpBinding)
            // The callback is fired with true even when the tapped style was already selected.
            callBack(mode, true)
        }

        infoHelpBinding.cardLine2.setOnClickListener {
            HourlyCardEditorTracker.logEditorClick(
                openBy = mode,
                isOpen = null,
                optionId = "switch_point"
            )

            mode = MODE_POINT
            applyModeStyles(infoHelpBinding)
            callBack(mode, true)
        }

        val dataProvider = DataProvider
        // The checked states are set before the listeners are attached, so loading the stored
        // values does not trigger a write, a log entry or a callback.
        infoHelpBinding.toggleOption1.isChecked = dataProvider.weatherCacheProvider.hourCardShowAir
        infoHelpBinding.toggleOption2.isChecked = dataProvider.weatherCacheProvider.hourCardShowUv
        infoHelpBinding.toggleOption3.isChecked = dataProvider.weatherCacheProvider.hourCardShowWind
        infoHelpBinding.toggleOption4.isChecked = dataProvider.weatherCacheProvider.hourCardShowGust

        // The UV tip stays visible only until the hourCardUvTipsShown flag has been saved.
        infoHelpBinding.tvOption2Tips.visibility =
            if (dataProvider.weatherCacheProvider.hourCardUvTipsShown) View.GONE else View.VISIBLE

        infoHelpBinding.toggleOption1.setOnCheckedChangeListener { buttonView, isChecked ->
            changed = true
            // Each toggle follows the same sequence: mark changed, store its flag, call onReset,
            // log with the current mode, then notify.
            dataProvider.weatherCacheProvider.hourCardShowAir = isChecked
            dataProvider.weatherCacheProvider.onReset()
            HourlyCardEditorTracker.logEditorClick(
                openBy = mode,
                isOpen = isChecked,
                optionId = "air"
            )
            callBack(mode, true)
        }

        infoHelpBinding.toggleOption2.setOnCheckedChangeListener { buttonView, isChecked ->
            changed = true
            dataProvider.weatherCacheProvider.hourCardShowUv = isChecked
            dataProvider.weatherCacheProvider.onReset()
            HourlyCardEditorTracker.logEditorClick(
                openBy = mode,
                isOpen = isChecked,
                optionId = "uvi"
            )
            callBack(mode, true)

            // 保存开启 uvi的状态,提示一次之后，就不展示了
            if (!dataProvider.weatherCacheProvider.hourCardUvTipsShown) {
                infoHelpBinding.tvOption2Tips.visibility = View.GONE
                dataProvider.weatherCacheProvider.hourCardUvTipsShown = true
                dataProvider.weatherCacheProvider.onReset()
            }
        }

        infoHelpBinding.toggleOption3.setOnCheckedChangeListener { buttonView, isChecked ->
            changed = true
            dataProvider.weatherCacheProvider.hourCardShowWind = isChecked
            dataProvider.weatherCacheProvider.onReset()
            HourlyCardEditorTracker.logEditorClick(
                openBy = mode,
                isOpen = isChecked,
                optionId = "wind"
            )
            callBack(mode, true)
        }

        // 阵风
        infoHelpBinding.toggleOption4.setOnCheckedChangeListener { it, isChecked ->
            dataProvider.weatherCacheProvider.hourCardShowGust = isChecked
            dataProvider.weatherCacheProvider.onReset()
            changed = true
            HourlyCardEditorTracker.logEditorClick(
                openBy = mode,
                isOpen = isChecked,
                optionId = "gust"
            )
            callBack(mode, true)
        }
    }

    /**
     * 根据当前模式设置UI样式
     * @param infoHelpBinding 弹窗布局的 ViewBinding
     */
    private fun applyModeStyles(infoHelpBinding: PopupHourInfoHelpBinding) {
        // The colors are looked up again on every call, including each tap on a style card.
        val colorGreen = ResourceHelper.getColor(R.color.caiyun_green_2)
        val colorGreenAlpha = ResourceHelper.getColor(R.color.caiyun_green_2_alpha_30)
        val colorWhite = ResourceHelper.getColor(R.color.hour_pop_bg_color)
        val colorTransparent = ResourceHelper.getColor(R.color.Transparent)

        // Only MODE_LINE takes this branch. MODE_POINT and the initial -1 both take the point
        // styling in the else branch.
        if (mode == MODE_LINE) {
            // Line mode is selected
            infoHelpBinding.cardLine1.setCardBackgroundColor(ColorStateList.valueOf(colorGreen))
            infoHelpBinding.cardLine1.setShadowColorStart(colorGreenAlpha)
            infoHelpBinding.cardLine1.setShadowColorEnd(colorTransparent)
            infoHelpBinding.cardLine2.setCardBackgroundColor(ColorStateList.valueOf(colorWhite))
            infoHelpBinding.cardLine2.setShadowColorStart(colorWhite)
            infoHelpBinding.cardLine2.setShadowColorEnd(colorTransparent)

            infoHelpBinding.tvLeft.setTextColor(ResourceHelper.getColor(R.color.white_withe))
            infoHelpBinding.tvRight.setTextColor(ResourceHelper.getColor(R.color.text33))
            infoHelpBinding.ivLeft.setImageResource(R.drawable.icon_hourly_line_white)
            infoHelpBinding.ivRight.setImageResource(R.drawable.icon_hourly_curve_black)
        } else {
            // Point mode is selected
            infoHelpBinding.cardLine1.setCardBackgroundColor(ColorStateList.valueOf(colorWhite))
            infoHelpBinding.cardLine1.setShadowColorStart(colorWhite)
            infoHelpBinding.cardLine1.setShadowColorEnd(colorTransparent)
            infoHelpBinding.cardLine2.setCardBackgroundColor(ColorStateList.valueOf(colorGreen))
            infoHelpBinding.cardLine2.setShadowColorStart(colorGreenAlpha)
            infoHelpBinding.cardLine2.setShadowColorEnd(colorTransparent)

            infoHelpBinding.tvLeft.setTextColor(ResourceHelper.getColor(R.color.text33))
            infoHelpBinding.tvRight.setTextColor(ResourceHelper.getColor(R.color.white_withe))
            infoHelpBinding.ivLeft.setImageResource(R.drawable.icon_hourly_line_black)
            infoHelpBinding.ivRight.setImageResource(R.drawable.icon_hourly_curve_white)
        }
    }

    /**
     * 创建用于拦截触摸事件的透明全屏View
     * @param context 用于创建View的上下文环境
     * @param elevation 弹窗的elevation，拦截层取其减1
     * @return 返回配置好的透明全屏触摸拦截器View
     */
    private fun createTouchInterceptor(context: Context, elevation: Float): View {
        // MATCH_PARENT inside the root makes the interceptor cover the whole window behind the
        // popup.
        return View(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(Color.TRANSPARENT)
            // Being clickable lets the view consume touches that handleOutsideTouch leaves
            // unhandled by returning false.
            isClickable = true
            isFocusable = false
            // 比弹窗的elevation低1
            this.elevation = elevation - 1
        }
    }

    /**
     * 将触摸拦截层添加到根视图中，并处理触摸事件
     * @param popupView 需要显示的弹窗视图
     * @param window 用于承载弹窗的PopupWindow实例
     * @param anchorView 锚点视图，用于定位和获取上下文
     * @param callBack 状态变化回调函数
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun attachInterceptor(
        popupView: View,
        window: PopupWindow,
        anchorView: View,
        callBack: (mode: Int, changed: Boolean) -> Unit
    ) {
        // If the root is not a ViewGroup, no interceptor or dismiss listener is set up, so the
        // close event will not be logged.
        val rootView = anchorView.rootView as? ViewGroup ?: return
        // window.elevation is popupElevation here, so the interceptor sits at 7.
        val interceptView = createTouchInterceptor(anchorView.context, window.elevation)

        interceptView.setOnTouchListener { _, event ->
            handleOutsideTouch(event, popupView, window, rootView, interceptView)
        }

        // Index 0 puts the interceptor first among the root's children, while its elevation
        // decides how it is drawn relative to them.
        rootView.addView(interceptView, 0)
        // This listener runs however the popup is dismissed, whether by the outside-tap path or by
        // another route.
        window.setOnDismissListener {
            removeViewSafely(rootView, interceptView)
            HourlyCardEditorTracker.logEditorClick(
                openBy = mode,
                isOpen = null,
                optionId = "close"
            )
        }
    }

}
