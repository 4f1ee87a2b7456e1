/*
 * Plans a bike ride between two points and rates the weather at its start and end.
 * startRouteSearch runs an asynchronous ride route search from startLocation to endLocation, and
 * hands a successful result to the caller's RouteSearchAdapter. getLocation posts each endpoint's
 * weather into startLocationWeather or endLocationWeather. getLocationWeather samples steps along
 * a route and loads weather for them. addStartEndWeather reads both weather values, totalDuration
 * and totalDistance, so these must be set before it runs.
 */
package com.alnenor.container.ride.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.CyclingTracker
import app.common.WeatherTypeChecker
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.RideRouteResultV2
import com.amap.api.services.route.RideStep
import com.amap.api.services.route.RouteSearchV2
import com.alnenor.entity.LocationResult
import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.entity.weather.WeatherResultInfo
import com.alnenor.extension.toDoubleOrZero
import com.alnenor.extension.toIntOrZero
import com.alnenor.huawei.R
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.utils.ToastUtils
import kotlin.Pair
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.launch
import org.threeten.bp.OffsetDateTime
import ride.RideWeatherItem
import routesearch.RouteSearchAdapter
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class RideWeatherViewModel : ViewModel() {

  companion object {
    /**
     * These values are passed as the type argument of getLocation: 1 posts to
     * startLocationWeather, and any other value posts to endLocationWeather.
     */
    const val RIDE_START_LOCATION = 1
    const val RIDE_END_LOCATION = 2
  }

  var startLocationWeather = MutableLiveData<WeatherResultInfo>()
  var endLocationWeather = MutableLiveData<WeatherResultInfo>()

  var endLocationResult: MutableLiveData<LocationResult> = MutableLiveData()

  var startLocationResult: MutableLiveData<LocationResult> = MutableLiveData()

  var rideSuggestion: MutableLiveData<String> = MutableLiveData()
  var rideRouteWeather: MutableLiveData<List<Pair<RideStep, CachedWeatherData?>>> =
    MutableLiveData()

  var suggest: String = ""

  /**
   * Once true, every later call to getLocationWeather returns at once without sampling.
   */
  var isInProcess = false

  var endLocation: LatLng? = null
  /**
   * Seconds: getEndRideWeather converts it with TimeUnit.SECONDS, and 3600 or more switches the
   * end forecast to hourly data.
   */
  var totalDuration = 0L
  var showVipOverLay = true
  var totalDistance = 0
  var startLocation: LatLng? = null
  var isAddressEnable = false
  var isFromLocation = false
  private var startTime: Long = System.currentTimeMillis()

  /**
   * Used by startRouteSearch as the start or end point whenever startLocation or endLocation is
   * null.
   */
  val initLocation: LatLng = LatLng(34.540800, 108.923600)

  /**
   * addStartEndWeather appends the start item, then the end item; it never clears this list.
   */
  val weatherInfo: MutableList<RideWeatherItem> = ArrayList()
  val cachedWeatherData = ConcurrentHashMap<String, CachedWeatherData>(8)



  private fun getEndRideWeather(
    endWeather: WeatherResultInfo?,
  ): Pair<Boolean, Int> {
    // Whole minutes of ride, used as an index into the minutely series; for example, 2700 s gives
    // 45, so entry 45 is read.
    val duration = TimeUnit.SECONDS.toMinutes(totalDuration).toInt()
    val durationExceeds1Hour = totalDuration >= TimeUnit.HOURS.toSeconds(1)
    var isRain: Boolean
    var level: Int

    if (!durationExceeds1Hour) {
      // <1 hour: minutely data
      val precipitationValues = endWeather?.minutely?.precipitation
      // getOrNull gives null when the series is missing or shorter than the index, which leads to
      // level 0 and no rain.
      val precipitationValue = precipitationValues?.getOrNull(duration)

      level = if (precipitationValue != null && precipitationValue > 0.0606) {
        WeatherTypeChecker.getPrecipLevel(precipitationValue)
      } else {
        0
      }

      // Determine if rain is occurring
      isRain = precipitationValue?.let { it > 0.0606 } ?: false
    } else {
      // >=1 hour: hourly data

      // Calculate the end timestamp using a helper function
      val endTimestamp = getEndTimestamp(duration)


      // Each hourly entry is a (time string, value) pair; the first entry whose parsed time is at
      // or after the ride's end is taken.
      val preciptation = endWeather?.hourly?.precipitation?.firstOrNull {
        val timeString = it.component1()
        val timestamp = try {
          OffsetDateTime.parse(timeString).toInstant().toEpochMilli()
        } catch (e: Throwable) {
          e.printStackTrace()
          // An unparsable time becomes 0, which is below any current end time, so that entry is
          // skipped.
          0L
        }
        timestamp >= endTimestamp
      }

      val precipitationValue = preciptation?.component2().toDoubleOrZero()

      // Unlike the minutely branch, the level is computed here even when the value does not exceed
      // 0.0606.
      level = WeatherTypeChecker.getPrecipLevel(precipitationValue)

      // Determine if rain is occurring
      isRain = precipitationValue.let { it > 0.0606 }
    }

    return Pair(isRain, level)
  }

// Helper function to calculate the end timestamp: current UTC time truncated to the minute plus the given minutes
  private fun getEndTimestamp(duration: Int): Long {
    val calendar = Calendar.getInstance()
    calendar.timeZone = TimeZone.getTimeZone("UTC") // UTC
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    calendar.add(java.util.Calendar.MINUTE, duration)
    return calendar.timeInMillis // Epoch timestamp in milliseconds
  }

  /**
   * The caller's list is used only for the distance of its first step; weather comes from the two
   * endpoint LiveData values.
   */
  fun addStartEndWeather(list: List<Pair<RideStep, CachedWeatherData?>>) {
    val startWeather = this.startLocationWeather.value
    val endWeather = this.endLocationWeather.value

    val startPrecipitationValues = startWeather?.minutely?.precipitation
    // Index 0 of the minutely series is read, the first entry, because the ride starts now.
    val durationIndex = 0
    val startPrecipitationValue = startPrecipitationValues?.getOrNull(durationIndex)

    var startIntenseLevel: Int = 0
    var isStartRain: Boolean = false

    if (startPrecipitationValue != null && startPrecipitationValue > 0.0606) {
      startIntenseLevel =
        WeatherTypeChecker.getPrecipLevel(startPrecipitationValue)
      isStartRain = true

    }
    startIntenseLevel = if (startPrecipitationValue != null && startPrecipitationValue > 0.0606) {
      WeatherTypeChecker.getPrecipLevel(startPrecipitationValue)

    } else {
      0
    }
    isStartRain = startPrecipitationValue?.let { it > 0.0606 } ?: false


    // Only the first alert is considered; a missing alert is passed on as type 0.
    val startAlertWarn = startWeather?.alert?.alerts?.getOrNull(0)?.alertType


    val endAlertWarn = endWeather?.alert?.alerts?.getOrNull(0)?.alertType

    val endRideWeather = getEndRideWeather(endWeather)
    val isRain = endRideWeather.first
    val intenseLevel = endRideWeather.second


    // An item is added only when that endpoint's weather has been loaded; the start item's
    // distance is the first step's distance, or 0 for an empty list.
    startWeather?.let {
      val startRideWeather = RideWeatherItem()
      startRideWeather.type = getRideWeatherType(isStartRain, startAlertWarn ?: 0, it)
      startRideWeather.precipLevel = startIntenseLevel
      val startDistance = list.firstOrNull()?.first?.distance ?: 0f
      startRideWeather.distance = startDistance
      weatherInfo.add(startRideWeather)
    }


    endWeather?.let {
      val endRideWeather = RideWeatherItem()
      endRideWeather.type = getRideWeatherType(isRain, endAlertWarn ?: 0, endWeather)
      endRideWeather.precipLevel = intenseLevel
      // The end item sits at the full route length.
      val endDistance = (totalDistance).toFloat()
      endRideWeather.distance = endDistance
      weatherInfo.add(endRideWeather)
    }
  }

  /**
   * Haversine great-circle distance in kilometres; for example, two points one degree of latitude
   * apart on the same meridian give 6371 × π/180 ≈ 111.19.
   */
  fun calculateDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    // Radius of the Earth in kilometers
    val earthRadius = 6371.0

    // Convert latitude and longitude from degrees to radians
    val latDiff = Math.toRadians(lat2 - lat1)
    val lonDiff = Math.toRadians(lon2 - lon1)

    // Halve the differences
    val latDiffHalf = latDiff / 2
    val lonDiffHalf = lonDiff / 2

    // Apply the Haversine formula
    val a = sin(latDiffHalf) * sin(latDiffHalf) +
      cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) *
      sin(lonDiffHalf) * sin(lonDiffHalf)
    // c is the central angle in radians; multiplying by the radius turns it into arc length.
    val c = 2 * atan2(sqrt(a), sqrt(1 - a))

    // Calculate the distance
    return earthRadius * c
  }


  /**
   * When the repository reports fresh data, its cached result is posted with the alert attached;
   * otherwise a coroutine fetches the data.
   */
  fun getLocation(locationString: String, type: Int) {
    val forecastDataRepo = ForecastDataRepo.instance
    val isExpired = forecastDataRepo.isWeatherDataFresh(locationString)

    if (isExpired) {
      // If the repository returns no result, nothing is posted and no fetch starts.
      val localWeather = forecastDataRepo.getWeatherData(locationString)?.result
        ?.apply {
          alert = forecastDataRepo.getAlert(locationString)
        }
      localWeather?.let {
        if (type == RIDE_START_LOCATION) {
          startLocationWeather.postValue(localWeather)
        } else {
          endLocationWeather.postValue(localWeather)
        }
      }
    } else {
      viewModelScope.launch {
        fetchLocationWeather(locationString, type)
      }
    }
  }

  fun getLocationWeather(route: List<RideStep>?, distance: Float) {
    if (isInProcess) {
      return
    } else {
      isInProcess = true
    }
    // The interval is in the same unit as step distance: 4000 gives 2000, 10000 gives 3000, and
    // 100000 gives 5000; exactly 2000, 6000 or 60000 falls to 0.
    val interval = when {
      distance > 2000 && distance < 6000 -> 2000
      distance > 6000 && distance < 60000 -> 3000
      distance > 60000 -> (distance.toInt() / 20)
      else -> 0
    }
    val sampledRoute = ArrayList<RideStep>()

    if (interval > 0 && route != null) {
      // Step distances add up until they reach the interval; that step is sampled and the sum
      // restarts at 0, so any overshoot is dropped.
      var cumulativeDistance = 0f
      route.forEach { step ->
        cumulativeDistance += step.distance
        if (cumulativeDistance >= interval) {
          sampledRoute.add(step)
          cumulativeDistance = 0f
        }
      }
    }

    // With no interval, or too few steps to reach one, the middle step is sampled; for example, 5
    // steps give index 2. A null route leaves the list empty.
    if (sampledRoute.isEmpty()) {
      val middleStep = route?.getOrNull(route.size.toIntOrZero() / 2)
      middleStep?.let {
        sampledRoute.add(it)
      }
    }

    // The full route is passed along with the sampled steps.
    viewModelScope.launch {
      loadRideRouteWeather(sampledRoute, this@RideWeatherViewModel, route)
    }
  }


  /**
   * Overrides nothing, so the drive search's callbacks fall through to RouteSearchAdapter.
   */
  class DriveRouteListener: RouteSearchAdapter() {

  }

  fun startRouteSearch(
    context: Context,
    routeSearch: RouteSearchAdapter
  ) {
    // Two searches start: a drive query with DriveRouteListener and a ride query; only the ride
    // result reaches the caller.
    val rideRouteSearch = RouteSearchV2(context)
    val driveRouteSearch = RouteSearchV2(context)
    driveRouteSearch.setRouteSearchListener(RideWeatherViewModel.DriveRouteListener())
    rideRouteSearch.setRouteSearchListener(object : RouteSearchAdapter() {

      override fun onRideRouteSearched(result: RideRouteResultV2?, code: Int) {


        super.onRideRouteSearched(result, code)

        // Only code 1000 with a non-null result counts as success; it resets startTime before
        // forwarding.
        if (code == 1000 && result != null) {
          startTime = System.currentTimeMillis()

          routeSearch.onRideRouteSearched(result, code)
        } else {
          // The failure is tracked with the start and end names and coordinate strings, using
          // empty strings when a value is missing, and then a toast is shown.
          CyclingTracker.trackRouteError(
            startLocationResult.value?.location ?: "",
            startLocationResult.value?.getLonlatString() ?: "",
            endLocationResult.value?.location ?: "",
            endLocationResult.value?.getLonlatString() ?: "",
            code.toString()
          )


          ToastUtils.showToast(context, R.string.ride_route_no_result)
        }
      }
    })
    // Missing start or end points fall back to the initial location
    val startPoint = startLocation?.let {
      LatLonPoint(it.latitude, it.longitude)
    } ?: LatLonPoint(initLocation.latitude, initLocation.longitude)
    val endPoint = endLocation?.let {
      LatLonPoint(it.latitude, it.longitude)
    } ?: LatLonPoint(initLocation.latitude, initLocation.longitude)
    val fromAndTo = RouteSearchV2.FromAndTo(startPoint, endPoint)
    val rideRouteQuery = RouteSearchV2.RideRouteQuery(fromAndTo)
    rideRouteQuery.setShowFields(-1)
    val driveRouteQuery = RouteSearchV2.DriveRouteQuery(
      fromAndTo,
      RouteSearchV2.DrivingStrategy.DEFAULT,
      null,
      null,
      null
    )
    driveRouteQuery.setShowFields(29)
    driveRouteSearch.calculateDriveRouteAsyn(driveRouteQuery)
    // Both calls return at once; results arrive later through the listeners set above.
    rideRouteSearch.calculateRideRouteAsyn(rideRouteQuery)
  }


  /**
   * Returns 3 for rain unless traffic is 156110220 or 156110214. Otherwise the type is picked from
   * traffic, but only if the weather has a first alert; unmatched cases stay -1. For example, rain
   * with 156110214 gives 1.
   */
  private fun getRideWeatherType(isRain: Boolean, traffic: Int, targetTimeWeather: WeatherResultInfo): Int {
    // Rain wins unless the alert type is 156110214 or 156110220
    var type = -1
    if (isRain && traffic != 156110220 && traffic != 156110214) {
      type = 3
    } else {
      val alertContent = targetTimeWeather.alert?.alerts?.getOrNull(0)
      if (alertContent != null) {
        when (traffic) {
          156110206, 156110220 -> type = 2
          156110214 -> type = 1
          156110217 -> type = 6
        }
      }
    }

    return type

  }


  /**
   * The request runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
   */
  fun getLifeIndexColumns(lng: String, lat: String) {
    viewModelScope.launch {
      fetchLifeIndexColumns(lng, lat)
    }
  }

  /**
   * Holds a weather value with the timestamp and type given to it; the stored data may be null.
   */
  class CachedWeatherData(
    val weatherData: WeatherDataInfo?,
    val timestamp: Long,
    val type: Int
  )
}
