/*
 * Builds the scrollable detail list for one typhoon inside a bottom panel. bind turns a
 * TyphoonListItem into TyphoonState rows from history points and landfall records, plus forecast
 * points when the item is not historical, and hands them to a newly created adapter with a
 * fixed-height footer. A loading presenter shows loading, error or content depending on the item's
 * history and selection flags. The model's point field is shared state: bind uses it to pick the
 * row to scroll to and clears it afterwards, and the row click handler sets it again.
 */
package com.alnenor.container.typhoon.mvp.presenter.viewpager

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.TyphoonAnalytics
import base.ListItemModel
import app.recycler.ViewBinder
import app.typhoon.FixedHeightItem
import app.typhoon.TyphoonListItem
import app.typhoon.TyphoonState
import com.alnenor.activity.databinding.TyphoonBottomDetailLayoutBinding
import com.alnenor.bean.Typhoon
import com.alnenor.container.typhoon.adapter.TyphoonDetailItemAdapter
import com.alnenor.container.typhoon.presenter.TyphoonHisLoadingPresenter
import com.alnenor.container.typhoon.viewmodel.ForecastSourceMapper
import com.alnenor.extension.Density
import com.alnenor.extension.orZero
import com.alnenor.extension.scrollToPositionSmart
import com.alnenor.framework.recyclerview.CommonRecycleAdapter

class TyphoonBottomDetailPresenter(
    view: FrameLayout,
    val clickListener: (TyphoonState) -> Unit,
    val scrollListener: (Boolean) -> Unit
) : ViewBinder<FrameLayout, TyphoonListItem>(view) {

    private val binding = TyphoonBottomDetailLayoutBinding.bind(view)

    private val loadingPresenter = TyphoonHisLoadingPresenter(binding.loadingLayout)

    /**
     * Set by any move event and read when the touch ends, so a plain tap without movement logs no
     * timeline drag.
     */
    private var touchActive = false

    init {
        binding.loadingLayout.loadingLayoutContent.setPadding(0, 0, 0, Density.dpToPxInt(100).toInt())
        // The scroll listener is added once here, while bind sets the touch listener again on
        // every call; setOnTouchListener keeps only the latest one.
        addScrollListener(binding.recyclerView)
    }

    override fun bind(model: TyphoonListItem) {
        // Runs before the null check, so a history item whose typhoon has not arrived still shows
        // its loading state even though bind returns without building rows.
        updateLoadingState(model)
        val typhoon = model.typhoon ?: return
        val itemList = mutableListOf<TyphoonState>()
        val adapterList = mutableListOf<ListItemModel>()
        // A new adapter is created on every bind, and its click handler captures this model.
        val adapter = createAdapter(model)

        val historyItems = buildHistoryItems(typhoon, model)
        val forecastItems = buildForecastItems(typhoon, model)
        itemList.addAll(historyItems)
        // Landfall rows are merged into the history rows, which are already newest first.
        addLandInfoItems(typhoon, itemList, model)

        if (itemList.size > 1)
            // Newest first. For example, times 100, 300, 200 become 300, 200, 100. sortBy is
            // stable, so rows with equal times keep their insertion order.
            itemList.sortBy { -it.time }

        // Only the newest row gets a flag: isHistoryAvailable for historical items, isShowRadius
        // otherwise. Forecast rows are appended only in the second case.
        if (model.isHistory) {
            itemList.firstOrNull()?.isHistoryAvailable = true
        } else {
            itemList.firstOrNull()?.isShowRadius = true
            itemList.addAll(forecastItems)
        }
        if (binding.recyclerView.layoutManager == null)
            binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        // With false, the RecyclerView keeps its current views for the new adapter rather than
        // removing and recycling them first.
        binding.recyclerView.swapAdapter(adapter, false)
        if (itemList.size > 1)
            // Sorts again so the appended forecast rows take their place by time, leaving the
            // whole list newest first.
            itemList.sortBy { -it.time }
        adapterList.addAll(itemList)
        val footerPadding = Density.dipToPxInt(85, view.context).toInt()
        // The footer is not a TyphoonState, so it is skipped by the isShowTrack search and by the
        // click handler's casts. Because it comes last, row indexes in itemList match adapter
        // positions.
        adapterList.add(FixedHeightItem(footerPadding))
        val scrollPosition =
            itemList.indexOfFirst { it.isShowTrack }

        adapter.setData(adapterList)
        adapter.notifyDataSetChanged()

        // Scrolling happens only when a point was explicitly chosen. A match on model.state alone
        // highlights a row but does not move the list.
        if (scrollPosition >= 0 && model.point != null) {
            binding.recyclerView.scrollToPositionSmart(scrollPosition)
        }
        bindTouchListener()
        // Cleared so a later bind does not scroll again unless a click sets the point anew.
        model.point = null
    }

    private fun buildForecastItems(typhoon: Typhoon, model: TyphoonListItem): List<TyphoonState> {
        val forecastItems = mutableListOf<TyphoonState>()
        // Only the forecast path whose source model id equals model.strength is used. If none
        // matches, no forecast rows are added.
        val forecastPoints =
            typhoon.forecastPaths.firstOrNull { ForecastSourceMapper.mapper.toModelId(it.source) == model.strength }?.points
        forecastPoints?.forEach { fp ->
            val forwardForecastItem = TyphoonState(fp)
            forwardForecastItem.isShowForecast = false
            forwardForecastItem.isShowTrack =
                fp.timeInSec == (model.point?.timeInSec) || fp.timeInSec == (model.state?.point?.timeInSec)
            // A missing point time becomes 0, which sorts to the end of the newest-first list.
            forwardForecastItem.time = forwardForecastItem.point?.timeInSec.orZero()
            forwardForecastItem.sortOrder = model.activeCount
            forwardForecastItem.title = model.label
            forwardForecastItem.tag = model.typhoon?.name
            forwardForecastItem.id = model.typhoon?.enName
            forwardForecastItem.name = model.typhoon?.id
            forecastItems.add(forwardForecastItem)
        }
        // Sorting ascending and then reversing gives newest first. reverse also runs for zero or
        // one items, where it has no effect.
        if (forecastItems.size > 1)
            forecastItems.sortBy { it.time }
        forecastItems.reverse()
        return forecastItems
    }

    private fun updateLoadingState(model: TyphoonListItem) {
        // A history item that is not selected and has no typhoon is treated as still loading. A
        // selected history item counts as failed whether or not its typhoon is present.
        // Non-history items always show plain content.
        val hisLoading =
            model.isHistory && !model.isSelected && model.typhoon == null
        val hisLoadFail = model.isHistory && model.isSelected
        if (hisLoading) {
            loadingPresenter.showContent()
            loadingPresenter.showLoading()
        } else if (hisLoadFail) {
            loadingPresenter.showContent()
            loadingPresenter.showError()
        } else {
            loadingPresenter.showContent()
        }
    }

    private fun addLandInfoItems(
        typhoon: Typhoon,
        itemList: MutableList<TyphoonState>,
        model: TyphoonListItem
    ) {
        // Sorts the typhoon's own landInfos list in place by time, so the index used as level
        // below is each landfall's chronological rank.
        typhoon.landInfos?.let {
            if (it.size > 1)
                it.sortBy { it.time }
        }
        typhoon.landInfos?.forEachIndexed { index, landInfoEntity ->
            val typhoonListItem = TyphoonState()
            typhoonListItem.apply {
                isShowCone = true
                isShowTrack =
                    model.point?.timeInSec == landInfoEntity.pointInfo?.timeInSec || model.state?.point?.timeInSec == landInfoEntity.pointInfo?.timeInSec
                isExpanded =
                    landInfoEntity.isInsertPoint
                point = landInfoEntity.pointInfo
                landInfo = landInfoEntity
                level = index
                isFollowed = model.isHistory
                nameInfo = typhoon.nameInfoEntity
                time = landInfoEntity.time
                sortOrder = model.activeCount
                title = model.label
                tag = model.typhoon?.name
                id = model.typhoon?.enName
                name = model.typhoon?.id
                this.typhoon = model.typhoon
                historyDetail = model.historyDetail
            }
            // Looks for the last row whose time is at or after the landfall time. In the
            // newest-first list 300, 200, 100, a landfall at 200 gets pos 1 and goes ahead of the
            // 200 row, and the stable sort in bind keeps it there. If no row qualifies, it goes to
            // the front. pos is computed before the removal below.
            val pos =
                itemList.findLast { it.time >= typhoonListItem.time }?.let { itemList.indexOf(it) }
                    ?: -1
            // A landfall that is not an insert point replaces the history row with the same point
            // time instead of sitting beside it.
            if (!landInfoEntity.isInsertPoint) {
                itemList.removeIf { pointListItem -> pointListItem.time == landInfoEntity.pointInfo?.timeInSec }
            }
            if (pos >= 0) {
                itemList.add(pos, typhoonListItem)
            } else {
                itemList.add(0, typhoonListItem)
            }
        }
    }

    private fun buildHistoryItems(
        typhoon: Typhoon,
        model: TyphoonListItem
    ): MutableList<TyphoonState> {
        val pointList = mutableListOf<TyphoonState>()
        val points = typhoon.historyPoints
        points.forEachIndexed { index, point ->
            val pointState = TyphoonState(point)
            val isShowTrack =
                point.timeInSec == (model.point?.timeInSec) || point.timeInSec == (model.state?.point?.timeInSec)
            pointState.apply {
                this.isShowTrack = isShowTrack
                isShowForecast = true
                time = point.timeInSec.orZero()
                // Only the first entry of historyPoints, in its original order, is flagged
                // isLoading, before any sorting.
                isLoading = index == 0
                sortOrder = model.activeCount
                title = model.label
                tag = model.typhoon?.name
                id = model.typhoon?.enName
                name = model.typhoon?.id
                this.typhoon = model.typhoon
                isFollowed = model.isHistory
                historyDetail = model.historyDetail
                title = model.label
            }
            pointList.add(pointState)
        }
        if (pointList.size > 1)
            pointList.sortBy { it.time }
        pointList.reverse()
        return pointList
    }


    private fun addScrollListener(view: RecyclerView) {
        view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A scroll with dy of zero, such as a purely horizontal one, fires no callback.
                if (dy > 0) {
                    this@TyphoonBottomDetailPresenter.scrollListener.invoke(true)
                } else if (dy < 0) {
                    this@TyphoonBottomDetailPresenter.scrollListener.invoke(false)
                }
            }

        })
    }

    // Reports a drag on the timeline once the touch that started it ends.
    @SuppressLint("ClickableViewAccessibility")
    private fun bindTouchListener() {
        binding.recyclerView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                touchActive = true
            } else if (event.action == MotionEvent.ACTION_POINTER_UP || event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                if (touchActive) TyphoonAnalytics.logTimelineDrag()
                touchActive = false
            }
            // Returning false leaves the touch unconsumed, so the RecyclerView still scrolls and
            // delivers clicks.
            return@setOnTouchListener false
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun createAdapter(model: TyphoonListItem): TyphoonDetailItemAdapter {
        // On a row click, clears every highlighted row, marks the clicked one, stores its point in
        // the model and redraws the whole list. Storing the point lets the next bind scroll back
        // to this row.
        return TyphoonDetailItemAdapter(view.context) {
            clickListener.invoke(it)
            val adapter = binding.recyclerView.adapter as CommonRecycleAdapter
            adapter.data.filter { (it as? TyphoonState)?.isShowTrack == true }
                .forEach { (it as? TyphoonState)?.isShowTrack = false }
            model.point = it.point
            it.isShowTrack = true
            val currProvider = binding.recyclerView.adapter as CommonRecycleAdapter
            currProvider.notifyDataSetChanged()
        }
    }

}
