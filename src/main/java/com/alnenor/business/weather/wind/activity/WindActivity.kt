/*
 * Builds the wind page of the current location: the title shows the address, and the weather,
 * found by the location's lon/lat string, feeds both the direction layout and the wind speed view.
 * The map of that view is set up through WindMapPresenter with the saved state and follows the
 * activity's resume, pause and destroy. A task helper is created only when the intent flags an
 * activities task, and its countdown is cancelled on destroy.
 */
package com.alnenor.business.weather.wind.activity

import android.os.Bundle
import com.alnenor.activity.BaseActivity
import com.alnenor.activity.databinding.ActivityWindBinding
import com.alnenor.business.weather.wind.presenter.WindMapPresenter
import com.alnenor.container.commonactivities.CommonActivitiesHelper
import com.alnenor.entity.TaskParamBean
import com.alnenor.huawei.R
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.util.AppUtils
import com.alnenor.util.LocationClient
import com.alnenor.util.StatusBarUtil
import tracking.ClickTracker

/**
 * Wind of the current place: direction and level now, wind and gust by hour or by day, and the wind
 * on the map. Extra "address" names the place in the title; a task of the activities centre may run here.
 */
class WindActivity : BaseActivity() {

    private lateinit var binding: ActivityWindBinding
    private val windMapPresenter = WindMapPresenter()
    private var activitiesHelper: CommonActivitiesHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWindBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setTransparentStatusBar(this)
        // In dark mode the icon colour is left automatic; otherwise the status bar gets its light
        // style.
        if (AppUtils.isDarkMode(this)) StatusBarUtil.setDarkIconAuto(this) else StatusBarUtil.setLightStatusBar(this)
        val location = LocationClient.getInstance().currentLocation
        // An empty extra counts as missing; the place then comes from the current location, or is
        // blank if there is no location.
        val address = intent.getStringExtra("address").takeUnless { it.isNullOrEmpty() } ?: location?.address.orEmpty()
        binding.titleBar.setTitle(getString(R.string.wind_card_name))
        binding.titleBar.setSubTitle(address)
        binding.titleBar.setBackClickListener {
            ClickTracker.trackViewClick(it)
            finish()
        }
        // The same weather object feeds both views below, so they show one snapshot.
        val weather = ForecastDataRepo.getInstance().getWeatherData(location?.getLonlatString() ?: "")
        binding.layoutWindDirection.setWindInfo(weather)
        // The saved state lets the map restore itself after the activity is recreated.
        windMapPresenter.setupMap(savedInstanceState, binding.windSpeedViewV2.mapView)
        binding.windSpeedViewV2.setData(weather)
        if (intent.getBooleanExtra(CommonActivitiesHelper.EXTRA_COMMON_ACTIVITIES_TASK, false)) {
            val taskInfo = intent.getParcelableExtra<TaskParamBean>(CommonActivitiesHelper.EXTRA_COMMON_ACTIVITIES_TASK_INFO)
            // The helper is kept so that onDestroy can cancel its countdown.
            activitiesHelper = CommonActivitiesHelper(this, binding.activities, taskInfo, true).also {
                it.loadTaskList(CommonActivitiesHelper.TASK_WIND, taskInfo?.taskName)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.windSpeedViewV2.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.windSpeedViewV2.mapView.onPause()
    }

    override fun onDestroy() {
        activitiesHelper?.cancelCountDown()
        // The map is destroyed before super, while the binding still holds it.
        binding.windSpeedViewV2.mapView.onDestroy()
        super.onDestroy()
    }
}
