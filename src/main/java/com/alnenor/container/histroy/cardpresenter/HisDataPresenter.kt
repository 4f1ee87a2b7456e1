/*
 * Drives the history home card's ViewPager2: it installs a HistoryDataAdapter, fills it with three
 * monthly pages built from one entity, and changes pages through selectPosition. As a lifecycle
 * observer of the host activity it saves the temperature unit and decimal-point settings on pause
 * and, on resume, rebinds pages already on screen if either changed.
 */
package com.alnenor.container.histroy.cardpresenter

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.history.model.MonthlyRainCheckItem
import app.history.model.MonthlyRainExpandItem
import app.history.model.MonthlyRainHighlightItem
import com.alnenor.activity.databinding.HistoryHomeCardBinding
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.container.histroy.adapter.HistoryDataAdapter
import com.alnenor.entity.history.HistoryMonthlyTempRainEntity
import com.alnenor.framework.recyclerview.BaseRecycleAdapter
import com.alnenor.provider.DataProvider
import base.ListItemModel

/**
 *
 * describe：历史数据布局
 *
 */
class HisDataPresenter(
    val binding: HistoryHomeCardBinding,
    val viewPager2: ViewPager2,
    val context: Context = viewPager2.context
) : DefaultLifecycleObserver {
    private val viewPagerAdapter: HistoryDataAdapter = HistoryDataAdapter(context)

    private var lastTempUnit = DataProvider.instance.weatherCacheProvider.tempUnitSetting
    private var lastTempUnitShowPoint =
        DataProvider.instance.weatherCacheProvider.tempUnitPointSetting

    init {
        viewPager2.adapter = viewPagerAdapter
        // Swiping is off, so in this class pages change only through selectPosition.
        viewPager2.isUserInputEnabled = false
        // If no FragmentActivity is found the observer is never added, and setting changes are
        // then not refreshed by this class.
        findFragmentActivity(viewPager2)?.lifecycle?.addObserver(this)
    }

    /**
     * 温度设置变化后刷新历史界面的温度文本，避免仍显示旧单位。
     */
    private fun refreshDataForUnitChange() {
        runCatching {
            // ViewPager2 keeps its pages in an internal RecyclerView as its first child; positions
            // with no bound holder are skipped and are bound normally when created.
            val recyclerView = viewPager2.getChildAt(0) as? RecyclerView
            viewPagerAdapter.data.forEachIndexed { index, item ->
                (recyclerView?.findViewHolderForAdapterPosition(index) as? BaseRecycleAdapter.BaseViewHolder)
                    ?.presenter
                    ?.bind(item)
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Null data still yields three pages, each wrapping the same entity, in the order 0 expand, 1
     * check, 2 highlight that selectPosition indexes.
     */
    fun bindData(data: HistoryMonthlyTempRainEntity?) {
        val viewPagerData = mutableListOf<ListItemModel>(
            MonthlyRainExpandItem(data),
            MonthlyRainCheckItem(data),
            MonthlyRainHighlightItem(data)
        )
        viewPagerAdapter.setData(viewPagerData)
    }
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        lastTempUnit = DataProvider.instance.weatherCacheProvider.tempUnitSetting
        lastTempUnitShowPoint = DataProvider.instance.weatherCacheProvider.tempUnitPointSetting
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val cacheProvider = DataProvider.instance.weatherCacheProvider
        val tempUnit = cacheProvider.tempUnitSetting
        val tempUnitShowPoint = cacheProvider.tempUnitPointSetting
        // Example: switching the unit while paused leaves the onPause snapshot different from the
        // current value, so visible pages are rebound and the snapshot is advanced; with no change
        // the method returns early.
        if (lastTempUnit != tempUnit
            || lastTempUnitShowPoint != tempUnitShowPoint
        ) {
            refreshDataForUnitChange()
        } else {
            return
        }
        lastTempUnit = tempUnit
        lastTempUnitShowPoint = tempUnitShowPoint
    }

    /**
     * 选中某个页面
     * @param position Int
     */
    fun selectPosition(position: Int) {
        runCatching {
            viewPager2.setCurrentItem(position, false)
        }.onFailure {
            it.printStackTrace()
        }
    }
}
