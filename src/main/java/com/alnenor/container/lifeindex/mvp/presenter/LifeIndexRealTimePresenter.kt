/*
 * Binds a real-time or forecast item to a map card, using the shared forecast repository. It sets
 * 12dp side margins with half of that above and below. Day zero passes the alert for the current
 * location description together with the realtime block. Later days pass the whole daily block and
 * a day number, so the card picks the day itself. Both paths and the final setPageName call use
 * the page name "index_info".
 */
package com.alnenor.container.lifeindex.mvp.presenter

import android.content.Context
import android.view.ViewGroup.MarginLayoutParams
import app.recycler.ViewBinder
import com.alnenor.extension.Density
import com.alnenor.extension.orFalse
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.util.LocationClient
import com.alnenor.view.card.MapRealTimeCard
import weather.lifeindex.LifeIndexRealTimeModel

class LifeIndexRealTimePresenter(
    view: MapRealTimeCard, val context: Context = view.context
) : ViewBinder<MapRealTimeCard, LifeIndexRealTimeModel>(view) {


    override fun bind(model: LifeIndexRealTimeModel) {
        val padding = Density.dipToPx(12, context).toInt()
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
        val alert =
            forecastDataRepo.getAlert(LocationClient.instance.locationDescription)
        // 今天
        if (model.dayIndex == 0) {
            view.setData(
                alert,
                data?.result?.realtime,
                orFalse(data?.cncast),
                "index_info"
            )
        } else {
            // As in the AQI presenter, the day is shifted by one, so dayIndex 2 is passed as 3.
            view.setData(
                data?.result?.daily,
                model.dayIndex + 1,
                orFalse(data?.cncast),
                "index_info"
            )
        }

        view.setPageName("index_info")
    }
}
