/*
 * Registers one row type with the base adapter, so each MonthlyDetailItem is shown in an inflated
 * rain row layout whose root view is paired with a HistoryRainPresenter built by the second
 * factory.
 */
package com.alnenor.container.histroy.adapter

import android.content.Context
import android.view.LayoutInflater
import app.history.model.MonthlyDetailItem
import com.alnenor.activity.databinding.ItemHisRainBinding
import com.alnenor.container.histroy.mvp.presenter.HistoryRainPresenter
import com.alnenor.framework.recyclerview.CommonRecycleAdapter

class HisRainAdapter(val context: Context) : CommonRecycleAdapter() {
    override fun registerMVP() {
        register(MonthlyDetailItem::class.java, {
            val inflate = ItemHisRainBinding.inflate(LayoutInflater.from(context), it, false)
            inflate.root
        }) {
            HistoryRainPresenter(it)
        }
    }

}
