/*
 * Binds a row that holds its own horizontal RecyclerView of recommended activities. Each bind
 * installs a new horizontal LinearLayoutManager and a new LifeRecommendActivityAdapter on the
 * inner list, then passes it the item's data list.
 */
package com.alnenor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.alnenor.activity.databinding.LayoutLifeRecommendActivityInfoBinding
import com.alnenor.container.tools.adapter.LifeRecommendActivityAdapter
import com.alnenor.entity.LifeRecommendActivityInfoModel

class LifeRecommendActivityBinder :
    ItemViewBinder<LifeRecommendActivityInfoModel, LifeRecommendActivityBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: LifeRecommendActivityInfoModel) {
        // The layout manager and adapter are replaced on every bind, so nothing from a previous
        // item carries over in a recycled holder.
        holder.binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val activityAdapter = LifeRecommendActivityAdapter(context)
            adapter = activityAdapter
            // When item.data is null, setData is not called on the new adapter.
            item.data?.let { activityAdapter.setData(it) }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = LayoutLifeRecommendActivityInfoBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: LayoutLifeRecommendActivityInfoBinding) :
        RecyclerView.ViewHolder(binding.root)

}
