/*
 * Holds a marker layout inflated straight into this ConstraintLayout and exposes its binding to
 * callers.
 */
package com.alnenor.container.solvefen.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.alnenor.activity.databinding.LayoutSolveFenMarkerBinding

class SolveFenMarkView : ConstraintLayout {

    val binding: LayoutSolveFenMarkerBinding

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // Passing this as the parent attaches the inflated views as children of the marker.
        binding = LayoutSolveFenMarkerBinding.inflate(LayoutInflater.from(context), this)
    }
}
