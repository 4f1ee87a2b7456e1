/*
 * Holds a context and a LocationResult click callback on top of CommonRecycleAdapter; registerMVP
 * registers nothing.
 */
package com.alnenor.container.address.adapter

import android.content.Context

import com.alnenor.entity.LocationResult
import com.alnenor.framework.recyclerview.CommonRecycleAdapter

class AddressAdapter(
    val context: Context,
    val itemClickListener: (LocationResult) -> Unit = {},
) : CommonRecycleAdapter() {
    override fun registerMVP() {
    }
}
