/*
 * Drives the typhoon detail bottom sheet: a ViewPager2 of typhoon cards inside a collapsible
 * BottomSheetBehavior, with the map view and progress bar shifted to follow the sheet. Adding,
 * removing or loading typhoons builds a list of TyphoonListItem, sorts it with active items first
 * and then newest timeInSec first, and hands it to the adapter. After each change the adapter
 * contents are copied into the view model's currentDisplayData. Selection state is shared with the
 * activity-scoped TyphoonViewModel through selectPosition, selectPoint, the model choice and
 * several LiveData values. lastSelectedPosition and initialSelect tie page changes to map taps.
 */
package com.alnenor.container.typhoon.presenter

import analytics.TyphoonAnalytics
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.resource.ResourceHelper
import app.typhoon.TyphoonHistoryItem
import app.typhoon.TyphoonListItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.alnenor.activity.databinding.FragmentTyphoonDetailBinding
import com.alnenor.bean.Typhoon
import com.alnenor.bean.TyphoonPoint
import com.alnenor.common.extensions.createViewModelLazy
import com.alnenor.extension.gone
import com.alnenor.common.extensions.invisible
import com.alnenor.extension.visible
import com.alnenor.container.typhoon.adapter.TyphoonDetailAdapter
import com.alnenor.container.typhoon.viewmodel.TyphoonModelType
import com.alnenor.container.typhoon.viewmodel.TyphoonViewModel
import com.alnenor.extension.dip
import com.alnenor.extension.dp
import com.alnenor.extension.nullToFalse
import com.alnenor.extension.nullToZero
import com.alnenor.framework.recyclerview.BaseRecycleAdapter
import com.alnenor.huawei.R
import com.alnenor.util.CRouter
import com.alnenor.util.ScreenUtils
import com.alnenor.util.isVisible
import com.alnenor.utils.ActivityUtils
import com.alnenor.utils.AppLog
import com.alnenor.utils.ToastUtils2

/**
 * 台风详情底部面板展示.
 *
 */
class TyphoonDetailBottomPresenter(
    val binding: FragmentTyphoonDetailBinding,
) {
    /**
     * Stays true until the first onMapPointSelected call that finds its card; that call first
     * moves the pager to a different page so the later move to the target is a real page change.
     */
    var initialSelect = true
    /**
     * Taken from the root view, so every dip conversion and screen measurement here uses the
     * fragment's context.
     */
    val context: Context = binding.root.context
    /**
     * Scoped to the hosting activity's ViewModelStore, so other components of the same activity
     * see the same selection and display data.
     */
    val viewModel: TyphoonViewModel by binding.root.createViewModelLazy(
        TyphoonViewModel::class,
        {
            (ActivityUtils.getActivityFromView(binding.root) as FragmentActivity).viewModelStore
        },
        null,
    )

    /**
     * The first callback publishes a point picked inside a card to selectTyphoonPointLiveData. The
     * second callback's Boolean slides the bottom menu out when true and back in when false.
     */
    val adapter = TyphoonDetailAdapter(
        context,
        { data ->
            viewModel.selectTyphoonPointLiveData.value =
                data
        },
        { data ->
            updateBotMenuVisibility(data)
        },
    )

    /**
     * Collapsed height of the sheet in pixels; the progress bar offsets and the expanded travel
     * distance are both derived from it.
     */
    private val peekHeight: Int = 300.dp.toInt()
    /**
     * Index of the last page shown by showTyphoonDetail, or -1 when none is recorded; it decides
     * whether a page change is logged as a quick switch.
     */
    private var lastSelectedPosition = -1
    /**
     * Set only while slideOutView runs. It makes slideInView cancel the slide-out and makes a
     * second slide-out a no-op.
     */
    private var isAnimating = false

    /**
     * Listeners and the sheet behaviour are installed before any data arrives, so the first
     * setData and page selection already reach onPageSelected.
     */
    init {
        setupModelClicks()
        setupBottomSheet()
        setupViewPager()
        setupPrevNextClicks()
        setupBotMenuClicks()
    }

    /**
     * Acts only when the map has no vertical offset, which is the state hideTyphoonPanel leaves.
     * It restores the collapsed offsets from setupBottomSheet and collapses the sheet.
     */
    fun collapseSheet() {
        if (binding.mapView.translationY == 0f) {
            binding.mapView.translationY = (-20).dip(context)
            setProgressTranslation(-peekHeight.toFloat())
            (binding.bottomLayout.root.layoutParams as? androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams)?.let {
                (it.behavior as? com.google.android.material.bottomsheet.BottomSheetBehavior<*>)?.let { behavior ->
                    behavior.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }
    }

    /** Places the progress bar at [y] and its time label 42dp above it. */
    private fun setProgressTranslation(y: Float) {
        binding.mapProgress.translationY = y
        binding.mapProgressTime.translationY = y - 42.dip(context)
    }

    /**
     * 底部功能栏显示和隐藏动画
     * @param hide 为 true 时滑出隐藏，为 false 时滑入显示
     */
    private fun updateBotMenuVisibility(hide: Boolean) {
        // Both directions move 200 dip over 300 ms, so the menu slides fully below its resting
        // place before it is hidden.
        if (hide) {
            slideOutView(binding.botMenu.root, 300, 200.dip(context))
        } else {
            slideInView(binding.botMenu.root, 300, 200.dip(context))
        }
    }

    private fun setupBotMenuClicks() {
        // Logs the click and opens a fixed in-app route through CRouter using the clicked view's
        // context.
        binding.botMenu.rc1.setOnClickListener {
            TyphoonAnalytics.logColumnClick()
            CRouter.openUrl("cy://column?id=64c676a80316e4878d28ce7f", it.context)
        }
        // Emits on showHistoryMenu instead of opening anything itself; whatever collects that flow
        // shows the history list.
        binding.botMenu.rc2.setOnClickListener {
            TyphoonAnalytics.logAllListButtonClick()
            viewModel.showHistoryMenu.tryEmit(true)
        }
    }

    /**
     * Steps one page back, clamped at 0; exceptions thrown by the pager are caught and printed.
     */
    private fun setupPrevNextClicks() {
        binding.bottomLayout.ivPre.setOnClickListener {
            try {
                binding.bottomLayout.viewPager2.currentItem = (
                        binding.bottomLayout.viewPager2.currentItem - 1
                ).coerceAtLeast(0)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // Steps one page forward, clamped at the last index. For example, with 4 cards on page 3,
        // 3 + 1 = 4 is coerced to 3 and the page stays.
        binding.bottomLayout.ivNext.setOnClickListener {
            try {
                binding.bottomLayout.viewPager2.currentItem = (
                        binding.bottomLayout.viewPager2.currentItem + 1
                ).coerceAtMost(adapter.data.size.nullToZero() - 1)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Both the model label and its icon open the same path-model chooser by setting the LiveData
     * flag.
     */
    private fun setupModelClicks() {
        binding.bottomLayout.ivTransModel.setOnClickListener {
            viewModel.showChooseTyphoonPathLiveData.value = true
        }
        binding.bottomLayout.tvShowModel.setOnClickListener {
            viewModel.showChooseTyphoonPathLiveData.value = true
        }
    }

    private fun setupViewPager() {
        // Posted so the item is read after any pending page change settles. The card under the
        // current page is then removed through removeTyphoon.
        binding.bottomLayout.ivClose.setOnClickListener {
            binding.bottomLayout.viewPager2.post {
                TyphoonAnalytics.logTimelineTypeClick("close")
                val data =
                    adapter.data.getOrNull(binding.bottomLayout.viewPager2.currentItem) as? TyphoonListItem
                removeTyphoon(data)
            }
        }

        binding.bottomLayout.viewPager2.adapter = adapter
        // Keeps up to three pages on each side attached, which lets
        // findViewHolderForAdapterPosition elsewhere find nearby cards.
        binding.bottomLayout.viewPager2.offscreenPageLimit = 3
        binding.bottomLayout.bannerIndicator.setupWithViewPager2(binding.bottomLayout.viewPager2)
        binding.bottomLayout.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // A switch is logged only when a page was already recorded and the new page
                // differs. Callers set lastSelectedPosition to -1 to suppress it.
                if (lastSelectedPosition != -1 && lastSelectedPosition != position) {
                    TyphoonAnalytics.logQuickSwitch()
                }
                // The previous and next arrows are disabled and greyed at the two ends. With 3
                // cards, page 0 disables previous and page 2 disables next.
                binding.bottomLayout.ivPre.isEnabled = position > 0
                binding.bottomLayout.ivNext.isEnabled =
                    position < adapter.data.size.nullToZero() - 1
                binding.bottomLayout.ivNext.setImageResource(if (position == (adapter.data.size.nullToZero() - 1)) R.drawable.icon_next_grey else R.drawable.icon_next_black)
                binding.bottomLayout.ivPre.setImageResource(if (position == 0) R.drawable.icon_pre_grey else R.drawable.icon_pre_black)

                // The chosen page is also stored in the view model, so other components can read
                // the selection.
                viewModel.selectPosition = position
                val data = adapter.data.getOrNull(position)
                (data as? TyphoonListItem).let {
                    // Model controls are hidden for history items and shown otherwise.
                    updateModelVisibility(it?.isHistory.nullToFalse())
                }
                showTyphoonDetail(position, data as? TyphoonListItem)
            }
        },)
    }

    /**
     * Configures the sheet height, the collapsed peek and the initial offsets of the map and
     * progress bar. It then ties those offsets to the sheet's slide position.
     */
    private fun setupBottomSheet() {
        val coordinatorLayoutParams = (binding.bottomLayout.root.layoutParams as? CoordinatorLayout.LayoutParams)
        val behavior =
            coordinatorLayoutParams?.behavior as? BottomSheetBehavior<View>
        behavior?.isFitToContents = true
        behavior?.peekHeight = peekHeight

        // The sheet fills the usable screen minus the status bar and a 210 dip gap, which leaves
        // part of the map visible even when expanded.
        val bottomSheetHeight = ScreenUtils.getSafeScreenHeight(context) - ScreenUtils.getStatusBarHeight(context) - 210.dip(context).toInt()

        binding.bottomLayout.root.layoutParams?.let {
            it.height = bottomSheetHeight
            binding.bottomLayout.root.layoutParams = it
        }
        // The content area is 250 dip tall only while collapsed; the state callback below sets it
        // to 0 in every other state.
        binding.bottomLayout.llContent.layoutParams?.let {
            it.height = 250.dip(context).toInt()
            binding.bottomLayout.llContent.layoutParams = it
        }

        // Travel distance between collapsed and expanded, used to turn slideOffset (0 collapsed, 1
        // expanded) into pixels.
        val maxHeight = bottomSheetHeight - peekHeight

        // Starting offsets for the collapsed state, matching collapseSheet.
        binding.mapView.translationY = (-20).dip(context)
        setProgressTranslation(-peekHeight.toFloat())

        behavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Example: a 2100 px sheet with a 900 px peek gives maxHeight 1200. At offset 0.5,
                // translationY is -600, the map moves to -300 minus 20 dip, and the progress bar
                // moves to -900 - 600 = -1500.
                val translationY = -maxHeight * slideOffset
                AppLog.logDebug("slideOffset", "$slideOffset===$translationY")
                // The map moves half as far as the sheet, so it shifts up less than the sheet
                // rises.
                binding.mapView.translationY = translationY / 2 - 20.dip(context)
                setProgressTranslation(-peekHeight + translationY)
            }
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The control menu is hidden in both settled states. Dragging, settling and other
                // states only shrink the content area.
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        binding.bottomLayout.llContent.layoutParams?.let {
                            it.height = 0
                            binding.bottomLayout.llContent.layoutParams = it
                        }
                        binding.bottomLayout.controlMenu.gone()
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        binding.bottomLayout.llContent.layoutParams?.let {
                            it.height = 250.dip(context).toInt()
                            binding.bottomLayout.llContent.layoutParams = it
                        }
                        binding.bottomLayout.controlMenu.gone()
                    }
                    else -> {
                        binding.bottomLayout.llContent.layoutParams?.let {
                            it.height = 0
                            binding.bottomLayout.llContent.layoutParams = it
                        }
                    }
                }
            }
        },)
        // Starts collapsed, so the offsets set above match the sheet's real position.
        behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Handles a point tapped on the map. It records the point per typhoon, syncs the card's model
     * with the point's source, pages to that card, rebinds it and publishes the selection.
     */
    fun onMapPointSelected(mapSelectPoint: TyphoonPoint) {
        val taifunId = mapSelectPoint.id
        // Points without a typhoon id are ignored, because the id is the key for both selectPoint
        // and the card lookup.
        if (taifunId.isNullOrEmpty()) {
            return
        }
        viewModel.selectPoint[taifunId] = mapSelectPoint
        // A source that maps to a model type updates the card below; -1 means no source, and the
        // card keeps its model.
        val model = mapSelectPoint.source?.let { TyphoonModelType.fromSource(it) } ?: -1
        val currentSelect = adapter.data.firstOrNull {
            (it as? TyphoonListItem)?.typhoon?.id == taifunId
        } as? TyphoonListItem
        // Returns once selectPoint has been updated but before the pager changes, when no card
        // shows this typhoon.
        currentSelect ?: return

        val pos = adapter.data.indexOf(currentSelect)
        // The map point came from a different forecast model than the card shows, so the card, the
        // view model's choice and the label all switch to it.
        if (currentSelect.strength != model && model != -1) {
            currentSelect.strength = model
            viewModel.updateChooseModel(currentSelect.typhoon?.id.orEmpty(), model)
            binding.bottomLayout.tvShowModel.text =
                viewModel.modelName.getOrDefault(currentSelect.strength, "")
        }
        if (pos >= 0) {
            try {
                val samePosition = pos == lastSelectedPosition
                // On the first call the pager moves to a neighbouring page without animation. For
                // example, pos 0 moves to 1 and pos 2 moves to 0, so the later setCurrentItem(pos)
                // is a real change and fires onPageSelected. Clearing lastSelectedPosition keeps
                // that jump from being logged as a quick switch.
                if (initialSelect) {
                    lastSelectedPosition = -1
                    if (pos == 0 && adapter.data.size >= 0) {
                        binding.bottomLayout.viewPager2.setCurrentItem(pos + 1, false)
                    } else if (pos > 0) {
                        binding.bottomLayout.viewPager2.setCurrentItem(0, false)
                    }
                    initialSelect = false
                }
                // Re-selecting the page already shown also clears lastSelectedPosition, so no
                // quick switch is logged for it.
                if (samePosition) {
                    lastSelectedPosition = -1
                }
                binding.bottomLayout.viewPager2.setCurrentItem(pos, false)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // Deferred until after the page change is laid out. The visible card's holder is rebound
        // directly, and then the adapter gets a fresh copy of its list so every card refreshes.
        binding.bottomLayout.viewPager2.post {
            currentSelect.point = mapSelectPoint
            val data = adapter.data ?: return@post
            try {
                // Child 0 of a ViewPager2 is its internal RecyclerView; a ClassCastException or a
                // missing holder is caught and printed.
                val viewHolder = (
                        binding.bottomLayout.viewPager2.getChildAt(0) as RecyclerView
                        ).findViewHolderForAdapterPosition(pos)
                (
                        viewHolder as? BaseRecycleAdapter.BaseViewHolder
                        )?.presenter?.bind(data[pos])
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            currentSelect.point = mapSelectPoint
            adapter.setData(data.toList())
            // Keeps the view model's list in step with the adapter after the refresh.
            viewModel.currentDisplayData = adapter.data.filterIsInstance<TyphoonListItem>()
        }
        // Runs right away, before the posted rebind, so observers learn the selected typhoon id
        // and point.
        viewModel.selectTyphoonFromViewPager.value = Pair(currentSelect.typhoon?.id.orEmpty(), mapSelectPoint)
    }

    /**
     * Looks up the card by typhoonId and goes through the same removal path as the close button. A
     * null or empty id, or an id that matches nothing, is ignored or falls into removeTyphoon's
     * not-found branch.
     */
    fun removeTyphoonById(typhoonId: String?) {
        if (typhoonId.isNullOrEmpty()) {
            return
        }
        val data = adapter.data.firstOrNull { (it as? TyphoonListItem)?.typhoonId == typhoonId } as? TyphoonListItem
        removeTyphoon(data)
    }

    /**
     * Removes one card, then selects its left neighbour or clears the pager when the list is
     * empty. The view model is told about the removal and given the new list.
     */
    fun removeTyphoon(typhoon: TyphoonListItem?) {
        var newPosition = -1
        val data = adapter.data
        for (index in data.indices) {
            val item = data[index] as? TyphoonListItem
            // Items are matched by identity, or by typhoon id when the item has a typhoon. An
            // argument with no typhoon then matches an item whose typhoon id is null.
            if (item != null && typhoon != null &&
                (item === typhoon || (item.typhoon != null && item.typhoon?.id == typhoon.typhoon?.id))
            ) {
                newPosition = index
                break
            }
        }
        if (newPosition >= 0) {
            // When the last card is about to go, the panel is hidden and the empty state is raised
            // before the adapter changes.
            if (adapter.data.size <= 1) {
                hideTyphoonPanel()
                viewModel.showEmptyTyphoon.value = true
            }
            // 通知adapter删除数据
            try {
                adapter.remove(newPosition)
                adapter.notifyItemRemoved(newPosition)
                if (adapter.data.isNotEmpty()) {
                    // The card to the left is selected. Removing index 2 selects 1; removing index
                    // 0 selects 0, which is now the card that followed it.
                    val currentSelect = (newPosition - 1).coerceAtLeast(0)
                    val currentSelectedTyphoon = adapter.data.getOrNull(currentSelect) as? TyphoonListItem
                    // Posted so the selection happens after the removal animation has been
                    // dispatched to the RecyclerView.
                    binding.bottomLayout.viewPager2.post {
                        binding.bottomLayout.viewPager2.setCurrentItem(currentSelect, false)
                        showTyphoonDetail(currentSelect, currentSelectedTyphoon)
                    }
                } else {
                    try {
                        // With no data left, recycled and attached views are dropped so no old
                        // card stays drawn.
                        val view = binding.bottomLayout.viewPager2.getChildAt(0) as RecyclerView
                        view.recycledViewPool.clear()
                        view.layoutManager?.removeAllViews()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // Runs even when the adapter update threw, so the view model's copy still drops the
            // typhoon.
            viewModel.removeTyphoon(typhoon)
            viewModel.currentDisplayData = adapter.data.filterIsInstance<TyphoonListItem>()
        } else {
            // 数据删除异常
            try {
                // No matching card: the pager jumps to the last page and the whole adapter is
                // redrawn.
                binding.bottomLayout.viewPager2.setCurrentItem(adapter.itemCount - 1, false)
                adapter.notifyDataSetChanged()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 显示选中的台风对象
     */
    private fun showTyphoonDetail(currentSelect: Int, data: TyphoonListItem?) {
        // Updates the header and the selection for the card at currentSelect, and records it as
        // the last selected position.
        val typhoon = data?.typhoon
        if (data != null && typhoon != null) {
            // onlyType is true for active typhoons, which the analytics event receives as
            // isActiveType.
            val onlyType = !data.isHistory
            TyphoonAnalytics.logTimelineShow(isActiveType = onlyType)
            // Model type 1 is used when no model has been chosen for this typhoon id.
            val chooseModel = viewModel.currentModel.getOrDefault(typhoon.id.orEmpty(), 1) // 根据当前台风id，找到选择的模型
            viewModel.parseTyphoonId(typhoon.id.orEmpty()) // 解析台风id
            viewModel.selectTyphoonId = typhoon.id.orEmpty() // 设置当前需要绘制的台风id
            binding.bottomLayout.tvShowModel.text = viewModel.modelName.getOrDefault(chooseModel, "")
            // 更新当前选择的台风时间点
            val currentPoint: TyphoonPoint? = if (data.isHistory) {
                // 没有时间线的处理逻辑
                typhoon.hisPoints?.maxByOrNull { it.timeInSec }
            } else {
                // 有时间线
                typhoon.historyPoints?.lastOrNull()
            }
            // Publishes the point's own id, not the typhoon id as onMapPointSelected does.
            currentPoint?.let {
                viewModel.selectTyphoonFromViewPager.value = Pair(it.id.orEmpty(), it)
            }
            binding.bottomLayout.tvTyphoonName.text = data.displayName
            binding.bottomLayout.tvTyphoonStatus.text = data.statusText
            // The card keeps the point picked above, and the item-change notification redraws it.
            data.point = currentPoint
            try {
                adapter.notifyItemChanged(currentSelect)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            // History cards with no typhoon attached show their stored name and a status built
            // from the history code and count. A page that is not a TyphoonListItem returns early
            // and leaves lastSelectedPosition unchanged.
            val displayItem = adapter.data.getOrNull(currentSelect) as? TyphoonListItem ?: return
            //处理历史台风显示
            binding.bottomLayout.tvTyphoonName.text = displayItem.historyName.orEmpty()
            binding.bottomLayout.tvTyphoonStatus.text = String.format(
                ResourceHelper.getString(R.string.typhoon_in_his),
                displayItem.historyCode.orEmpty(),
                displayItem.historyCount.nullToZero().toString(),
            )
        }
        lastSelectedPosition = currentSelect
    }

    /**
     * 通过id选择台风.
     *
     * @param typhoonId
     */
    fun selectTyphoonById(typhoonId: String?) {
        // Searches the view model's display list, not the adapter. This relies on the two being
        // kept in step after every change here.
        val currentData = viewModel.currentDisplayData
        val targetPosition = currentData?.indexOfFirst { it.typhoonId == typhoonId } ?: -1
        if (targetPosition >= 0) {
            try {
                viewModel.selectPosition = targetPosition
                binding.bottomLayout.viewPager2.setCurrentItem(
                    targetPosition,
                    false,
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The 240 dip bottom margin keeps the map container clear of the collapsed sheet;
     * hideTyphoonPanel sets it back to 0.
     */
    fun showMapBelowSheet() {
        binding.bottomLayout.root.visible()
        (binding.mapContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.bottomMargin = 240.dip(context).toInt()
            binding.mapContainer.layoutParams = it
        }
    }

    /**
     * Loads typhoons with the chosen model type. If cards are already shown, or isInit is set, the
     * existing items are updated in place. Otherwise dataResource is rebuilt into new sorted
     * cards.
     */
    fun setTyphoonList(
        dataResource: List<Typhoon>?,
        isInit: Boolean = false,
        currentPoint: TyphoonPoint?,
        typhoonId: String?,
        type: Int = 1,
    ) {
        // The panel is revealed only for a non-init call that has data.
        if (!dataResource.isNullOrEmpty() && !isInit) {
            showMapBelowSheet()
        }
        // The model choice for typhoonId is stored before any card is updated.
        viewModel.updateChooseModel(typhoonId.orEmpty(), type)
        if (!viewModel.currentDisplayData.isNullOrEmpty() || isInit) {
            // In this path, the card for typhoonId gets currentPoint. Every other card moves to
            // its last history point, and that point is stored in selectPoint. All cards take the
            // new model type.
            viewModel.currentDisplayData?.forEach { item ->
                if (item.typhoon?.id == typhoonId) {
                    item.point = currentPoint
                } else {
                    item.point = item.typhoon?.historyPoints?.lastOrNull()
                    item.typhoon?.historyPoints?.lastOrNull()
                        ?.let { viewModel.selectPoint[item.typhoon?.id.orEmpty()] = it }
                }
                item.strength = type
            }
            try {
                // setData may reset the pager, so the page index is saved and restored when data
                // remains.
                val currentItem =
                    binding.bottomLayout.viewPager2.currentItem // Save the current position
                adapter.setData(viewModel.currentDisplayData.orEmpty()) // Set the new data
                if (adapter.data.isNotEmpty()) {
                    binding.bottomLayout.viewPager2.currentItem = currentItem // Update the current position
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            // In this path, each new card gets a label and active count from parseTyphoonId, along
            // with its typhoon. Only the card for typhoonId gets currentPoint; the others start at
            // their first history point.
            val data = dataResource?.map {
                val item =
                    TyphoonListItem(
                        typhoon = it,
                    )
                val results = viewModel.parseTyphoonId(it.id.orEmpty())
                item.activeCount = results?.second.nullToZero()
                item.label = results?.first.orEmpty()
                if (it.id == typhoonId) {
                    item.point = currentPoint
                } else {
                    item.point = it.historyPoints?.firstOrNull()
                    viewModel.selectPoint[it.id.orEmpty()] = it.historyPoints?.firstOrNull()
                }

                item.strength = type
                item
            }?.sortedWith(compareByDescending<TyphoonListItem> { !it.isHistory }.thenByDescending { it.timeInSec })
            data?.let { adapter.setData(it) }
            // The pager moves only when typhoonId is present in the new list; otherwise it stays
            // where setData left it.
            val index = data?.indexOfFirst { it.typhoonId == typhoonId } ?: -1
            if (index >= 0) {
                try {
                    viewModel.selectPosition = index
                    binding.bottomLayout.viewPager2.setCurrentItem(index, false)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            viewModel.currentDisplayData = adapter.data.filterIsInstance<TyphoonListItem>()
        }
        // The model label always reflects the type passed in, whichever path ran.
        binding.bottomLayout.tvShowModel.text =
            viewModel.modelName.getOrDefault(type, "")
    }

    /**
     * Slides a view up into place, decelerating as it arrives.
     */
    fun slideInView(view: View, duration: Long = 300L, distance: Float = 100f) {
        // 如果视图已经可见且没有正在执行的动画，不执行动画
        if (view.visibility == View.VISIBLE && !isAnimating) return
        // Cancelling a running slide-out also clears isAnimating, because its end action will no
        // longer run.
        view.animate().cancel()
        isAnimating = false

        // 初始状态设置
        if (view.visibility != View.VISIBLE) view.translationY = distance
        view.visibility = View.VISIBLE

        view.animate()
            .translationY(0f)
            .setDuration(duration)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    /**
     * 滑出视图
     * @param duration 动画持续时间(毫秒)
     * @param distance 向下滑动距离(像素)
     * @param onEnd 动画结束回调
     */
    fun slideOutView(view: View, duration: Long = 300L, distance: Float = 100f, onEnd: (() -> Unit)? = null) {
        // 如果视图已经不可见或正在执行动画，不执行操作
        if (view.visibility != View.VISIBLE || isAnimating) return

        isAnimating = true

        // Slides down while accelerating. The view is set to GONE only at the end, and its offset
        // stays, so a later slideInView starts from below.
        view.animate()
            .translationY(distance)
            .setDuration(duration)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction {
                // 隐藏视图，但保持位移状态
                view.visibility = View.GONE
                isAnimating = false
                onEnd?.invoke()
            }
            .start()
    }

    /**
     * 加载历史台风.
     *
     */
    fun addHistoryTyphoons(result: TyphoonHistoryItem?) {
        // Shows the panel and map margin if the sheet is not already visible.
        if (!binding.bottomLayout.root.isVisible()) {
            showMapBelowSheet()
        }
        val currentData = adapter.data
        // A new list is built from the current cards plus one history card; non-TyphoonListItem
        // entries are dropped.
        val addData = mutableListOf<TyphoonListItem>()
        currentData.forEach { item ->
            (item as? TyphoonListItem)?.let { addData.add(it) }
        }

        // A history card starts with no typhoon; showHistoryTyphoon attaches one later.
        val addModel = TyphoonListItem(
            typhoon = null,
            isHistory = true,
            isSelected = false,
        )
        addModel.historyName = result?.historyDetail?.name.orEmpty()
        addModel.historyId = result?.historyId
        addModel.activeCount = result?.count.nullToZero()
        addModel.historyCode = result?.historyDetail?.id.orEmpty()
        addModel.label = addModel.historyCode
        addModel.historyCount = result?.count.nullToZero()
        addModel.historyDetail = result?.historyDetail

        addData.add(addModel)
        // Same ordering as elsewhere, so the history card lands among the other history cards by
        // timeInSec.
        addData.sortWith(compareByDescending<TyphoonListItem> { !it.isHistory }.thenByDescending { it.timeInSec })

        // Notify adapter of new data
        adapter.setData(addData)
        viewModel.currentDisplayData = adapter.data.filterIsInstance<TyphoonListItem>()
        // Matches by the result's typhoonId. If none matches, the index is -1, and the pager call
        // below runs inside a try that prints any exception.
        val selectedIndex = addData.indexOfFirst { it.typhoonId == result?.typhoonId }

        ToastUtils2.showToast(
            String.format(
                ResourceHelper.getString(R.string.typhoon_his_select),
                result?.historyDetail?.name.orEmpty(),
            ),
        )

        try {
            binding.bottomLayout.viewPager2.setCurrentItem(selectedIndex, false)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // The history entry's model choice is stored as type 1 under its history detail id.
        viewModel.updateChooseModel(result?.historyDetail?.id.orEmpty(), 1)
        if (result != null) {
            updateModelVisibility(result.isModelVisible)
        }
    }

    /**
     * 添加需要查询的台风.
     *
     */
    fun addTyphoon(typhoon: Typhoon) {
        // Collapses the sheet and reveals the panel first, so the new card appears in the
        // collapsed layout.
        collapseSheet()
        showMapBelowSheet()
        val addData = mutableListOf<TyphoonListItem>()
        // Existing cards are copied; the new typhoon is appended, and the list is re-sorted.
        addData.addAll(adapter.data.filterIsInstance<TyphoonListItem>())

        viewModel.updateChooseModel(typhoon.id.orEmpty(), 1)
        val point = TyphoonListItem(
            typhoon = typhoon,
        )
        val results = viewModel.parseTyphoonId(typhoon.id.orEmpty())
        point.activeCount = results?.second.nullToZero()
        point.label = results?.first.orEmpty()
        // The new card starts at its typhoon's first history point with model type 1, the same
        // defaults stored in the view model just above.
        point.point = typhoon.historyPoints?.firstOrNull()
        viewModel.selectPoint[typhoon.id.orEmpty()] = typhoon.historyPoints?.firstOrNull()
        point.strength = 1
        addData.add(point)
        addData.sortWith(compareByDescending<TyphoonListItem> { !it.isHistory }.thenByDescending { it.timeInSec })

        adapter.setData(addData)
        viewModel.currentDisplayData = adapter.data.filterIsInstance<TyphoonListItem>()
        val selectedIndex = addData.indexOfFirst { it.typhoonId == typhoon.id }
        // Posted so the adapter has applied the new list before the pager moves and the header
        // updates.
        binding.root.post {
            try {
                binding.bottomLayout.viewPager2.currentItem = selectedIndex
                showTyphoonDetail(selectedIndex, point)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        updateModelVisibility(point.isHistory)
    }

    /**
     * 为 true 时隐藏模型按钮，否则显示.
     *
     * @param hide
     */
    private fun updateModelVisibility(hide: Boolean) {
        // invisible rather than gone, so the space the controls take in the layout is kept.
        if (hide) {
            binding.bottomLayout.tvShowModel.invisible()
            binding.bottomLayout.ivTransModel.invisible()
        } else {
            binding.bottomLayout.tvShowModel.visible()
            binding.bottomLayout.ivTransModel.visible()
        }
    }

    /**
     * 显示历史年份台风动画.
     *
     */
    fun showHistoryTyphoon(result: TyphoonHistoryItem?) {
        // Collapses first, then waits a frame so the history card exists and the pager can move to
        // it.
        collapseSheet()
        binding.root.post {
            val currentData = adapter.data
            // History cards are found by their historyDetailId matching the result's history
            // detail id.
            val selectedHistoryIndex =
                currentData.indexOfFirst { (it as? TyphoonListItem)?.historyDetailId == result?.historyDetail?.id }
            if (selectedHistoryIndex >= 0) {
                try {
                    binding.bottomLayout.viewPager2.setCurrentItem(selectedHistoryIndex, false)
                    val item = currentData.getOrNull(selectedHistoryIndex) as? TyphoonListItem
                        ?: return@post
                    // isSelected becomes true when the result carries no typhoon. The card then
                    // takes the result's typhoon, which may be null.
                    item.isSelected = result?.typhoon == null
                    item.typhoon = result?.typhoon
                    // The visible holder is rebound at once. notifyItemChanged then covers the
                    // case where the card is not attached.
                    val viewHolder = (binding.bottomLayout.viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(selectedHistoryIndex)
                    (viewHolder as? BaseRecycleAdapter.BaseViewHolder)?.presenter?.bind(
                        item,
                    )
                    adapter.notifyItemChanged(selectedHistoryIndex)
                    showTyphoonDetail(selectedHistoryIndex, item)
                    viewModel.currentDisplayData = adapter.data.filterIsInstance<TyphoonListItem>()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 隐藏台风时间轴.
     *
     */
    fun hideTyphoonPanel() {
        // Undoes the sheet layout: the sheet is gone, the map has no offset, the progress bar is
        // 76 dip up, and the map margin is cleared. That zero offset is what lets collapseSheet
        // run again.
        binding.bottomLayout.root.gone()
        binding.mapView.translationY = 0f
        setProgressTranslation(-76.dip(context))
        (binding.mapContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.bottomMargin = 0
            binding.mapContainer.layoutParams = it
        }
    }
}
