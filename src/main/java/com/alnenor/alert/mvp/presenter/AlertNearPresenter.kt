/*
 * Binds an AlertListWrapper to the nearby-alert RecyclerView, keeping the incoming alert order
 * behind a leading EmptyAlertState entry, and shows an error group when there are no alerts. The
 * error action opens WeatherActivity and pushes true into AppStateFlows.vipStatusFlow. One scroll
 * listener instance lives as long as the presenter and is re-registered on each bind, reporting
 * this list as index 1, where the current-list presenter reports 0. Tapping an item opens
 * AlertActivity with the nearby title.
 */
package com.alnenor.alert.mvp.presenter

import android.content.Context
import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.AppStateFlows
import app.recycler.ViewBinder
import app.resource.ResourceHelper
import app.weather.alert.AlertItemModel
import app.weather.alert.AlertListWrapper
import app.weather.alert.EmptyAlertState
import com.alnenor.activity.WeatherActivity
import com.alnenor.activity.databinding.LayoutAlertNearContentBinding
import com.alnenor.alert.adapter.AlertAdapterV2
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.container.alert.AlertActivity
import com.alnenor.huawei.R
import tracking.ClickTracker

class AlertNearPresenter(
    view: ConstraintLayout,
    val context: Context = view.context,
    val scrollListener: (Int, Int, Int) -> Unit
) : ViewBinder<ConstraintLayout, AlertListWrapper>(view) {

    private val binding = LayoutAlertNearContentBinding.bind(view)
    private val adapter = AlertAdapterV2(context) { item -> openNearbyAlertDetail(item) }

    /**
     * Created once so that removeOnScrollListener in bind finds this same object; the third value
     * is the scroll range minus the view height, for example 1500 - 600 = 900.
     */
    private val nearScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scrollListener.invoke(
                1,
                recyclerView.computeVerticalScrollOffset(),
                binding.recyclerView.computeVerticalScrollRange() - binding.recyclerView.height
            )
        }
    }

    override fun bind(model: AlertListWrapper) {
        // The click listener is set again on every bind, so repeated binds replace it rather than
        // stacking.
        binding.tvErrorLaunchAlert.setOnClickListener { view ->
            ClickTracker.trackClick(view)
            context.startActivity(Intent(context, WeatherActivity::class.java))
            AppStateFlows.vipStatusFlow.tryEmit(true)
        }

        // Both arguments come from the same null-or-empty check on alerts.
        binding.errorGroup.applyVisibility(
            model.alerts.isNullOrEmpty(),
            model.alerts.isNullOrEmpty()
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        val alerts = model.alerts?.map { AlertItemModel(it, "nearby_list") }
        // Unlike the current list, alerts are not sorted; null alerts leave the adapter's old data
        // in place.
        alerts?.toList()?.let { list ->
            val data = mutableListOf<Any>().apply {
                add(EmptyAlertState())
                addAll(list)
            }
            adapter.setData(data)
        }

        // Removing first keeps this single instance from being added twice across binds.
        binding.recyclerView.removeOnScrollListener(nearScrollListener)
        binding.recyclerView.addOnScrollListener(nearScrollListener)
    }

    /**
     * Open nearby alert detail.
     */
    private fun openNearbyAlertDetail(item: AlertItemModel) {
        AlertActivity.start(
            context,
            item.content,
            "alert_nearby_list",
            ResourceHelper.getString(R.string.alert_detail_near_by)
        )
    }
}
