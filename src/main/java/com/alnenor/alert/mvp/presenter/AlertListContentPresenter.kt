/*
 * Binds an AlertListHolder to a RecyclerView of current alerts: each alert is wrapped in an
 * AlertItemModel, sorted newest first and handed to AlertAdapterV2 behind a leading
 * EmptyAlertState entry. Each bind also replaces the scroll listener, which reports the list's
 * offset and scrollable range to the caller. Tapping an item opens AlertActivity for that alert.
 */
package com.alnenor.alert.mvp.presenter

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recycler.ViewBinder
import app.resource.ResourceHelper
import app.weather.alert.AlertItemModel
import app.weather.alert.AlertListHolder
import app.weather.alert.EmptyAlertState
import com.alnenor.activity.databinding.LayoutAlertListContentBinding
import com.alnenor.alert.adapter.AlertAdapterV2
import com.alnenor.container.alert.AlertActivity
import com.alnenor.huawei.R

class AlertListContentPresenter(
    view: ConstraintLayout,
    val context: Context = view.context,
    val scrollListener: (Int, Int, Int) -> Unit
) : ViewBinder<ConstraintLayout, AlertListHolder>(view) {

    private val binding = LayoutAlertListContentBinding.bind(view)
    private val adapter = AlertAdapterV2(context) { item -> openAlertDetail(item) }
    /**
     * Kept so the next bind can detach the listener it attached, leaving one listener per
     * RecyclerView however often bind runs.
     */
    private var onScroll: RecyclerView.OnScrollListener? = null

    override fun bind(model: AlertListHolder) {
        binding.recyclerView.isNestedScrollingEnabled = true
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        val alerts = model.alerts?.map { AlertItemModel(it, "current_list") }
        // With null alerts the adapter keeps its previous data; an empty list still yields a
        // single EmptyAlertState entry.
        alerts?.toList()?.let { list ->
            val data = mutableListOf<Any>().apply {
                add(EmptyAlertState())
                // Newest alerts first
                addAll(list.sortedByDescending { it.content.publishTime })
            }
            adapter.setData(data)
        }

        onScroll?.let { binding.recyclerView.removeOnScrollListener(it) }
        onScroll = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Reports list index 0, the current offset and the largest reachable offset; for
                // example, a range of 2000 minus a height of 800 gives 1200.
                scrollListener.invoke(
                    0,
                    recyclerView.computeVerticalScrollOffset(),
                    binding.recyclerView.computeVerticalScrollRange() - binding.recyclerView.height
                )
            }
        }.also { binding.recyclerView.addOnScrollListener(it) }
    }

    /**
     * Open alert detail.
     */
    private fun openAlertDetail(item: AlertItemModel) {
        AlertActivity.start(
            context,
            item.content,
            "alert_list",
            ResourceHelper.getString(R.string.alert_detail_current)
        )
    }
}
