/*
 * Builds the air quality screen from presenters that each own part of one binding, and feeds them
 * the AQI forecast from AirViewModel. loadForecast is the only place a request starts: once at
 * creation and again from the retry of LoadingPresenter. A null forecast switches to the error
 * state. The map view gets the resume, pause and destroy callbacks. When the intent marks an
 * activities-centre task, a helper loads the task list, and its countdown is cancelled on destroy.
 */
package com.alnenor.container.air

import android.os.Bundle
import androidx.activity.viewModels
import com.alnenor.activity.BaseActivity
import com.alnenor.activity.databinding.AirActivityBinding
import com.alnenor.container.air.presenter.AirTitleBarPresenter
import com.alnenor.container.air.presenter.AqiCategoriesPresenter
import com.alnenor.container.air.presenter.AqiDetailPresenter
import com.alnenor.container.commonactivities.CommonActivitiesHelper
import com.alnenor.entity.TaskParamBean
import com.alnenor.util.AppUtils
import com.alnenor.util.LocationClient
import com.alnenor.util.StatusBarUtil

/**
 * Air quality of the current place: AQI now and its pollutants, advice, the AQI by hour and by day,
 * and the monitoring sites on the map. A task of the activities centre may run here.
 */
class AirActivity : BaseActivity() {

    private lateinit var binding: AirActivityBinding
    private val viewModel: AirViewModel by viewModels()
    private var activitiesHelper: CommonActivitiesHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AirActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setTransparentStatusBar(this)
        if (AppUtils.isDarkMode(this)) StatusBarUtil.setDarkIconAuto(this) else StatusBarUtil.setLightStatusBar(this)
        AirTitleBarPresenter().bindToolbar(binding, LocationClient.getInstance().currentLocation) { finish() }
        val loading = LoadingPresenter(binding) { loadForecast() }
        val detail = AqiDetailPresenter(binding)
        val categories = AqiCategoriesPresenter(binding)
        viewModel.showLoading.observe(this) { if (it) loading.showLoading() else loading.cancelLoading() }
        viewModel.aqiForecastLiveData.observe(this) {
            // The forecast result itself ends loading, so loading clears on both success and
            // failure.
            viewModel.dismissLoading()
            // savedInstanceState is passed through so the detail presenter can use state saved
            // before a recreate.
            detail.updateData(savedInstanceState, it)
            categories.setData(it)
            if (it == null) loading.showError() else loading.showContent()
        }
        if (intent.getBooleanExtra(CommonActivitiesHelper.EXTRA_COMMON_ACTIVITIES_TASK, false)) {
            val taskInfo = intent.getParcelableExtra<TaskParamBean>(CommonActivitiesHelper.EXTRA_COMMON_ACTIVITIES_TASK_INFO)
            // taskInfo is null when its extra is missing; the helper then gets null, and the task
            // list load gets a null task name.
            activitiesHelper = CommonActivitiesHelper(this, binding.activities, taskInfo, true).also {
                it.loadTaskList(CommonActivitiesHelper.TASK_AIR, taskInfo?.taskName)
            }
        }
        loadForecast()
    }

    private fun loadForecast() {
        // Without a known current location, no request is made and loading is not shown.
        val latLng = LocationClient.getInstance().currentLocation?.latLng ?: return
        viewModel.showLoading()
        viewModel.getAqiForecast(latLng.latitude, latLng.longitude)
    }

    override fun onResume() {
        super.onResume()
        binding.aqiMap.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.aqiMap.onPause()
    }

    override fun onDestroy() {
        activitiesHelper?.cancelCountDown()
        // The map is destroyed before super.onDestroy runs.
        binding.aqiMap.onDestroy()
        super.onDestroy()
    }
}
