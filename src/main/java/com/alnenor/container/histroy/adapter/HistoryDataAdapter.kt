/*
 * Supplies the pages and rows for history views by tying seven history item types, in registerMVP,
 * to their own binding layout and presenter, so the base adapter chooses view and presenter from
 * the class of each data item. Each registration pairs a factory that inflates a layout against
 * the given parent without attaching it and returns the root, with a factory that builds the
 * presenter from what the base adapter passes in. An item whose class is not registered here has
 * no layout to show with. HisDataPresenter fills this adapter with three monthly items.
 */
package com.alnenor.container.histroy.adapter

import android.content.Context
import android.view.LayoutInflater
import app.history.model.MonthlyRainCheckItem
import app.history.model.MonthlyRainExpandItem
import app.history.model.MonthlyRainHighlightItem
import app.history.model.TempHistoryItem
import app.history.model.TempHistorySelectItem
import app.history.model.TitleDesItem
import app.history.model.YearsPrecipitationDayItem
import com.alnenor.activity.databinding.ItemHistoryPrecipitationAverageBinding
import com.alnenor.activity.databinding.ItemHistoryPrecipitationDaysBinding
import com.alnenor.activity.databinding.ItemHistorySameDayBinding
import com.alnenor.activity.databinding.ItemHistoryTempEachDayBinding
import com.alnenor.activity.databinding.ItemHistoryTemperatureAverageBinding
import com.alnenor.activity.databinding.ItemHistoryTitleDesBinding
import com.alnenor.activity.databinding.ItemHistoryYearsPreciritationDayBinding
import com.alnenor.container.histroy.mvp.presenter.HistoryLayoutPresenter
import com.alnenor.container.histroy.mvp.presenter.HistoryPrecipitationAveragePresenter
import com.alnenor.container.histroy.mvp.presenter.HistoryPrecipitationDaysPresenter
import com.alnenor.container.histroy.mvp.presenter.HistoryTempCardPresenter
import com.alnenor.container.histroy.mvp.presenter.HistoryTempEachDayPresenter
import com.alnenor.container.histroy.mvp.presenter.HistoryTemperatureAveragePresenter
import com.alnenor.container.histroy.mvp.presenter.HistoryYearsPrecipitationPresenter
import com.alnenor.framework.recyclerview.CommonRecycleAdapter

class HistoryDataAdapter(val context: Context) : CommonRecycleAdapter() {

    override fun registerMVP() {
        // First of the three pages HisDataPresenter builds: the expandable monthly rain item uses
        // the precipitation-average layout and presenter.
        register(MonthlyRainExpandItem::class.java, {
            val dataBinding =
                ItemHistoryPrecipitationAverageBinding.inflate(
                    LayoutInflater.from(context),
                    it,
                    false
                )
            dataBinding.root
        }) {
            HistoryPrecipitationAveragePresenter(it)
        }
        // Second page: the monthly rain check item is drawn with the precipitation-days layout and
        // presenter.
        register(MonthlyRainCheckItem::class.java, {
            val dataBinding =
                ItemHistoryPrecipitationDaysBinding.inflate(LayoutInflater.from(context), it, false)
            dataBinding.root
        }) {
            HistoryPrecipitationDaysPresenter(it)
        }
        // Third page: the highlight item is rendered with the temperature-average layout and
        // presenter, not a rain layout, so changing that page's look means editing the
        // temperature-average binding and presenter.
        register(MonthlyRainHighlightItem::class.java, {
            val dataBinding =
                ItemHistoryTemperatureAverageBinding.inflate(LayoutInflater.from(context), it, false)
            dataBinding.root
        }) {
            HistoryTemperatureAveragePresenter(it)
        }
        // The remaining four types are not in the list HisDataPresenter sets; they are shown only
        // if another caller puts them into this adapter's data.
        register(TempHistoryItem::class.java, {
            val dataBinding =
                ItemHistorySameDayBinding.inflate(LayoutInflater.from(context), it, false)
            dataBinding.root
        }) {
            HistoryTempCardPresenter(it)
        }
        register(TempHistorySelectItem::class.java, {
            val dataBinding =
                ItemHistoryTempEachDayBinding.inflate(LayoutInflater.from(context), it, false)
            dataBinding.root
        }) {
            HistoryTempEachDayPresenter(it)
        }
        register(YearsPrecipitationDayItem::class.java, {
            val dataBinding =
                ItemHistoryYearsPreciritationDayBinding.inflate(LayoutInflater.from(context), it, false)
            dataBinding.root
        }) {
            HistoryYearsPrecipitationPresenter(it)
        }
        register(TitleDesItem::class.java, {
            val dataBinding =
                ItemHistoryTitleDesBinding.inflate(LayoutInflater.from(context), it, false)
            dataBinding.root
        }) {
            HistoryLayoutPresenter(it)
        }

    }


}
