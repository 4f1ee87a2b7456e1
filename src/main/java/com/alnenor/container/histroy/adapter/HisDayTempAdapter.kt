/*
 * Maps each TempDetailItem to the day-temperature row layout and a HistoryDayTempPresenter when
 * the base adapter asks for registrations; HisTempAdapter maps the same item type to a different
 * layout and presenter.
 */
package com.alnenor.container.histroy.adapter

import android.content.Context
import android.view.LayoutInflater
import app.history.model.TempDetailItem
import com.alnenor.activity.databinding.ItemHisDayTempBinding
import com.alnenor.container.histroy.mvp.presenter.HistoryDayTempPresenter
import com.alnenor.framework.recyclerview.CommonRecycleAdapter

class HisDayTempAdapter(val context: Context) : CommonRecycleAdapter() {
    override fun registerMVP() {
        register(TempDetailItem::class.java, {
            val inflate = ItemHisDayTempBinding.inflate(LayoutInflater.from(context), it, false)
            inflate.root
        }) {
            HistoryDayTempPresenter(it)
        }
    }

}
