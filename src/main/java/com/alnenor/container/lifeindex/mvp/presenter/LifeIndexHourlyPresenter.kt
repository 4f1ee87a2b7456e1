/*
 * Binds an hourly forecast card in the life-index list. It sets the card's id from the model's
 * label and applies the 12 dp side margins. It then passes the model's own hourly data, cncast
 * flag and update interval to the card.
 */
package com.alnenor.container.lifeindex.mvp.presenter

import android.content.Context
import android.view.ViewGroup
import com.alnenor.business.cards.hour.HourlyCard
import androidx.core.view.updateLayoutParams
import com.alnenor.extension.Density
import com.alnenor.extension.orFalse
import weather.lifeindex.WeatherDataItem
import app.recycler.ViewBinder

class LifeIndexHourlyPresenter(view: HourlyCard, val context: Context = view.context) :
    ViewBinder<HourlyCard, WeatherDataItem>(view) {
    override fun bind(model: WeatherDataItem) {
        val dp12 = Density.dipToPxInt(12, context).toInt()
        view.lifeIndexId = model.label.orEmpty()
        view.setNoShadow(true)
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> { setMargins(dp12, dp12 / 2, dp12, dp12 / 2) }
        // With no hourly data, setData is skipped and the card keeps whatever it showed before.
        model.weatherData?.result?.hourly?.let {
            view.setData(
                it,
                model.weatherData?.cncast.orFalse(),
                model.updateInterval
            )

        }
    }

}
