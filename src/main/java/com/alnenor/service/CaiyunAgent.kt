/*
 * Takes one barometric pressure reading from the device sensor, turns it into an altitude and
 * sends both to a weather endpoint along with device, app and location details.
 * registerPressureSensor subscribes this singleton as the listener, and onSensorChanged
 * unsubscribes it after the first event, so each registration produces at most one upload.
 * uploadData gathers its values on the calling thread, then performs the network call in a
 * coroutine on the IO dispatcher and only logs the outcome.
 */
package com.alnenor.service

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.AppInitializer
import com.alnenor.extension.orZero
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.util.AppUtils
import com.alnenor.util.LocationClient
import com.alnenor.util.NetworkUtils
import com.alnenor.util.SystemUtil
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Singleton listener, so registering it again replaces nothing and the same instance receives
 * every pressure event.
 */
object CaiyunAgent : SensorEventListener {
    const val TAG = "CaiyunAgent"

    /**
     * Resolved once, when the object is first accessed; null if the system offers no sensor
     * service.
     */
    val sensorManager: SensorManager? =
        AppInitializer.context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager

    fun registerPressureSensor() {
        if (sensorManager == null) {
            AppLog.logDebug(TAG, "[sensor]未获取到传感器manager")
            return
        }
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE)
        if (sensor == null) {
            AppLog.logDebug(TAG, "[sensor]设备不支持气压传感器")
            return
        }
        AppLog.logDebug(TAG, "[sensor]设备支持气压传感器")
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    /**
     * The pressure is expected in kPa.
     */
    fun uploadData(pressure: Float, altitude: Double) {
        var alt = altitude
        var lastLocation = LocationClient.getInstance().getLastLocation()
        val deviceId = AppUtils.getDeviceId(AppInitializer.context)
        // Fall back to the last known location's altitude when the computed one is not positive
        if (!(alt > 0)) {
            // Also taken when alt is NaN, because NaN > 0 is false.
            alt = LocationClient.getInstance().lastLocation?.altitude.orZero()
        }
        val uuid = UserManager.instance.uuid
        // The location string is read as "lng,lat". Any string with fewer than two comma-separated
        // parts becomes "-1,-1", so the indexing below always has two entries. For example,
        // "116.4,39.9" gives lng 116.4 and lat 39.9.
        val array = lastLocation.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (array.size < 2) {
            lastLocation = "-1,-1"
        }
        val systemVersion = SystemUtil.osVersion
        val versionName = SystemUtil.appVersionName
        // Unix time in whole seconds.
        val timeStamp = (System.currentTimeMillis() / 1000).toString()
        val locations = lastLocation.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val lat = locations[1]
        val lng = locations[0]
        val locationType = if (NetworkUtils.isWifi(AppInitializer.context)) "amap_wifi" else "amap_station"
        val brand = SystemUtil.brand
        val model = SystemUtil.model
        // A new scope is created for each call and never cancelled, so the request outlives the
        // caller and its result is only logged.
        CoroutineScope(Dispatchers.IO).launch {
            val response = connect {
                RestDataSource
                    .normalWeatherService
                    .getSensor(
                        systemVersion,
                        "android_pro_huawei",
                        versionName,
                        uuid,
                        deviceId.orEmpty(),
                        lat,
                        lng,
                        locationType,
                        alt,
                        pressure,
                        brand,
                        model,
                        timeStamp
                    )
            }
            if (response is ApiResult.Success) {
                AppLog.logDebug(TAG, "[sensor]:${response.value}")
            }
            if (response is ApiResult.Failure) {
                AppLog.logError(TAG, "[sensor]:${response.reason}")
            }
        }
    }


    override fun onSensorChanged(event: SensorEvent?) {
        try {
            if (event != null) {
                if (event.sensor != null && event.sensor.type == Sensor.TYPE_PRESSURE) {
                    // Android reports TYPE_PRESSURE in hPa, so dividing by 10 yields kPa.
                    val pressure = event.values[0] / 10
                    val df = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
                    df.roundingMode
                    // The altitude is computed from this two-decimal string, while the unrounded
                    // pressure is uploaded. For example, 900 hPa becomes "90.00", and 44300 × (1 −
                    // (90/101.325)^0.19026) ≈ 988 m.
                    val unit = df.format(pressure)
                    // Barometric formula: altitude in metres from pressure in kPa
                    val altitude = 44300 * (1 - (unit.toDouble() / 101.325).pow(0.1902587519025875))
                    uploadData(pressure, altitude)
                }

            }
            // Unregisters after any delivered event, even a null or non-pressure one, so only one
            // reading is taken. If anything above throws, this line is skipped and the listener
            // stays registered.
            sensorManager?.unregisterListener(this)
        } catch (e: Throwable) {
            AppLog.logDebug(TAG, "[sensor]: getSensorError ${e.message}")
            e.printStackTrace()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
