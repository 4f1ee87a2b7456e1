/*
 * Binds the empty-alert state; bind sets nothing, so the view shows unchanged.
 */
package com.alnenor.alert.mvp.presenter

import android.view.View
import app.recycler.ViewBinder
import app.weather.alert.EmptyAlertState

class PlaceholderViewHolder(itemView: View) : ViewBinder<View, EmptyAlertState>(itemView) {

    override fun bind(model: EmptyAlertState) {

    }
}
