/*
 * Fills the map-realtime life-index card from the forecast repository for the current location,
 * and uses the item's position to choose realtime (0) or a daily entry. The card is hidden when no
 * weather result exists but still receives data. The cncast flag defaults to false, and the page
 * name "index_info" is passed in and then set.
 */
package com.alnenor.container.lifeindex.mvp.presenter

import android.content.Context
import android.view.ViewGroup
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.extension.Density
import com.alnenor.extension.orFalse
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.util.LocationClient
import com.alnenor.view.card.MapRealTimeCard
import weather.lifeindex.LifeIndexRealTimeModel
import app.recycler.ViewBinder

/**
 *
 * 生活指数-地图实况
 *
 */
class MapRealTimePresenter(
    view: MapRealTimeCard, val context: Context = view.context
) : ViewBinder<MapRealTimeCard, LifeIndexRealTimeModel>(view) {

    override fun bind(model: LifeIndexRealTimeModel) = with(view) {
        val padding = Density.dipToPx(12, this@MapRealTimePresenter.context).toInt()
        setNoShadow(true)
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
        // Daily positions are shifted by one before they reach the card, so position 1 becomes 2
        // and position 3 becomes 4, unlike the dressing card, which passes viewType unchanged.
        if (model.position == 0) {
            // 实时
            setData(
                offericalAlertEntity, weatherData?.result?.realtime,
                weatherData?.cncast.orFalse(), "index_info"
            )
        } else {
            // 逐日
            setData(
                weatherData?.result?.daily, model.position + 1,
                weatherData?.cncast.orFalse(), "index_info"
            )
        }
        setPageName("index_info")
    }
}
