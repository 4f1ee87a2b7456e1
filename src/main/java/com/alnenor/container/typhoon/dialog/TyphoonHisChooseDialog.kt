/*
 * Bottom-sheet dialog for picking a typhoon history year from a wheel, where users without VIP or
 * SVIP may only pick the first two positive years. setCurrentTime rebuilds the items from
 * initYearList and sets selectYear and yearCanUse, and wheel scrolls also update both. Confirm
 * passes selectYear to timeSelect, or opens the VIP center for a locked year. show() registers a
 * login receiver that re-applies the selection and dismiss() unregisters it, while shared flags
 * keep back and drag closes from being logged as outside taps.
 */
package com.alnenor.container.typhoon.dialog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.KeyEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import analytics.TyphoonAnalytics
import com.alnenor.util.AppConstants
import app.maplayer.LevelTextItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnenor.activity.databinding.LayoutHistoryTyphoonChooseTimeBinding
import com.alnenor.container.histroy.view.SelectDateWheelAdapter
import com.alnenor.container.histroy.view.SelectDateWheelView
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.extension.dpToPx
import com.alnenor.extension.toSafeInt
import com.alnenor.huawei.R
import com.alnenor.util.UserManager
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * 历史台风年份选择
 */
class TyphoonHisChooseDialog(
    var mContext: Context,
    val timeSelect: (Int) -> Unit,
    val selectAll: () -> Unit,
) : BottomSheetDialog(mContext, R.style.BottomSheetDialog) {

    /**
     * Only read when setCurrentTime rebuilds the items, so finalYearList, built at construction
     * from this empty list, stays empty until then.
     */
    var initYearList: List<Int> = listOf()

    private var finalYearList: List<LevelTextItem> = getYearList()

    private var _binding: LayoutHistoryTyphoonChooseTimeBinding? = null
    private val binding: LayoutHistoryTyphoonChooseTimeBinding get() = _binding!!

    private var userLoginReceiver: UserLoginReceiver? = null

    private var isBackPressed: Boolean = false

    private var selectYear: Int = 0

    /**
     * Only positive years are counted: for a non-VIP user, [2024, 0, 2023, 2022] drops the 0,
     * treats 2024 and 2023 as usable and 2022 as not. VIP status is read on each call.
     */
    private fun getYearList(): List<LevelTextItem> {
        // 非会员只有前两个年份可选
        var freeCountNum = 0
        return initYearList
            .filter {
                it > 0
            }
            .map { year ->
                val isEnable =
                    !(!UserManager.getInstance().isVipOrSvip && freeCountNum >= 2)
                freeCountNum++
                LevelTextItem(year.toString(), !isEnable, year)
            }.toList()
    }

    init {
        // 弹窗默认展开高度
        behavior.peekHeight = 365.dpToPx().toInt()
    }

    private fun initView() {
        binding.yearWheelView.visibleItemCount = 7
        binding.tvCancel.setOnClickListener {
            TyphoonAnalytics.logTimeFilterClick("reset")
            this.selectYear = 0
            selectAll.invoke()
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            // A locked year leaves the dialog open and sends the user to the VIP center instead of
            // reporting the year.
            if (yearCanUse) {
                TyphoonAnalytics.logTimeFilterClick("done")
                this.timeSelect.invoke(selectYear)
                dismiss()
            } else {
                checkBuy()
            }
        }
        // Shared with DraggingStateCallback; once the sheet has entered dragging, a later cancel
        // is not logged as an outside tap.
        val isDraggingToDismiss = Ref.BooleanRef()
        // 添加底部bottomSheetBehavior监听器
        behavior.addBottomSheetCallback(
            DraggingStateCallback(
                isDraggingToDismiss,
            ),
        )
        // 处理通过back关闭
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                isBackPressed = true
            }
            // Returning false leaves back handling to the dialog, which cancels it; the flag only
            // keeps that cancel from being logged as mask.
            return@setOnKeyListener false
        }
        // 处理通过点击外部区域关闭
        setOnCancelListener {
            if (!isBackPressed && !isDraggingToDismiss.element) {
                TyphoonAnalytics.logTimeFilterClick("mask")
            }
            isBackPressed = false
            isDraggingToDismiss.element = false
        }
    }

    /*
    * 初始化默认时间选择位置，以本机时间为准
    * 当前为1月时默认选中上一年，其余月份默认选中当年
    * */
    private fun updateTime() {
        // Calendar.MONTH is zero-based, so 0 means January: in January 2025 the default year is
        // 2024.
        val month = Calendar.getInstance().get(Calendar.MONTH)
        if (month == 0) {
            setCurrentTime(Calendar.getInstance().get(Calendar.YEAR) - 1)
        } else {
            setCurrentTime(Calendar.getInstance().get(Calendar.YEAR))
        }
    }

    private fun updateVipUi() {
        // Keeps a year the user already chose and re-runs setCurrentTime so its lock state follows
        // any VIP change after login.
        if (selectYear > 0) {
            setCurrentTime(selectYear)
        } else {
            updateTime()
        }
    }

    override fun dismiss() {
        super.dismiss()
        userLoginReceiver?.let {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding throws until this runs; show() calls super.show() first, which reaches onCreate
        // before updateVipUi touches the wheel.
        _binding = LayoutHistoryTyphoonChooseTimeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        updateTime()
        initListener()
        initView()
    }

    /**
     * Years of zero or less are ignored. A year missing from the list puts the wheel at index 0,
     * while selectYear still takes that year and yearCanUse keeps its old value.
     */
    fun setCurrentTime(selectYear: Int) {
        if (selectYear <= 0) {
            return
        }
        finalYearList = getYearList()
        val item = finalYearList.indexOfFirst {
            selectYear == it.level
        }
        binding.yearWheelView.setItems(finalYearList, item.coerceAtLeast(0))
        val yearIndex = finalYearList.indexOfFirst {
            selectYear == it.level
        }
        if (yearIndex >= 0) {
            val textItem = finalYearList.getOrNull(yearIndex)
            yearCanUse = !(textItem?.isEnabled ?: true)
        }
        this.selectYear = selectYear
    }

    /**
     * Starts false, so confirm opens the VIP center until setCurrentTime or a wheel scroll marks
     * the chosen year usable.
     */
    private var yearCanUse: Boolean = false

    inner class UserLoginReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateVipUi()
        }
    }

    override fun show() {
        super.show()
        userLoginReceiver = UserLoginReceiver()
        val filter = IntentFilter().apply {
            this.addAction(
                AppConstants.userLoginActivityName,
            )
        }
        userLoginReceiver?.let {
            LocalBroadcastManager.getInstance(context).registerReceiver(
                it,
                filter,
            )
        }
        updateVipUi()
        TyphoonAnalytics.logTimeFilterShow()
    }

    private fun buyVip() {
        VipCenterHelper.openVipCenter(binding.root.context, "history_daily_date")
    }

    private fun checkBuy() {
        buyVip()
    }

    private fun initListener() {
        binding.yearWheelView.setOnWheelChangedListener(
            object : SelectDateWheelAdapter() {

                override fun onScrollStarted(wheel: SelectDateWheelView?, state: Int) {
                    // state is used as an index into finalYearList; an index outside it gives a
                    // null item, which makes yearCanUse false.
                    val currentYear = finalYearList.getOrNull(state)?.level.toSafeInt()
                    selectYear = currentYear
                    val textItem = finalYearList.getOrNull(state)
                    yearCanUse = !(textItem?.isEnabled ?: true)
                }
            },
        )
    }
}
