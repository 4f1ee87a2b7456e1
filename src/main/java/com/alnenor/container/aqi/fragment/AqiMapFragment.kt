/*
 * Shows monitoring sites on a map with the AQI card of the chosen site, either as a layer over the
 * home page or as the site page of AirMapActivity (isSiteDetailPage). Settings made before the
 * view exists (page name, map type, entrance animation) are kept in fields and applied in
 * onViewCreated. Site data comes from an activity-scoped AqiSiteViewModel, and a failed load shows
 * a retry group. Closing plays an exit animation, then either finishes the activity or hides this
 * fragment.
 */
package com.alnenor.container.aqi.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.alnenor.activity.databinding.FragmentAqiMapBinding
import com.alnenor.container.aqi.presenter.AqiAnimationPresenter
import com.alnenor.container.aqi.presenter.AqiSitePresenter
import com.alnenor.container.aqi.viewmodel.AqiSiteViewModel
import com.alnenor.framework.fragment.ViewBindingFragment
import com.alnenor.util.LocationClient
import com.amap.api.maps.AMap
import tracking.ClickTracker

/**
 * The air-quality monitoring sites on a map with the AQI card of the chosen site: over the home map
 * (page "site_home", closed with its switch) or as the site page of AirMapActivity ("site_detail").
 */
class AqiMapFragment : ViewBindingFragment<FragmentAqiMapBinding>() {

    /**
     * Must be set before onViewCreated, the only place the animation presenter reads it.
     */
    var isSiteDetailPage = false

    /**
     * The JVM setter is renamed because the generated setPageName(String) would clash with the
     * function below.
     */
    @set:JvmName("assignPageName")
    var pageName: String = "site_home"

    private var mapType = AMap.MAP_TYPE_NORMAL
    private var pendingEnter: Bundle? = null
    private val viewModel: AqiSiteViewModel by activityViewModels()
    private var sitePresenter: AqiSitePresenter? = null
    private var animationPresenter: AqiAnimationPresenter? = null

    fun setPageName(name: String) {
        pageName = name
    }

    fun setMapType(type: Int) {
        mapType = type
        // Before the view exists the type is only stored; onViewCreated applies it.
        if (view != null) binding.mapView.map.mapType = type
    }

    override fun inflateViewBinding(): FragmentAqiMapBinding = FragmentAqiMapBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sitePresenter = AqiSitePresenter(binding, pageName, savedInstanceState)
        animationPresenter = AqiAnimationPresenter(binding, isSiteDetailPage) { hideMap() }
        if (mapType != AMap.MAP_TYPE_NORMAL) binding.mapView.map.mapType = mapType
        binding.btnRetry.setOnClickListener {
            ClickTracker.trackClick(it)
            loadSites()
        }
        loadSites()
        // An entrance requested before the view existed plays now, and clearing the field stops a
        // later view from replaying it.
        pendingEnter?.let {
            pendingEnter = null
            animationPresenter?.restoreState(it)
        }
    }

    private fun loadSites() {
        binding.errorGroup.visibility = View.GONE
        // A null result means failure and shows the retry group; the callback may arrive after the
        // view is destroyed, so that case returns early.
        viewModel.getAqiSiteData { sites ->
            if (view == null) return@getAqiSiteData
            binding.errorGroup.visibility = if (sites == null) View.VISIBLE else View.GONE
            if (sites != null) sitePresenter?.setLocation(LocationClient.getInstance().currentLocation)
        }
    }

    /** Plays the entrance from the point given in [bundle] ("sourceY"), once the view exists. */
    fun showEnterAnimation(bundle: Bundle) {
        if (view == null) pendingEnter = bundle else animationPresenter?.restoreState(bundle)
    }

    /** Closes the map over the home page; the site page of AirMapActivity leaves back to its activity. */
    override fun handleBackPressed(): Boolean {
        // Returning false lets back pass on: on the site page, when hidden, or when there is no
        // view.
        if (isSiteDetailPage || isHidden || view == null) return false
        animationPresenter?.playExitAnimation { hideMap() }
        return true
    }

    private fun hideMap() {
        if (isSiteDetailPage) {
            activity?.finish()
        } else if (isAdded) {
            // isAdded is checked first because parentFragmentManager throws when the fragment is
            // not attached; commitAllowingStateLoss lets the hide go through after state was
            // saved.
            parentFragmentManager.beginTransaction().hide(this).commitAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onDestroyView() {
        binding.mapView.onDestroy()
        super.onDestroyView()
    }
}
