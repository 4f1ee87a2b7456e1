/*
 * Shows one list row holding a horizontal RecyclerView of entrance tiles, or a row of placeholder
 * tiles while no entrances are available. onCreateViewHolder sets up the row once. In new-tools
 * mode it uses PagerGridLayoutManager(2, 4, horizontal) and a fixed 180dp height. Otherwise it
 * uses a LinearLayoutManager with spacing insets. onBindViewHolder then attaches a fresh inner
 * adapter for each item: InnerAdapter for real entrances, or FakeInnerAdapter with six shimmer
 * placeholders when the data is null or empty. isNewTools is passed down so tiles size, badge and
 * lay out to match the chosen layout manager.
 */
package com.alnenor.adapter

import analytics.EventTracker
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tracking.ClickTracker
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.drakeet.multitype.ItemViewBinder
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.activity.databinding.LayoutLifeTabEntranceBinding
import com.alnenor.activity.databinding.ListitemLifeTabEntranceBinding
import com.alnenor.activity.databinding.ListitemLifeTabEntranceFakeBinding
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.entity.Entrance
import com.alnenor.entity.LifeEntranceInfo
import com.alnenor.entity.LifeEntranceResp
import com.alnenor.extension.dpToPx
import com.alnenor.framework.recyclerview.pageggridlayoutmanager.PagerGridLayoutManager
import com.alnenor.huawei.R
import com.alnenor.util.CRouter
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.setRoundCorners
import com.alnenor.view.HorizontalScrollBarDecoration
import com.alnenor.viewmodel.LifeViewModel

class LifeTabEntranceBinder(val isNewTools: Boolean) :
    ItemViewBinder<LifeEntranceResp<Entrance>, LifeTabEntranceBinder.ViewHolder>() {

    /**
     * Read only when a placeholder adapter is created in onBindViewHolder, so changing it affects
     * rows bound afterwards, not placeholder adapters already attached.
     */
    var needAnim = true

    /**
     * Builds a new list of six empty placeholders on each call; only the count matters to
     * FakeInnerAdapter.
     */
    fun createFakeList(): List<LifeEntranceInfo.Fake> {
        val result = mutableListOf<LifeEntranceInfo.Fake>()
        for (i in 0 until 6) {
            result.add(LifeEntranceInfo.Fake())
        }
        return result
    }

    class ViewHolder(val binding: LayoutLifeTabEntranceBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Every bind replaces the inner adapter, so the inner list is rebuilt from the new item
     * instead of being diffed against the previous one.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: LifeEntranceResp<Entrance>) {
        val entrancelist = item.data

        // Without entrance data, placeholder items are shown instead
        if (entrancelist == null || entrancelist.isEmpty()) {
            holder.binding.rvEntrance.adapter = FakeInnerAdapter(createFakeList(), needAnim, isNewTools)
        } else {
            // The null and empty cases were handled above, so the data is non-null here.
            holder.binding.rvEntrance.adapter = InnerAdapter(item.data!!, isNewTools)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val holder = ViewHolder(LayoutLifeTabEntranceBinding.inflate(inflater, parent, false))


        // isNewTools is fixed per binder instance, so every row from this binder uses the same
        // layout manager.
        if (isNewTools) {
            holder.binding.rvEntrance.layoutManager = PagerGridLayoutManager(2, 4, LinearLayoutManager.HORIZONTAL)
            val rvEntrance = holder.binding.rvEntrance
            // The 180dp height is applied only when the params are MarginLayoutParams; otherwise
            // the height from the layout file stays.
            val params = rvEntrance.layoutParams as? ViewGroup.MarginLayoutParams
            if (params != null) {
                params.height = 180.dpToPx().toInt()
                rvEntrance.layoutParams = params
            }
        } else {
            holder.binding.rvEntrance.layoutManager =
                LinearLayoutManager(holder.binding.root.context, LinearLayoutManager.HORIZONTAL, false)

            holder.binding.rvEntrance.hasFixedSize()
            // The first tile gets an 11dp left inset and every tile but the last gets a 5dp right
            // gap; with three tiles, positions 0, 1 and 2 get left 11/0/0 and right 5/5/0 dp.
            holder.binding.rvEntrance.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.left = 11.dpToPx().toInt()
                    } else {
                        outRect.left = 0
                    }

                    // Relies on an adapter being attached when offsets are computed;
                    // onBindViewHolder sets one in both of its branches.
                    if (parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1) {
                        outRect.right = 0
                    } else {
                        outRect.right = 5.dpToPx().toInt()
                    }
                }
            })
        }
        // The scroll bar decoration is added in both modes, after any spacing decoration.
        holder.binding.rvEntrance.addItemDecoration(HorizontalScrollBarDecoration())



        return holder
    }

    class InnerAdapter(val data: List<Entrance>, val isNewTools: Boolean) :
        RecyclerView.Adapter<InnerAdapter.ViewHolder>() {

        class ViewHolder(val binding: ListitemLifeTabEntranceBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            /**
             * Every element must be a LifeEntranceInfo, or this cast throws.
             */
            val data = data.get(position) as LifeEntranceInfo
            /**
             * The same drawable serves while loading and on failure; the image is center-cropped
             * before the 14dp rounding so the corners apply to the cropped bounds.
             */
            Glide.with(holder.binding.root.context).load(data.avatar)
                .placeholder(R.drawable.placeholder_life_tab_entrance)
                .error(R.drawable.placeholder_life_tab_entrance)
                .transform(MultiTransformation(CenterCrop(), RoundedCorners(14.dpToPx().toInt())))
                .into(holder.binding.ivEntrance)
            holder.binding.tvEntrance.text = data.title
            /**
             * The tag shows only in new-tools mode, and useRecent takes priority over a badge; a
             * tile with both shows the recent label.
             */
            if (data.useRecent && isNewTools) {
                holder.binding.tvTag.setVisible()
                // A new background is built on each bind, with three corners rounded at 8dp and
                // the last radius passed as 0.
                holder.binding.tvTag.background = GradientDrawable().apply {
                    this.setColor(ResourceUtil.getColor(holder.binding.root.context, R.color.caiyun_green_2))
                    this.setStroke(1, ResourceUtil.getColor(holder.binding.root.context, R.color.white_withe))
                    this.setRoundCorners(8f.dpToPx(), 8f.dpToPx(), 8f.dpToPx(), 0f.dpToPx())
                }
                holder.binding.tvTag.text = ResourceUtil.getString(R.string.tools_use_recent)
            } else if (data.badge.isNotEmpty() && isNewTools) {
                holder.binding.tvTag.background =
                    GradientDrawable().apply {
                        this.setColor(
                            ResourceUtil.getColor(
                                holder.binding.root.context,
                                R.color.life_recommend_tag_color
                            )
                        )
                        this.setStroke(1, ResourceUtil.getColor(holder.binding.root.context, R.color.white_withe))
                        this.setRoundCorners(8f.dpToPx(), 8f.dpToPx(), 8f.dpToPx(), 0f.dpToPx())
                    }
                holder.binding.tvTag.setVisible()
                holder.binding.tvTag.text = data.badge
            } else {
                // Because holders are recycled, this branch must hide the tag, or a tile could
                // keep the tag of the entrance bound before it.
                holder.binding.tvTag.setInvisible()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val viewHolder = ViewHolder(ListitemLifeTabEntranceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            // In new-tools mode the tile root is stretched to fill whatever cell the grid gives
            // it.
            if (isNewTools) {
                val root = viewHolder.binding.root
                val params = root.layoutParams
                if (params != null) {
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    root.layoutParams = params
                }
            }

            // The listener is set once per holder and looks up the entrance at click time through
            // bindingAdapterPosition; NO_POSITION means the holder is no longer bound, so the
            // click is dropped after being tracked.
            viewHolder.itemView.setOnClickListener {
                ClickTracker.trackClick(it)
                if (viewHolder.bindingAdapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                val data = data[viewHolder.bindingAdapterPosition] as LifeEntranceInfo
                // Routing follows the URL prefix. "http" (which also covers "https") opens
                // AdWebviewActivity with the URL and title, and sharing is allowed only when the
                // type is "article". "cy:" goes to CRouter. Any other URL records the click
                // tracker only.
                if (data.url.startsWith("http")) {
                    EventTracker.track(data.title)
                    it.context.apply {
                        val intent = Intent(it.context, AdWebviewActivity::class.java)
                        intent.putExtra("targetUrl", data.url)
                        intent.putExtra("canShare", "article" == data.type)
                        intent.putExtra("title", data.title)
                        this.startActivity(intent)
                    }

                } else if (data.url.startsWith("cy:")) {
                    EventTracker.track(data.title)
                    CRouter.openUrl(data.url, it.context)
                }
            }
            return viewHolder
        }

        override fun getItemCount(): Int {
            return data.size
        }
    }

    /**
     * Shows placeholder tiles; the list contents are never read, only its size sets how many tiles
     * appear.
     */
    class FakeInnerAdapter(val data: List<Entrance>, private val needAnim: Boolean, val isNewTools: Boolean) :
        RecyclerView.Adapter<FakeInnerAdapter.ViewHolder>() {

        class ViewHolder(val binding: ListitemLifeTabEntranceFakeBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            /**
             * needAnim decides per bind whether the placeholder shimmers or sits static.
             */
            if (needAnim) {
                holder.binding.shimmerContainer.startShimmer()
            } else {
                holder.binding.shimmerContainer.hideShimmer()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val viewHolder = ViewHolder(ListitemLifeTabEntranceFakeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            if (isNewTools) {
                val root = viewHolder.binding.root
                val params = root.layoutParams
                if (params != null) {
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    root.layoutParams = params
                }
            }

            // The shimmer settings from LifeViewModel are applied once per holder, before any bind
            // starts or hides them.
            viewHolder.binding.shimmerContainer.setShimmer(LifeViewModel.loadingShimmer)

            return viewHolder
        }

        override fun getItemCount(): Int {
            return data.size
        }
    }
}
