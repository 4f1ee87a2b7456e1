/*
 * Ride weather screen that connects two presenters to an activity-scoped RideWeatherViewModel.
 * onViewCreated binds the title bar, creates and prepares the map, sets up the location views,
 * registers observers and then seeds the start from the last known location. Start and end weather
 * and the suggestion go to the info card presenter; start and end location results go to the map
 * presenter. A non-null start location also requests life indexes. The map presenter handles back
 * presses first and is resumed and unbound with the fragment.
 */
package com.alnenor.container.ride

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.alnenor.activity.databinding.FragmentRideWeatherBinding
import com.alnenor.container.ride.presenter.RideWeatherInfoPresenter
import com.alnenor.container.ride.presenter.RideWeatherMapPresenter
import com.alnenor.container.ride.presenter.TitleBarPresenter
import com.alnenor.container.ride.presenter.VipSyncListener
import com.alnenor.container.ride.viewmodel.RideWeatherViewModel
import com.alnenor.entity.LocationResult
import com.alnenor.entity.TaskParamBean
import com.alnenor.framework.fragment.ViewBindingFragment
import com.alnenor.service.UserCenterService
import com.alnenor.util.LocationClient
import ride.RideLocationEntity
import state.RideWeatherCardState

/**
 * 骑行天气页面: start/end cards, the ride route map with its VIP rain timeline, and the suggestion.
 */
class RideWeatherFragment : ViewBindingFragment<FragmentRideWeatherBinding>() {
    /**
     * Scoped to the hosting activity, so its LiveData values outlive this fragment's view and can
     * be shared with other fragments of that activity.
     */
    private val viewModel: RideWeatherViewModel by activityViewModels()
    /**
     * Lazy because binding exists only after the view is inflated; the first use is in
     * onViewCreated.
     */
    private val infoPresenter by lazy { RideWeatherInfoPresenter(binding) }
    private val mapPresenter by lazy { RideWeatherMapPresenter(binding) }

    override fun inflateViewBinding(): FragmentRideWeatherBinding = FragmentRideWeatherBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments count as not a task, and taskInfo is then null.
        val isTask = arguments?.getBoolean("common_activities_task", false) ?: false
        val taskInfo = arguments?.getParcelable<TaskParamBean>("common_activities_task_info")
        TitleBarPresenter(binding.titleBar) { requireActivity().onBackPressed() }.bindTitle()
        // createMap receives the saved state and runs before init and initActivities.
        mapPresenter.createMap(savedInstanceState)
        mapPresenter.init()
        mapPresenter.initActivities(isTask, taskInfo)
        infoPresenter.initLocationViews()
        initObservers()
        // Runs after initObservers, so the startLocationResult value it sets reaches the map and
        // the life-index request.
        initStartLocation()
    }

    private fun initObservers() {
        viewModel.startLocationWeather.observe(viewLifecycleOwner) { infoPresenter.render(RideWeatherCardState.StartWeather(it)) }
        viewModel.endLocationWeather.observe(viewLifecycleOwner) { infoPresenter.render(RideWeatherCardState.EndWeather(it)) }
        // A null suggestion renders as an empty string.
        viewModel.rideSuggestion.observe(viewLifecycleOwner) { infoPresenter.render(RideWeatherCardState.Suggest(it ?: "")) }
        viewModel.startLocationResult.observe(viewLifecycleOwner) {
            mapPresenter.bind(RideLocationEntity.Start(it))
            // Longitude is passed before latitude, both as strings. A null result still binds
            // Start(null) to the map but requests no indexes.
            if (it != null) viewModel.getLifeIndexColumns(it.longtitude.toString(), it.latitude.toString())
        }
        viewModel.endLocationResult.observe(viewLifecycleOwner) { mapPresenter.bind(RideLocationEntity.End(it)) }
    }

    /** The ride starts at the current location until the user picks another start. */
    private fun initStartLocation() {
        // With no last location nothing is seeded, and the start card stays empty until a start is
        // chosen.
        val location = LocationClient.getInstance().lastLocation ?: return
        val result = LocationResult.fromCLocation(location)
        infoPresenter.render(RideWeatherCardState.Location(result.detail ?: result.location ?: ""))
        viewModel.getLocation(result.getLonlatString(), RideWeatherViewModel.RIDE_START_LOCATION)
        viewModel.startLocationResult.value = result
    }

    override fun onResume() {
        super.onResume()
        mapPresenter.onResume()
    }

    override fun onUserLogin(login: Boolean) {
        super.onUserLogin(login)
        // On each login change the user info is fetched again, and VipSyncListener passes the
        // outcome to the map presenter.
        UserCenterService.getInstance().getUserInfo(false, VipSyncListener(mapPresenter))
    }

    override fun handleBackPressed(): Boolean = mapPresenter.handleBackPressed()

    override fun onDestroyView() {
        // Unbinds before super.onDestroyView while the view binding is still usable.
        mapPresenter.unBind()
        super.onDestroyView()
    }
}
