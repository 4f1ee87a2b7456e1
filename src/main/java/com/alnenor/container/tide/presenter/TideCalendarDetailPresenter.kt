/*
 * Builds a seven-column calendar grid on a RecyclerView. Construction creates the adapter and a
 * GridLayoutManager whose span lookup reads items back from that adapter, then attaches both.
 * Callers push items through setData.
 */
package com.alnenor.container.tide.presenter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.IndexHolder
import com.alnenor.container.tide.adapter.TideCalendarAdapter
import com.alnenor.framework.recyclerview.CommonRecycleAdapter
import base.ListItemModel

class TideCalendarDetailPresenter(
    val recyclerView: RecyclerView,
    val context: Context = recyclerView.getContext()
) {
    companion object {
        const val SPAN_COUNT = 7
    }

    val adapter: TideCalendarAdapter

    init {
        adapter = TideCalendarAdapter(context)
        val manager = GridLayoutManager(context, SPAN_COUNT)
        // The lookup reads adapter, which is assigned above, so the order here lets the first
        // layout already see item spans.
        manager.spanSizeLookup = createSpanSizeLookup()
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
    }

    fun setData(data: List<ListItemModel>) {
        adapter.setData(data)
    }

    fun createSpanSizeLookup(): GridLayoutManager.SpanSizeLookup {
        return object : GridLayoutManager.SpanSizeLookup() {
            // Items that carry their own span use it (at least 1); all others take one cell.
            override fun getSpanSize(position: Int): Int {
                val data =
                    ((adapter as? CommonRecycleAdapter)?.data?.get(position) as ListItemModel?)
                // Example: an IndexHolder with value 0 or -2 spans 1 cell and value 3 spans 3; a
                // null item or a non-IndexHolder spans 1.
                return ((data as? IndexHolder)?.run {
                    value.coerceAtLeast(1)
                } ?: 1)
            }
        }
    }
}
