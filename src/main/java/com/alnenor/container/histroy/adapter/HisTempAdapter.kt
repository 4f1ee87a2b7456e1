/*
 * Maps each TempDetailItem to the temperature row layout and a HistoryTempPresenter, so which of
 * this adapter or HisDayTempAdapter a list uses decides how the same item type looks.
 */
package com.alnenor.container.histroy.adapter

import android.content.Context
import android.view.LayoutInflater
import app.history.model.TempDetailItem
import com.alnenor.activity.databinding.ItemHisTempBinding
import com.alnenor.container.histroy.mvp.presenter.HistoryTempPresenter
import com.alnenor.framework.recyclerview.CommonRecycleAdapter

class HisTempAdapter(val context: Context) : CommonRecycleAdapter() {
    override fun registerMVP() {
        register(TempDetailItem::class.java, {
            val inflate = ItemHisTempBinding.inflate(LayoutInflater.from(context), it, false)
            inflate.root
        }) {
            HistoryTempPresenter(it)
        }
    }

}
