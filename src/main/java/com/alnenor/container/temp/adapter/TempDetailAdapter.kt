/*
 * Binds ForecastSlot items in a CommonRecycleAdapter: each gets a view inflated from
 * ItemFeltTempBinding, unattached so the list can attach it, and a TempIndicatorPresenter built on
 * that view.
 */
package com.alnenor.container.temp.adapter

import android.content.Context
import android.view.LayoutInflater
import app.temp.TempIndicatorPresenter
import com.alnenor.activity.databinding.ItemFeltTempBinding
import com.alnenor.framework.recyclerview.CommonRecycleAdapter

class TempDetailAdapter(val context: Context) : CommonRecycleAdapter() {

    override fun registerMVP() {
        register(
            forecast.ForecastSlot::class.java,
            { root ->
                ItemFeltTempBinding.inflate(LayoutInflater.from(context), root, false).root
            },
            { root ->
                TempIndicatorPresenter(root)
            }
        )
    }
}
