/*
 * Registers a single item type with the common adapter. LifeEntranceInfo entries are inflated from
 * the finder item layout and bound through LifeEntranceViewHolder.
 */
package com.alnenor.container.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import com.alnenor.activity.databinding.ItemFinderBinding
import com.alnenor.entity.LifeEntranceInfo
import com.alnenor.framework.recyclerview.CommonRecycleAdapter
import app.life.LifeEntranceViewHolder

class FinderAdapter(val context: Context) : CommonRecycleAdapter() {


    override fun registerMVP() {

        // The item is inflated with attachToRoot false, because the list attaches item views
        // itself.
        register(LifeEntranceInfo::class.java,
            { pareted -> ItemFinderBinding.inflate(LayoutInflater.from(context), pareted, false).root },
            {

                LifeEntranceViewHolder(it)
            })

    }
}
