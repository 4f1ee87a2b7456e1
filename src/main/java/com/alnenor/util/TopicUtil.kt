/*
 * Builds push-subscription requests from a location, address and area code, sends them to the
 * subscribe endpoint, and also fetches the stored reminder times. subscribeCurrentLocation takes
 * the last known fix from LocationClient and hands it to subscribe. subscribe reads the per-topic
 * switches from AppStatusDao on an IO coroutine, turns them into booleans and reports success or
 * failure on the main thread. subscribeModelSource and subscribeTime send the same base fields
 * (latlng map, metric unit, reg_id, brand, optional adcode) plus a source flag or reminder times,
 * and only log the outcome. Each network method returns at once and finishes asynchronously in a
 * coroutine it launches itself.
 */
package com.alnenor.util

import android.text.TextUtils
import com.alnenor.util.AppConstants
import com.amap.api.maps.model.LatLng
import com.alnenor.entity.SubscribesTimeEntity
import com.alnenor.extension.parseInt
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.utils.AppLog
import com.alnenor.utils.GsonUtils
import dao.AppStatusDao
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no state; each call reads what it needs from preferences, storage and the app context, so
 * creating a fresh instance per call, as the companion does, behaves the same as reusing one.
 */
class TopicUtil {

    companion object {

        @JvmStatic
        fun subscribeCurrentLocation(callBack: ((Boolean) -> Unit)? = null) {
            // When no fix is known, lastLocation is null, so subscribe receives a null position
            // and reports false to callBack without sending anything.
            LocationClient.getInstance().lastLocation.let {
                TopicUtil().subscribe(it?.latLng, it?.address, it?.adCode, callBack)
            }
        }

    }


    /**
     * Builds a "#longitude,latitude" key with at most three decimals, rounded toward negative
     * infinity and with no grouping separators, then trims leading and trailing characters up to
     * space; for example 116.39789, 39.90923 gives "#116.397,39.909", and a longitude of -73.98567
     * becomes -73.986. Returns null for a null position.
     */
    fun toLocationKey(lng: LatLng?): String? {
        val df = DecimalFormat()
        df.maximumFractionDigits = 3
        df.groupingSize = 0
        df.roundingMode = RoundingMode.FLOOR
        return lng?.let {
            StringBuffer().apply {
                append("#")
                append(df.format(it.longitude))
                append(",")
                append(df.format(it.latitude))
            }.toString().trim { c -> c <= ' ' }
        }
    }


    /**
     * Asks the server for the subscription's reminder times using the push reg id, the push
     * channel and the saved token, sent as an empty string when none is saved. callBack gets the
     * entity on success and null on failure, from a coroutine on the main dispatcher.
     */
    fun getNotifyTime(callBack: (SubscribesTimeEntity?) -> Unit) {
        val cloudSp = AppUtils.getCloudSp(app.AppInitializer.context)
        val token = cloudSp.getString(AppConstants.tokenKey, null)

        CoroutineScope(Dispatchers.Main).launch {
            when (val result = connect {
                RestDataSource.starPluckerApiService.getSubscribesTime(
                    NotificationPermissionDialogs.getRegId(
                        app.AppInitializer.context
                    ),
                    SystemUtil.getPushChannel(),
                    token ?: ""
                )
            }) {
                is ApiResult.Success -> {
                    val entity = result.value
                    AppLog.logDebug(
                        "TopicUtil",
                        "[subscribe completed]" + entity + " " + NotificationPermissionDialogs.getRegId(
                            app.AppInitializer.context
                        ) + " " + SystemUtil.getPushChannel()
                    )
                    callBack(entity)
                }
                is ApiResult.Failure -> {
                    callBack(null)
                }
            }
        }
    }


    /**
     * Sends a subscription whose forecast_source is 3 when useModelSource is true and 0 otherwise,
     * and only logs whether the request succeeded; the caller gets no result.
     */
    fun subscribeModelSource(
        position: LatLng?,
        address: String?,
        adCode: String?,
        useModelSource: Boolean
    ) {
        val df = DecimalFormat()
        val symbols = DecimalFormatSymbols()
        symbols.decimalSeparator = '.'
        df.decimalFormatSymbols = symbols
        df.maximumFractionDigits = 3
        df.groupingSize = 0
        df.roundingMode = RoundingMode.FLOOR
        // Stays empty when position is null, so latlng is still sent, as an empty map.
        val latLngMap = HashMap<Any, Any?>()
        position?.let {
            latLngMap["latitude"] = it.latitude
            latLngMap["longitude"] = it.longitude
        }
        val params = HashMap<String, Any>()
        params["latlng"] = latLngMap
        params["ostype"] = ""
        params["unit"] = "metric"
        // adCode is smart-cast to non-null after isNullOrEmpty; adcode is added only when
        // parseInt(0) gives a non-zero value, so a code that yields 0 is left out rather than sent
        // as 0.
        if (!adCode.isNullOrEmpty() && adCode.parseInt(0) != 0) {
            params["adcode"] = adCode.parseInt(0)
        }
        params["address"] = address ?: ""
        params["reg_id"] =
            NotificationPermissionDialogs.getRegId(app.AppInitializer.context)
        params["brand"] = SystemUtil.getPushChannel()
        if (useModelSource) {
            params["forecast_source"] = 3
        } else {
            params["forecast_source"] = 0
        }

        // Runs in a new main-dispatcher scope; the method returns before the request completes.
        CoroutineScope(Dispatchers.Main).launch {
            val result =
                connect { RestDataSource.starPluckerApiService.submitSubscribe(params) }
            when (result) {
                is ApiResult.Success -> {
                    result.value
                    AppLog.logDebug(
                        "TopicUtil",
                        "[subscribe completed] " + NotificationPermissionDialogs.getRegId(app.AppInitializer.context) + " " + SystemUtil.getPushChannel()
                    )
                }
                is ApiResult.Failure -> {
                    AppLog.logDebug("TopicUtil", "[subscribe VolleyError]" + result.message)
                }
            }
        }
    }


    /**
     * Subscribes to timed pushes with morning and evening reminder times. Along with the base
     * fields it sends the saved token, the device id, the timezone offset and the app version
     * name; weather_remind is always true here.
     */
    fun subscribeTime(
        morningRemindTime: String?,
        eveningRemindTime: String?,
        position: LatLng?,
        address: String?,
        adCode: String?
    ) {
        val df = DecimalFormat()
        val symbols = DecimalFormatSymbols()
        symbols.decimalSeparator = '.'
        df.decimalFormatSymbols = symbols
        df.maximumFractionDigits = 3
        df.groupingSize = 0
        df.roundingMode = RoundingMode.FLOOR
        val latLngMap = HashMap<Any, Any?>()
        position?.let {
            latLngMap["latitude"] = it.latitude
            latLngMap["longitude"] = it.longitude
        }

        // Without a morning time nothing is sent, not even the token read; the evening time is
        // optional and goes out as an empty string when null.
        if (null == morningRemindTime) {
            AppLog.logDebug("TopicUtil", "topic is null")
            return
        }

        val cloudSp = AppUtils.getCloudSp(app.AppInitializer.context)
        val token = cloudSp.getString(AppConstants.tokenKey, null)

        val params = HashMap<String, Any>()
        params["latlng"] = latLngMap
        params["ostype"] = ""
        params["unit"] = "metric"
        if (!adCode.isNullOrEmpty() && adCode.parseInt(0) != 0) {
            params["adcode"] = adCode.parseInt(0)
        }
        //定时推送
        params["morning_remind_time"] = morningRemindTime
        params["address"] = address ?: ""
        params["reg_id"] =
            NotificationPermissionDialogs.getRegId(app.AppInitializer.context)
        params["brand"] = SystemUtil.getPushChannel()
        params["evening_remind_time"] = eveningRemindTime ?: ""
        params["timezone"] = TimeZoneUtils.getOffset()
        params["deviceId"] = AppUtils.getUUID(app.AppInitializer.context)
        params["token"] = token ?: ""
        params["weather_remind"] = true
        params["appversion"] = AppUtils.getVersionName()
        // appversion and version both carry the same version name.
        params["version"] = AppUtils.getVersionName()
        CoroutineScope(Dispatchers.Main).launch {
            val result =
                connect { RestDataSource.starPluckerApiService.submitSubscribe(params) }
            when (result) {
                is ApiResult.Success -> {
                    result.value
                    AppLog.logDebug(
                        "TopicUtil",
                        "[subscribe completed] " + NotificationPermissionDialogs.getRegId(app.AppInitializer.context) + " " + SystemUtil.getPushChannel()
                    )
                }
                is ApiResult.Failure -> {
                    AppLog.logDebug("TopicUtil", "[subscribe VolleyError]" + result.message)
                }
            }
        }
    }


    /**
     * Full subscription carrying every notification switch. callBack, when given, receives true
     * only when the server answered with a parsable JSON object that has no error member, and
     * false in every other case, always on the main thread.
     */
    fun subscribe(
        position: LatLng?,
        address: String?,
        adCode: String?,
        callBack: ((Boolean) -> Unit)? = null
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val regId =
                NotificationPermissionDialogs.getRegId(app.AppInitializer.context)
            // An empty push reg id or a missing position ends here with false, before any storage
            // read or request.
            if (TextUtils.isEmpty(regId) || position == null) {
                withContext(Dispatchers.Main) {
                    callBack?.invoke(false)
                }
                return@launch
            }

            // Each switch is read as a string, with AppConstants.flagOneD as the default.
            val appStatusDao = AppStatusDao()
            var notificationSwitch =
                appStatusDao.getStatus("notification_switch", AppConstants.flagOneD.toString()).value
            var dayNotificationSwitch =
                appStatusDao.getStatus("day_notification_switch", AppConstants.flagOneD.toString()).value
            var alertSwitch =
                appStatusDao.getStatus("alert_switch", AppConstants.flagOneD.toString()).value
            var windSwitch =
                appStatusDao.getStatus("wind_notify_switch", AppConstants.flagOneD.toString()).value
            var tmpSwitch =
                appStatusDao.getStatus("tmp_notify_switch", AppConstants.flagOneD.toString()).value
            var typhSwitch =
                appStatusDao.getStatus("typh_notify_switch", AppConstants.flagOneD.toString()).value
            var earthquakeSwitch =
                appStatusDao.getStatus(
                    "earth_quake_notify_switch",
                    AppConstants.flagOneD.toString()
                ).value
            var nextWeekSwitch = appStatusDao.getStatus(
                "",
                AppConstants.flagOneD.toString()
            ).value
            var aqiSwitch =
                appStatusDao.getStatus("aqi_notify_switch", AppConstants.flagOneD.toString())
                    .value
            // the glow setting is read but not sent
            appStatusDao.getStatus("glow_notify_switch", AppConstants.flagOneD.toString())
                .value
            if (nextWeekSwitch == "-1") {
                nextWeekSwitch = ""
            }
            val deviceId = AppUtils.getUUID(app.AppInitializer.context)

            // "-1" marks a switch that was never set
            if ("-1" == notificationSwitch) {
                notificationSwitch = ""
            }
            if ("-1" == dayNotificationSwitch) {
                dayNotificationSwitch = ""
            }
            if ("-1" == alertSwitch) {
                alertSwitch = ""
            }
            if ("-1" == windSwitch) {
                windSwitch = ""
            }
            if ("-1" == tmpSwitch) {
                tmpSwitch = ""
            }
            if ("-1" == typhSwitch) {
                typhSwitch = ""
            }
            if ("-1" == aqiSwitch) {
                aqiSwitch = ""
            }
            if ("-1" == earthquakeSwitch) {
                earthquakeSwitch = ""
            }


            // Only "1" becomes true in the flags below; "-1", the empty string and any other value
            // all send false.
            val params = mutableMapOf<String, Any>().apply {
                val latLng = HashMap<Any, Any>().apply {
                    try {
                        put("longitude", position.longitude)
                        put("latitude", position.latitude)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                // regId is non-null here because the empty check above has already returned.
                put("reg_id", regId!!)
                put("timezone", TimeZoneUtils.getOffset())
                put("latlng", latLng)
                put("brand", SystemUtil.getPushChannel())
                // This request sends an empty token, unlike subscribeTime, which sends the saved
                // one.
                put("token", "")
                put("ostype", "")
                // Unlike the other methods, a non-empty code that is not a number is sent as 0
                // instead of being left out; for example "110105" goes as 110105 and "abc" as 0.
                adCode?.let {
                    if (it.isNotEmpty())
                        put("adcode", it.toIntOrNull() ?: 0)
                }
                // Spaces are removed from the address, for example "Main St 5" becomes "MainSt5".
                put(
                    "address",
                    address?.replace(" ", "") ?: ""
                )
                put("rain_notify", notificationSwitch == "1")
                put("weather_remind", dayNotificationSwitch == "1")
                put("alert_notify", alertSwitch == "1")
                put("wind_notify", windSwitch == "1")
                put("tmp_notify", tmpSwitch == "1")
                put("typh_notify", typhSwitch == "1")
                // The aqi switch is sent under two key spellings.
                put("aqi_notify", aqiSwitch == "1")
                put("aqiNotify", aqiSwitch == "1")
                put("earthquake_notify", earthquakeSwitch == "1")
                put("deviceId", deviceId!!)
                put("next_week_notify", nextWeekSwitch == "1")
                put("unit", "metric")
            }
            // connect is called from the IO coroutine; only the callback and the logging switch to
            // Main.
            val result =
                connect { RestDataSource.starPluckerApiService.submitSubscribe(params) }
            when (result) {
                is ApiResult.Success -> {
                    // A null parse result counts as failure and is logged as an error.
                    val obj = GsonUtils.toJsonObject(result.value)
                    withContext(Dispatchers.Main) {
                        if (obj == null) {
                            callBack?.invoke(false)
                            AppLog.logError(AppConstants.TAG, "subscribe response is null")
                            return@withContext
                        }
                        // Any error member counts as failure, whatever its value; the success log
                        // below is written only after callBack has run.
                        if (obj.has("error")) {
                            callBack?.invoke(false)
                            return@withContext
                        }
                        callBack?.invoke(true)

                        AppLog.logDebug(
                            "TopicUtil",
                            "[subscribe completed]" + obj + " " + NotificationPermissionDialogs.getRegId(
                                app.AppInitializer.context
                            ) + " " + SystemUtil.getPushChannel()
                        )
                    }
                }

                is ApiResult.Failure -> {
                    // Transport or server failures also reach callBack as false on the main
                    // thread.
                    withContext(Dispatchers.Main) {
                        callBack?.invoke(false)
                    }
                }
            }
        }
    }
}
