/*
 * A ConstraintLayout that inflates the AQI map marker layout into itself and exposes the binding
 * so callers can fill in its views.
 */
package com.alnenor.container.air.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.alnenor.activity.databinding.LayoutAirMapAqiMarkerBinding

class AirMapMarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated during construction, so binding can be used right after the view is created.
     */
    val binding = LayoutAirMapAqiMarkerBinding.inflate(
        LayoutInflater.from(
            context
        ), this
    )
}
