/*
 * Registers AQIContaminants as the row type, pairing each inflated ContaminantsItemBinding root
 * with an AirAqiPresenter; no click callback is passed on.
 */
package com.alnenor.container.air.adapter

import android.content.Context
import android.view.LayoutInflater
import app.air.presenter.AirAqiPresenter
import com.alnenor.activity.databinding.ContaminantsItemBinding
import com.alnenor.bean.AQIContaminants
import com.alnenor.framework.recyclerview.CommonRecycleAdapter

class AqiItemAdapter(
    val context: Context
) : CommonRecycleAdapter() {

    override fun registerMVP() {
        register(
            AQIContaminants::class.java,
            viewCreator = {
                ContaminantsItemBinding.inflate(LayoutInflater.from(context), it, false).root
            },
            binder = {
                AirAqiPresenter(it!!)
            }
        )
    }
}
