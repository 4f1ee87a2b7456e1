/*
 * Runs the typhoon detail screen by putting the launch arguments into the activity-scoped
 * TyphoonViewModel and then sending each of its LiveData and flow updates to presenters that share
 * one view binding. Those presenters draw the map, the bottom pager, the loading states, the
 * layers, the legend and the history dialog. viewCreated must create every presenter before it
 * registers the observers and calls initData, so that the first result finds its receivers ready.
 * Live typhoons are requested only when the device location has coordinates. The forecast-model
 * dialog is created once and reused, and its callbacks redraw the map and the bottom list for the
 * chosen model.
 */
package com.alnenor.container.typhoon.fragment

import android.os.Bundle
import android.view.View
import analytics.TyphoonAnalytics
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.alnenor.activity.databinding.FragmentTyphoonDetailBinding
import com.alnenor.container.commonactivities.CommonActivitiesHelper
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.container.typhoon.dialog.TyphoonChooseModelDialog
import com.alnenor.container.typhoon.presenter.TyphoonDetailBottomPresenter
import com.alnenor.container.typhoon.presenter.TyphoonDetailMapPresenter
import com.alnenor.container.typhoon.presenter.TyphoonDetailPresenter
import com.alnenor.container.typhoon.presenter.TyphoonDetailTitlePresenter
import com.alnenor.container.typhoon.presenter.TyphoonHisDialogPresenter
import com.alnenor.container.typhoon.presenter.TyphoonLayerPresenter
import com.alnenor.container.typhoon.presenter.TyphoonLegendPresenter
import com.alnenor.container.typhoon.presenter.TyphoonLoadingPresenter
import com.alnenor.container.typhoon.viewmodel.TyphoonPathModel
import com.alnenor.container.typhoon.viewmodel.TyphoonViewModel
import com.alnenor.entity.TaskParamBean
import com.alnenor.extension.toIntOrZero
import com.alnenor.extension.toLongOrZero
import com.alnenor.framework.fragment.LazyViewBindingFragment
import com.alnenor.huawei.R
import com.alnenor.util.LocationClient
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TyphoonDetailFragment() : LazyViewBindingFragment<FragmentTyphoonDetailBinding>() {

    private var loadingPresenter: TyphoonLoadingPresenter? = null

    private var layerPresenter: TyphoonLayerPresenter? = null

    private var bottomPresenter: TyphoonDetailBottomPresenter? = null

    private var mapPresenter: TyphoonDetailMapPresenter? = null



    private var titlePresenter: TyphoonDetailTitlePresenter? = null

    private var detailPresenter: TyphoonDetailPresenter? = null

    private var hisPresenter: TyphoonHisDialogPresenter? = null

    private var legendPresenter: TyphoonLegendPresenter? = null

    /**
     * Scoped to the host activity, so selectTyphoonId, the chosen models and the lists are shared
     * with other fragments of the same activity.
     */
    internal val viewModel: TyphoonViewModel by activityViewModels()

    /**
     * Set only in initTaskParams, from the arguments, and stays false when the flag or the
     * arguments are absent.
     */
    private var isBelongToActivitiesTask: Boolean = false

    private var commonActivitiesHelper: CommonActivitiesHelper? = null

    private var taskParamBean: TaskParamBean? = null

    /**
     * Created by the first showTyphoonModelDialog call and reused after that; onUserLogin reaches
     * it only once it exists.
     */
    private var modelDialog: TyphoonChooseModelDialog? = null

    override fun resLayoutId(): Int {
        return R.layout.fragment_typhoon_detail
    }

    override fun viewCreated(savedInstanceState: Bundle?) {
        // Without a binding nothing is set up, so every presenter stays null and the safe calls
        // below do nothing.
        val binding = binding ?: return
        viewModel.selectTyphoonId = arguments?.getString("typhoon_id")
        viewModel.fromPage = arguments?.getString("typhoon_page")
        initTaskParams()
        titlePresenter = TyphoonDetailTitlePresenter(binding)
        mapPresenter = TyphoonDetailMapPresenter(binding = binding, savedInstanceState = savedInstanceState)
        bottomPresenter = TyphoonDetailBottomPresenter(binding = binding)
        detailPresenter = TyphoonDetailPresenter(binding = binding)
        layerPresenter = TyphoonLayerPresenter(binding = binding)
        hisPresenter = TyphoonHisDialogPresenter(binding = binding)
        legendPresenter = TyphoonLegendPresenter(binding = binding)
        // The first and last callbacks both emit true to showHistoryMenu, while the middle one
        // retries the request through initData.
        loadingPresenter = TyphoonLoadingPresenter(binding.loadingLayout, { showLiveTyphoon() }, { initData() }) { viewModel.showHistoryMenu.tryEmit(true) }
        initObserver()
        initFlow()
        initData()
    }

    /**
     * Redraws the current list with isRefresh true and no animation. The pair returned by the map
     * is passed on in the same positions as the selected point and typhoon id in the dialog
     * callback, with model 1 when no model is given.
     */
    private fun changeModel(model: Int = 1) {
        val result = viewModel.typhoonListLiveData.value
        val selectResult = mapPresenter?.showLiveTyphoon(result, true, false, viewModel.selectTyphoonId, model)
        bottomPresenter?.setTyphoonList(result, true, selectResult?.first, selectResult?.second, model)
    }

    /**
     * Clears the error and empty states before requesting. If there is no location or it has no
     * latLng, no request is made and neither state is shown.
     */
    private fun initData() {
        loadingPresenter?.showErrorState(false)
        loadingPresenter?.showEmptyState(false)
        val currentLocation = LocationClient.getInstance().currentLocation
        currentLocation?.latLng?.let {
            viewModel.requestTyphoon(it)
        }
    }

    /**
     * These observers are bound to the fragment's own lifecycle rather than viewLifecycleOwner.
     */
    private fun initObserver() {
        // The typhoon is removed from both the map and the bottom list so the two views keep the
        // same set.
        viewModel.currentRemoveTyphoon.observe(this) { id ->
            mapPresenter?.removeTyphoonTyPath(id)
            bottomPresenter?.removeTyphoonById(id)
        }
        viewModel.addHisTyphoonDetail.observe(this) {
            mapPresenter?.showTyphoonPath(it.typhoon, false, true)
            bottomPresenter?.showHistoryTyphoon(it)
        }

        viewModel.addLiveTyphoon.observe(this) {
            mapPresenter?.showTyphoonPath(it, false, false)
            loadingPresenter?.hideAllStates()
            bottomPresenter?.addTyphoon(it)
        }

        // Asks for details of the history typhoons; they come back through addHisTyphoonDetail,
        // which is handled above.
        viewModel.addHisTyphoon.observe(this) {
            loadingPresenter?.hideAllStates()
            viewModel.requestTyphoonHistory(it)
            bottomPresenter?.addHistoryTyphoons(it)
        }

        // Only true is acted on; false leaves the screen as it is.
        viewModel.typhoonError.observe(this) {
            if (it) {
                layerPresenter?.hideAllLayers()
                loadingPresenter?.showErrorState(it)
                bottomPresenter?.hideTyphoonPanel()
                TyphoonAnalytics.logTyphoonView(viewModel.fromPage ?: "", "failed")
            }
        }

        // Shows the live state when a list is already loaded, and otherwise the empty state.
        viewModel.showEmptyTyphoon.observe(this) {
            val temp = viewModel.typhoonListLiveData.value
            if (!temp.isNullOrEmpty()) {
                loadingPresenter?.showLiveState(true)
            } else {
                loadingPresenter?.showEmptyState(true)
            }
        }

        // A null or empty list hides the layers and the panel, shows the empty state, logs
        // "inactive" and stops before any drawing.
        viewModel.typhoonListLiveData.observe(this) {
            if (it.isNullOrEmpty()) {
                layerPresenter?.hideAllLayers()
                loadingPresenter?.showErrorState(false)
                loadingPresenter?.showEmptyState(true)
                bottomPresenter?.hideTyphoonPanel()
                TyphoonAnalytics.logTyphoonView(viewModel.fromPage ?: "", "inactive")
                return@observe
            }
            viewModel.initLayer()
            // The first draw animates and is not a refresh, unlike changeModel, which refreshes
            // without animation.
            val selectResult = mapPresenter?.showLiveTyphoon(it, isRefresh = false, isAnimation = true, lastSelectedTyphoon = viewModel.selectTyphoonId)
            bottomPresenter?.setTyphoonList(it, false, selectResult?.first, selectResult?.second)
            TyphoonAnalytics.logTyphoonView(viewModel.fromPage ?: "", "active")
        }

        viewModel.showChooseTyphoonModel.observe(this) {
            if (it) {
                showTyphoonModelDialog(global = true)
                TyphoonAnalytics.logModelSetPageLoad(true)

            }
        }

        viewModel.showChooseTyphoonPathLiveData.observe(this) {
            // Any value other than false opens the dialog, including null if the type allows it.
            if (it != false) {
                val vp2 = binding?.bottomLayout?.viewPager2
                // Uses the pager's current page, or 0 when the pager is missing, to find the
                // typhoon on screen.
                val currentItem = vp2?.currentItem.toIntOrZero()
                val currentTyphoon = viewModel.currentDisplayData?.getOrNull(currentItem)?.typhoon
                val forecastPaths = currentTyphoon?.forecastPaths
                // The model stored for this typhoon id, defaulting to 1 when none has been chosen.
                val currentModel = viewModel.currentModel.getOrDefault(currentTyphoon?.id ?: "", 1).toInt()
                val models = mutableListOf<Int>()
                // only models whose forecast reaches beyond the latest observed point
                val latestTimeFrame = currentTyphoon?.historyPoints?.maxByOrNull { it.time }?.timeInSec.toLongOrZero()
                forecastPaths?.forEach {
                    if (it.points.maxByOrNull { it.time }?.timeInSec.toLongOrZero() > latestTimeFrame) {
                        models.add(TyphoonPathModel.modelIdOf(it.source))
                    }
                }
                showTyphoonModelDialog(false, currentModel,models)
                TyphoonAnalytics.logTimelineTypeClick("model")

            }
        }

        // Keeps the map and the bottom pager in step, with each selection made in one view
        // mirrored in the other.
        viewModel.selectPointFromMap.observe(this) {
            it?.let { bottomPresenter?.onMapPointSelected(it) }
        }

        viewModel.selectTyphoonFromViewPager.observe(this) {
            it?.let { mapPresenter?.selectPoint(it.first, it.second) }
        }

        viewModel.selectTyphoonPointLiveData.observe(this) {
            // A missing name is passed as the empty id.
            it?.point?.let { p ->
                mapPresenter?.selectPoint(it?.name ?: "", p)
            }
        }

        viewModel.selectTyphoonFromMap.observe(this) {
            bottomPresenter?.selectTyphoonById(it)
        }

        // Collected in the fragment's lifecycleScope, so it keeps running until the fragment
        // itself is destroyed.
        viewModel.showHistoryMenu.onEach {
            hisPresenter?.setDialogVisible(it)
        }.launchIn(lifecycleScope)
    }

    private fun initFlow() {
        // Collected in the view lifecycle scope, so it stops when the view is destroyed and
        // restarts with the next viewCreated.
        viewModel.layer.onEach {
            layerPresenter?.selectLayer(it)
        }.launchIn(viewLifecycleOwner.lifecycle.coroutineScope)
    }

    private fun showLiveTyphoon() {
        viewModel.showHistoryMenu.tryEmit(true)
    }

    private fun initTaskParams() {
        // Defaults to false when there are no arguments.
        isBelongToActivitiesTask = arguments?.getBoolean("common_activities_task", false) ?: false
        taskParamBean = arguments?.getParcelable("common_activities_task_info")
        if (isBelongToActivitiesTask) {
            commonActivitiesHelper = CommonActivitiesHelper(requireContext(), binding?.activities, taskParamBean, isBelongToActivitiesTask)
            commonActivitiesHelper?.loadTaskList(12, taskParamBean?.taskName)
        }
    }

    override fun bind(view: View): FragmentTyphoonDetailBinding {
        return FragmentTyphoonDetailBinding.bind(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the task countdown and releases the map when the fragment is destroyed, not just
        // its view.
        commonActivitiesHelper?.cancelCountDown()
        mapPresenter?.destroy()
    }

    /**
     * While the map progress view is visible, the current zoom level is emitted again to layer, so
     * the initFlow collector selects a layer again.
     */
    override fun onUserLogin(login: Boolean) {
        super.onUserLogin(login)
        viewModel.userInfoChange(login)
        modelDialog?.userinfoChange()
        binding?.mapProgress?.let {
            if (it.visibility == View.VISIBLE) {
                viewModel.layer.tryEmit(MapDataService.getInstance().currentZoomLevel)
            }
        }
    }

    /**
     * Builds the dialog on the first call only. The first callback redraws with model 1. The
     * second callback redraws everything when useGlobalModel is set, then updates the typhoon at
     * selectPosition: it stores its last history point, saves the model, selects that point on the
     * map and refreshes the bottom list.
     */
    private fun showTyphoonModelDialog(global: Boolean = false, selectModel: Int = 1, models: List<Int> = emptyList()) {
        try {
            if (modelDialog == null) {
                modelDialog = TyphoonChooseModelDialog(
                    requireContext(),
                    { changeModel() },
                    { model, useGlobalModel ->
                        if (useGlobalModel)
                            changeModel(model)
                        val selectedTyphoon = viewModel.currentDisplayData?.getOrNull(viewModel.selectPosition)?.typhoon
                        val typhoonId = selectedTyphoon?.id
                        val selectPoint = selectedTyphoon?.historyPoints?.lastOrNull()
                        selectPoint?.let { p ->
                            viewModel.selectPoint[typhoonId ?: ""] = p
                        }
                        viewModel.updateChooseModel(typhoonId ?: "", model)
                        selectPoint?.let {
                            mapPresenter?.selectPoint(typhoonId ?: "", it)
                        }
                        bottomPresenter?.setTyphoonList(
                            viewModel.typhoonListLiveData.value,
                            true,
                            selectPoint,
                            typhoonId,
                            model
                        )
                    }
                ) {
                    // Both triggers are reset to false on close, so setting either one to true
                    // again reopens the dialog.
                    viewModel.showChooseTyphoonModel.value = false
                    viewModel.showChooseTyphoonPathLiveData.value = false
                }
            }
            // Each call passes the current scope, the selected model and the allowed models to the
            // same dialog instance.
            modelDialog?.showGlobal(global, selectModel, models)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

}
