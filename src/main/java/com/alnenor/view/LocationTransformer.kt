/*
 * Makes a pager page's weather background scroll slower than the page and switches the page
 * between loading and full content by its position. Pages within half a page of centre show
 * content, and all others show loading.
 */
package com.alnenor.view

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.alnenor.huawei.R
import com.alnenor.util.PixelUtils

class LocationTransformer : ViewPager2.PageTransformer {
    private val offsetTotal = PixelUtils.dpToPxSystem(100f)

    override fun transformPage(view: View, position: Float) {
        val weatherView = view.findViewById<MainWeatherView>(R.id.main_weather_view)
        when {
            weatherView == null -> return
            position < -1f -> {
                weatherView.weather_content.weatherBgImg?.translationX = 0f
                // 移动到最左侧
                weatherView.showLoading()
            }

            // For position in [-1, 1] the background moves against the swipe by up to 100dp. At
            // 0.3 it shifts -30dp and the content resets; at 0.7 it shifts -70dp and loading
            // shows.
            position <= 1f -> {
                // [-1,1]
                weatherView.weather_content.weatherBgImg?.translationX = -offsetTotal * position
                if (Math.abs(position) < 0.5f) {
                    weatherView.resetContent()
                } else {
                    weatherView.showLoading()
                }
            }

            else -> { // (1,+Infinity]
                // This page is way off-screen to the right.
                weatherView.weather_content.weatherBgImg?.translationX = 0f
                weatherView.showLoading()
            }
        }
    }
}
