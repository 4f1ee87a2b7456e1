/*
 * Fills a favourite-city row from a LocationResult and lets the user reorder it by long-pressing
 * either the drag handle or the whole row. Both long-press paths find this row's
 * RecyclerView.ViewHolder through the parent RecyclerView and pass it to the shared
 * ItemTouchHelper, which runs the drag.
 */
package com.alnenor.container.collection

import android.annotation.SuppressLint
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.recycler.ViewBinder
import com.alnenor.activity.databinding.ItemFavoriteSortBinding
import com.alnenor.entity.LocationResult
import com.alnenor.util.SkyconUtil

/**
 * 收藏的城市天气卡片
 */
class FavoriteSortViewHolder(
    private val layout: ConstraintLayout,
    private val itemTouchHelper: ItemTouchHelper?,
) : ViewBinder<ConstraintLayout, LocationResult>(layout) {

    private val binding = ItemFavoriteSortBinding.bind(view)

    @SuppressLint("SetTextI18n")
    override fun bind(model: LocationResult) {
        binding.itemLocationDetail.text = model.detail
        binding.itemLocationSummary.text = model.location

        val iconRes = SkyconUtil.getSkyiconDrawable(model.skycon)
        binding.itemWeatherIcon.setImageResource(iconRes)

        // A degree sign is appended to the raw temperature, so 23 shows as 23°.
        binding.itemTemperature.text = "${model.temperature}\u00b0"

        binding.ivDragHandle.setOnLongClickListener { startDragFromHandle(it) }
        view.setOnLongClickListener { startDragFromItem(it) }
    }

    private fun startDragFromHandle(view: View): Boolean {
        findParentViewHolder()?.let {
            itemTouchHelper?.startDrag(it)
        }
        // Returning true consumes the long press even when no drag starts, for example when the
        // helper is null.
        return true
    }

    private fun startDragFromItem(view: View): Boolean {
        findParentViewHolder()?.let {
            itemTouchHelper?.startDrag(it)
        }
        return true
    }

    private fun findParentViewHolder(): RecyclerView.ViewHolder? {
        // A view not attached to a RecyclerView yields null here, and no drag begins.
        val recyclerView = view.parent as? RecyclerView
        return recyclerView?.getChildViewHolder(view)
    }

}
