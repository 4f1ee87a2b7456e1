/*
 * Drives the ride weather screen's start and end location cards and its suggestion card. render
 * applies each RideWeatherCardState to the matching card. initLocationViews wires the cards'
 * location clicks and observes the location-select bus channel. A click stores its card in
 * selectedIndex and opens AddressActivity, and the observer later reads selectedIndex to route the
 * returned LocationResult to the start or end card and view model result. Clicks and picked
 * locations only take effect after initLocationViews has run.
 */
package com.alnenor.container.ride.presenter

import android.view.View
import com.alnenor.activity.AddressActivity
import com.alnenor.activity.databinding.FragmentRideWeatherBinding
import com.alnenor.common.extensions.createViewModelLazy
import com.alnenor.common.extensions.getFragmentActivity
import com.alnenor.container.ride.viewmodel.RideWeatherViewModel
import com.alnenor.entity.LocationResult
import com.alnenor.entity.weather.WeatherResultInfo
import com.alnenor.huawei.R
import com.alnenor.util.LiveEventBus
import com.alnenor.utils.ResourceUtil
import com.alnenor.view.card.RideRealTimeCard
import analytics.CyclingTracker
import tracking.ClickTracker
import state.RideWeatherCardState

class RideWeatherInfoPresenter(val binding: FragmentRideWeatherBinding) {

    // 1 = start location card, 2 = end location card
    private var selectedIndex: Int = 1

    /**
     * This is resolved on first use of viewModel, and the store provider ties it to the host
     * activity, so other users of that activity's store share it.
     */
    private val viewModelLazy = binding.root.createViewModelLazy(
        RideWeatherViewModel::class,
        RideWeatherInfoStoreProvider(binding.root),
        null
    )

    private val viewModel: RideWeatherViewModel by viewModelLazy

    fun render(viewType: RideWeatherCardState) {
        // Location states only ever update the start card, while the weather states also reset
        // each card's location icon.
        when (viewType) {
            is RideWeatherCardState.StartWeather -> {
                bindWeatherCard(viewType.value, binding.realTimeCard1)
                binding.realTimeCard1.setLocationRes(R.drawable.icon_ride_start_location)
            }

            is RideWeatherCardState.EndWeather -> {
                bindWeatherCard(viewType.value, binding.realTimeCard2)
                binding.realTimeCard2.setLocationRes(R.drawable.icon_ride_end_location)
            }

            is RideWeatherCardState.Suggest -> {
                // The suggestion text is kept on the view model as well as shown on the card.
                viewModel.suggest = viewType.value
                binding.recommendationsCard.setData(
                    R.drawable.life_index_ride,
                    ResourceUtil.getString(R.string.ride_weather_suggestion),
                    viewType.value
                )
            }

            is RideWeatherCardState.Location -> {
                binding.realTimeCard1.setLocation(viewType.value)
            }
        }
    }

    private fun bindWeatherCard(
        weatherResultInfo: WeatherResultInfo?,
        realTimeCard: RideRealTimeCard
    ) {
        // Missing weather or realtime data returns early and leaves the card showing whatever it
        // had before.
        val realtimeInfo = weatherResultInfo?.realtime ?: return
        realTimeCard.setData(realtimeInfo)
    }

    private fun onStartLocationClick(view: View) {
        ClickTracker.trackClick(view)
        launchAddressPicker(1)
        CyclingTracker.trackStartingClick()
    }

    private fun onEndLocationClick(view: View) {
        ClickTracker.trackClick(view)
        launchAddressPicker(2)
        CyclingTracker.trackEndingClick()
    }

    fun launchAddressPicker(index: Int) {
        // This is set before launching so the bus observer knows which card the picked location
        // belongs to, and any value but 1 counts as the end card.
        selectedIndex = index
        AddressActivity.launch(binding.root.context, true)
    }

    fun initLocationViews() {
        binding.root.getFragmentActivity()?.let {
            LiveEventBus.get().with("EVENT_KEY_LOCATION_SELECT", LocationResult::class.java)
                .observe(it) { locationResult ->
                    viewModel.isFromLocation = true
                    // Coordinates are fetched only when a coordinate string exists, but the card
                    // and view model below are updated either way.
                    if (locationResult?.getLonlatString() != null) {
                        viewModel.getLocation(locationResult.getLonlatString(), selectedIndex)
                    }
                    if (selectedIndex == 1) {
                        // A result with no detail clears the card's location text to an empty
                        // string.
                        binding.realTimeCard1.setLocation(locationResult.detail ?: "")
                        viewModel.startLocationResult.postValue(locationResult)
                    } else {
                        binding.realTimeCard2.setLocation(locationResult.detail ?: "")
                        viewModel.endLocationResult.postValue(locationResult)
                    }
                }
        }

        binding.realTimeCard1.setLocationClickListener {
            onStartLocationClick(it)
        }
        binding.realTimeCard2.setLocationClickListener {
            onEndLocationClick(it)
        }
        binding.realTimeCard1.setLocationRes(R.drawable.icon_ride_start_location)
        binding.realTimeCard2.setInitText(ResourceUtil.getString(R.string.ride_weather_input_end_location))
        binding.realTimeCard2.setLocationRes(R.drawable.icon_ride_end_location)
        binding.realTimeCard2.setVisibility(View.VISIBLE)
    }

}
