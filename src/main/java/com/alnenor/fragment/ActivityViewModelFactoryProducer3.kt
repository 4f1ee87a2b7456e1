/*
 * Provides the host activity's default ViewModel factory, looked up fresh each time it is invoked.
 */
package com.alnenor.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer3(
    val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws when the fragment is detached.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
