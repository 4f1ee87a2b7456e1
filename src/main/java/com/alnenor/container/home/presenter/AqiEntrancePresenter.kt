/*
 * Shows an AQI map entrance and opens the map fragment when it is tapped. A tap on the root checks
 * the switch. The checked listener then opens the map and unchecks the switch 300 ms later, so the
 * switch acts as a one-shot trigger and the uncheck pass does nothing more. updateEntranceMode
 * picks between this entrance and the centre activity entrance. showAqiMap passes the entrance's
 * screen position to the fragment for its enter animation.
 */
package com.alnenor.container.home.presenter

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import tracking.ClickTracker
import com.alnenor.activity.databinding.LayoutAqiMapEntranceBinding
import com.alnenor.common.extensions.activityViewModels
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.aqi.fragment.AqiMapFragment
import com.alnenor.huawei.R
import com.alnenor.utils.HandlerUtils
import com.alnenor.viewmodel.WeatherViewModel

/**
 * Aqi地图快捷入口
 *
 *
 */
class AqiEntrancePresenter(
    val aqiMapEntrance: LayoutAqiMapEntranceBinding,
    val activityEntranceCenter: ImageView,
    val activityEntranceCenterTv: TextView,
) {
    val weatherViewModel: WeatherViewModel by aqiMapEntrance.root.activityViewModels()

    init {
        aqiMapEntrance.root.setOnClickListener {
            ClickTracker.trackClick(it)
            // CompoundButton notifies only when the value changes, so a second tap within the 300
            // ms window does not open the map again.
            aqiMapEntrance.switchBtn.isChecked = true
        }
        aqiMapEntrance.switchBtn.setOnCheckedChangeListener { v, isChecked ->
            ClickTracker.trackCheckedChanged(v, isChecked)
            if (isChecked) {
                showAqiMap()
                HandlerUtils.postDelayedToMain({
                    aqiMapEntrance.switchBtn.isChecked = false
                }, 300L)
            }
        }
    }

    /**
     * 根据顶部入口数量切换入口显示
     *
     * @param topEntranceCount
     */
    fun updateEntranceMode(topEntranceCount: Int) {
        // A count of 1 makes the centre views invisible, so they keep their layout space. Any
        // other count, including 0, removes this entrance with gone.
        if (topEntranceCount == 1) {
            activityEntranceCenterTv.setInvisible()
            activityEntranceCenter.setInvisible()
            aqiMapEntrance.root.setVisible()
        } else {
            // 重新触发显示广告
            weatherViewModel.adInfo.value = weatherViewModel.adInfo.value
            aqiMapEntrance.root.setGone()
        }
    }

    private fun showAqiMap() {
        try {
            // With no hosting FragmentActivity the tap does nothing.
            val host = aqiMapEntrance.root.findFragmentActivity() ?: return
            // Brings the container forward so the map draws above sibling views.
            host.findViewById<ViewGroup>(R.id.aqiContainer).bringToFront()
            val fragmentManager = host.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val buttonPosition = IntArray(2)
            // Fills the array with the root's top-left corner on screen, x first and then y.
            aqiMapEntrance.root.getLocationOnScreen(buttonPosition)
            val sourceX = buttonPosition[0]
            val sourceY = buttonPosition[1]
            // If no fragment has this tag, the empty transaction is still committed and nothing is
            // shown.
            val aqiFragment = fragmentManager.findFragmentByTag("aqiFragment") as? AqiMapFragment
            aqiFragment?.let {
                transaction.show(aqiFragment)
                val bundle = Bundle()
                bundle.putInt("sourceX", sourceX)
                bundle.putInt("sourceY", sourceY)
                aqiFragment.showEnterAnimation(bundle)
            }
            // Runs synchronously. A failure, such as committing after the state is saved, is
            // caught and printed.
            transaction.commitNow()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
