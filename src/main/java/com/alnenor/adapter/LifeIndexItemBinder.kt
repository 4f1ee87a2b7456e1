/*
 * Binds life-index tiles in a MultiType list. Title, icon and tag come from the item. The
 * description is looked up in ForecastDataRepo's lifeIndexCache under the current location
 * description, matched by item id. A tap opens the life-index page for that id with a page_source
 * extra and sends a click event with category and title.
 */
package com.alnenor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.alnenor.activity.databinding.ListitemLifeIndexBinding
import com.alnenor.bean.LifeIndex
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.util.CRouter
import com.alnenor.util.LocationClient
import com.alnenor.util.TrackEventHelper
import org.json.JSONObject
import tracking.ClickTracker

class LifeIndexItemBinder : ItemViewBinder<LifeIndex, LifeIndexItemBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: LifeIndex) {
        holder.binding.apply {
            tvTitle.text = item.title
            ivIndex.setImageResource(item.imageid)
            // The cache is keyed by LocationClient's current location description, so descriptions
            // follow whichever location is active at bind time.
            val lifeIndexDescription =
                ForecastDataRepo.instance.lifeIndexCache[
                    LocationClient.instance.locationDescription
                ]
            val lifeIndexInfo = lifeIndexDescription?.find { it.id == item.id }
            // With no match, tvDescribe is cleared so a recycled holder shows no text from the
            // previous item.
            tvDescribe.text = lifeIndexInfo?.desc
            tvTag.text = item.tag
            // INVISIBLE rather than GONE keeps the tag's space, so tiles with and without a tag
            // line up.
            tvTag.visibility = if (item.tag.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ListitemLifeIndexBinding.inflate(inflater, parent, false)
        return ViewHolder(binding).apply {
            // The exposure callback is set but does nothing.
            binding.exposureView.exposureListener = object : com.alnenor.framework.view.ExposureView.OnExposureListener { override fun onExposed() {
                // 曝光时不做处理
            } }

            itemView.setOnClickListener {
                ClickTracker.trackViewClick(it)
                // Ignores taps while the holder has no adapter position
                // (RecyclerView.NO_POSITION).
                if (bindingAdapterPosition == -1) return@setOnClickListener
                val lifeIndex = adapterItems[bindingAdapterPosition] as LifeIndex
                // The item is read from adapterItems at tap time, so the launched page matches the
                // row's current data.
                it.context.startActivity(
                    CRouter.lifeIndexIntent(
                        it.context,
                        lifeIndex.id
                    ).apply {
                        putExtra("page_source", "LifeIndexMainPage")
                    })
                TrackEventHelper.trackEventJson(
                    "LifeIndexMainPage_click",
                    JSONObject().apply {
                        put("category",lifeIndex.category)
                        put("title",lifeIndex.title)
                    })
            }
        }
    }

    class ViewHolder(val binding: ListitemLifeIndexBinding) : RecyclerView.ViewHolder(binding.root)

}
