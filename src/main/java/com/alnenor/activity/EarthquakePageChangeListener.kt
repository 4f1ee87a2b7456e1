/*
 * Keeps the segment tabs and the view model in step with the pager. Each page selection syncs the
 * tab index, maps the position to a period, clears the card, stores the period and sends a
 * tracking event. The scroll callbacks do nothing.
 */
package com.alnenor.activity

import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import com.flyco.tablayout.SegmentTabLayout
import com.alnenor.util.TrackEventHelper
import org.json.JSONObject

/**
 * 监听分段指示器和viewpager的变化
 *
 */
class EarthquakePageChangeListener(
    private val tabLayout: SegmentTabLayout,
    private val periodSelector: (index: Int) -> String, private val activity: EarthquakeListActivity
) : OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        tabLayout.currentTab = position//需要把tabLayout的index同步
        val newSelectedPeriod: String? = periodSelector(position)
        // The marker is hidden only when the period really changes, so selecting the same period
        // again keeps it.
        if (activity.viewModel.currentPeriod.value != newSelectedPeriod) {
            //切换时隐藏marker
            activity.viewModel.hideMarker(false)
        }
        // The card is cleared on every selection, even when the period stays the same.
        activity.binding.earthquakeCard.setEarthquake(null)
        val period = periodSelector(position)
        //切换时更新当前的period
        activity.viewModel.currentPeriod.value = period

        //地震列表区分天周月的点击事件
        val params = JSONObject().apply {
            put(
                "type",
                if (position == 0) "list_tab_day" else if (position == 1) "list_tab_month" else "list_tab_year"
            )
        }
        TrackEventHelper.trackEventJson("earthquake_details_click", params)
    }
}
