/*
 * A ConstraintLayout that inflates the selected-state AQI map marker layout into itself and
 * exposes the binding so callers can fill in its views.
 */
package com.alnenor.container.air.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.alnenor.activity.databinding.LayoutAirMapAqiMarkerSelectBinding

class AirMapMarkSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The property initializer runs during construction, so binding is ready when the constructor
     * returns.
     */
    val binding = LayoutAirMapAqiMarkerSelectBinding.inflate(
        LayoutInflater.from(
            context
        ), this
    )
}
