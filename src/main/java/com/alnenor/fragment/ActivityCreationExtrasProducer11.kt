/*
 * Supplies ViewModel creation extras, preferring the optional producer's result over the host
 * activity's defaults.
 */
package com.alnenor.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer11(
    val extrasProducer: (() -> CreationExtras?)?,
    val fragment: Fragment
) : () -> CreationExtras {
    /**
     * A null producer and a null result both fall back; requireActivity throws if the fragment is
     * detached.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
}
