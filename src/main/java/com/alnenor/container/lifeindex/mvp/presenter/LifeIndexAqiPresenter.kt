/*
 * Binds an air-quality list item to an AQI card. Each bind removes the card shadow, sets 12dp side
 * margins with half of that above and below, and reads the shared current weather data from the
 * forecast repository. Day zero hands the whole weather object to the card, while later days pass
 * the daily AQI and PM2.5 averages.
 */
package com.alnenor.container.lifeindex.mvp.presenter

import android.content.Context
import android.view.ViewGroup.MarginLayoutParams
import app.recycler.ViewBinder
import com.alnenor.extension.Density
import com.alnenor.extension.orFalse
import com.alnenor.extension.orZero
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.view.card.AQICard
import weather.lifeindex.AqiCardItem

class LifeIndexAqiPresenter(
    val card: AQICard, val context: Context = card.context
) : ViewBinder<AQICard, AqiCardItem>(card) {


    override fun bind(model: AqiCardItem) {
        val padding = Density.dipToPx(12, context).toInt()
        card.setNoShadow(true)
        view.layoutParams.apply {
            if (this is MarginLayoutParams) {
                this.setMargins(
                    padding, padding / 2, padding, padding / 2
                )
                view.layoutParams = this
            }
        }
        val forecastDataRepo = ForecastDataRepo.instance
        val data = forecastDataRepo.currentWeatherData
        // 今天
        if (model.dayIndex == 0) {
            card.setData(data, false, true)
        } else {
            // The lists are read one position ahead, so dayIndex 1 reads element 2; a missing
            // value at any step goes through orZero.
            card.setData(
                data?.result?.daily?.airQuality?.aqi?.get(model.dayIndex + 1)?.avg?.chn.orZero(),
                data?.result?.daily?.airQuality?.pm25?.get(model.dayIndex + 1)?.avg.orZero(),
                0,
                orFalse(data?.cncast)
            )
        }
    }
}
