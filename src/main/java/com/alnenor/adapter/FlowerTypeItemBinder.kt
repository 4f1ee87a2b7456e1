/*
 * Binds selectable flower-type filter chips. The two LiveData fields are shared with the owner: a
 * tap publishes the tapped FlowerInfo and its position, then repaints the old and new rows so only
 * the selected one is highlighted. Tapping the row that is already selected does nothing.
 * clearSelection moves the highlight back to position 0 and needs selectIndex to already hold a
 * value.
 */
package com.alnenor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.alnenor.activity.databinding.ListitemFlowerFilterBinding
import com.alnenor.entity.FlowerInfo
import com.alnenor.extension.dipToPxFloat
import com.alnenor.huawei.R
import com.alnenor.util.TrackEventHelper
import com.alnenor.view.RoundRectDrawable
import org.json.JSONObject
import tracking.ClickTracker

/**
 * selectedItem and selectIndex are passed in from outside, so their observers hear every selection
 * change made here.
 */
class FlowerTypeItemBinder(
    @JvmField val selectedItem: MutableLiveData<FlowerInfo>,
    @JvmField val selectIndex: MutableLiveData<Int>
) : ItemViewBinder<FlowerInfo, FlowerTypeItemBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: FlowerInfo) {
        (holder.itemView as TextView).apply {
            text = item.name
            // A row is highlighted only when its current adapter position equals selectIndex. A
            // null selectIndex leaves every row unhighlighted.
            if (selectIndex.value == null || selectIndex.value != holder.bindingAdapterPosition) {
                setBackgroundResource(R.drawable.bg_flower_filter_item)
                setTextColor(context.getColor(R.color.text33))
            } else {
                background = RoundRectDrawable(
                    dipToPxFloat(5f, context),
                    context.getColor(R.color.flower_map_filter_item_select_bg)
                )
                setTextColor(context.getColor(R.color.flower_select_text))
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ListitemFlowerFilterBinding.inflate(inflater, parent, false)
        val viewHolder = ViewHolder(binding)

        viewHolder.binding.root.setOnClickListener {
            ClickTracker.trackViewClick(it)
            // -1 is RecyclerView.NO_POSITION, returned while the holder is not bound to a valid
            // position, so the tap is dropped.
            if (viewHolder.bindingAdapterPosition == -1) return@setOnClickListener
            // 不重复点击
            if (selectIndex.value == null || selectIndex.value != viewHolder.bindingAdapterPosition) {
                // selectedItem is set before selectIndex, so an observer of selectIndex can
                // already read the new item.
                val item = (adapterItems[viewHolder.bindingAdapterPosition] as FlowerInfo).apply {
                    selectedItem.value = this
                }
                // selectIndex may still be null here when no row has been selected yet.
                val previousSelectIndex = selectIndex.value
                selectIndex.value = viewHolder.bindingAdapterPosition
                // Both rows are repainted: the old one loses its highlight and the new one gains
                // it. On the first selection only the new row is repainted.
                if (previousSelectIndex != null) adapter.notifyItemChanged(previousSelectIndex)
                adapter.notifyItemChanged(selectIndex.value!!)
                TrackEventHelper.trackEventJson(
                    "flower_map_species_click",
                    JSONObject().apply {
                        put("name", item.name)
                        // The tracked position is 1-based, so the third chip (index 2) is reported
                        // as 3.
                        put("position", selectIndex.value!! + 1)
                    }
                )
            }
        }

        return viewHolder
    }

    fun clearSelection() {
        // The !! throws if selectIndex was never set, so this assumes a selection already exists.
        val previousSelectIndex = selectIndex.value!!
        selectIndex.value = 0
        // Notification failures are caught and printed, so a clear during layout does not crash
        // the caller.
        try {
            adapter.notifyItemChanged(previousSelectIndex)
            adapter.notifyItemChanged(selectIndex.value!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class ViewHolder(val binding: ListitemFlowerFilterBinding) : RecyclerView.ViewHolder(binding.root)
}
