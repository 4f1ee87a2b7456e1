/*
 * Sets one typeface on both the 2h and 48h buttons. A null typeface is assigned as is.
 */
package com.alnenor.view.card

import android.graphics.Typeface
import com.alnenor.activity.databinding.MapProgressViewV2Binding

private class TypefaceApplier(private val binding: MapProgressViewV2Binding) : (Typeface?) -> Unit {
    override fun invoke(typeface: Typeface?) {
        binding.btn2h.typeface = typeface
        binding.btn48h.typeface = typeface
    }
}
