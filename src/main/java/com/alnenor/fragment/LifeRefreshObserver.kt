/*
 * Copies a refresh flag onto layoutRefresh.isRefreshing; the flag must not be null.
 */
package com.alnenor.fragment

import com.alnenor.activity.databinding.FragmentLifeBinding

internal class LifeRefreshObserver(private val binding: FragmentLifeBinding) : (Boolean?) -> Unit {
    override fun invoke(refresh: Boolean?) {
        binding.layoutRefresh.isRefreshing = refresh!!
    }
}
