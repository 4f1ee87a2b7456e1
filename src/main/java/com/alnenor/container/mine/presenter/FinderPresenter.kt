/*
 * Shows a grid of life-entrance tiles four to a row and lets the user toggle between the first
 * four tiles and the full list. The grid is set up once in init, and a click on the "more" row
 * goes to handleMoreClick. allItems holds the latest data, and visibleItems holds the slice
 * derived from it and the expanded flag through currentVisibleItems. Both handleMoreClick and
 * updateEntrances push that slice into FinderAdapter and then report the shown tiles to
 * ToolboxTrack. Each report carries 1-based positions, titles and labels.
 */
package com.alnenor.container.mine.presenter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alnenor.activity.databinding.LayoutMineFindBinding
import com.alnenor.container.mine.adapter.FinderAdapter
import com.alnenor.entity.LifeEntranceInfo
import com.alnenor.entity.LifeEntranceResp
import com.alnenor.extension.dpToPx
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import com.alnenor.view.GridSpacingItemDecoration
import analytics.ToolboxTrack
import app.resource.ResourceHelper
import tracking.ClickTracker

/**
 * 发现
 *
 */
class FinderPresenter(
    val binding: LayoutMineFindBinding,
    val context: Context = binding.root.context
) {
    /**
     * While true, only the first four tiles are shown. It starts true, so new data first appears
     * cut to four.
     */
    private var expanded = true

    private val adapter = FinderAdapter(context)

    /**
     * Latest entrance list from updateEntrances; null until data arrives or when the response has
     * no data.
     */
    private var allItems: List<LifeEntranceInfo>? = null
    private var visibleItems: List<LifeEntranceInfo>? = null

    /** The first four entries (all when there are fewer) while [expanded], otherwise all. */
    private fun currentVisibleItems(): List<LifeEntranceInfo>? =
        if (expanded) allItems?.take(4) else allItems

    /**
     * Four columns with 12dp spacing. Nested scrolling is off, so the grid scrolls with its
     * parent.
     */
    init {
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                12.dpToPx(context).toInt(),
                false,
                false
            )
        )
        binding.recyclerView.adapter = adapter

        binding.llViewMore.setOnClickListener(this::handleMoreClick)
    }

    /**
     * Flips between four and all tiles, swaps the label and arrow, and tells the adapter about the
     * change. It then reports the tiles now shown.
     */
    private fun handleMoreClick(it: View) {
        ClickTracker.trackClickEvent(it)
        expanded = !expanded
        if (expanded) {
            binding.tvMore.text = ResourceHelper.getString(R.string.view_more)
            binding.ivMore.setImageResource(R.drawable.path_arrow_down)
        } else {
            binding.tvMore.text = ResourceHelper.getString(R.string.mine_find_close)
            binding.ivMore.setImageResource(R.drawable.path_arrow_up)
        }
        // Reports true when the full list has just opened.
        ToolboxTrack.trackToolboxToggle(!expanded)
        val visibleData = currentVisibleItems()

        visibleItems = visibleData
        // Clears the exposure flag on every tile beyond the fourth on each toggle.
        allItems?.forEachIndexed { index, lifeEntranceInfo ->
            if (index >= 4) {
                lifeEntranceInfo.exposure = false
            }
        }

        visibleItems?.let {
            adapter.setData(it)
        }
        // Rows from position 4 onward are inserted or removed. For example, with 10 entries,
        // opening the full list inserts 6 rows at position 4. Any exception here, including from
        // tracking, is only printed.
        try {
            if (!expanded) {
                adapter.notifyItemRangeInserted(4, allItems?.size.orZero() - 4)
            } else {
                adapter.notifyItemRangeRemoved(4, allItems?.size.orZero() - 4)
            }
            // Builds 1-based position strings, so three tiles give "1", "2", "3".
            val indexArray = visibleData?.mapIndexed { index, lifeEntranceInfo ->
                (index + 1).toString()
            } ?: emptyList<String>()
            val nameArray =
                visibleData?.map { it.title } ?: emptyList<String>()
            val labelArray =
                visibleData?.map {
                    if (it.useRecent) {
                        ResourceHelper.getString(R.string.tools_use_recent)
                    } else {
                        (it.badge)
                    }
                }
                    ?: emptyList()
            ToolboxTrack.trackToolboxShow(
                indexArray,
                nameArray,
                labelArray
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * Replaces the data only when the list of titles differs from the current one. Identical
     * titles, or null on both sides, skip rebinding and tracking entirely.
     */
    fun updateEntrances(resp: LifeEntranceResp<LifeEntranceInfo>?) {
        val oldData = allItems?.map { it.title }
        val newData = resp?.data?.map { it.title }

        if (oldData == newData) {
            return
        }
        allItems = resp?.data

        visibleItems = currentVisibleItems()

        visibleItems?.let {
            adapter.setData(it)
        }
        val indexArray = visibleItems?.mapIndexed { index, lifeEntranceInfo ->
            (index + 1).toString()
        } ?: emptyList()
        val nameArray = visibleItems?.map { it.title } ?: emptyList()
        val labelArray = visibleItems?.map {
            if (it.useRecent) {
                ResourceHelper.getString(R.string.tools_use_recent)
            } else {
                (it.badge)
            }
        } ?: emptyList()
        ToolboxTrack.trackToolboxShow(indexArray, nameArray, labelArray)
    }
}
