/*
 * Lazily supplies the host activity's default ViewModel factory; requireActivity throws if invoked
 * before the fragment is attached.
 */
package com.alnenor.container.tide.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class TideDetailViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
