/*
 * Ties a MainMapView to a WeatherViewModel that lives in the hosting FragmentActivity's
 * ViewModelStore, so it shares one instance with other users of that activity store. Construction
 * subscribes to the view model's map-feedback event and turns off parent-driven state saving for
 * the view. Callers then call updateLocation, which places the device marker for auto locations
 * and does a one-shot camera reset when the view model's needMove flag is set. Restoring state and
 * permission refreshes are passed straight on to the view.
 */
package com.alnenor.container.home.presenter

import analytics.FeedbackTracker
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.alnenor.common.extensions.createViewModelLazy
import com.alnenor.common.extensions.fragmentActivity
import com.alnenor.container.weatherfeedback.WeatherFeedbackActivity
import com.alnenor.entity.CLocation
import com.alnenor.util.LocationClient
import com.alnenor.util.PreferenceStore
import com.alnenor.utils.ActivityUtils
import com.alnenor.view.MainMapView
import com.alnenor.viewmodel.WeatherViewModel

class MapPresenter(private val mainMapView: MainMapView) {
    /**
     * The store producer needs the view's activity to be a FragmentActivity; the view model is
     * created lazily, on first access.
     */
    val weatherViewModel by mainMapView.createViewModelLazy(WeatherViewModel::class,
            storeProducer = { (ActivityUtils.getActivityFromView(mainMapView) as FragmentActivity).viewModelStore })

    init {
        observeMapFeedback()
        // With parent saving off, the parent's save and restore pass skips this view, so its map
        // state only comes back through restoreState, which hands the bundle to initMap.
        mainMapView.isSaveFromParentEnabled = false
    }

    fun updateLocation(location: CLocation?) {
        if (location != null && location.isAutoLocation) {
            LocationClient.getInstance().lastLocation?.apply {
                mainMapView.setLocationMarker(this)
            }
        }

        // needMove is cleared before any check on location, so a null location drops the pending
        // move instead of keeping it for the next update.
        if (weatherViewModel.needMove) {
            weatherViewModel.needMove = false
            location?.apply {
                mainMapView.animateResetMap(this)
            }
        }
    }

    private fun observeMapFeedback() {
        // When the view has no fragmentActivity, nothing is observed; otherwise the observer is
        // bound to that activity's lifecycle.
        mainMapView.fragmentActivity?.apply {
            weatherViewModel.showMapFeedBack.observe(this, Observer {
                FeedbackTracker.showMapBubble()
                mainMapView.showFeedBack()
                mainMapView.context.startActivity(Intent(mainMapView.context, WeatherFeedbackActivity::class.java))
            })
        }

    }


    fun restoreState(savedInstanceState: Bundle?) {
        mainMapView.initMap(savedInstanceState)
    }

    // Reloads the alert markers when the alert layer switch is on.
    fun updateAlertTagImage() {
        // The switch is read from preferences with a default of false, so markers reload only
        // after the switch has been stored as on.
        if (PreferenceStore.getInstance().get("layer_data_alert_switch", false)) {
            mainMapView.alertMarkerPresenter?.showAlertMarker(true, forceRefresh = false)
        }
    }

    fun setPermissionStrategy(changed: Boolean) {
        mainMapView.refreshPermissionState(changed, false)
    }
}
