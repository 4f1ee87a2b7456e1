/*
 * Renders the driving screen's title area, which holds a start card, an end card and a start-time
 * label. The constructor sets the card hints, applies the point-selecting layout and wires every
 * click listener. Callers push DriveTitleModel values through updateModel, which fills the cards,
 * updates the time text and switches to the completed-route layout once end-point weather arrives.
 * updateTime stores selectedTime and scrollByUser, and notifyTimeChanged reads them back when the
 * label or arrow is tapped, reporting through chooseTime. Card taps report index 1 (start) or 2
 * (end) through chooseLocation.
 */
package com.alnenor.container.solvefen.presenter

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.DrivingTracker
import com.alnenor.activity.databinding.LayoutSolveFenTitleBinding
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.entity.weather.WeatherRealtimeInfo
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.util.ScreenUtils
import com.alnenor.utils.DateUtils2
import com.alnenor.utils.ResourceUtil
import com.alnenor.view.card.DriveRealTimeCard
import java.text.SimpleDateFormat
import java.util.Locale
import drivetitle.DriveTitleModel
import tracking.ClickTracker

/**
 * 驾驶模式的标题栏区域渲染 Presenter。
 *
 * 职责：
 * - 管理顶部 title 卡片及时间选择控件
 * - 根据状态更新 start/end 卡片与时间信息
 * - 负责状态栏占位与返回按钮事件
 */
class DriveLocationTitlePresenter(
    val binding: LayoutSolveFenTitleBinding,
    val chooseTime: (time: Long, byUser: Boolean) -> Unit, // 通知时间变化
    val context: Context = binding.root.context,
    private val chooseLocation: (Int) -> Unit, //选择第几个点位
    ) {

    // 是否以当前时间为准，初始默认使用当前时间
    private var scrollByUser: Boolean = true

    // 用户选中的时间戳，默认为当前
    private var selectedTime: Long = System.currentTimeMillis()

    // 时间格式化
    private var timeFormat = SimpleDateFormat(
        ResourceUtil.getString(R.string.drive_time_select_format),
        Locale.getDefault()
    )
    /**
     * Used instead of timeFormat when the timestamp falls on the current day. Both formatters are
     * built once from string resources with the default locale.
     */
    private var todayTimeFormat = SimpleDateFormat(
        ResourceUtil.getString(R.string.drive_time_today_select_format),
        Locale.getDefault()
    )


    init {
        binding.driveRealTimeCardStart.setHintText(ResourceUtil.getString(R.string.drive_weather_select_start_position))
        binding.driveRealTimeCardEnd.setHintText(ResourceUtil.getString(R.string.drive_weather_select_end_position))
        // The view starts in the point-selecting layout and stays there until an EndRealtimeModel
        // triggers applyCompletedRouteLayout.
        applyStartSelectingLayout()
        binding.driveRealTimeCardStart.setOnClickListener(::onStartCardClicked)
        binding.driveRealTimeCardEnd.setOnClickListener(::onEndCardClicked)
        binding.tvStartTime.setOnClickListener(::onStartTimeClicked)
        binding.tvArrowDown.setOnClickListener(::onArrowDownClicked)
        binding.ivBackInner.setOnClickListener(::onInnerBackClicked)
        binding.ivBack.setOnClickListener(::onBackClicked)
    }

    private fun onStartCardClicked(view: View) {
        ClickTracker.trackClick(view)
        // Index 1 selects the start point. This matches setCardLocation, where 1 updates the start
        // card and any other value updates the end card.
        chooseLocation(1)
        DrivingTracker.clickStarting()
    }

    private fun onEndCardClicked(view: View) {
        ClickTracker.trackClick(view)
        chooseLocation(2)
        DrivingTracker.clickEnding()
    }

    /**
     * 根据不同的 UI 数据实体更新对应区域。
     * - LocationModel：作为起点地址填充。
     * - RealtimeModel/EndRealtimeModel：替换成员天气卡片内容。
     * - TimeModel：更新时间文案。
     */
    fun updateModel(model: DriveTitleModel) {
        // Subtypes not listed here fall into the else branch and are ignored.
        when (model) {
            is DriveTitleModel.LocationModel -> {
                binding.driveRealTimeCardStart.setLocation(model.location)
            }

            is DriveTitleModel.RealtimeModel -> {
                bindCardData(model.info, binding.driveRealTimeCardStart)
            }

            is DriveTitleModel.EndRealtimeModel -> {
                bindCardData(model.info, binding.driveRealTimeCardEnd)
                // End-point weather arriving is what moves the UI into the completed-route layout,
                // and this happens after the end card has been filled.
                applyCompletedRouteLayout()
            }

            is DriveTitleModel.TimeModel -> {
                updateTime(model.useCurrentTime, model.time)
            }

            else -> Unit
        }
    }

    /**
     * 将实时天气数据填充到指定卡片。
     */
    fun bindCardData(
        info: WeatherRealtimeInfo,
        card: DriveRealTimeCard,
    ) {
        card.setData(info)
    }

    /**
     * 地址选择完成后，调整起点/终点卡片与引导 UI，使其进入行程中展示布局。
     */
    fun applyCompletedRouteLayout() {
        binding.ivEndGuide.setGone()
        (binding.dotLine2.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            params.topMargin = 0
            // This undoes the 10dp top and bottom margins that applyStartSelectingLayout puts on
            // dotLine2. Params are reassigned so the new margins are applied.
            params.bottomMargin = 0
            binding.dotLine2.layoutParams = params
        }
        binding.driveRealTimeCardEnd.setNoAddressMode(false)
        binding.driveRealTimeCardStart.showGuideArrow(false)
        binding.dotLine1.setVisible()
        binding.dotLine2.setVisible()
        binding.clContent.setBackgroundResource(R.drawable.bg_ride_location)
        binding.ivBg.setGone()
        binding.ivBack.setGone()
        // The outer back button is hidden and the inner one is shown. Both end in the same
        // onBackPressed call.
        binding.ivBackInner.setVisible()
        (binding.cardContentView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.topMargin = Density.dpToPx(10).toInt()
            binding.cardContentView.layoutParams = params
        }
        (binding.clInnerContent.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.leftMargin = Density.dpToPx(12).toInt()
            binding.clInnerContent.layoutParams = params
        }
    }

    /**
     * 选点阶段使用默认布局，强调起终点选择交互。
     */
    fun applyStartSelectingLayout() {
        binding.dotLine1.setInvisible()
        binding.dotLine2.setInvisible()
        binding.driveRealTimeCardStart.showGuideArrow(true)
        binding.ivEndGuide.setVisible()
        binding.driveRealTimeCardEnd.setNoAddressMode(true)
        binding.driveRealTimeCardEnd.showGuideArrow(false)
        // applyStartSelectingLayout does not restore ivBg, ivBack, ivBackInner or the
        // cardContentView and clInnerContent margins. Calling it after applyCompletedRouteLayout
        // therefore keeps those completed-route settings.
        binding.clContent.setBackgroundResource(com.alnenor.huawei.R.color.Transparent)
        (binding.dotLine2.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            params.topMargin = Density.dpToPx(10).toInt()
            params.bottomMargin = Density.dpToPx(10).toInt()
            binding.dotLine2.layoutParams = params
        }
    }

    /**
     * 点击向下箭头或开始时间文本时触发，通知上游当前的时间选择。
     */
    fun notifyTimeChanged() {
        // When scrollByUser is true, a fresh clock reading is sent instead of the stored time. For
        // example, updateTime(true, t) followed by a tap five minutes later reports the time of
        // the tap, not t. The flag itself is passed on as the second argument.
        chooseTime(if (scrollByUser) System.currentTimeMillis() else selectedTime, scrollByUser)
    }

    /**
     * 适配状态栏，设置容器顶部留白，避免标题与时间区域被状态栏遮挡。
     */
    fun applyStatusBarInset() {
        // Only takes effect if the root already has ConstraintLayout params; otherwise the safe
        // cast yields null and nothing changes.
        val statusBarHeight = ScreenUtils.getStatusBarHeight(context)
        val root = binding.root
        (root.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            params.topMargin = statusBarHeight
            root.layoutParams = params
        }
    }

    /**
     * 更新时间文案，判断是否使用当前时间或选择的时间。
     */
    //开始时间组件的文案
    fun updateTime(useCurrentTime: Boolean, time: Long) {
        // Both fields are overwritten on every call, so the last TimeModel decides what
        // notifyTimeChanged reports.
        this.selectedTime = time
        this.scrollByUser = useCurrentTime
        // There are three cases: the "now" label when using current time, the today format for a
        // same-day timestamp, and the full format otherwise.
        binding.tvStartTime.text = if (useCurrentTime) {
            ResourceUtil.getString(R.string.drive_weather_start_now)
        } else if (DateUtils2.isToday(time)) {
            todayTimeFormat.format(time)
        } else {
            timeFormat.format(time)
        }
    }

    /**
     * 给定地址描述后更新对应卡片内容，index 为 1 时更新起点，否则更新终点。
     */
    fun setCardLocation(location: String, index: Int) {
        if (index == 1) {
            binding.driveRealTimeCardStart.setLocation(location)
        } else {
            binding.driveRealTimeCardEnd.setLocation(location)
        }
    }

    private fun onArrowDownClicked(view: View) {
        ClickTracker.trackClick(view)
        notifyTimeChanged()
    }

    private fun onStartTimeClicked(view: View) {
        ClickTracker.trackClick(view)
        notifyTimeChanged()
    }

    private fun onInnerBackClicked(view: View) {
        ClickTracker.trackClick(view)
        (context as? Activity)?.onBackPressed()
    }

    private fun onBackClicked(view: View) {
        ClickTracker.trackClick(view)
        (context as? Activity)?.onBackPressed()
    }
}
