/*
 * Binds Area items as single text rows in a MultiType list and reports clicks. A click publishes
 * the clicked Area to the shared selectedItem LiveData for observers and sends a tracking event
 * with the area's name and its one-based position. The listener is attached once per holder when
 * it is created, so it reads the holder's position at click time instead of capturing an item.
 */
package com.alnenor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.alnenor.activity.databinding.ListitemFlowerFilterBinding
import com.alnenor.entity.Area
import com.alnenor.util.TrackEventHelper
import org.json.JSONObject
import tracking.ClickTracker

class FlowerAreaItemBinder(
    val selectedItem: MutableLiveData<Area>
) : ItemViewBinder<Area, FlowerAreaItemBinder.ViewHolder>() {

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: Area
    ) {
        (holder.itemView as TextView).text = item.name
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val binding = ListitemFlowerFilterBinding.inflate(inflater, parent, false)
        val holder = ViewHolder(binding)
        holder.binding.root.setOnClickListener {
            onItemClick(holder, this, it)
        }
        return holder
    }

    class ViewHolder(val binding: ListitemFlowerFilterBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private fun onItemClick(
            holder: ViewHolder,
            binder: FlowerAreaItemBinder,
            itemView: View
        ) {
            ClickTracker.trackClick(itemView)
            // At -1 the holder has no adapter position, so the click is still tracked but selects
            // nothing.
            if (holder.bindingAdapterPosition == -1) {
                return
            }
            // adapterItems holds the whole list, and the cast expects an Area at this position.
            val item = binder.adapterItems[holder.bindingAdapterPosition] as Area
            // setValue runs on the main thread here, because click listeners are called on it.
            binder.selectedItem.value = item
            val json = JSONObject()
            json.put("name", item.name)
            // The event position is one-based, so the first row reports 1.
            json.put("position", holder.bindingAdapterPosition + 1)
            TrackEventHelper.trackEventJson("flower_map_zone_click", json)
        }
    }
}
