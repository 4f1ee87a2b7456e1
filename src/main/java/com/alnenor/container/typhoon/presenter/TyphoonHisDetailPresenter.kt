/*
 * Runs the history-typhoon sheet. It shows a vertical list fed by updateList and a year filter
 * dialog whose choices go to the activity-scoped TyphoonViewModel. It also shows how many history
 * items are chosen for the map, and a membership entry that only non-members see. The caller
 * pushes in the year list, the rows and the count separately.
 */
package com.alnenor.container.typhoon.presenter

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.TyphoonAnalytics
import app.typhoon.FixedHeightItem
import app.typhoon.TyphoonHistoryItem
import com.alnenor.activity.databinding.LayoutTyphoonHisDetailBinding
import com.alnenor.common.extensions.createViewModelLazy
import com.alnenor.container.typhoon.adapter.TyphoonTyphoonHisAdapter
import com.alnenor.container.typhoon.dialog.TyphoonHisChooseDialog
import com.alnenor.container.typhoon.viewmodel.TyphoonViewModel
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.extension.Density
import com.alnenor.util.UserManager
import com.alnenor.utils.ActivityUtils
import tracking.ClickTracker

/**
 * The history typhoon list of the "all typhoons" sheet: the rows by year, the year filter, the count of
 * typhoons chosen for the map, and the membership prompt (members may show 3 history typhoons at once, others 1).
 */
class TyphoonHisDetailPresenter(
    val binding: LayoutTyphoonHisDetailBinding,
    val clickListener: (TyphoonHistoryItem) -> Unit
) {
    private val context = binding.root.context
    /**
     * Resolved from the activity's ViewModelStore, so this is the same TyphoonViewModel the map
     * presenter uses.
     */
    private val viewModel: TyphoonViewModel by binding.root.createViewModelLazy(TyphoonViewModel::class, {
        (ActivityUtils.getActivityFromView(binding.root) as FragmentActivity).viewModelStore
    }, null)
    private val adapter = TyphoonTyphoonHisAdapter(context, clickListener)
    /**
     * Picking a year calls selectYear, and picking all years calls selectAllYear.
     */
    private val yearDialog = TyphoonHisChooseDialog(context, { viewModel.selectYear(it) }, { viewModel.selectAllYear() })

    init {
        binding.hisDetailRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.hisDetailRecyclerView.adapter = adapter
        binding.selectLayout.root.setOnClickListener {
            ClickTracker.trackClick(it)
            TyphoonAnalytics.logTimeFilterShow()
            yearDialog.show()
            // Only a stored year above 0 is preselected, after the dialog is shown; null, 0 or
            // less leaves the dialog's default.
            viewModel.selectYear.value?.takeIf { year -> year > 0 }?.let { year -> yearDialog.setCurrentTime(year) }
        }
        binding.llVip.setOnClickListener {
            ClickTracker.trackClick(it)
            VipCenterHelper.startVipCenter(context, "typhoon_history")
        }
    }

    /** The years the filter offers, newest first. */
    fun updateYearList(list: List<TyphoonHistoryItem>?) {
        // Drops years that are missing or not numeric and merges duplicates, so ["2023", "2021",
        // "2023", "x"] gives [2023, 2021].
        yearDialog.initYearList = list.orEmpty().mapNotNull { it.year?.toIntOrNull() }.distinct().sortedDescending()
    }

    fun updateList(scrollToTop: Boolean, list: List<TyphoonHistoryItem>?) {
        // An 80 dp fixed-height item is always appended, so even an empty list has one row and
        // there is space below the last typhoon.
        adapter.setData(list.orEmpty() + FixedHeightItem(Density.dpToPxInt(80).toInt()))
        if (scrollToTop) binding.hisDetailRecyclerView.scrollToPosition(0)
    }

    fun updateCountLayout(list: List<TyphoonHistoryItem>?) {
        // Counts only items that are both selected and history items.
        val count = list.orEmpty().count { it.selected && it.history }
        binding.countLayout.tvCount.text = count.toString()
        val isMember = UserManager.getInstance().isVipOrSvip
        // Both membership views are hidden for VIP or SVIP users.
        binding.llVip.isVisible = !isMember
        binding.viewVipBack.isVisible = !isMember
    }
}
