/*
 * Reads the initial alert data and tab index from the arguments, builds the title bar, content and
 * tab presenters on the binding, and feeds them the nearby alerts that the view model publishes.
 * The title bar takes the nearby alerts only when no alert data came in the arguments. The map
 * view is resumed, paused and destroyed together with the fragment.
 */
package com.alnenor.alert.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.alnenor.activity.databinding.FragmentNearAlertBinding
import com.alnenor.alert.AlertWithNearActivity
import com.alnenor.alert.presenter.AlertContentPresenter
import com.alnenor.alert.presenter.AlertTitleBarPresenter
import com.alnenor.alert.presenter.TwoTabSwitchPresenter
import com.alnenor.alert.viewmodel.AlertDetailViewModel
import com.alnenor.bean.weather.WeatherAlertV2
import com.alnenor.framework.fragment.LazyViewBindingFragment
import com.alnenor.huawei.R

/** Current alerts (tab 0) and nearby alerts (tab 1) over the alert map. */
class AlertWithNearFragment : LazyViewBindingFragment<FragmentNearAlertBinding>() {

    private val viewModel: AlertDetailViewModel by viewModels()
    private var contentPresenter: AlertContentPresenter? = null
    private var titleBarPresenter: AlertTitleBarPresenter? = null
    private var tabPresenter: TwoTabSwitchPresenter? = null

    override fun resLayoutId(): Int = R.layout.fragment_near_alert

    override fun bind(view: View): FragmentNearAlertBinding = FragmentNearAlertBinding.bind(view)

    override fun viewCreated(savedInstanceState: Bundle?) {
        // Without a binding nothing is set up, and no observer or request is made.
        val binding = binding ?: return
        val alertData = arguments?.getParcelable<WeatherAlertV2>(AlertWithNearActivity.ALERT_DATA)
        val selectIndex = arguments?.getInt(AlertWithNearActivity.ALERT_SELECT_INDEX, 0) ?: 0
        titleBarPresenter = AlertTitleBarPresenter(binding)
        contentPresenter = AlertContentPresenter(binding, bundleFromActivity = savedInstanceState)
        // A tab tap moves the pager; the presenter chooses whether the move is animated.
        tabPresenter = TwoTabSwitchPresenter(binding.switchLayout) { index, animated ->
            binding.viewPager2.setCurrentItem(index, animated)
        }
        if (alertData != null) {
            contentPresenter?.setAlertData(alertData)
            titleBarPresenter?.bindAlerts(alertData.alerts)
            tabPresenter?.updateFirstTitle(alertData.alerts)
        }
        // This is local to each view creation, so a recreated view selects its tab once more.
        var firstResult = true
        viewModel.nearByAlert.observe(viewLifecycleOwner) {
            contentPresenter?.refreshAlertData(it)
            tabPresenter?.updateTitles(it)
            if (alertData == null) titleBarPresenter?.bindAlerts(it?.alerts)
            // The tab is selected only after the first result has updated the titles; later
            // refreshes leave the user's tab alone.
            if (firstResult) {
                firstResult = false
                tabPresenter?.selectTab(selectIndex)
            }
        }
        // The request is made after the observer is registered, so its result reaches the
        // presenters.
        viewModel.getNearAlertContent()
    }

    override fun onResume() {
        super.onResume()
        binding?.mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding?.mapView?.onPause()
    }

    override fun onDestroy() {
        // The presenter is released before the fragment finishes destroying.
        contentPresenter?.onDestroy()
        super.onDestroy()
    }
}
