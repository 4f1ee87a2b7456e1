/*
 * Binds an air-pressure list item to its card: clears the card's shadow, gives it symmetric outer
 * margins and passes the item's position to the card, which builds the display itself.
 */
package com.alnenor.container.lifeindex.mvp.presenter

import android.content.Context
import android.view.ViewGroup
import com.alnenor.extension.Density
import com.alnenor.view.card.AirPressureCard
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import weather.lifeindex.AirPressureModel
import app.recycler.ViewBinder

/**
 *
 * 气压
 */

class AirPressurePresenter(
    view: AirPressureCard,
    val context: Context = view.context
) : ViewBinder<AirPressureCard, AirPressureModel>(view) {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("GMT+00:00")
    }

    override fun bind(model: AirPressureModel) = with(view) {
        // 去除阴影
        setNoShadow(true)

        // Side margins get the full 12 dp and top and bottom get half, so two stacked cards end up
        // 12 dp apart; at 3x density that is 36 px at the sides and 18 px above and below.
        val padding = Density.dipToPx(12, this@AirPressurePresenter.context).toInt()
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            params.setMargins(padding, padding / 2, padding, padding / 2)
            view.layoutParams = params
        }
        setData(model.position)
    }
}
