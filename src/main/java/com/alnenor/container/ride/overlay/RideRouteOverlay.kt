/*
 * Draws a cycling route on an AMap map and places forecast markers along it. drawRoute joins every
 * step's points into one textured polyline. drawWeatherMarkers gives each step an elapsed ride
 * time and distance, then addWeatherMarker classifies that step's forecast into one of the TYPE_
 * constants, draws an icon marker and stores a text summary in the marker's object. The click
 * listener turns that text into a bubble marker, and a second tap on the bubble or any map touch
 * removes it. lastTemperature and lastSkyCode carry over from one addWeatherMarker call to the
 * next, so the order of the markers changes the result.
 */
package com.alnenor.container.ride.overlay

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import analytics.CyclingTracker
import app.common.WeatherTypeChecker
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.model.animation.AlphaAnimation
import com.amap.api.maps.model.animation.Animation
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.RidePath
import com.amap.api.services.route.RideStep
import com.alnenor.bean.weather.WeatherAlertContent
import com.alnenor.common.extensions.activityViewModels
import com.alnenor.container.ride.view.RideWeatherInfoMarkView
import com.alnenor.container.ride.view.RideWeatherMarkView
import com.alnenor.container.ride.viewmodel.RideWeatherViewModel
import com.alnenor.entity.weather.HourlyTemperatureInfo
import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.extension.Density
import com.alnenor.extension.toDoubleOrZero
import com.alnenor.extension.toIntOrZero
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.SkyconUtil
import com.alnenor.util.WeatherUtil
import ride.RideWeatherItem
import mapoverlay.BaseMapOverlay
import timeformat.TimeFormatter
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * 骑行路线规划点位天气绘制
 */
class RideRouteOverlay(
    val context: Context,
    rootView: View,
    amap: AMap?,
    private val ridePath: RidePath?,
    start: LatLonPoint,
    end: LatLonPoint,
    val scale: Float
) : BaseMapOverlay(context) {
    /**
     * Classification codes stored in RideWeatherItem.type; TYPE_NONE matches the -1 literal that
     * addWeatherMarker assigns for alert codes it does not map.
     */
    companion object {
        const val TYPE_NONE = -1 //正常天气状态
        const val TYPE_ALERT_1 = 1
        const val TYPE_ALERT_2 = 2
        const val TYPE_RAIN = 3 //雨雪
        const val TYPE_TEMP_DIFF = 4 //温度变化5度
        const val TYPE_WIND_CHANGE = 5 //天气变化
        const val TYPE_ALERT_3 = 6

        /**
         * Keeps the input order, so consecutive step polylines join into one path; an empty list
         * gives an empty result.
         */
        fun toLatLngList(shapes: List<LatLonPoint>): ArrayList<LatLng> {
            val travel = ArrayList<LatLng>()
            for (shape in shapes) {
                travel.add(toLatLng(shape))
            }
            return travel
        }

        fun toLatLng(latLonPoint: LatLonPoint): LatLng {
            return LatLng(latLonPoint.latitude, latLonPoint.longitude)
        }
    }

    /**
     * Taken from the hosting activity through rootView, so the item list each drawn marker adds to
     * is shared with other users of that activity's view model.
     */
    private val weatherViewModel: RideWeatherViewModel by rootView.activityViewModels()

    private var polylineOptions: PolylineOptions? = null
    private var markerIcon: BitmapDescriptor? = null
    /**
     * Temperature of the previously processed marker, used to detect a drop of more than 5
     * degrees.
     */
    private var lastTemperature: HourlyTemperatureInfo? = null
    private var selectedMarker: Marker? = null
    /**
     * Drawable id of the last weather icon seen by the plain-weather branches; -1 means none yet,
     * which suppresses TYPE_WIND_CHANGE on the first such marker.
     */
    private var lastSkyCode = -1
    /**
     * Object value given to the bubble marker so a click on the bubble can be told apart from a
     * click on a weather marker, whose object is a String.
     */
    private val selectedTag = -1
    /**
     * 200 / 10 gives a 20 ms fade; this one instance is reused for every bubble.
     */
    private val fadeAnimation = AlphaAnimation(0f, 1f).apply { duration = 200L / 10 }

    init {
        setMap(amap)
        setStartPoint(toLatLng(start))
        setEndPoint(toLatLng(end))
        // Any finger-down on the map dismisses the open bubble.
        map?.setOnMapTouchListener { event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                selectedMarker?.remove()
                selectedMarker = null
            }
        }
        // Handles clicks on both weather markers and the bubble; only one bubble is kept,
        // referenced by selectedMarker.
        map?.setOnMarkerClickListener { marker ->
            val markerObject = marker.`object`
            var infoMarker: Marker? = null
            synchronized(RideRouteOverlay::class.java) {
                // The boxed Int object equals -1 only for the bubble, so tapping the bubble
                // removes it.
                if (markerObject == selectedTag) {
                    // 再次点击删除气泡
                    marker.remove()
                    selectedMarker = null
                } else {
                    selectedMarker?.remove()
                    // 气泡内容
                    val currentWeatherInfo = marker.`object` as? String
                    if (currentWeatherInfo.isNullOrEmpty().not()) {
                        CyclingTracker.trackSkyconClick()
                        val bitmapDescriptor = createInfoIcon(currentWeatherInfo ?: "")
                        // Anchor 0.95 puts the bubble's lower edge on the tapped point, and zIndex
                        // 2 keeps it above the weather markers at 1.
                        infoMarker = map?.addMarker(
                            MarkerOptions()
                                .position(marker.position)
                                .anchor(0.5f, 0.95f)
                                .icon(bitmapDescriptor)
                                .zIndex(2f)
                        )
                        selectedMarker = infoMarker
                        // 设置渐显动画
                        infoMarker?.setAnimation(fadeAnimation)
                        selectedMarker?.startAnimation()
                        selectedMarker?.`object` = selectedTag
                        selectedMarker?.setAnimationListener(object :
                            Animation.AnimationListener {

                            // When the fade starts, the tapped marker's z is reset to 1 and the
                            // bubble is raised to the top.
                            override fun onAnimationStart() {
                                marker.zIndex = 1f
                                selectedMarker?.setToTop()
                            }

                            override fun onAnimationEnd() {

                            }
                        })
                    }
                }
            }
            // Returning true reports the click as handled by this listener.
            return@setOnMarkerClickListener true
        }
    }

    /**
     * Markers are drawn in ascending order of second?.type, with nulls first, which sets the order
     * lastTemperature and lastSkyCode are updated in.
     */
    fun drawWeatherMarkers(markers: List<Pair<RideStep, RideWeatherViewModel.CachedWeatherData?>>) {
        val sortedMarkers = markers.sortedBy { it.second?.type }
        sortedMarkers.forEach {
            val cachedWeatherData = it.second
            var currentTime = 0f
            var distance = 0f
            // Adds up every step whose index is at most the type value, including that step; for
            // type 2 with steps of 60, 120 and 300 s, currentTime is 480 s.
            ridePath?.steps?.forEachIndexed { index, step ->
                if (index <= (cachedWeatherData?.type.toIntOrZero())) {
                    currentTime += step.duration
                    distance += step.distance
                }
            }
            addWeatherMarker(it.first, it.second?.weatherData, currentTime, distance)
        }

    }

    /**
     * Exits early with no marker when the forecast result is missing or the step has no points;
     * the marker sits on the step's first point.
     */
    private fun addWeatherMarker(
        cachedRideStep: RideStep,
        cachedWeatherData: WeatherDataInfo?,
        timeToStart: Float,
        length: Float
    ) {
        val rideWeather = cachedWeatherData?.result
        rideWeather ?: return
        val stepStart = cachedRideStep.polyline.firstOrNull() ?: return
        val latLng = toLatLng(stepStart)
        //对应预报信息
        val currentMinute = Calendar.getInstance().get(Calendar.MINUTE)
        // The current minute is added so the hour index counts from the top of the current hour:
        // at minute 40 with 1500 s to go, 1500 + 2400 = 3900 s.
        val arriveTimeSeconds = ((timeToStart).toInt() + (currentMinute * 60))
        // 3900 / 3600 = 1, so hourly entries at index 1 are used; out-of-range indexes yield null
        // through getOrNull.
        val index = arriveTimeSeconds / TimeUnit.HOURS.toSeconds(1L).toInt()
        val temperatureForecast = rideWeather.hourly?.temperature?.getOrNull(index)
        var precipLevel = 0 //降水级别
        var rainIcon = -1
        var rain = false //是否下雨
        // Arrivals under one hour use the minutely series; in that branch a rain icon is picked by
        // precipitation level.
        if (timeToStart < TimeUnit.HOURS.toSeconds(1L)) {
            //1小时内使用分钟级
            val cachedMinuteIndex =
                TimeUnit.SECONDS.toMinutes(timeToStart.toLong()).toInt()
            val rainIntensityForecast =
                rideWeather.minutely?.precipitation?.getOrNull(cachedMinuteIndex)
            if (rainIntensityForecast != null && rainIntensityForecast > 0.0606) {
                rain = true
                precipLevel = WeatherTypeChecker.getPrecipLevel(rainIntensityForecast)
                rainIcon = getRainIconRes(precipLevel)
            }
            // Sets rain to the same condition tested just above.
            rain = rainIntensityForecast != null && rainIntensityForecast > 0.0606
        } else {
            // 获取降水
            val precipitationForecast =
                rideWeather.hourly?.precipitation?.getOrNull(index)
            // In the hourly branch rainIcon stays -1 here and is replaced by the sky icon if
            // TYPE_RAIN is chosen.
            precipLevel = WeatherTypeChecker.getPrecipLevel(precipitationForecast?.value.toDoubleOrZero())
            rain = precipitationForecast?.value.toDoubleOrZero() > 0.0606
        }
        // 灾害
        val alertCode =
            rideWeather.alert?.alerts?.getOrNull(0)?.alertType
        // Only a fall counts: 20 then 14 gives 6 and is true, while 14 then 20 gives -6 and is
        // false.
        val isPassOver5Degree =
            lastTemperature?.value.toDoubleOrZero() - temperatureForecast?.value.toDoubleOrZero() > 5
        //天气状态
        val skyconForecast = rideWeather.hourly?.skycon?.getOrNull(index)?.value
        val skycon = SkyconUtil.getSkyiconDrawable(skyconForecast)

        var type = TYPE_NONE
        //有降水信息
        if (rain && alertCode != 156110214 && alertCode != 156110220) {
            type = TYPE_RAIN
            if (rainIcon == -1) {
                rainIcon = skycon
            }
        } else if (rain == false && isPassOver5Degree && alertCode != 156110214 && alertCode != 156110220) {
            type = TYPE_TEMP_DIFF
            rainIcon = R.drawable.sky_icon_temp_diff
        } else {
            //按预警类型区分
            val ride_alert = rideWeather.alert?.alerts?.getOrNull(0)
            // Only the first alert is considered; unmapped alert codes give TYPE_NONE with the sky
            // icon.
            if (ride_alert != null) {
                type = when (alertCode) {
                    156110214 -> {
                        rainIcon = skycon
                        TYPE_ALERT_1
                    }
                    156110220 -> {
                        rainIcon = skycon
                        TYPE_ALERT_2
                    }
                    156110217 -> {
                        rainIcon = skycon
                        TYPE_ALERT_3
                    }
                    else -> {
                        rainIcon = skycon
                        -1
                    }
                }
            } else if (skycon != lastSkyCode && lastSkyCode != -1) {
                //天气状态变化
                type = TYPE_WIND_CHANGE
                rainIcon = skycon
                // lastSkyCode is updated only in this branch and the next one, so rain,
                // temperature and alert markers leave it unchanged.
                lastSkyCode = SkyconUtil.getSkyiconDrawable(skyconForecast)
            } else {
                lastSkyCode = SkyconUtil.getSkyiconDrawable(skyconForecast)
                rainIcon = skycon
            }
        }
        // Updated before the wind check, so markers skipped below still act as the baseline for
        // the next temperature comparison.
        lastTemperature = temperatureForecast
        //风力大小
        val windForecast =
            rideWeather.hourly?.wind?.getOrNull(index)

        val windLevel = WeatherUtil.windLevelOf(windForecast?.speed.toDoubleOrZero())
        val windDirection = WeatherUtil.windDirectionName(context, windForecast?.direction.toDoubleOrZero())

        // Level 1 shows the generic wind icon; other levels use the direction-specific icon.
        val windIconRes = if (windLevel == 1) R.drawable.wind else WeatherUtil.getWindIconRes(windForecast?.direction.toDoubleOrZero())

        // A plain-weather point with wind level below 1 gets no marker and no list entry.
        if (type == TYPE_NONE && windLevel < 1) {
            //正常天气状态且风速小于1时不显示
            return
        }
        // Each drawn marker adds one item with its precipitation level, type and cumulative
        // distance.
        weatherViewModel.weatherInfo.add(
            RideWeatherItem().apply {
                this.precipLevel = precipLevel
                this.type = type
                this.distance = length
            }
        )
        val rideWeatherMarkView = RideWeatherMarkView(context)
        rideWeatherMarkView.binding.skyCon.setImageResource(rainIcon)
        // A TYPE_NONE marker shows only the wind parts.
        if (type == TYPE_NONE) {
            rideWeatherMarkView.binding.skyCon.visibility = View.GONE
            rideWeatherMarkView.binding.viewGuideLine.visibility = View.GONE
        } else if (windLevel == 0) {
            rideWeatherMarkView.binding.apply {
                viewGuideLine.visibility = View.GONE
                skyWind.visibility = View.GONE
                skyCon.visibility = View.GONE
                windInfo.visibility = View.GONE
            }

        }
        rideWeatherMarkView.binding.skyCon.setImageResource(rainIcon)
        rideWeatherMarkView.binding.skyWind.setImageResource(windIconRes)
        rideWeatherMarkView.binding.windInfo.text =
            String.format(com.alnenor.utils.ResourceUtil.getString(R.string.ride_route_wind), windLevel)

        // The view is turned into a bitmap descriptor, so later changes to it do not reach the
        // marker.
        val bitmapDescriptor = BitmapDescriptorFactory.fromView(rideWeatherMarkView)
        val options = MarkerOptions()
            .position(latLng)
            .zIndex(1f)
            .anchor(0.5f, 0.9f)
            .icon(bitmapDescriptor)

        val marker = map?.addMarker(options)
        // Kept in the base class's markers list so clear can remove it.
        marker?.let { markers?.add(it) }

        //添加marker对象
        val skyconDescription = SkyconUtil.getSkyconDescription(context, skyconForecast)

        //增加预警信息
        val markerObject = StringBuilder().apply {
            // Builds the bubble text: arrival time, sky description, wind only when its level is
            // above 0, temperature at the same hour index, and the first alert if any.
            append("预计")
            append("${TimeFormatter.formatDuration(timeToStart.toInt())}到达，")
            append("天气")
            append(skyconDescription)
            if (windLevel > 0)
                append("，$windDirection${windLevel}级，")
            rideWeather.hourly?.temperature?.sortedBy { it.value }
            val temperatureForecastWind = rideWeather.hourly?.temperature?.getOrNull(index)
            val temperature = WeatherUtil.toDisplayTemperature(temperatureForecastWind?.value.toDoubleOrZero())
            append("温度$temperature°")
            rideWeather.alert?.alerts?.getOrNull(0)?.let {
                append("\n")
                append(formatAlertText(it))
            }
        }.toString()
        // This String is what the click listener reads to build the bubble.
        marker?.`object` = markerObject
    }

    /**
     * 绘制路线规划
     */
    fun drawRoute() {
        // Rebuilds the options each time, so calling it again does not append to earlier points.
        initPolylineStyle()
        try {
            ridePath?.steps?.forEach { step ->
                addStepPoints(step)
            }
            drawPolyline()
        } catch (ex: Throwable) {
            // Any failure is printed and swallowed; because addPolyline runs after the loop, a
            // failure while adding points leaves no line drawn.
            ex.printStackTrace()
        }
    }

    private fun formatAlertText(alert: WeatherAlertContent): String {
        //根据当前语言给不同的值
        val locale = AppUtils.getCurrentLanguage(context)
        // Substring check on the language value; English output separates level, severity and
        // suffix with spaces, other languages join them directly.
        return if (locale.contains("en")) {
            StringBuffer().apply {
                append(alert.level)
                append(" ")
                append(alert.severity)
                append(" ")
                append(context.getString(R.string.alert_postfix))
            }.toString()
        } else {
            StringBuffer().apply {
                append(alert.level)
                append(alert.severity)
                append(context.getString(R.string.alert_postfix))
            }.toString()
        }
    }


    /**
     * Levels 1 to 4 pick increasingly heavy rain icons; any other level, including 0, falls back
     * to the light-rain icon.
     */
    private fun getRainIconRes(type: Int): Int {
        var rainIcon = R.drawable.skyicon_rain_light
        when (type) {
            1 -> {
                rainIcon = R.drawable.skyicon_rain_light
            }
            2 -> {
                rainIcon = R.drawable.skyicon_rain_middle
            }
            3 -> {
                rainIcon = R.drawable.skyicon_rain_normal
            }
            4 -> {
                rainIcon = R.drawable.skyicon_storm_rain
            }
        }
        return rainIcon
    }

    /**
     * 创建弹窗
     */
    private fun createInfoIcon(content: String): BitmapDescriptor {
        // Same view-to-bitmap approach as the weather markers, showing the stored marker text.
        val rideWeatherMarkView = RideWeatherInfoMarkView(context)
        rideWeatherMarkView.binding.tvWeather.text = content
        return BitmapDescriptorFactory.fromView(rideWeatherMarkView)

    }


    private fun initPolylineStyle() {
        if (markerIcon == null) {
            markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_life_index_ride_new)
        }
        // Replacing the options drops points from any earlier drawRoute call.
        polylineOptions = null
        polylineOptions = PolylineOptions().apply {
            // The layer drawable is rasterized to 6 × 30 dp and used as the line texture;
            // lineWidth comes from the base class.
            val cycling = context.resources.getDrawable(R.drawable.poly_line_drawable) as? LayerDrawable
            setCustomTexture(
                BitmapDescriptorFactory.fromBitmap(
                    cycling?.toBitmap(
                        Density.dpToPxInt(6).toInt(),
                        Density.dpToPxInt(30).toInt()
                    )
                )
            )
            width(lineWidth)
        }
    }

    /**
     * Besides the base cleanup, removes the open bubble and every weather marker added through
     * markers.
     */
    override fun clear() {
        super.clear()
        setMap(null)
        selectedMarker?.remove()
        markers?.forEach { it.remove() }
    }

    private fun addStepPoints(step: RideStep) {
        // Appends this step's points after the previous step's, building one continuous line.
        polylineOptions?.addAll(toLatLngList(step.polyline))
    }

    private fun drawPolyline() {
        addPolyline(polylineOptions)
    }
}
