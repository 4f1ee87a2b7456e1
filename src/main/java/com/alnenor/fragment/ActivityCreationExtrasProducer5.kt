/*
 * Supplies ViewModel creation extras, using the optional producer first and the host activity's
 * defaults otherwise.
 */
package com.alnenor.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer5(
    val extrasProducer: (() -> CreationExtras?)?,
    val fragment: Fragment
) : () -> CreationExtras {
    /**
     * The activity's defaults are read only when needed, and reading them throws if the fragment
     * is detached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
