/*
 * Shows a section title row by writing the LifeTitleModel's title into the row's view.
 */
package com.alnenor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.alnenor.activity.databinding.LayoutLifeTabFeedTitleBinding
import com.alnenor.entity.LifeTitleModel

class LifeTabFeedTitleBinder : ItemViewBinder<LifeTitleModel, LifeTabFeedTitleBinder.ViewHolder>() {

    class ViewHolder(val binding: LayoutLifeTabFeedTitleBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val holder = ViewHolder(LayoutLifeTabFeedTitleBinding.inflate(inflater, parent, false))

        return holder
    }

    /**
     * The inflated layout's root must itself be a TextView, or this cast throws.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: LifeTitleModel) {
        (holder.itemView as TextView).text = item.title
    }
}
