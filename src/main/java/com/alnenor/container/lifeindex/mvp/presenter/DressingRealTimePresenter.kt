/*
 * Fills a dressing-advice card from the shared forecast repository, not from the list item, whose
 * viewType only picks realtime or daily mode. Each bind resets shadow and margins, then shows or
 * hides the card depending on whether current weather exists. It then looks up the alert for the
 * current location and passes realtime or daily data to the card.
 */
package com.alnenor.container.lifeindex.mvp.presenter

import android.content.Context
import android.view.ViewGroup
import com.alnenor.business.weather.lifeindex.card.DressingRealTimeCard
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.extension.Density
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.util.LocationClient
import weather.lifeindex.IndexIdFlagItem
import app.recycler.ViewBinder

/**
 *
 * 生活指数-穿搭功能
 *
 */
class DressingRealTimePresenter(
    view: DressingRealTimeCard,
    val context: Context = view.context
) : ViewBinder<DressingRealTimeCard, IndexIdFlagItem>(view) {

    override fun bind(model: IndexIdFlagItem) = with(view) {
        val padding = Density.dipToPx(12, this@DressingRealTimePresenter.context).toInt()
        setNoShadow(true)
        // Margins change only when the params are MarginLayoutParams; any other params are left as
        // they are.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            params.setMargins(padding, padding / 2, padding, padding / 2)
            view.layoutParams = params
        }
        val weatherData = ForecastDataRepo.getInstance().currentWeatherData
        if (weatherData?.result == null) {
            setGone()
        } else {
            setVisible()
        }

        // 官方预警
        val offericalAlertEntity =
            ForecastDataRepo.getInstance().getAlert(LocationClient.getInstance().locationDescription)
        // A viewType of 0 selects realtime; any other value goes to the card unchanged, together
        // with the daily series.
        if (model.viewType == 0) {
            // 实时
            setData(
                offericalAlertEntity, weatherData?.result?.realtime,
                true
            )
        } else {
            // 逐日
            setData(weatherData?.result?.daily, model.viewType)
        }
    }
}
