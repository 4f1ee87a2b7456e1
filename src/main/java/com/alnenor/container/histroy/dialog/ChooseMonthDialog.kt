/*
 * Bottom sheet for choosing a year and month of history, limited to a 60-month window that ends at
 * the display month and marks months outside the user's membership entitlement. Two wheels work
 * together: the year list is built once per refresh, and the month list is rebuilt whenever a year
 * is picked. Wheel callbacks keep selectYear, selectMonth and monthCanUse current. Confirm either
 * passes the year and 1-based month to timeSelect or opens the VIP center. show registers a login
 * receiver and reapplies the selection so flags follow membership changes, and dismiss unregisters
 * it.
 */
package com.alnenor.container.histroy.dialog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alnenor.util.AppConstants
import app.text.RangedTextItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnenor.activity.databinding.LayoutHistoryWeatherChooseTimeBinding
import com.alnenor.container.histroy.view.SelectDateWheelAdapter
import com.alnenor.container.histroy.view.SelectDateWheelView
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.extension.Density
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import com.alnenor.util.UserManager
import java.util.ArrayList
import java.util.Calendar

/**
 * timeSelect receives the full year and a 1-based month, and is called only from confirm when the
 * selected month is allowed.
 */
class ChooseMonthDialog(
    var mContext: Context,
    val timeSelect: (year: Int, month: Int) -> Unit
) : BottomSheetDialog(mContext, R.style.BottomSheetDialog) {

    companion object {
        private const val YEAR_LIST_SIZE = 6
        private const val PEEK_HEIGHT_DP = 364
        private const val FIRST_DAY_OF_MONTH = 1
        private const val DECEMBER = Calendar.DECEMBER

        // 会员权益相关常量
        private const val FREE_MONTHS = 6          // 免费用户可查询最近6个月
        private const val VIP_MONTHS = 12          // 普通会员可查询最近12个月
        private const val SVIP_MONTHS = 60         // SVIP会员可查询最近60个月
        /**
         * Counting back 59 months from the display month gives an inclusive 60-month window, e.g.
         * 15 March 2024 gives April 2019 through March 2024.
         */
        private const val MAX_HISTORY_MONTHS = 59  // 最大查询历史月数
    }

    private var _binding: LayoutHistoryWeatherChooseTimeBinding? = null
    /**
     * Throws until onCreate inflates the layout, so every method touching views must run after
     * onCreate.
     */
    private val binding get() = _binding!!

    /**
     * Month number 1..12, unlike Calendar's 0-based months; 0 only when a refresh finds an empty
     * month list.
     */
    private var selectMonth = 0
    private var selectYear = 0

    // 用于记录选中月份是否可用
    private var monthCanUse: Boolean = false

    // 用于记录选中年份是否可用
    private var yearCanUse: Boolean = false

    /**
     * Positions match the year wheel, so a wheel index maps straight to an item here.
     */
    private var finalYearList: List<RangedTextItem> = emptyList()


    /**
     * Rebuilt for each selected year; positions match the month wheel.
     */
    private var monthList: List<RangedTextItem>? = null

    private var userLoginReceiver: UserLoginReceiver? = null

    init {
        // Converts 364 dp to pixels so the collapsed sheet has a fixed height on every screen
        // density.
        behavior.peekHeight = Density.dpToPx(PEEK_HEIGHT_DP).toInt()
    }

    /**
     * 监听用户是否登录
     */
    inner class UserLoginReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Membership may have changed, so the lists are rebuilt with the current selection.
            updateVipUi()
        }
    }

    /**
     * On the 1st of a month the display month moves back one, e.g. 1 March 2024 becomes February
     * 2024.
     */
    private fun getDisplayCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        if (isFirstDayOfMonth()) {
            calendar.add(Calendar.MONTH, -1)
        }
        return calendar
    }

    /**
     * The entitlement is checked from the highest tier down: SVIP, then VIP, otherwise the free
     * tier.
     */
    private fun getAvailableMonths(): Int = when {
        UserManager.getInstance().isSvip -> SVIP_MONTHS
        UserManager.getInstance().isVip -> VIP_MONTHS
        else -> FREE_MONTHS
    }

    /**
     * Applies the same day-1 shift as the display month, then goes back the given count; e.g. 15
     * March 2024 with 6 gives September 2023.
     */
    private fun getStartMonthCalendar(availableMonths: Int): Calendar {
        return Calendar.getInstance().apply {
            if (isFirstDayOfMonth()) {
                add(Calendar.MONTH, -1)
            }
            add(Calendar.MONTH, -availableMonths)
        }
    }

    /**
     * Strictly after the start month: with start September 2023, October 2023 is true and
     * September 2023 is false, leaving exactly availableMonths months.
     */
    private fun isMonthAvailable(year: Int, month: Int, startCalendar: Calendar): Boolean {
        val startYear = startCalendar.get(Calendar.YEAR)
        val startMonth = startCalendar.get(Calendar.MONTH) + 1
        return year > startYear || (year == startYear && month > startMonth)
    }

    /**
     * Inclusive lower bound: with max April 2019, April 2019 passes and March 2019 fails.
     */
    private fun isMonthInRange(year: Int, month: Int, maxCalendar: Calendar): Boolean {
        val maxYear = maxCalendar.get(Calendar.YEAR)
        val maxMonth = maxCalendar.get(Calendar.MONTH) + 1
        return year > maxYear || (year == maxYear && month >= maxMonth)
    }

    private fun getYearList(): List<RangedTextItem> {
        val currentCalendar = getDisplayCalendar()
        val maxHistoryCalendar = getStartMonthCalendar(MAX_HISTORY_MONTHS)
        val firstYear = maxHistoryCalendar.get(Calendar.YEAR)
        val lastYear = currentCalendar.get(Calendar.YEAR)
        val yearList = ArrayList<RangedTextItem>()
        val availableStartCalendar = getStartMonthCalendar(getAvailableMonths())

        // Years run from the oldest year in the 60-month window to the display year.
        for (year in firstYear..lastYear) {
            val endMonth = 12
            // A year's flag depends only on its December: it is set when December is not after the
            // entitlement start, meaning every month of that year is outside the entitlement.
            val canUse = !isMonthAvailable(year, endMonth, availableStartCalendar)
            yearList.add(
                RangedTextItem(
                    startIndex = year,
                    endIndex = -1,
                    text = year.toString(),
                    enable = canUse
                )
            )
        }
        return yearList
    }

    private fun getMonthList(selectYear: Int): List<RangedTextItem> {
        val currentCalendar = getDisplayCalendar()
        val currentYear = currentCalendar.get(Calendar.YEAR)
        val dateList = ArrayList<RangedTextItem>()
        val maxHistoryCalendar = getStartMonthCalendar(MAX_HISTORY_MONTHS)
        val availableCalendar = getStartMonthCalendar(getAvailableMonths())

        val startMonth = Calendar.JANUARY
        // Calendar months are 0-based here and are converted to 1-based with month + 1 below.
        var endMonth = currentCalendar.get(Calendar.MONTH)

        // Past years offer all twelve months; a year after the display year would offer only
        // January.
        if (currentYear != selectYear) {
            if (selectYear < currentYear) {
                endMonth = DECEMBER
            } else {
                endMonth = Calendar.JANUARY
            }
        }

        for (month in endMonth downTo startMonth) {
            val monthNumber = month + 1
            // Drops months older than the 60-month window, e.g. 2019 with max April keeps only
            // April to December.
            if (isMonthInRange(selectYear, monthNumber, maxHistoryCalendar)) {
                // The item's enable flag is the negation of this result, so it marks months
                // outside the entitlement.
                val canUse = isMonthAvailable(selectYear, monthNumber, availableCalendar)
                dateList.add(
                    RangedTextItem(
                        startIndex = selectYear,
                        endIndex = monthNumber,
                        text = monthNumber.toString(),
                        enable = !canUse
                    )
                )
            }
        }
        // Ascending month order, so index 0 is the earliest month in the list.
        return dateList.sortedBy { it.endIndex }
    }

    private fun initListener() {
        binding.yearWheelView.setOnWheelChangedListener(object : SelectDateWheelAdapter() {
            override fun onScrollStarted(view: SelectDateWheelView?, index: Int) {
                // Ignores indexes outside the list instead of throwing.
                val selectItem = finalYearList.getOrNull(index) ?: return
                selectYear = selectItem.startIndex
                yearCanUse = !selectItem.isEnabled
                // Changing the year resets the month wheel and selects its first, earliest month.
                monthList = getMonthList(selectYear)
                binding.monthWheelView.setData(monthList)
                val monthItem = monthList?.firstOrNull()
                if (null != monthItem) {
                    selectMonth = monthItem.endIndex
                    monthCanUse = !monthItem.isEnabled
                }
            }
        })
        binding.monthWheelView.setOnWheelChangedListener(object : SelectDateWheelAdapter() {
            override fun onScrollStarted(view: SelectDateWheelView?, index: Int) {
                val selectItem = monthList?.getOrNull(index) ?: return
                selectMonth = selectItem.endIndex
                monthCanUse = !selectItem.isEnabled
            }
        })
    }

    private fun initView() {
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            // Only monthCanUse is checked; the year flag does not affect confirm.
            if (monthCanUse) {
                // 可用的情况下
                timeSelect.invoke(selectYear, selectMonth)
                dismiss()
            } else {
                // 不可用的情况下
                showVipDialog()
            }
        }

    }

    private fun isFirstDayOfMonth(): Boolean {
        val calendar = Calendar.getInstance()
        return calendar.get(Calendar.DAY_OF_MONTH) == FIRST_DAY_OF_MONTH
    }

    private fun showVipDialog() {
        val currentContext = binding.root.context
        // The string is passed to the VIP center as a source tag.
        VipCenterHelper.openVipCenter(currentContext, "history_daily_date")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = LayoutHistoryWeatherChooseTimeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val currentCalendar = getDisplayCalendar()
        // Starts on the display month, which is the latest month offered.
        setCurrentTime(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH) + 1)
        initListener()
        initView()
    }

    fun setCurrentTime(selectYear: Int, selectMonth: Int) {
        // Non-positive years are ignored and leave the wheels unchanged.
        if (selectYear <= 0) return
        finalYearList = getYearList()
        monthList = getMonthList(selectYear)
        // 计算 year 的位置
        val yearIndex = finalYearList.indexOfFirst { it.startIndex == selectYear }
        // indexOfFirst returns -1 when the year is not listed, so the wheel falls back to the
        // first year.
        var finalYearIndex = yearIndex.coerceAtLeast(0)
        binding.yearWheelView.setDataWithSelection(finalYearList, finalYearIndex)
        val yearItem = finalYearList.getOrNull(finalYearIndex)
        yearCanUse = yearItem?.isEnabled == false
        this.selectYear = selectYear
        // 计算 month 的位置
        if (selectMonth > 0) {
            val monthIndex = monthList?.indexOfFirst { it.endIndex == selectMonth }
            // An unmatched month falls back to index 0, but selectMonth still keeps the requested
            // value.
            var finalMonthIndex = monthIndex.orZero().coerceAtLeast(0)
            binding.monthWheelView.setDataWithSelection(monthList, finalMonthIndex)
            val item = monthList?.getOrNull(finalMonthIndex)
            monthCanUse = item?.isEnabled == false
            this.selectMonth = selectMonth
        } else {
            // Without a requested month, the last and latest item is selected; an empty list gives
            // -1, raised to 0.
            val monthIndex = monthList?.size.orZero().dec()
            var finalMonthIndex = monthIndex.coerceAtLeast(0)
            binding.monthWheelView.setDataWithSelection(monthList, finalMonthIndex)
            val item = monthList?.lastOrNull()
            monthCanUse = item?.isEnabled == false
            this.selectMonth = item?.endIndex.orZero()
        }
    }

    /**
     * 会员权益变化之后，更新UI
     */
    private fun updateVipUi() {
        // Reapplying the same selection rebuilds both lists, so the enable flags reflect the
        // current membership tier.
        setCurrentTime(selectYear, selectMonth)
    }

    /**
     * 注册登录监听
     */
    private fun registerLoginReceiver() {
        // A new receiver is created on each show and removed again in dismiss.
        userLoginReceiver = UserLoginReceiver()
        val filter = IntentFilter(AppConstants.userLoginActivityName)
        userLoginReceiver?.let {
            LocalBroadcastManager.getInstance(context).registerReceiver(
                it,
                filter
            )
        }
    }

    /**
     * 取消注册登录监听
     */
    private fun unregisterLoginReceiver() {
        userLoginReceiver?.let {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(it)
        }
    }

    override fun show() {
        // super.show creates the dialog and runs onCreate first, so binding exists before
        // updateVipUi runs.
        super.show()
        //注册登录监听
        registerLoginReceiver()
        //更新UI
        updateVipUi()
    }

    override fun dismiss() {
        // Unregisters so broadcasts no longer refresh a dismissed dialog.
        super.dismiss()
        //取消注册登录监听
        unregisterLoginReceiver()
    }
}
