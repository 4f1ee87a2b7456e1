/*
 * Drives a forty-day forecast detail screen through FragmentBrineVoDetailV2Binding. It builds a
 * two-page calendar pager whose grid adapters show the shared view model's pageDate1 and pageDate2
 * lists, draws the forecast and history curves with their summary text, and switches
 * membership-gated views. Tapping an enabled day selects it and passes it to
 * BrineVoBottomPresenter. Scrolling, changing pages and the view model's dismissBottom signal
 * clear selections on both lists and slide the bottom panel out. bindData is the entry point: it
 * applies membership state first, then rebuilds the calendar and curve only when data is non-null.
 */
package com.alnenor.container.brinevo.presenter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import analytics.FortyDayTracker
import app.common.WeatherTypeChecker
import com.alnenor.activity.databinding.FragmentBrineVoDetailV2Binding
import com.alnenor.bean.weather.HistoryBrineVoEntity
import com.alnenor.bean.weather.BrineVoEntityV2
import com.alnenor.bean.weather.parseDateToMillis
import com.alnenor.common.extensions.*
import com.alnenor.container.commonactivities.CommonActivitiesHelper
import com.alnenor.container.brinevo.adapter.BrineVoCalendarAdapterV2
import com.alnenor.container.histroy.HistoryWeatherActivity
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.entity.BrineVoCalendarInfo
import com.alnenor.entity.TaskParamBean
import com.alnenor.extension.dipToPx
import com.alnenor.extension.dpToPx
import com.alnenor.extension.orZero
import com.alnenor.framework.recyclerview.CommonRecycleAdapter
import com.alnenor.framework.recyclerview.itemdecoration.GridSpaceItemDecoration
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.SkyconUtil
import com.alnenor.util.UserManager
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.AppLog
import com.alnenor.viewmodel.BrineVoDetailViewModel
import brinevo.BrineVoTextUtils
import java.text.SimpleDateFormat
import java.util.Locale
import tracking.ClickTracker
import weather.temperature.TemperatureDay
import weather.temperature.TemperatureForecast
import weather.temperature.TemperatureSummary

class BrineVoPresenter(
    val binding: FragmentBrineVoDetailV2Binding,
    val context: Context = binding.root.context
) {

    /**
     * Obtained through the root view's activityViewModels extension; its calendar lists, flags and
     * LiveData are read and mutated by the pager, the click handlers and clearSelectedDates.
     */
    private val viewModel by binding.root.activityViewModels<BrineVoDetailViewModel>()

    /**
     * Kept so clearActivitiesHelper can cancel the countdown of whichever helper
     * showCommonActivities created last.
     */
    private var activitiesHelper: CommonActivitiesHelper? = null

    /**
     * Remembered so bindCalendar can remove the previous listener before adding a new one;
     * otherwise every rebind would stack another listener on the same ViewPager.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * Every calendar adapter the pager has created since the last bindCalendar. A click does not
     * know which page holds the day, so change notifications go to all of them.
     */
    private val adapters = mutableListOf<CommonRecycleAdapter>()

    /**
     * An enabled day is toggled against both page lists. toggleCalendarSelection returns early for
     * the list that does not contain it, so only one list changes. A disabled day opens the
     * membership dialog or the membership center, depending on the A/B flag.
     */
    private val calendarClickListener = { data: BrineVoCalendarInfo ->
        if (data.enable) {
            FortyDayTracker.trackPageClick("calendar")
            toggleCalendarSelection(viewModel.pageDate1, data)
            toggleCalendarSelection(viewModel.pageDate2, data)
        } else {
            FortyDayTracker.trackPageClick("enter_member_page")
            if (AbTestUtils.isFeatureSevenEnabled()) {
                VipCenterHelper.showSvipDialog(context, "40day_page_calendar_unlock")
            } else {
                VipCenterHelper.startVipCenter(context, "40day_page")
            }
        }
    }

    /**
     * Keeps at most one selected day per list and looks the day up with indexOf, that is, by
     * equals. For example, with index 3 selected, tapping index 10 clears 3 and notifies it, then
     * selects 10, notifies it and fills the bottom panel. Tapping a selected day again only
     * deselects it, and the bottom panel is not updated.
     */
    private fun toggleCalendarSelection(dataSource: List<BrineVoCalendarInfo?>, data: BrineVoCalendarInfo) {
        val dataIndex = dataSource.indexOf(data)
        if (dataIndex == -1) {
            return
        }
        if (data.select) {
            data.select = false
            adapters.forEach { it.notifyItemChanged(dataSource.indexOf(data)) }
        } else {
            // The selected items are copied out by filter before any are changed, so clearing
            // flags does not disturb the iteration.
            val oldSelected = dataSource.filter { it?.select == true }
            oldSelected.forEach { old ->
                old?.select = false
                adapters.forEach { it.notifyItemChanged(dataSource.indexOf(old)) }
            }
            data.select = true
            adapters.forEach { it.notifyItemChanged(dataSource.indexOf(data)) }

            bottomPresenter.updateInfo(data)
        }
    }

    /**
     * The ICU formatter is used only for the tooltip date in bindFeatureData and is created on
     * first touch.
     */
    private val targetDateFormat by lazy {
        android.icu.text.SimpleDateFormat("MM/dd", Locale.getDefault())
    }

    private var dateFormat = SimpleDateFormat(context.getString(R.string.format_m_d), Locale.getDefault())

    /**
     * Shares the same binding; it receives the selected day from toggleCalendarSelection and is
     * slid out by clearSelectedDates.
     */
    private val bottomPresenter = BrineVoBottomPresenter(binding)

    /**
     * Any scroll of the scroll view clears the calendar selection through onScrollChanged.
     */
    init {
        binding.btnDetail.setOnClickListener { onHistoryButtonClick(it) }
        binding.scrollview.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(
                v,
                scrollX,
                scrollY,
                oldScrollX,
                oldScrollY
            )
        })
        updateHistoryVisibility()
        // The observer is registered only when the root view resolves to a fragment activity,
        // which then serves as the lifecycle owner.
        binding.root.getFragmentActivity()?.let { activity ->
            viewModel.dismissBottom.observe(activity) {
                if (it) {
                    // Resetting the flag to false before clearing consumes the signal once, so a
                    // true value is not acted on again later.
                    viewModel.dismissBottom.value = false
                    clearSelectedDates()
                }
            }
        }
    }

    /**
     * Built lazily and reused, so every bindCalendar call installs this same adapter instance.
     */
    private val pagerAdapter by lazy {
        object : PagerAdapter() {
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // Each page gets a fresh RecyclerView whose seven-column grid lays the days out
                // one week per row.
                val recyclerListView = RecyclerView(context)
                recyclerListView.layoutManager = GridLayoutManager(context, 7)
                // Position 0 maps to pageDate1, position 1 to pageDate2 and any other position to
                // pageDate3. With getCount at 2, the ViewPager requests only positions 0 and 1.
                val data = when (position) {
                    0 -> viewModel.pageDate1
                    else -> {
                        when (position) {
                            1 -> viewModel.pageDate2
                            else -> viewModel.pageDate3
                        }
                    }
                }
                val adapter = BrineVoCalendarAdapterV2(context, calendarClickListener)
                recyclerListView.adapter = adapter
                // Registered so click and clear notifications reach this page. Entries stay in the
                // list until bindCalendar clears it, even after destroyItem.
                adapters.add(adapter)
                recyclerListView.addItemDecoration(GridSpaceItemDecoration(7, 0.5F.dpToPx().toInt(), 0))
                adapter.setData(data)

                container.addView(recyclerListView)
                return recyclerListView
            }

            /**
             * Only the view is detached; the adapter registered for it is left in the list.
             */
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }

            override fun getCount(): Int {
                return 2
            }

            /**
             * instantiateItem returns the RecyclerView itself as the key, so identity comparison
             * is enough.
             */
            override fun isViewFromObject(view: View, any: Any): Boolean {
                return view == any
            }
        }
    }


    /**
     * The trend and history background and buy handlers share one pattern: track the click, log
     * the member-page event, then open the membership dialog or center. The source string tells
     * them apart.
     */
    private fun onTrendVipBgClick(it: View) {
        ClickTracker.track(it)
        FortyDayTracker.trackPageClick("enter_member_page")
        if (AbTestUtils.isFeatureSevenEnabled()) {
            VipCenterHelper.showSvipDialog(context, "40day_page_trend")
        } else {
            VipCenterHelper.startVipCenter(context, "40day_page_trend")
        }
    }

    private fun onHistoryVipBgClick(it: View) {
        ClickTracker.track(it)
        FortyDayTracker.trackPageClick("enter_member_page")
        if (AbTestUtils.isFeatureSevenEnabled()) {
            VipCenterHelper.showSvipDialog(context, "40day_page_history")
        } else {
            VipCenterHelper.startVipCenter(context, "40day_page_history")
        }
    }

    private fun onTrendBuyClick(it: View) {
        ClickTracker.track(it)
        FortyDayTracker.trackPageClick("enter_member_page")
        if (AbTestUtils.isFeatureSevenEnabled()) {
            VipCenterHelper.showSvipDialog(
                context,
                "40day_page_trend"
            )
        } else {
            VipCenterHelper.startVipCenter(
                context,
                "40day_page_trend"
            )
        }
    }

    private fun onHistoryBuyClick(it: View) {
        ClickTracker.track(it)
        FortyDayTracker.trackPageClick("enter_member_page")
        if (AbTestUtils.isFeatureSevenEnabled()) {
            VipCenterHelper.showSvipDialog(
                context,
                "40day_page_history"
            )
        } else {
            VipCenterHelper.startVipCenter(
                context,
                "40day_page_history"
            )
        }
    }

    /**
     * Runs only when showErrorLiveData holds exactly false; a null value, before bindData has set
     * it, skips loading too.
     */
    fun showCommonActivities(isHourlyActivities: Boolean = false, taskParamBean: TaskParamBean?) {
        if (viewModel.showErrorLiveData.value == false) {
            activitiesHelper =
                CommonActivitiesHelper(context, binding.activities, taskParamBean, isHourlyActivities).also {
                    it.loadTaskList(2, taskParamBean?.taskName)
                }
        }
    }

    /**
     * Does nothing if no helper was ever created.
     */
    fun clearActivitiesHelper() {
        activitiesHelper?.cancelCountDown()
    }

    /**
     * adapters is cleared first because the pages created after the adapter is set register fresh
     * adapters; stale ones would otherwise receive notifications with indices from regenerated
     * lists.
     */
    fun bindCalendar(data: BrineVoEntityV2) {
        adapters.clear()
        viewModel.generateBrineVoCalendarData(data)

        binding.viewPager.adapter = pagerAdapter
        binding.indicator.setPointCount(pagerAdapter.count)
        binding.indicator.setupWithViewpager(binding.viewPager)
        pagerAdapter.notifyDataSetChanged()
        pageChangeListener?.let { binding.viewPager.removeOnPageChangeListener(it) }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // isUploadedDragEvent lives on the view model, so the drag event is reported at
                // most once for its lifetime, not once per rebind.
                if (!viewModel.isUploadedDragEvent) {
                    viewModel.isUploadedDragEvent = true
                    FortyDayTracker.trackPageDrag("calendar", "")
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Switching pages drops any selection so the bottom panel never describes a day on a
            // hidden page.
            override fun onPageSelected(position: Int) {
                clearSelectedDates()
            }
        }.also { pageChangeListener = it })
    }

    /**
     * The history content, its subtitle and the page indicator appear only when AppUtils reports a
     * Chinese or Traditional Chinese locale.
     */
    fun updateHistoryVisibility() {
        if (AppUtils.isChineseOrTraditional(binding.root.context)) {
            binding.llHistoryContent.setVisible()
            binding.llHistorySubDes.setVisible()
            binding.indicator.setVisible()
        } else {
            binding.llHistoryContent.setGone()
            binding.llHistorySubDes.setGone()
            binding.indicator.setGone()
        }
    }

    /**
     * Membership views are refreshed even when data is null; only the calendar, curve and text
     * wait for real data.
     */
    fun bindData(data: BrineVoEntityV2?) {
        bindVipData()
        if (data != null) {
            viewModel.showErrorLiveData.value = false
            bindCalendar(data)
            bindFeatureData(data)
        }
    }

    /**
     * Rain and snow counts fall back to 0 when the day list is null. Every day whose rounded
     * maximum equals maxTemperature is collected, so ties give several entries; for example, two
     * days at 30 both go into maxTempDays. The minimum side works the same way.
     */
    fun bindFeatureData(data: BrineVoEntityV2) {
        binding.curveView.data = data
        val rainCount = data.data?.count { WeatherTypeChecker.isRain(it.skyConString) }.orZero()
        val snowCount = data.data?.count { WeatherTypeChecker.isSnow(it.skyConString) }.orZero()
        val maxTemp = data.maxTemperature
        val minTemp = data.minTemperature
        val maxTempDays = mutableListOf<TemperatureDay>().apply {
            data.data?.forEach { if (it.tMaxRounded == maxTemp) add(TemperatureDay(it.parseDateToMillis())) }
        }
        val minTempDays = mutableListOf<TemperatureDay>().apply {
            data.data?.forEach { if (it.tMinRounded == minTemp) add(TemperatureDay(it.parseDateToMillis())) }
        }
        val forecast = TemperatureForecast(rainCount, snowCount, maxTemp, minTemp, maxTempDays, minTempDays)
        val forecastText = BrineVoTextUtils.buildBrineVoText(forecast)
        binding.tvFuture40.text = forecastText

        // The index from the curve selects the day. An empty info string hides the tooltip;
        // otherwise the tooltip is filled and moved to the touch point.
        binding.curveView.touchCallBack = { info, x, y, index ->
            val item = data.data?.getOrNull(index)
            val iconName = item?.skyConString
            val date = item?.parseDateToMillis()
            val dayMax = item?.tMaxRounded
            val dayMin = item?.tMinRounded
            val temp = "${dayMin}°~${dayMax}°"
            if (info.isNotEmpty()) {
                binding.weatherInfo.tvWeather.text = SkyconUtil.getSkyconDescription(context, iconName)
                binding.weatherInfo.tvTemp.text = temp
                // Formatting a null or unsupported date throws, and runCatching turns that into an
                // empty date label.
                binding.weatherInfo.tvDate.text = runCatching {
                    targetDateFormat.format(date)
                }.getOrDefault("")
                binding.weatherInfo.ivSkyCon.setImageResource((SkyconUtil.getSkyiconDrawable(iconName)))
                binding.weatherInfo.root.setVisible()
                binding.weatherInfo.root.x = x
                binding.weatherInfo.root.y = y
            } else {
                binding.weatherInfo.root.setInvisible()
            }
        }
    }

    /**
     * Without a Chinese locale or data, the four history views are hidden and nothing else is
     * bound.
     */
    fun bindHistoryData(data: HistoryBrineVoEntity?) {
        val canShow = AppUtils.isChineseOrTraditional(binding.root.context) && data != null
        binding.llHistoryTitle.applyVisibility(canShow, canShow)
        binding.llHistorySubDes.applyVisibility(canShow, canShow)
        binding.llHistoryContent.applyVisibility(canShow, canShow)
        binding.tvHistory40.applyVisibility(canShow, canShow)
        if (!canShow) return
        binding.historyCurveView.historyData = data

        // The text label follows the touch horizontally but stays pinned to the top edge.
        binding.historyCurveView.touchCallBack = { info, x, y, index ->
            if (info.isNotEmpty()) {
                binding.tvTextView.text = info
                binding.tvTextView.setVisible()
                binding.tvTextView.x = x
                binding.tvTextView.y = 0.0F
            } else {
                binding.tvTextView.setInvisible()
            }
        }
        // The extreme day is picked by raw tMax and tMin, then its rounded value is used. Day
        // matching below compares rounded values, so days with a different raw value but the same
        // rounded value are included. An empty list yields 0.
        val maxTemp = data?.data?.maxByOrNull { it.tMax }?.roundedTMax.orZero()
        val minTemp = data?.data?.minByOrNull { it.tMin }?.roundedTMin.orZero()
        val maxTempStr = "${maxTemp}°"
        val minTempStr = "${minTemp}°"
        val rainyDays = data?.summary?.daysWithPrecip.orZero()
        val maxTempDays = mutableListOf<TemperatureDay>().apply {
            data?.data?.forEach { if (it.roundedTMax == maxTemp) add(TemperatureDay(it.dateMillis)) }
        }
        val minTempDays = mutableListOf<TemperatureDay>().apply {
            data?.data?.forEach { if (it.roundedTMin == minTemp) add(TemperatureDay(it.dateMillis)) }
        }
        val summary = TemperatureSummary(maxTemp, minTemp, rainyDays, maxTempDays, minTempDays)
        val summaryText = BrineVoTextUtils.buildHistoryText(summary)
        binding.tvHistory40.text = summaryText
    }

    /**
     * Either membership flag counts as membership. Members get the summary texts and a 20 dp
     * bottom margin, while non-members get the promo layers and no margin. History text also needs
     * the Chinese locale. Each call sets new click listeners in place of the old ones.
     */
    fun bindVipData() {
        val isInCN = AppUtils.isChineseOrTraditional(binding.root.context)
        val isVip = UserManager.instance.isVip || UserManager.instance.isSvip
        AppLog.logDebug("bindVipData", "$isVip===${UserManager.instance.isVip}==${UserManager.instance.isSvip}")
        binding.clHistoryVip.content.applyVisibility(!isVip)
        binding.clVip.content.applyVisibility(!isVip)
        // Only margin layout params carry a bottom margin; other kinds are left untouched
        val scrollview = binding.scrollview
        (scrollview.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.bottomMargin = if (!isVip) 0 else 20.dipToPx(context).toInt()
            scrollview.layoutParams = params
        }

        binding.clBuyVip.applyVisibility(!isVip, !isVip)
        binding.tvFuture40.applyVisibility(isVip, isVip)
        binding.tvHistory40.applyVisibility(isVip && isInCN, isVip && isInCN)
        binding.clVip.vipBg.setOnClickListener { onTrendVipBgClick(it) }
        binding.clHistoryVip.vipBg.setOnClickListener { onHistoryVipBgClick(it) }
        binding.clVip.tvBuyVipTag.setOnClickListener { onTrendBuyClick(it) }
        binding.clHistoryVip.tvBuyVipTag.setOnClickListener { onHistoryBuyClick(it) }
        binding.curveView.needScroll = true
        binding.historyCurveView.needScroll = true
    }

    /**
     * Only pageDate1 and pageDate2 are scanned. The bottom panel slides out even when nothing was
     * selected.
     */
    fun clearSelectedDates() {
        viewModel.pageDate1.filter { it?.select == true }.forEach {
            it?.select = false
            val indexOf = viewModel.pageDate1.indexOf(it)
            if (indexOf >= 0) {
                adapters.forEach { it.notifyItemChanged(indexOf) }
            }
        }
        viewModel.pageDate2.filter { it?.select == true }.forEach {
            it?.select = false
            val indexOf = viewModel.pageDate2.indexOf(it)
            if (indexOf >= 0) {
                adapters.forEach { it.notifyItemChanged(indexOf) }
            }
        }
        bottomPresenter.slideOut()
    }

    /**
     * Passes the selected location converted by toCLocation, or null when no location is selected.
     */
    private fun onHistoryButtonClick(it: View) {
        ClickTracker.track(it)
        HistoryWeatherActivity.start(context, viewModel.selectLocation?.toCLocation())
    }

    /**
     * The scroll offsets are ignored; any scroll change simply clears the calendar selection.
     */
    private fun onScrollChanged(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        clearSelectedDates()
    }


}
