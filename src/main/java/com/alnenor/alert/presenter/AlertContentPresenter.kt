/*
 * Drives a two-page alert panel: a ViewPager2 whose first page lists the current alerts and whose
 * second lists nearby alerts, placed above a static map whose markers follow the selected page.
 * The adapter's scroll callback reports each page's vertical offset, which is stored per page and
 * reapplied when that page is selected again, so the map, its overlay and the switch layout slide
 * with the content. The init block configures the map before setAlertData or refreshAlertData can
 * fill the adapter. onDestroy passes the host's destroy on to the map view.
 */
package com.alnenor.alert.presenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import analytics.AlertTracker
import app.common.AppStateFlows
import app.weather.alert.AlertListContainer
import app.weather.alert.AlertListHolder
import app.weather.alert.AlertListWrapper
import com.amap.api.maps.AMap
import com.alnenor.activity.WeatherActivity
import com.alnenor.activity.databinding.FragmentNearAlertBinding
import com.alnenor.alert.adapter.AlertViewPagerAdapter
import com.alnenor.bean.weather.WeatherAlertV2
import com.alnenor.extension.Density
import com.alnenor.extension.orZero
import com.alnenor.util.AppUtils
import com.alnenor.utils.AppLog
import base.ListItemModel
import tracking.ClickTracker

// 封装预警说明交互的 Presenter
class AlertContentPresenter(
    val binding: FragmentNearAlertBinding,
    val context: Context = binding.root.context,
    bundleFromActivity: Bundle?) {

    /**
     * Last vertical offset reported for each page position, reapplied when that page is selected
     * again; a page never scrolled defaults to 0.
     */
    private val offsetsByPage = mutableMapOf<Int, Int>()

    // 当前显示的页面 position
    private var currentPosition = 0

    // 当前选中的 alert
    private var alert: WeatherAlertV2? = null

    /**
     * The adapter reports position, translationY and alphaPercent as a page scrolls, but only
     * reports for the page currently shown take effect.
     */
    val adapter: AlertViewPagerAdapter = AlertViewPagerAdapter(context) { position, translationY, alphaPercent ->
        // 上下滑动偏移事件
        updatePageOffset(position, translationY, alphaPercent)
    }

    private var markerPresenter: AlertDetailMarkerPresenter? = null

    init {
        binding.viewPager2.adapter = adapter
        // Swiping is disabled, so pages change only when code sets the current item.
        binding.viewPager2.isUserInputEnabled = false
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Selecting a different page restores that page's saved offset, so the overlays
                // match its scroll state; alphaPercent -1 is only logged.
                if (currentPosition != position) {
                    AppLog.logDebug("滑动的距离===",offsetsByPage.getOrDefault(position, 0).toString()+"=="+position)
                    updatePageOffset(position, offsetsByPage.getOrDefault(position, 0), -1)
                }

                // 绘制圈圈
                markerPresenter?.launchDrawMarkers(position)
            }
        })
        initMap(bundleFromActivity)

        binding.cardFullScreen2.setOnClickListener {
            ClickTracker.trackClick(it)
            AlertTracker.trackAlertInfoMapClick(true, binding.viewPager2.currentItem == 0)
            context.startActivity(
                Intent(context, WeatherActivity::class.java)
            )
            AppStateFlows.vipStatusFlow.tryEmit(true)
        }

        binding.flContent2.setOnClickListener {
            ClickTracker.trackClick(it)
            AlertTracker.trackAlertInfoMapClick(false, binding.viewPager2.currentItem == 0)
            context.startActivity(
                Intent(context, WeatherActivity::class.java)
            )
            AppStateFlows.vipStatusFlow.tryEmit(true)
        }
    }

    fun setAlertData(alert: WeatherAlertV2?) {
        this.alert = alert
        val data = mutableListOf<ListItemModel>()

        // 预警模块
        if (alert?.alerts?.size.orZero() <= 1) {
            // Null or zero or one alert uses AlertListContainer, while more than one uses
            // AlertListHolder; for example, three alerts produce a holder.
            data.add(AlertListContainer(alert?.alerts.orEmpty()))
        } else {
            data.add(AlertListHolder(alert?.alerts.orEmpty()))
        }

        // 附近预警有多个一起展示
        data.add(AlertListWrapper(emptyList()))
        // The nearby page starts empty, and refreshAlertData fills it later.
        adapter.setData(data)
    }

    /**
     * 更新查看附近预警数据
     */
    fun refreshAlertData(value: WeatherAlertV2?) {
        // After setAlertData, only the existing wrapper's nearby list is replaced in place and the
        // first page keeps its alerts; with no stored alert, both pages are built from value
        // instead.
        if (alert != null) {
            val listWrapper: AlertListWrapper? =
                adapter.data.firstOrNull { it is AlertListWrapper } as? AlertListWrapper
            listWrapper?.alerts = value?.nearby.orEmpty()
        } else {
            val data = mutableListOf<ListItemModel>()

            // 预警模块
            if (value?.alerts?.size.orZero() <= 1) {
                data.add(AlertListContainer(value?.alerts.orEmpty()))
            } else {
                data.add(AlertListHolder(value?.alerts.orEmpty()))
            }
            // 附近预警有多个一起展示
            data.add(AlertListWrapper(value?.nearby.orEmpty()))
            adapter.setData(data)
        }

        // Both pages are rebound in either branch, because the in-place change to the wrapper is
        // not reported to the adapter otherwise.
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
        // Each stored alert takes the position of the admin whose code matches its areaCode, or
        // null if none matches, before the markers are drawn; with no stored alert this loop does
        // nothing.
        alert?.alerts?.forEach { alertContent ->
            alertContent.position = alert?.admins?.firstOrNull { it.code == alertContent.areaCode }?.position
        }

        // 刷新地图上的圆圈
        markerPresenter?.showAlerts(alert?.alerts, value, binding.viewPager2.currentItem)
    }

    private fun initMap(bundleFromActivity: Bundle?) {
        binding.mapView.onCreate(bundleFromActivity)
        val map = binding.mapView.map

        // 设置语言
        map.setMapLanguage(AppUtils.getLanguageCode(context))

        if (AppUtils.isDarkMode(context)) {
            map.mapType = AMap.MAP_TYPE_NIGHT
        }

        map.uiSettings.run {
            // All gestures are off, so the map is only a preview, and taps reach the click
            // listeners set in init.
            setScrollGesturesEnabled(false)
            setZoomGesturesEnabled(false)
            isTiltGesturesEnabled = false
            isRotateGesturesEnabled = false
            isZoomControlsEnabled = false
            setLogoBottomMargin(Density.dipToPx(10, context).toInt())
        }

        map.maxZoomLevel = 14f

        // The marker presenter is created after the map is set up and before init returns, so page
        // callbacks and refreshes can use it.
        markerPresenter = AlertDetailMarkerPresenter(binding.mapView)
    }

    fun onDestroy() {
        binding.mapView.onDestroy()
    }

    /**
     * 更新页面的偏移，正在显示的当前页更新后，其它页面不做处理
     */
    private fun updatePageOffset(position: Int, translationY: Int, alphaPercent: Int) {
        // Offsets from pages other than the current one are neither applied nor saved.
        if (position != binding.viewPager2.currentItem) {
            return
        }
        offsetsByPage[position] = translationY
        currentPosition = position
        AppLog.logDebug("AlertContentPresenter", "$translationY===$alphaPercent")
        // The overlays move up by the content's offset.
        binding.flMapContent.translationY = -translationY.toFloat()
        binding.flContent2.translationY = -translationY.toFloat()
        binding.flSwitchLayout.translationY = -translationY.toFloat()
        // The switch layout stops at -180dp while the map keeps moving. For example, an offset
        // larger than 180dp in pixels would give a more negative value, which is clamped to
        // -180dp.
        if(binding.flSwitchLayout.translationY<= Density.dipToPx(-180,context)){
            binding.flSwitchLayout.translationY=
                Density.dipToPx(-180,context)
        }else{
            binding.flSwitchLayout.translationY=-translationY.toFloat()
        }
    }
}
