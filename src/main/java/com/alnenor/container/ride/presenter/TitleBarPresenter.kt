/*
 * Sets the ride weather title text and back click listener on a supplied title bar. Nothing is
 * applied until bindTitle is called.
 */
package com.alnenor.container.ride.presenter

import android.view.View
import com.alnenor.huawei.R
import com.alnenor.view.title.CommonTitleBar

/**
 * 标题栏
 */
class TitleBarPresenter(@JvmField val titleBar: CommonTitleBar, @JvmField val backCallBack: View.OnClickListener) {
    fun bindTitle() {
        val rideWeatherTitle = titleBar.context.getString(R.string.ride_weather_title)
        titleBar.setTitle(rideWeatherTitle)
        titleBar.setBackClickListener(backCallBack)
    }
}
