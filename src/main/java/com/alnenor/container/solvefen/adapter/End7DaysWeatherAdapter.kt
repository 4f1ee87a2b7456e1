/*
 * Binds WeatherDescription items in a CommonRecycleAdapter list. registerMVP maps that type to a
 * row inflated from ItemSolveFenEndWeatherBinding with the adapter's context, and to an
 * EndWeatherViewHolder wrapping that row. Rows use the parent for layout params but are not
 * attached to it.
 */
package com.alnenor.container.solvefen.adapter

import android.content.Context
import android.view.LayoutInflater
import com.alnenor.activity.databinding.ItemSolveFenEndWeatherBinding
import com.alnenor.framework.recyclerview.CommonRecycleAdapter
import drive.weather.WeatherDescription
import solvefen.ui.EndWeatherViewHolder

class End7DaysWeatherAdapter(val context: Context) : CommonRecycleAdapter() {

    override fun registerMVP() {
        register(WeatherDescription::class.java, { viewGroup ->
            ItemSolveFenEndWeatherBinding.inflate(LayoutInflater.from(context), viewGroup, false).root
        }, { view ->
            EndWeatherViewHolder(view)
        })
    }
}
