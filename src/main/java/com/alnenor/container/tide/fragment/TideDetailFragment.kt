/*
 * Tide page for one port. An activity-scoped TideDetailViewModel, built by a factory from
 * TideDetailViewModelFactoryProvider, drives the title bar, the map, the bottom sheet and the
 * error views through LiveData. currentPortInfo is the pivot: a port from the arguments sets it
 * directly; otherwise the nearest port to the current location, or to the view model's
 * initLocation, sets it when it arrives. The map view is given resume, pause and destroy calls.
 */
package com.alnenor.container.tide.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.alnenor.activity.databinding.FragmentTideBinding
import com.alnenor.bean.tide.PortInfoEntity
import com.alnenor.container.tide.activity.TideActivity
import com.alnenor.container.tide.mvp.presenter.TideExceptionPresenter
import com.alnenor.container.tide.presenter.PortTitleBarPresenter
import com.alnenor.container.tide.presenter.TideDetailBottomSheetPresenter
import com.alnenor.container.tide.presenter.TideDetailMapPresenter
import com.alnenor.container.tide.viewmodel.TideDetailViewModel
import com.alnenor.entity.TaskParamBean
import com.alnenor.framework.fragment.ViewBindingFragment
import com.alnenor.util.LocationClient
import weather.tide.model.TideState

/**
 * The tide page: the port map, the port's tide card for the chosen day, the 15-day strip and the table of
 * daily high and low tides. Opens on the port passed in, else on the port nearest to the user.
 */
class TideDetailFragment : ViewBindingFragment<FragmentTideBinding>() {

    private val viewModel: TideDetailViewModel by activityViewModels(factoryProducer = TideDetailViewModelFactoryProvider(this))
    /**
     * Public lateinit; handleBackPressed checks isInitialized because a back press can come before
     * onViewCreated assigns it.
     */
    lateinit var tideMapPresenter: TideDetailMapPresenter
    private var bottomPresenter: TideDetailBottomSheetPresenter? = null
    private var exceptionPresenter: TideExceptionPresenter? = null

    override fun inflateViewBinding(): FragmentTideBinding = FragmentTideBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val port = arguments?.getParcelable<PortInfoEntity>(TideActivity.KEY_PORT_INFO)
        // Possibly null here; the nearest-port observer can replace it later.
        viewModel.initPortInfo = port
        val titleBarPresenter = PortTitleBarPresenter(binding.titleBar, { activity?.onBackPressed() }, TideDetailTitleBarAction(this))
        tideMapPresenter = TideDetailMapPresenter(savedInstanceState, binding)
        tideMapPresenter.setupMap()
        val bottom = TideDetailBottomSheetPresenter(binding, viewModel = viewModel)
        bottomPresenter = bottom
        // Added as an observer of the view lifecycle, so the bottom sheet presenter follows the
        // view.
        viewLifecycleOwner.lifecycle.addObserver(bottom)
        exceptionPresenter = TideExceptionPresenter(binding)
        // Activities are shown only when the task flag is true, and showActivities then receives
        // false with the task info.
        if (arguments?.getBoolean("common_activities_task", false) == true) {
            tideMapPresenter.showActivities(false, arguments?.getParcelable<TaskParamBean>("common_activities_task_info"))
        }

        viewModel.currentPortInfo.observe(viewLifecycleOwner) {
            titleBarPresenter.bindPort(it)
            tideMapPresenter.moveToCurrentPort(viewModel.allPointInfoLiveData.value)
            // The brief is reloaded only when the port's id differs from the one already loaded,
            // so setting the same port again skips the request. A null port skips the brief, but
            // getPortWeather is still called with null.
            if (it != null && it.id != viewModel.port15DaysBrief.value?.second?.portInfo?.id) {
                viewModel.getTideDaysPortBrief(it.portId)
            }
            viewModel.getPortWeather(it)
        }
        viewModel.allPointInfoLiveData.observe(viewLifecycleOwner) {
            // Null all-port info shows the error view; otherwise the map moves to the current port
            // using the loaded points.
            exceptionPresenter?.setErrorVisible(it == null)
            if (it != null) tideMapPresenter.moveToCurrentPort(it)
        }
        viewModel.nearestPortData.observe(viewLifecycleOwner) {
            // The nearest port is applied only while no port is current, so a port from the
            // arguments takes precedence. initPortInfo is set even when portInfo is null.
            if (viewModel.currentPortInfo.value == null) {
                viewModel.initPortInfo = it?.portInfo
                it?.portInfo?.let { nearest -> viewModel.currentPortInfo.value = nearest }
            }
        }
        viewModel.tideWeekCalendarData.observe(viewLifecycleOwner) {
            // A null list is bound as an empty one.
            bottom.bind(TideState.TideList(it.orEmpty()))
        }
        viewModel.port15DaysBrief.observe(viewLifecycleOwner) {
            val portTide = it?.second
            exceptionPresenter?.updateWeekTideVisibility(portTide == null)
            // The index defaults to 0 when the brief is null. PortIndexed is bound before
            // CalendarPort, and both carry the same port tide, which may be null.
            bottom.bind(TideState.PortIndexed(it?.first ?: 0, portTide))
            bottom.bind(TideState.CalendarPort(viewModel.selectCalendar, portTide))
        }
        viewModel.portWeatherInfo.observe(viewLifecycleOwner) {
            // Bound with selectCalendar as it stands when the weather arrives.
            bottom.bind(TideState.CalendarPortWeather(viewModel.selectCalendar, it))
        }

        // The requests start only after every observer is attached, so their results reach the
        // presenters.
        viewModel.getWeekTideData()
        viewModel.getAllPortInfo()
        if (port != null) {
            viewModel.currentPortInfo.value = port
        } else {
            // When there is no current location, the search falls back to the view model's
            // initLocation.
            val latLng = LocationClient.getInstance().currentLocation?.latLng ?: viewModel.initLocation
            viewModel.getNearestPortTideInfo(latLng.latitude, latLng.longitude)
        }
    }

    /**
     * The bottom sheet gets the back press first; the map's share card is dismissed only when the
     * sheet does not consume it.
     */
    override fun handleBackPressed(): Boolean =
        bottomPresenter?.handleBackPressed() == true || (this::tideMapPresenter.isInitialized && tideMapPresenter.dismissShareCard())

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onDestroyView() {
        // The map view is destroyed before super.onDestroyView, while the binding is still usable.
        binding.mapView.onDestroy()
        super.onDestroyView()
    }
}
