/*
 * Binds a humidity card to the hourly humidity entries that fall on one day, taken from the
 * repository's current weather data rather than from the model. The model's viewType serves as a
 * day offset from the UTC day start. Each entry's time is shifted by the data's own zone offset
 * before the range test, so entries are matched by their local clock time. Entries that fail to
 * parse are skipped.
 */
package com.alnenor.container.lifeindex.mvp.presenter

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.alnenor.container.humidity.view.HumidityCard
import com.alnenor.entity.weather.HourlyHumidityInfo
import com.alnenor.extension.Density
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.utils.DateUtil2
import weather.lifeindex.IdItem
import app.recycler.ViewBinder
import org.threeten.bp.OffsetDateTime
import java.util.concurrent.TimeUnit

class LifeIndexHumidityPresenter(val card: HumidityCard, val context: Context = card.context) :
    ViewBinder<HumidityCard, IdItem>(card) {

    override fun bind(model: IdItem) {
        val dp12 = Density.dipToPxInt(12, context).toInt()
        card.setNoShadow(true)
        // Only the MildewIndex id sets a source page on the card.
        if (model.id == "MildewIndex") {
            card.setFromPage("mold_index_page")
        }
        card.updateLayoutParams<ViewGroup.MarginLayoutParams> { setMargins(dp12, dp12 / 2, dp12, dp12 / 2) }
        val humidity =
            ForecastDataRepo.instance.currentWeatherData?.result?.hourly?.humidity


        val dayStart = DateUtil2.getUtcDayStartMillis()
        // viewType 1 with a day start of D gives the half-open range from D + 86 400 000 to D +
        // 172 800 000.
        val todayStartUtc = dayStart + model.viewType * TimeUnit.DAYS.toMillis(1)
        val todayEndUtc = dayStart + model.viewType * TimeUnit.DAYS.toMillis(1) + TimeUnit.DAYS.toMillis(1)
        // Offset of the data's time zone, taken from the first entry
        val timeZoneOffsetMillis = runCatching {
            val time = humidity?.firstOrNull()?.datetime
            OffsetDateTime.parse(time).offset.totalSeconds * 1000
        }.onFailure {
            it.printStackTrace()
        }.getOrElse {
            0
        }
        val list = mutableListOf<HourlyHumidityInfo>()
        humidity?.forEach { info ->
            runCatching {
                // Adding the offset turns 08:00+08:00 into the epoch value of 08:00 UTC, so it can
                // be compared with the UTC day bounds.
                val startHourUtc = OffsetDateTime.parse(info.datetime).toInstant().toEpochMilli() + timeZoneOffsetMillis
                if(startHourUtc in todayStartUtc until  todayEndUtc) {
                    list.add(info)
                }
            }.onFailure {
                it.printStackTrace()
            }
        }

        card.setData(list)


    }

}
