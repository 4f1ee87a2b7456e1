/*
 * Fills one history temperature row from a TempDetailItem: the temperature indicator gets its
 * scale bounds and the day's rounded high and low, and text views get the date, temperatures, wind
 * and rain. Being selected or checked decides whether the year label or the yesterday group shows.
 * isVisible decides both the indicator's detail style and whether tapping the row opens
 * HistoryWeatherActivity.
 */
package com.alnenor.container.histroy.mvp.presenter

import android.annotation.SuppressLint
import analytics.HistoryTracker
import androidx.constraintlayout.widget.ConstraintLayout
import app.history.model.TempDetailItem
import app.recycler.ViewBinder
import app.resource.ResourceHelper
import tracking.ClickTracker
import com.alnenor.activity.databinding.ItemHisTempBinding
import com.alnenor.common.extensions.showIf
import com.alnenor.container.histroy.HistoryWeatherActivity
import com.alnenor.extension.formatDecimals
import com.alnenor.extension.formatScale
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import com.alnenor.provider.DataProvider
import com.alnenor.util.AppUtils
import com.alnenor.util.TemperatureUtils
import com.alnenor.util.WeatherUtil
import kotlin.math.roundToInt

class HistoryTempPresenter(view: ConstraintLayout) :
    ViewBinder<ConstraintLayout, TempDetailItem>(view) {

    @SuppressLint("SetTextI18n")
    override fun bind(model: TempDetailItem) {
        val binding = ItemHisTempBinding.bind(view)
        binding.tempIndicator.detailStyle = model.isVisible
        // The indicator's scale bounds come from the item's total and index fields, not from the
        // entity.
        binding.tempIndicator.minTemp = model.total
        binding.tempIndicator.maxTemp = model.index
        // Stays null when the entity or its tMax is missing, so the indicator gets no current
        // value.
        binding.tempIndicator.currentMaxTemp = model.entity?.tMax?.let {
            TemperatureUtils.roundDisplayTemperatureFloat(
                it
            ).toFloat()
        }
        binding.tempIndicator.currentMinTemp = model.entity?.tMin?.let {
            TemperatureUtils.roundDisplayTemperatureFloat(
                it
            ).toFloat()
        }
        // Requests a redraw once all indicator fields are set, so the new values are drawn
        // together.
        binding.tempIndicator.postInvalidate()
        // Exactly one of the yesterday group and the year label is shown, so a checked or selected
        // row swaps the year for the yesterday text.
        val show = model.isSelected || model.isChecked

        binding.yesterdayGroup.showIf(show)
        binding.tvYear.showIf(!show)

        binding.tvYear.text = model.entity?.year.toString()
        binding.tvDate.text = "${model.entity?.month}/${model.entity?.day}"
        // A missing value renders as "--°"; otherwise the rounded value is followed by the degree
        // sign.
        binding.tvHighTemp.text =
            "${model.entity?.tMax?.let {
                TemperatureUtils.roundDisplayTemperatureFloat(
                    it
                )
            } ?: "--"}°"

        binding.tvLowTemp.text =
            "${model.entity?.tMin?.let {
                TemperatureUtils.roundDisplayTemperatureFloat(
                    it
                )
            } ?: "--"}°"

        binding.tvAverageTemp.text =
            "${model.entity?.tAverage?.let {
                TemperatureUtils.roundDisplayTemperatureFloat(
                    it
                )
            } ?: "--"}°"

        // Any unit type other than 1 or 2 gets the same label as 0.
        binding.tvAverageWindUnit.text = when (DataProvider.instance.weatherCacheProvider.windUnitType) {
            0 -> ResourceHelper.getString(R.string.unit_wind_meters)
            1 -> ResourceHelper.getString(R.string.wind_speed_unit_km)
            2 -> ResourceHelper.getString(R.string.unit_wind_mph)
            else -> ResourceHelper.getString(R.string.unit_wind_meters)
        }
        // The raw speed goes through orZero, then WeatherUtil.toWindSpeedUnit, and is formatted
        // with scale 1.
        binding.tvAverageWindSpeed.text = "${model.entity?.windSpeed.orZero().let {
            WeatherUtil.instance.toWindSpeedUnit(it.toDouble())
        }.formatScale(1)}"
        // Large rainfall values are shown as whole numbers
        binding.tvRain.text = if (model.entity?.prate.orZero() >= 1000) {
            // For example, a rate of 1234.6 is shown as "1235".
            model.entity?.prate?.roundToInt().toString()
        } else {
            // Below 1000, including a missing value after orZero, the text comes from
            // formatDecimals(1).
            model.entity?.prate.formatDecimals(1)
        }

        // The listener is only set when isVisible is false; the else branch clears it so a reused
        // view keeps no earlier listener.
        if (!model.isVisible) {
            binding.root.setOnClickListener {
                ClickTracker.trackViewClick(it)
                // 统计 历史-点击日历卡
                HistoryTracker.trackHistoryView("history_card_click")
                // The activity is started with null as its second argument.
                HistoryWeatherActivity.start(binding.root.context, null)
            }
        } else {
            binding.root.setOnClickListener(null)
        }
        // Checked wins over selected; in Chinese the label is the today or yesterday string,
        // otherwise the entity's year. When neither is set, tvYesterday keeps its old text, but
        // its group was hidden above.
        if (model.isChecked) {
            if (AppUtils.isChineseLanguage(binding.root.context)) {
                binding.tvYesterday.text = ResourceHelper.getString(R.string.history_card_today)
            } else {
                binding.tvYesterday.text = model.entity?.year.toString()
            }
        } else if (model.isSelected) {
            if (AppUtils.isChineseLanguage(binding.root.context)) {
                binding.tvYesterday.text = ResourceHelper.getString(R.string.history_card_yesterday)
            } else {
                binding.tvYesterday.text = model.entity?.year.toString()
            }
        }
    }

}
