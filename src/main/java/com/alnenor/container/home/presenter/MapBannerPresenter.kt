/*
 * Fills and shows the map's vertical activity banner from the first entry of the activity data. It
 * does nothing when the map-menu AB flag is on, and it hides the banner when the typhoon entrance
 * is visible or there is nothing to show. showActivitiesBanner builds the adapter and resets each
 * item's tracking beans, then defers the banner setup to the view's message queue. A click goes
 * through onBannerItemClick, which opens the link, records tracking and clears the item's text
 * bubble, storing that choice and calling showCallBack.
 */
package com.alnenor.container.home.presenter

import analytics.ActivityTracker
import android.app.Activity
import android.content.Intent
import android.view.View
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.activity.databinding.MainMapLayoutBinding
import com.alnenor.adapter.WeatherActivitiesBannerAdapter
import com.alnenor.common.extensions.setInvisible
import com.alnenor.entity.TrackItemBean
import com.alnenor.entity.WeatherActivitiesBannerInfo
import com.alnenor.entity.WeatherActivitiesBannerItemBean
import com.alnenor.util.CRouter
import com.alnenor.util.PreferenceStore
import com.alnenor.utils.AbTestUtils
import com.youth.banner.Banner

/**
 * When binding is null, or its root context is not an Activity, showActivitiesBanner does nothing.
 */
class MapBannerPresenter(val binding: MainMapLayoutBinding?) {
    /**
     * 显示运营活动
     */
    fun showActivitiesBanner(
        bannerItemInfo: WeatherActivitiesBannerInfo?,
        showCallBack: () -> Unit
    ) {
        (binding?.root?.context as? Activity)?.let {
            // This exit leaves the banner's visibility as it was, unlike the exits below, which
            // hide it.
            if (AbTestUtils.isMapMenuTest) { // 地图图层按钮AB测试
                return
            }
            val bannerActivities = binding.layoutMapLayerMenu.bannerActivities
            // 台风入口有就不显示活动入口
            val typhoonEntrance = binding.layoutMapLayerMenu.typhoonEntrance
            if (typhoonEntrance.root.visibility == View.VISIBLE) {
                bannerActivities.setInvisible()
                return
            }
            // 运营活动数据集合
            val bannerItemInfoList = bannerItemInfo?.activities
            // Only the first entry of activities is used, so any later entries are ignored.
            if (bannerItemInfoList.isNullOrEmpty()) {
                bannerActivities.visibility = View.GONE
                return
            }
            // 活动集合中第一位的数据
            val itemBean = bannerItemInfoList[0]
            // 轮播图数据
            val bannerList = itemBean.items
            if (bannerList.isNullOrEmpty()) {
                bannerActivities.visibility = View.GONE
                return
            }
            // Each item's picture and map tracking beans are replaced with new
            // TrackItemBean(false) instances before the adapter receives the list.
            bannerList.forEach {
                it.trackListPicItemBean = TrackItemBean(false)
                it.trackListMapItemBean = TrackItemBean(false)
            }
            val weatherActivitiesBannerAdapter =
                WeatherActivitiesBannerAdapter("map", bannerList)
            // The listener captures the Activity from let, so a click can start activities from
            // that context.
            weatherActivitiesBannerAdapter.setOnBannerListener { item, position ->
                onBannerItemClick(weatherActivitiesBannerAdapter, showCallBack, it, item, position)
            }

            // 设置banner
            bannerActivities.post {
                // Setup runs inside post, and the banner is made VISIBLE only after start has been
                // called.
                bannerActivities.setAdapter(weatherActivitiesBannerAdapter)
                bannerActivities.setUserInputEnabled(false)
                bannerActivities.setOrientation(Banner.VERTICAL)
                // The carousel value of the first activity entry is used as the loop interval for
                // every slide.
                bannerActivities.setLoopTime(itemBean.carousel.toLong())
                bannerActivities.start()
                bannerActivities.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * 点击item
         */
        private fun onBannerItemClick(
            weatherActivitiesBannerAdapter: WeatherActivitiesBannerAdapter,
            showCallBack: () -> Unit,
            context: Activity,
            item: Any?,
            position: Int
        ) {
            // Clicks on any other item type are ignored entirely, including tracking.
            if (item is WeatherActivitiesBannerItemBean) {
                item.link?.let {
                    if (it.startsWith("http")) {
                        val intent = Intent(context, AdWebviewActivity::class.java).also { intent ->
                            intent.putExtra("targetUrl", it)
                            intent.putExtra("canShare", false)
                            intent.putExtra("title", item.text)
                        }
                        context.startActivity(intent)
                    } else if (it.startsWith("cy:")) {
                        CRouter.openUrl(it, context)
                    }
                }
                // 点击按钮活动埋点
                ActivityTracker.trackMapActivityClick(item.activity_name)
                // 按钮点击-地图活动入口
                ActivityTracker.trackButtonClick(
                    "MapActivityButton"
                )

                // 取消文字气泡显示
                weatherActivitiesBannerAdapter.dataList.forEach {
                    // Only the clicked item with its bubble still showing is changed, so a repeat
                    // click does not call showCallBack again. The preference key is activity_name
                    // followed by id, and false is stored so the bubble stays off.
                    if (it == item && item.textIsShow) {
                        it.textIsShow = false
                        PreferenceStore.getInstance()
                            .put(item.activity_name + item.id, false)
                        showCallBack()
                    }
                    weatherActivitiesBannerAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
