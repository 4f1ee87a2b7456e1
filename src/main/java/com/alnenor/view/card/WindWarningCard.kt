/*
 * Shows weather alerts in a vertical list, keeping only those whose level text contains one of a
 * fixed set of alert-type strings. setData filters the alerts and hides the card when nothing
 * matches. On the first match it creates the adapter; later matches are passed to that same
 * adapter through notifyDataChanged. Both constructors run init, which must happen before setData
 * because it sets the lateinit binding.
 */
package com.alnenor.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnenor.activity.databinding.WindWaringCardBinding
import com.alnenor.adapter.WindAlertAdapter
import com.alnenor.bean.weather.WeatherAlertContent
import com.alnenor.bean.weather.WeatherAlertV2
import com.alnenor.container.cards.BaseCard
import com.alnenor.huawei.R
import com.alnenor.utils.ResourceUtil

/**
 * @Desc 大风预警卡片
 */
class WindWarningCard : BaseCard {

    private lateinit var binding: WindWaringCardBinding

    /**
     * Stays null until setData first finds a match, and is then reused for every later update.
     */
    var alertAdapter: WindAlertAdapter? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    override fun getCardLaunchName(): String = ""

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        binding = WindWaringCardBinding.inflate(LayoutInflater.from(context), this)
        binding.windWaringRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // With nested scrolling turned off, the list does not scroll on its own inside an
        // enclosing scrolling parent.
        binding.windWaringRecycler.isNestedScrollingEnabled = false
    }

    fun setData(weatherAlert: WeatherAlertV2?) {
        val alerts = weatherAlert?.alerts
        // A null alert object, a null list and an empty list all hide the card.
        if (alerts.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        if (alerts.isEmpty()) visibility = View.GONE else {
            val list = ArrayList<WeatherAlertContent>()
            val type = listOf(R.string.typhoon, R.string.alert_cold, R.string.alert_wind, R.string.alert_duststorms, R.string.alert_thunderstorms, R.string.alert_spring_dust, R.string.alert_dust)
            // 只保留等级文案中包含上述预警类型的预警
            alerts.forEach { alert ->
                type.forEach {
                    // This is a substring match. The contains check stops one alert from being
                    // added twice when its level text holds more than one type name. Kept alerts
                    // stay in their original order.
                    if (alert.level?.contains(ResourceUtil.getString(it)) == true && !list.contains(alert)) {
                        list.add(alert)
                    }
                }
            }
            // If no alert matches any type, the card is hidden instead of showing an empty list.
            if (list.isEmpty()) visibility = View.GONE else {
                visibility = View.VISIBLE
                if (alertAdapter == null) {
                    alertAdapter = WindAlertAdapter(context, list)
                    binding.windWaringRecycler.adapter = alertAdapter
                } else {
                    alertAdapter?.notifyDataChanged(list)
                }
            }
        }
    }
}
