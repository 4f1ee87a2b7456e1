/*
 * Binds one end-of-route weather row from a WeatherDescription, creating the view binding on each
 * bind call.
 */
package solvefen.ui

import androidx.constraintlayout.widget.ConstraintLayout

import app.recycler.ViewBinder

import com.alnenor.activity.databinding.ItemSolveFenEndWeatherBinding

import drive.weather.WeatherDescription

internal class EndWeatherViewHolder(private val rootView: ConstraintLayout) :
    ViewBinder<ConstraintLayout, WeatherDescription>(rootView) {

    override fun bind(model: WeatherDescription) {
        val itemBinding = ItemSolveFenEndWeatherBinding.bind(rootView)
        itemBinding.run {
            // Because setImageResource takes an Android drawable resource id, model.code must hold
            // a resource id.
            ivSkyCon.setImageResource(model.code)
            tvDate.text = model.dateTimeDes
            tvTemp.text = model.tempDes
        }
    }
}
