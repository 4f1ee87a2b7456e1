/*
 * Renders an air-quality detail screen into the views of AirActivityBinding, using an AQI forecast
 * entity passed in and the current weather data held by ForecastDataRepo. updateData is the entry
 * point: it stores the forecast, sets up the AMap view, chooses between the forecast detail
 * section and the hourly AQI views, then calls refreshRealtime. refreshRealtime reads realtime air
 * quality and either fills the value, gauge, pollutant grid, advice texts and hourly chart, or
 * switches to the no-data state. Monitoring-site markers come from AQISiteService: loaded on a
 * pool thread when it holds no sites, then drawn on the main thread through SiteListListener.
 * Errors are reported by setting showError on an AirViewModel taken from the hosting activity's
 * ViewModelStore.
 */
package com.alnenor.container.air.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CustomMapStyleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.alnenor.activity.AirMapActivity
import com.alnenor.activity.databinding.AirActivityBinding
import com.alnenor.adapter.HourlyAQIAdapter
import com.alnenor.bean.AQIContaminants
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.common.extensions.createViewModelLazy
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.air.AirViewModel
import com.alnenor.container.air.adapter.AqiItemAdapter
import com.alnenor.container.air.utils.AQISiteService
import com.alnenor.entity.AQISite
import com.alnenor.entity.aqi.AqiForecastEntity
import com.alnenor.entity.weather.HourlyAqiInfo
import com.alnenor.entity.weather.WeatherRealtimeInfo
import com.alnenor.entity.weather.WeatherResultInfo
import com.alnenor.extension.dpToPx
import com.alnenor.extension.toDoubleOrZero
import com.alnenor.extension.toFloatOrZero
import com.alnenor.extension.toIntOrZero
import com.alnenor.extension.toLongOrZero
import com.alnenor.framework.view.ExposureView
import com.alnenor.huawei.R
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.util.AppUtils
import com.alnenor.util.FontUtil
import com.alnenor.util.LocationClient
import com.alnenor.util.PixelUtils
import com.alnenor.util.WeatherUtil
import com.alnenor.utils.ActivityUtils
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.ThreadPoolUtils
import com.alnenor.utils.UtilFile
import analytics.TrackAqiEvent
import app.resource.ResourceHelper
import tracking.ClickTracker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.ceil

/**
 * context defaults to the binding root's context and is read during construction by
 * contaminantsAdapter, so it must already be usable when the presenter is created.
 */
class AqiDetailPresenter(
    val binding: AirActivityBinding,
    val context: Context = binding.root.context
) {
    /**
     * Its sites list decides in setupMap whether sites are fetched in the background first or
     * drawn straight away.
     */
    private var siteService = AQISiteService()
    private val contaminantsAdapter = AqiItemAdapter(context)
    /**
     * Created on first access, which is in setupMap or refreshRealtime; the store comes from the
     * activity found from binding.root, which must be a FragmentActivity for the cast to hold.
     */
    private val viewModel by binding.root.createViewModelLazy(
        AirViewModel::class,
        storeProducer = { (ActivityUtils.getActivityFromView(binding.root) as FragmentActivity).viewModelStore },
        null
    )
    /**
     * Formats the realtime publish time for both time labels in refreshRealtime.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    /**
     * Set to true only by the map-loaded callback in setupMap, and setupMap returns early once it
     * is true; the guard follows that callback, not whether setup has already run.
     */
    var mapLoaded = false
    /**
     * Stored by updateData before refreshRealtime runs, because showNoData reads it to decide
     * whether to raise the error flag.
     */
    private var forecast: AqiForecastEntity? = null


    init {
        binding.aqiValue.typeface = FontUtil.getTypeface(context)
        binding.mapExposureView.exposureListener = ExposureListener()
    }

    /**
     * Shows or hides the hourly AQI chart, its scale labels, pointer, "now" control and title as
     * one group; updateData passes false when the forecast has usable data and true otherwise.
     */
    private fun setAqiViewsVisible(show: Boolean) {
        binding.aqiLowValue.applyVisibility(show, show)
        binding.aqiMediumValue.applyVisibility(show, show)
        binding.aqiMaxValue.applyVisibility(show, show)
        binding.aqiHourlyPointer.applyVisibility(show, show)
        binding.aqiHourlyList.applyVisibility(show, show)
        binding.aqiHourlyListNow.applyVisibility(show, show)
        binding.aqiHourlyTittle.applyVisibility(show, show)
    }


    /**
     * Picks texts and icons by the CN AQI value, with thresholds tested from highest to lowest and
     * the first match winning. Example: 180 fails > 300 and > 200, then matches > 150 and gets
     * level 4 texts; exactly 300 lands in the > 200 band. A value of 0, or one that cannot be
     * parsed, matches no branch and leaves every view unchanged.
     */
    private fun showAdvice(weatherRealtimeInfo: WeatherRealtimeInfo) {
        when {
            weatherRealtimeInfo.airQuality?.aqi?.chn.toIntOrZero() > 300 -> {
                binding.aqiDescribe.text = ResourceHelper.getString(R.string.health_description6)
                binding.aqiAdvice.text = ResourceHelper.getString(R.string.aqi_advice_bad)
                binding.sportsAdvice.text = ResourceHelper.getString(R.string.sports_advice_bad)
                binding.airAdvice.text = ResourceHelper.getString(R.string.air_advice_bad)
                binding.airAdvice2.text = ResourceHelper.getString(R.string.air_advice_bad2)
                binding.airAdvice2.visibility = View.VISIBLE
                binding.aqiAdvice.setDrawable(R.drawable.aqi_advice_bad, 0)
                binding.airAdvice.setDrawable(R.drawable.air_advice_bad, 0)
                binding.airAdvice2.setDrawable(R.drawable.air_advice2, 0)
                binding.sportsAdvice.setDrawable(R.drawable.sports_advice_bad, 0)
                binding.aqiGrade.text = ResourceHelper.getString(R.string.pm_level_6)
            }
            weatherRealtimeInfo.airQuality?.aqi?.chn.toIntOrZero() > 200 -> {
                binding.aqiDescribe.text = ResourceHelper.getString(R.string.health_description5)
                binding.aqiAdvice.text = ResourceHelper.getString(R.string.aqi_advice_bad)
                binding.sportsAdvice.text = ResourceHelper.getString(R.string.sports_advice_bad)
                binding.airAdvice.text = ResourceHelper.getString(R.string.air_advice_bad)
                binding.airAdvice2.text = ResourceHelper.getString(R.string.air_advice_bad2)
                binding.airAdvice2.visibility = View.VISIBLE
                binding.aqiAdvice.setDrawable(R.drawable.aqi_advice_bad, 0)
                binding.airAdvice.setDrawable(R.drawable.air_advice_bad, 0)
                binding.airAdvice2.setDrawable(R.drawable.air_advice2, 0)
                binding.sportsAdvice.setDrawable(R.drawable.sports_advice_bad, 0)
                binding.aqiGrade.text = ResourceHelper.getString(R.string.pm_level_5)
            }
            weatherRealtimeInfo.airQuality?.aqi?.chn.toIntOrZero() > 150 -> {
                binding.aqiDescribe.text = ResourceHelper.getString(R.string.health_description4)
                binding.aqiAdvice.text = ResourceHelper.getString(R.string.aqi_advice3)
                binding.sportsAdvice.text = ResourceHelper.getString(R.string.sports_advice_bad)
                binding.airAdvice.text = ResourceHelper.getString(R.string.air_advice_bad)
                binding.airAdvice2.text = ResourceHelper.getString(R.string.air_advice_bad2)
                binding.airAdvice2.visibility = View.VISIBLE
                binding.aqiAdvice.setDrawable(R.drawable.aqi_advice_bad, 0)
                binding.airAdvice.setDrawable(R.drawable.air_advice_bad, 0)
                binding.airAdvice2.setDrawable(R.drawable.air_advice2, 0)
                binding.sportsAdvice.setDrawable(R.drawable.sports_advice_bad, 0)
                binding.aqiGrade.text = ResourceHelper.getString(R.string.pm_level_4)
            }
            weatherRealtimeInfo.airQuality?.aqi?.chn.toIntOrZero() > 100 -> {
                binding.aqiDescribe.text = ResourceHelper.getString(R.string.health_description3)
                binding.aqiAdvice.text = ResourceHelper.getString(R.string.aqi_advice3)
                binding.sportsAdvice.text = ResourceHelper.getString(R.string.sports_advice_bad)
                binding.airAdvice.text = ResourceHelper.getString(R.string.air_advice_bad)
                binding.airAdvice2.text = ResourceHelper.getString(R.string.air_advice_low2)
                binding.airAdvice2.visibility = View.VISIBLE
                binding.aqiAdvice.setDrawable(R.drawable.aqi_advice_bad, 0)
                binding.airAdvice.setDrawable(R.drawable.air_advice_bad, 0)
                binding.airAdvice2.setDrawable(R.drawable.air_advice2, 0)
                binding.sportsAdvice.setDrawable(R.drawable.sports_advice_bad, 0)
                binding.aqiGrade.text = ResourceHelper.getString(R.string.pm_level_3)
            }
            // The two lowest bands neither set nor hide airAdvice2, so it keeps whatever text and
            // visibility an earlier call gave it.
            weatherRealtimeInfo.airQuality?.aqi?.chn.toIntOrZero() > 50 -> {
                binding.aqiDescribe.text = ResourceHelper.getString(R.string.health_description2)
                binding.aqiAdvice.text = ResourceHelper.getString(R.string.aqi_advice2)
                binding.sportsAdvice.text = ResourceHelper.getString(R.string.sports_advice2)
                binding.airAdvice.text = ResourceHelper.getString(R.string.air_advice2)
                binding.aqiAdvice.setDrawable(R.drawable.aqi_advice_good, 0)
                binding.airAdvice.setDrawable(R.drawable.air_advice_good, 0)
                binding.sportsAdvice.setDrawable(R.drawable.sports_advice_good, 0)
                binding.aqiGrade.text = ResourceHelper.getString(R.string.pm_level_2)
            }
            weatherRealtimeInfo.airQuality?.aqi?.chn.toIntOrZero() > 0 -> {
                binding.aqiDescribe.text = ResourceHelper.getString(R.string.health_description1)
                binding.aqiAdvice.text = ResourceHelper.getString(R.string.aqi_advice1)
                binding.sportsAdvice.text = ResourceHelper.getString(R.string.sports_advice1)
                binding.airAdvice.text = ResourceHelper.getString(R.string.air_advice1)
                binding.aqiAdvice.setDrawable(R.drawable.aqi_advice_good, 0)
                binding.airAdvice.setDrawable(R.drawable.air_advice_good, 0)
                binding.sportsAdvice.setDrawable(R.drawable.sports_advice_good, 0)
                binding.aqiGrade.text = ResourceHelper.getString(R.string.pm_level_1)

            }
        }
    }

    /**
     * Puts the realtime part into its placeholder state: "--" as the value, a gauge of 0, no-data
     * texts, and a fixed 138 dp height on four views.
     */
    private fun showNoData() {
        binding.aqiValue.text = "--"
        binding.aqiView.setData(0)
        binding.aqiGrade.text = ResourceHelper.getString(R.string.aqi_grade_nodata)
        binding.aqiDescribe.text = ResourceHelper.getString(R.string.aqi_describe_nodata)
        binding.noAqi.visibility = View.VISIBLE
        // Assigning layoutParams back to the view is what makes it lay out again with the new
        // height.
        binding.noAqi.layoutParams?.let {
            it.height = 138.dpToPx().toInt()
            binding.noAqi.layoutParams = it
        }
        binding.contaminantsList.layoutParams?.let {
            it.height = 138.dpToPx().toInt()
            binding.contaminantsList.layoutParams = it
        }

        binding.noAqi1.layoutParams?.let {
            it.height = 138.dpToPx().toInt()
            binding.noAqi1.layoutParams = it
        }

        binding.aqiAdvice.layoutParams?.let {
            it.height = 138.dpToPx().toInt()
            binding.aqiAdvice.layoutParams = it
        }
        // The error flag is raised only when the forecast also lacks data, so the forecast detail
        // section can still be shown without realtime values.
        if (!hasForecastData(forecast)) {
            showError()
        }
    }

    /**
     * Appends one entry per pollutant whose concentration is above 0, in the fixed order pm25,
     * pm10, o3, no2, so2, co. The test is on concentration, so an entry whose IAQI is 0 still
     * appears. With no entries the grid is hidden and the no-data view is shown instead.
     */
    private fun fillContaminants(
        weatherRealtimeInfo: WeatherRealtimeInfo,
        contaminantsList: ArrayList<AQIContaminants>
    ) {
        if (weatherRealtimeInfo.airQuality?.pm25.toDoubleOrZero() > 0) {
            contaminantsList.add(
                AQIContaminants(
                    "pm25",
                    weatherRealtimeInfo.airQuality?.pm25.toDoubleOrZero(),
                    weatherRealtimeInfo.airQuality?.pm25IAqi.toIntOrZero()
                )
            )
        }
        if (weatherRealtimeInfo.airQuality?.pm10.toDoubleOrZero() > 0) {
            contaminantsList.add(
                AQIContaminants(
                    "pm10",
                    weatherRealtimeInfo.airQuality?.pm10.toDoubleOrZero(),
                    weatherRealtimeInfo.airQuality?.pm10IAqi.toIntOrZero()
                )
            )
        }
        if (weatherRealtimeInfo.airQuality?.o3.toDoubleOrZero() > 0) {
            contaminantsList.add(
                AQIContaminants(
                    "o3",
                    weatherRealtimeInfo.airQuality?.o3.toDoubleOrZero(),
                    weatherRealtimeInfo.airQuality?.o3IAqi.toIntOrZero()
                )
            )
        }

        if (weatherRealtimeInfo.airQuality?.no2.toDoubleOrZero() > 0) {
            contaminantsList.add(
                AQIContaminants(
                    "no2",
                    weatherRealtimeInfo.airQuality?.no2.toDoubleOrZero(),
                    weatherRealtimeInfo.airQuality?.no2IAqi.toIntOrZero()
                )
            )
        }

        if (weatherRealtimeInfo.airQuality?.so2.toDoubleOrZero() > 0) {
            contaminantsList.add(
                AQIContaminants(
                    "so2",
                    weatherRealtimeInfo.airQuality?.so2.toDoubleOrZero(),
                    weatherRealtimeInfo.airQuality?.so2IAqi.toIntOrZero()
                )
            )
        }

        if (weatherRealtimeInfo.airQuality?.co.toDoubleOrZero() > 0) {
            contaminantsList.add(
                AQIContaminants(
                    "co",
                    weatherRealtimeInfo.airQuality?.co.toDoubleOrZero(),
                    weatherRealtimeInfo.airQuality?.coIAqi.toIntOrZero()
                )
            )
        }

        if (contaminantsList.size > 0) {
            binding.contaminantsList.visibility = View.VISIBLE
            binding.noAqi.visibility = View.GONE
            // The layout manager and adapter are reassigned on each call, with the grid in two
            // columns.
            binding.contaminantsList.layoutManager = GridLayoutManager(context, 2)
            binding.contaminantsList.adapter = contaminantsAdapter
            // Every entry gets the largest IAQI in the list as its maxScore, giving all bars a
            // common scale. Example: pm25 at 80 and o3 at 40 both get maxScore 80. maxByOrNull
            // cannot return null here, because this branch only runs on a non-empty list.
            val maxValue = contaminantsList.maxByOrNull { it.aqiScore }?.aqiScore
            contaminantsList.forEach { it.maxScore = maxValue.toIntOrZero() }
            contaminantsAdapter.setData(contaminantsList)
        } else {
            // INVISIBLE keeps the grid's space at 138 dp rather than collapsing it as GONE would.
            binding.contaminantsList.visibility = View.INVISIBLE
            binding.contaminantsList.layoutParams?.let {
                it.height = 138.dpToPx().toInt()
                binding.contaminantsList.layoutParams = it
            }
            binding.noAqi.visibility = View.VISIBLE
            binding.noAqi.layoutParams?.let {
                it.height = 138.dpToPx().toInt()
                binding.noAqi.layoutParams = it
            }
        }
    }

    /**
     * Builds the hourly AQI chart from the hourly list in the weather result. Only a list with
     * more than 24 entries is drawn, and its first 24 entries are dropped. With 24 or fewer, the
     * chart, pointer and labels stay untouched, but the scroll wiring below still runs.
     */
    private fun setupHourlyList(weatherResultInfo: WeatherResultInfo?) {
        val hourlyAqis = mutableListOf<HourlyAqiInfo>()
        weatherResultInfo?.hourly?.airQuality?.aqi?.let {
            hourlyAqis.addAll(it)
        }
        if (!hourlyAqis.isNullOrEmpty()) {
            if (hourlyAqis.size > 24) {
                val list = hourlyAqis.subList(24, hourlyAqis.size)
                // Stays 0 when every remaining CN value is 0 or unparseable; in that case the
                // chart and pointer are scaled against 0.
                var maxAqiValue = 0
                list.forEach {
                    if (it.value?.chn.toIntOrZero() > maxAqiValue) {
                        maxAqiValue = it.value?.chn.toIntOrZero()
                    }
                }
                binding.aqiMaxValue.text = "$maxAqiValue"
                // Integer division: a maximum of 155 gives a middle label of 77.
                binding.aqiMediumValue.text = "${maxAqiValue / 2}"
                binding.aqiHourlyList.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                binding.aqiHourlyList.adapter = HourlyAQIAdapter(
                    context,
                    list,
                    maxAqiValue.toDouble(),
                    true
                )
                // The pointer receives the same trimmed list and maximum as the adapter, so its
                // readings match the bars.
                binding.aqiHourlyPointer.setData(list, maxAqiValue.toDouble(), type = "aqi")
            }

        }
        // Passes the list's scroll events to the pointer's listener, so the pointer follows the
        // chart as it scrolls.
        binding.aqiHourlyList.setOnScrollClickListener(binding.aqiHourlyPointer.scrollListener)
        // Scrolls to the current hour. The offset is ceil(hour × (px of 4320 dp − pointer width) /
        // 359). Example: at hour 12, density 3 and a 60 px pointer, this is 12 × (12960 − 60) /
        // 359 ≈ 431.2, so the list scrolls to x = 432.
        binding.aqiHourlyListNow.setOnClickListener {
            ClickTracker.trackClick(it)
            binding.aqiHourlyList.postSmoothScrollToX(
                ceil(
                    Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * (PixelUtils.dpToPx(
                        context,
                        24 * 5 * 36f
                    ) - binding.aqiHourlyPointer.width) / 359.0
                ).toInt()
            )
        }
        // Runs the same scroll 300 ms after setup, once the views have normally been laid out, so
        // the pointer width in the formula is its measured value rather than 0.
        binding.aqiHourlyList.postDelayed({
            binding.aqiHourlyList.postSmoothScrollToX(
                ceil(
                    Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * (PixelUtils.dpToPx(
                        context,
                        24 * 5 * 36f
                    ) - binding.aqiHourlyPointer.width) / 359.0
                ).toInt()
            )
        }, 300)
    }

    /**
     * Prepares the map once it has loaded: hands saved state to the map view, sets language and
     * style, places the location marker, wires the buttons, draws the monitoring sites and centres
     * the camera.
     */
    private fun setupMap(savedInstanceState: Bundle?) {
        if (mapLoaded) {
            return
        }
        // The map view takes its saved state here, before the map object is read on the next
        // lines.
        binding.aqiMap.onCreate(savedInstanceState)
        binding.aqiMapScrollContainer.setScrollView(binding.scrollView)
        val aMap = binding.aqiMap.map
        aMap?.setMapLanguage(AppUtils.getLanguageCode(context))
        val settings = aMap?.uiSettings
        settings?.isZoomControlsEnabled = false
        // 自定义地图
        if (AppUtils.isDarkMode(context)) {
            aMap?.mapType = AMap.MAP_TYPE_NIGHT
        } else {
            val customMapStyleOptions = CustomMapStyleOptions()
            customMapStyleOptions.isEnable = true
            customMapStyleOptions.styleDataPath =
                UtilFile.getAppFilesDir(context).toString() + "/alnenor/ms/s.data"
            customMapStyleOptions.styleExtraPath =
                UtilFile.getAppFilesDir(context).toString() + "/alnenor/ms/s_e.data"
            aMap?.setCustomMapStyle(customMapStyleOptions)
        }
        // Read once here; both the marker and the re-locate button use this value, so a later
        // change in location is not picked up until setup runs again.
        val locationLatLng: LatLng? = LocationClient.getInstance().currentLocation?.latLng
        // Uses a different icon depending on whether the current location was found automatically
        // or chosen.
        var markerBitmap =
            if (LocationClient.getInstance().currentLocation?.isAutoLocation == true) {
                BitmapDescriptorFactory.fromResource(R.drawable.myposition).bitmap!!
            } else {
                BitmapDescriptorFactory.fromResource(R.drawable.map_location_choice).bitmap!!
            }
        // Moves the camera back to the location captured at setup time, keeping the current zoom
        // level.
        binding.ivReLocate.setOnClickListener {
            ClickTracker.trackClick(it)
            aMap.moveCamera(CameraUpdateFactory.newLatLng(locationLatLng))
        }
        // A density below 3 scales the icon by density / 3. Example: at density 2 a 90 px icon
        // becomes 60 px; at density 3 or above the resource bitmap is used unchanged.
        val density = ResourceHelper.getResources()?.displayMetrics?.density.toFloatOrZero()
        // scale the marker icon down on screens below xxhdpi
        if (density < 3f) {
            val matrix = Matrix()
            matrix.postScale(density / 3f, density / 3f)
            markerBitmap = Bitmap.createBitmap(
                markerBitmap,
                0,
                0,
                markerBitmap.width,
                markerBitmap.height,
                matrix,
                true
            )
        }
        // A fixed marker at the location, with no dragging and no info window.
        val marker = aMap?.addMarker(MarkerOptions())
        marker?.setIcon(BitmapDescriptorFactory.fromBitmap(markerBitmap))
        marker?.isDraggable = false
        marker?.isInfoWindowEnable = false
        marker?.position = locationLatLng
        // This callback is the only place where mapLoaded becomes true.
        aMap?.setOnMapLoadedListener {
            mapLoaded = true
        }
        binding.mapExtendBut.setOnClickListener {
            ClickTracker.trackClick(it)
            context.startActivity(Intent(context, AirMapActivity::class.java))
        }
        // Hides the loading state before site loading starts, so it does not wait for the sites.
        viewModel.dismissLoading()
        // With no cached sites, loading runs on a pool thread and SiteListListener draws them
        // afterwards; otherwise the cached sites are drawn at once on this thread.
        if (siteService.sites.size < 1) {
            ThreadPoolUtils.execute {
                siteService.loadSites(SiteListListener(this))
            }
        } else {
            loadSites()
        }
        // Centres on the location at zoom level 12 after the marker and sites are in place.
        aMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                locationLatLng,
                12f
            )
        )
    }


    /**
     * Raises the error flag on the activity-scoped AirViewModel.
     */
    private fun showError() {
        viewModel.showError.value = true
    }

    /**
     * Returns true when at least one forecast entry has a positive AQI, or has a positive IAQI and
     * concentration for pm25, pm10, no2 or o3; so2 and co are not checked. A null entity or null
     * data gives false. Example: an entry with aqi 0, pm10IAqi 30 and pm10 42 counts.
     */
    private fun hasForecastData(result: AqiForecastEntity?): Boolean {
        if (result == null) return false
        val aqiList = result.data?.filter { it.aqi > 0 }
        val pm25List = result.data?.filter { it.pm25IAqi > 0 && it.pm25 > 0 }
        val pm10List = result.data?.filter { it.pm10IAqi > 0 && it.pm10 > 0 }
        val no2List = result.data?.filter { it.no2IAqi > 0 && it.no2 > 0 }
        val o3List = result.data?.filter { it.o3IAqi > 0 && it.o3 > 0 }
        return (aqiList?.size.toIntOrZero() >= 1 ||
                pm25List?.size.toIntOrZero() >= 1 ||
                pm10List?.size.toIntOrZero() >= 1 ||
                no2List?.size.toIntOrZero() >= 1 ||
                o3List?.size.toIntOrZero() >= 1)
    }

    /**
     * The forecast is stored before anything else because showNoData, reached through
     * refreshRealtime, reads it. When the forecast has usable data, the detail section replaces
     * the hourly views; otherwise the hourly views are shown and the section is removed.
     */
    fun updateData(savedInstanceState: Bundle?, result: AqiForecastEntity?) {
        this.forecast = result

        setupMap(savedInstanceState)
        if (result != null && hasForecastData(result)) {
            setAqiViewsVisible(false)
            binding.includeAirDetail.root.setVisible()
        } else {
            setAqiViewsVisible(true)
            binding.includeAirDetail.root.setGone()
        }
        refreshRealtime()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshRealtime() {
        val contaminantsList = arrayListOf<AQIContaminants>()
        val result = ForecastDataRepo.getInstance().currentWeatherData
        try {
            result?.result?.realtime?.let {
                val updateTime =
                    it.airQuality?.updateTime.toLongOrZero() * 1000L
                binding.time.text = "${timeFormat.format(updateTime)} " +
                        ResourceHelper.getString(R.string.publish)
                binding.tvPublishTime.text =
                    ResourceHelper.getString(R.string.publish_time_des) + " " + timeFormat.format(
                        updateTime
                    )
                // Only a positive CN AQI leads to the full render; 0 or an unparseable value shows
                // the no-data state, while the publish times above have already been set.
                if (it.airQuality?.aqi?.chn.toIntOrZero() > 0) {
                    binding.aqiValue.text = it.airQuality?.aqi?.chn.toIntOrZero().toString()
                    binding.aqiValue.setTextColor(WeatherUtil.getAqiColor(it.airQuality?.aqi?.chn.toIntOrZero()))
                    binding.aqiView.setData(it.airQuality?.aqi?.chn.toIntOrZero())
                    fillContaminants(it, contaminantsList)
                    showAdvice(it)
                    setupHourlyList(result.result)
                } else {
                    showNoData()
                }

            } ?: run {
                viewModel.showError.value = true
            }
        } catch (e: Exception) {
            showNoData()
        }

    }


    /**
     * Must run on the main thread, since it hands the live map to the site service; the listener
     * ignores bound selections.
     */
    private fun loadSites() {
        val map = binding.aqiMap.map
        siteService.initAQIShow(context, map, object : AQISiteService.ClusterListener {
            override fun onBoundsSelected(bounds: LatLngBounds) {}
        })
    }


    /**
     * Reports the map-shown event each time the exposure view calls onExposed.
     */
    class ExposureListener : ExposureView.OnExposureListener {
        override fun onExposed() {
            TrackAqiEvent.trackAqiPageMapShow()
        }
    }


    /**
     * Loading was started on a pool thread, so this callback moves to the main thread before
     * drawing. It ignores the sites argument because loadSites reads them from the service, and it
     * holds a strong reference to the presenter until it runs.
     */
    class SiteListListener(private val presenter: AqiDetailPresenter) : AQISiteService.SiteCallback() {
        override fun onSitesLoaded(sites: List<AQISite>?) {
            HandlerUtils.postToMain { presenter.loadSites() }
        }
    }
}
