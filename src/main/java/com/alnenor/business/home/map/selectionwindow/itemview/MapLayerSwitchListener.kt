package com.alnenor.business.home.map.selectionwindow.itemview

import android.view.View

/** Taps on a MapLayerItemViewV2 switch; isFromUser is false for programmatic clicks. */
interface MapLayerSwitchListener {
    fun onClick(view: View, isChecked: Boolean, isFromUser: Boolean)
}
