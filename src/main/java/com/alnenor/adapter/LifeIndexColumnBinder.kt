/*
 * Binds one life-index group as a title over a two-column grid of LifeIndex items. Each column
 * holder builds its own inner RecyclerView once: a GridLayoutManager, a spacing decoration and a
 * MultiTypeAdapter that registers LifeIndexItemBinder. On bind, that same adapter is cast back and
 * given the group's indexes.
 */
package com.alnenor.adapter

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.alnenor.activity.databinding.ListitemLifeIndexColumnBinding
import com.alnenor.bean.LifeIndex
import com.alnenor.entity.LifeIndexColumn
import com.alnenor.extension.Density

class LifeIndexColumnBinder : ItemViewBinder<LifeIndexColumn, LifeIndexColumnBinder.ViewHolder>() {
    class ViewHolder(val binding: ListitemLifeIndexColumnBinding) :
        RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, item: LifeIndexColumn) {
        holder.binding.tvTitle.text = item.name
        (holder.binding.rvIndexes.adapter as MultiTypeAdapter).apply {
            // indexes must be non-null here, because !! throws on null.
            items = item.indexes!!
            // The whole inner grid is rebound for each column item.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ListitemLifeIndexColumnBinding.inflate(inflater, parent, false)).apply {
            val gridSpan = 2
            binding.rvIndexes.layoutManager = GridLayoutManager(itemView.context, gridSpan)
            binding.rvIndexes.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val position = parent.getChildAdapterPosition(view)
                    // Even positions are the left column and get a 6dp right gap; odd positions
                    // get a 6dp left gap, which makes a 12dp gutter. A detached view reports -1,
                    // and -1 % 2 is -1 in Kotlin, so it takes the odd-column offsets.
                    outRect.left = if (position % gridSpan == 0) {
                        0
                    } else {
                        Density.dpToPxInt(6).toInt()
                    }
                    outRect.right = if (position % gridSpan == 0) {
                        Density.dpToPxInt(6).toInt()
                    } else {
                        0
                    }
                }
            })
            binding.rvIndexes.setHasFixedSize(true)
            // With nested scrolling off, the inner grid does not scroll on its own, and touch
            // scrolling is left to the outer list.
            binding.rvIndexes.isNestedScrollingEnabled = false
            binding.rvIndexes.adapter = MultiTypeAdapter().apply {
                register(LifeIndex::class.java, LifeIndexItemBinder())
            }
        }
    }

}
