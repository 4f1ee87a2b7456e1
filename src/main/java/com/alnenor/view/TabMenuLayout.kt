/*
 * A bottom tab bar of four tabs (weather, map, life, user) that tracks which tab is selected and
 * reports clicks to an optional OnTabClickListener. initTabs tags each tab with its index and
 * attaches one shared click listener. That listener compares the time of each click with the last
 * click on the same tab to spot double taps. It then calls selectTab for a new tab, notifies the
 * listener and logs a tracking event.
 */
package com.alnenor.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseLongArray
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alnenor.activity.databinding.LayoutTabMenuBinding
import com.alnenor.huawei.R
import com.alnenor.util.TrackEventHelper
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.viewmodel.WeatherViewModel
import tracking.ClickTracker

class TabMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {
    private val tabWeatherIconId = R.drawable.tabbar_icon_weather
    private val tabWeatherSelectIconId = R.drawable.tabbar_icon_weather_select

    private val tabMapIconId = R.drawable.tabbar_icon_radar
    private val tabMapSelectIconId = R.drawable.tabbar_icon_radar_select

    private val tabUserIconId = R.drawable.tabbar_icon_user
    private val tabUserSelectIconId = R.drawable.tabbar_icon_user_select

    private val tabLifeIconId = R.drawable.tabbar_icon_life
    private val tabLifeSelectIconId = R.drawable.tabbar_icon_life_select

    private val tabTextColor: Int = context.getColor(R.color.text33)
    private val tabSelectTextColor: Int = context.getColor(R.color.text33)


    /**
     * A value of -1 means nothing is selected yet, so the first click on any tab, including tab 0,
     * counts as a change.
     */
    private var currentSelectTab = -1
    /**
     * Keyed by tab index, this holds the time in milliseconds of that tab's last click; a tab
     * never clicked reads as 0.
     */
    private val sparseArray = SparseLongArray()
    var onTabClickListener: OnTabClickListener? = null


    private val onItemClickListener = OnClickListener { v ->
        ClickTracker.trackViewClick(v)
        // The cast relies on initTabs having set an Int tag on every tab that uses this listener.
        val index = v.tag as Int
        val spaceTime = index.let { sparseArray.get(it, 0) }
        val nowTime = System.currentTimeMillis()
        val timeDiff = nowTime - spaceTime
        // Clicks at 1000 and 1400 give 400, so a double click fires; a third click at 1800 is
        // measured against 1400 and fires again. This runs before the same-tab check, so
        // double-tapping the current tab is still reported.
        if (timeDiff < 500) {
            onTabClickListener?.onTabDoubleClick(index)
        }
        sparseArray.put(index, nowTime)
        // A click on the tab that is already selected only updates its timestamp.
        if (index == currentSelectTab) {
            return@OnClickListener
        }
        selectTab(index)
        onTabClickListener?.onTabSelected(index)

        var trackName = ""
        // Any index outside 0 to 3 leaves the name empty, so no event is sent.
        when (index) {
            0 -> {
                trackName = "tab_bar_picview"
            }
            1 -> {
                trackName = "tab_bar_mapview"
            }
            2 -> {
                trackName = "tab_bar_explore"
            }
            3 -> {
                trackName = "tab_bar_member"
            }
        }
        if (!TextUtils.isEmpty(trackName)) {
            TrackEventHelper.trackEventAttribute("tab_bar_click", "button_type", trackName)
        }
    }

    fun getSelectedTab(): Int = currentSelectTab

    private val binding: LayoutTabMenuBinding

    /**
     * 初始化
     */
    init {
        binding = LayoutTabMenuBinding.inflate(LayoutInflater.from(context), this)
        // The label is swapped once, at construction.
        if (AbTestUtils.isFeatureTwoEnabled()){
            binding.menuLife.text = ResourceUtil.getString(R.string.tools)
        }
    }

    private fun initTabs() {
        binding.apply {
            menuWeather.tag = 0
            menuMap.tag = 1
            menuLife.tag = 2
            menuUser.tag = 3

            menuWeather.setOnClickListener(onItemClickListener)
            menuMap.setOnClickListener(onItemClickListener)
            menuLife.setOnClickListener(onItemClickListener)
            menuUser.setOnClickListener(onItemClickListener)

            // A hidden life tab keeps tag 2, so the visible tabs still report 0, 1 and 3.
            if (!WeatherViewModel.isLifeTabShown()) {
                menuLife.visibility = View.GONE
            }

        }
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        // Tags and listeners are attached here, once the inflated children exist.
        initTabs()
    }

    /**
     * Every tab is restyled on each call, so at most one shows its selected icon. This method does
     * not notify the listener.
     */
    fun selectTab(index: Int) {
        currentSelectTab = index

        binding.apply {
            menuWeather.setDrawable(
                if (index == 0) tabWeatherSelectIconId else tabWeatherIconId,
                1
            )
            menuWeather.setTextColor(if (index == 0) tabSelectTextColor else tabTextColor)

            menuMap.setDrawable(
                if (index == 1) tabMapSelectIconId else tabMapIconId,
                1
            )
            menuMap.setTextColor(if (index == 1) tabSelectTextColor else tabTextColor)

            menuLife.setDrawable(
                if (index == 2) tabLifeSelectIconId else tabLifeIconId,
                1
            )
            menuLife.setTextColor(if (index == 2) tabSelectTextColor else tabTextColor)

            menuUser.setDrawable(
                if (index == 3) tabUserSelectIconId else tabUserIconId,
                1
            )
            menuUser.setTextColor(if (index == 3) tabSelectTextColor else tabTextColor)

        }
    }

    /**
     * onTabSelected fires only when the selection changes, while onTabDoubleClick can fire for any
     * tab.
     */
    interface OnTabClickListener {
        fun onTabSelected(index: Int)
        fun onTabDoubleClick(index: Int)
    }


}
