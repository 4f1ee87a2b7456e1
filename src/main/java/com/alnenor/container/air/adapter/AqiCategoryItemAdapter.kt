/*
 * Binds AQIContaminants items to an inflated ItemAirCategoryBinding row, and each row is driven by
 * an AirCategoryPresenter that gets the click callback passed into this adapter.
 */
package com.alnenor.container.air.adapter

import android.content.Context
import android.view.LayoutInflater
import app.air.presenter.AirCategoryPresenter
import com.alnenor.activity.databinding.ItemAirCategoryBinding
import com.alnenor.bean.AQIContaminants
import com.alnenor.framework.recyclerview.CommonRecycleAdapter

class AqiCategoryItemAdapter(
    val context: Context,
    val click: ((AQIContaminants) -> Unit)
) : CommonRecycleAdapter() {

    override fun registerMVP() {
        register(
            AQIContaminants::class.java,
            viewCreator = {
                ItemAirCategoryBinding.inflate(LayoutInflater.from(context), it, false).root
            },
            binder = {
                AirCategoryPresenter(it!!, click = click)
            }
        )
    }
}
