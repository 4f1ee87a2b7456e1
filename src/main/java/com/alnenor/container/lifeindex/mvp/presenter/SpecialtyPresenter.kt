/*
 * Binds the "other information" card. Position 0 passes the repository's current realtime weather.
 * Other positions build a realtime-shaped object from one day's daily averages, so the card can
 * show both through the same setData.
 */
package com.alnenor.container.lifeindex.mvp.presenter

import android.content.Context
import android.view.ViewGroup
import com.alnenor.entity.weather.WeatherRealtimeInfo
import com.alnenor.extension.Density
import com.alnenor.extension.orZero
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.view.card.SpecialtyCard
import weather.lifeindex.SpecialtyCardItem
import app.recycler.ViewBinder

/**
 *
 * 其它信息
 */
class SpecialtyPresenter(
    view: SpecialtyCard, val context: Context = view.context
) : ViewBinder<SpecialtyCard, SpecialtyCardItem>(view) {


    override fun bind(model: SpecialtyCardItem) = with(view) {
        val padding = Density.dipToPx(12, this@SpecialtyPresenter.context).toInt()
        // 去除阴影
        setNoShadow(true)
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            params.setMargins(padding, padding / 2, padding, padding / 2)
            view.layoutParams = params
        }
        // When the repository has no result, weather is null and position 0 passes null realtime
        // data.
        val weather = ForecastDataRepo.getInstance().currentWeatherData?.result
        if (model.position == 0) {
            setData(weather?.realtime)
        } else {
            val daily = weather?.daily
            // The daily index is position + 1, so position 1 reads entry 2; a missing series,
            // entry or average becomes 0 through orZero.
            val pressure = daily?.pressure?.get(model.position + 1)?.avg.orZero()
            val visibility = daily?.visibility?.get(model.position + 1)?.avg.orZero()
            val skyCondition = daily?.cloudrate?.get(model.position + 1)?.avg.orZero()
            val dswrfSurface = daily?.dswrf?.get(model.position + 1)?.avg.orZero()
            // Only the four daily averages are filled in; every other argument is null or 0.0.
            val realtimeWeather = WeatherRealtimeInfo(
                null, 0.0, 0.0, null, visibility, dswrfSurface, skyCondition, null, pressure, 0.0,
                null, null, null, 0.0, 0.0
            )
            setData(realtimeWeather)
        }
    }


}
