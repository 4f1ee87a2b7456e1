/*
 * FrameLayout that inflates main_weather_view and wraps a WeatherContentView, passing each call on
 * to it: weather updates, messages, life-index cards, and animation or margin changes.
 * updateWeather stores the result and forwards only its realtime part, together with the index,
 * alert and refresh flag.
 */
package com.alnenor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.alnenor.bean.weather.WeatherAlertV2
import com.alnenor.entity.AdInfo
import com.alnenor.entity.weather.WeatherResultInfo
import com.alnenor.huawei.R
import com.alnenor.view.card.LifeIndexCard

class MainWeatherView(context: Context, attr: AttributeSet?) : FrameLayout(context, attr) {
    val weather_content: WeatherContentView
    private var weatherResult: WeatherResultInfo? = null
    var type = 0
    init {
        setBackgroundResource(R.color.activity_normally_background)
        LayoutInflater.from(context).inflate(R.layout.main_weather_view, this)
        // This must follow inflate, because the child exists only after the layout is added to
        // this frame.
        weather_content = findViewById(R.id.weather_content)
    }
    fun updateWeather(
        weatherResultInfo: WeatherResultInfo?, index: Long, alert: WeatherAlertV2?,isRefreshing:Boolean
    ) {
        weatherResultInfo ?: return
        this.weatherResult = weatherResultInfo
        // The result is stored even when realtime is null; in that case the content is left
        // unchanged.
        val realtimeInfo = weatherResultInfo.realtime ?: return
        weather_content.setRealtimeData(
            realtimeInfo, index, alert,isRefreshing
        )
    }

    override fun setVisibility(visibility: Int) {
        // The child gets the same visibility before this frame does.
        weather_content.setVisibility(visibility)
        super.setVisibility(visibility)
    }
    fun showMessage(msg: String?) {
        weather_content.changeDataTime(msg)
    }

    fun bindLifeIndexCards(limitCard: LifeIndexCard?, adInfo: List<AdInfo>) {
        weather_content.setLimitWithFeedBackTest(limitCard, adInfo)
    }

    fun resetContent() {
        weather_content.starAnimation()
    }

    fun showLoading() {
        weather_content.stopAnimation()
    }

    fun hideLoading() {
        weather_content.updateTopMargin()
    }
}
