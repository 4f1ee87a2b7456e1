/*
 * Binds a wind card for one day of the life-index detail list. The model supplies only the day
 * index; wind speed and direction come from the forecast repository's current weather data. bind
 * styles the card, passes it those two values and the cncast flag, and registers a listener so
 * that attaching the card to a window starts its wind animation.
 */
package com.alnenor.container.lifeindex.mvp.presenter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.alnenor.extension.Density
import com.alnenor.extension.orFalse
import com.alnenor.extension.orZero
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.view.card.WindCard
import weather.lifeindex.WindCardItem
import app.recycler.ViewBinder

class LifeIndexDetailWindPresenter(view: WindCard, val context: Context = view.context) :
    ViewBinder<WindCard, WindCardItem>(view) {
    /**
     * Kept as one instance so that removeOnAttachStateChangeListener in bind can find the copy
     * added by an earlier bind. Detaching does nothing.
     */
    private val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            view.startWindAnimation()
        }

        override fun onViewDetachedFromWindow(v: View) {
        }
    }

    override fun bind(model: WindCardItem) {
        val dp12 = Density.dipToPxInt(12, context).toInt()
        view.setRoundCorner()
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            setMargins(dp12, dp12 / 2, dp12, dp12 / 2)
        }
        view.setNoShadow(true)
        val forecastDataRepo = ForecastDataRepo.instance
        val weatherData = forecastDataRepo.currentWeatherData
        val weatherResult =
            ForecastDataRepo.instance.currentWeatherData?.result
        val wind: Double
        val windDir: Double
        // Day 0 shows the realtime wind, later days read the daily list
        if (model.dayIndex == 0) {
            windDir = orZero(weatherResult?.realtime?.wind?.direction)
            wind = orZero(weatherResult?.realtime?.wind?.speed)
        } else {
            // Reads index dayIndex + 1 of the daily list, so dayIndex 1 reads entry 2. A null
            // anywhere in the chain is passed to orZero.
            windDir =
                orZero(weatherResult?.daily?.wind?.get(model.dayIndex + 1)?.avg?.direction)
            wind =
                orZero(weatherResult?.daily?.wind?.get(model.dayIndex + 1)?.avg?.speed)
        }
        // cncast falls back to false when the weather data or its flag is null.
        view.setData(wind, windDir, true, weatherData?.cncast.orFalse())
        // Re-added on each bind, so exactly one copy is registered, and only after the first bind.
        view.removeOnAttachStateChangeListener(attachListener)
        view.addOnAttachStateChangeListener(attachListener)
    }

}
